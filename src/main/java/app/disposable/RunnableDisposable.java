/*
 * Wraps a Runnable that runs on the first dispose. The reference is cleared at that point, so
 * later or concurrent calls do nothing.
 */
package app.disposable;

import app.text.ContentUriBuilder;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {
    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet(null) lets exactly one caller take the Runnable, even if several pass the
            // get() check at once.
            Runnable runnable = getAndSet(null);
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    @Override
    public String toString() {
        return ContentUriBuilder.of("RunnableDisposable(disposed=").append(get() == null).append(", ").append((Object) get()).append(")").toString();
    }
}
