/*
 * Declares an empty final class with no members or behavior.
 */
package app.actions;

public final class OnSuccessTaskTag {
}
