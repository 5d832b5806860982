/*
 * Contract for objects that release what they hold through dispose.
 */
package app.disposable;

public interface Disposable {
    void dispose();
}
