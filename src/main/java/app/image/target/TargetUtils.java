/*
 * Declares an empty class with no fields or methods.
 */
package app.image.target;

public class TargetUtils {}
