/*
 * Declares an empty interface with no methods.
 */
package app.callbacks;

public interface Callback {
}
