/*
 * Holds a client manager's listener until it is unregistered, and subclasses define how a result
 * or a failure reaches that listener.
 */
package app.parcel;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class ListenerHolder<TListener> {
    @Nullable
    public TListener listener;
    public final BaseGmsClient manager;
    public boolean released;

    public ListenerHolder(BaseGmsClient manager, Object listener) {
        super();
        this.manager = manager;
        this.listener = (TListener) listener;
        this.released = false;
    }

    public abstract void notifyListener(TListener listener);

    public abstract void notifyFailure();

    /**
     * Clears the listener under this object's lock, then removes the holder from the manager's
     * listeners under that collection's lock; the two locks are taken one after the other and are
     * never nested.
     */
    public final void unregister() {
        synchronized(this) {
            this.listener = null;
        }

        synchronized(this.manager.listeners) {
            this.manager.listeners.remove(this);
        }
    }
}
