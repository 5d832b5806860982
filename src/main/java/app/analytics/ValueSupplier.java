/*
 * Generic single-method source of a value of type V, read through get.
 */
package app.analytics;

public interface ValueSupplier<V> {
    V get();
}
