package ui.swipe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Holds a lock and a main-looper {@link Handler} that accepts {@link PendingToken} messages.
 */
public class MessageDispatcher {
    @NonNull public final Object lock = new Object();

    @NonNull public final Handler handler;

    /** Shared instance. */
    public static MessageDispatcher instance;

    /**
     * The handler always runs on the main looper, whichever thread builds the dispatcher.
     */
    public MessageDispatcher() {
        handler =
                new Handler(
                        Looper.getMainLooper(),
                        (@NonNull final Message message) -> {
                            // Only what == 0 is consumed; returning false passes other codes to
                            // the Handler's own handleMessage.
                            if (message.what != 0) {
                                return false;
                            }
                            // The cast throws if obj is not a PendingToken, and a null obj fails
                            // requireNonNull inside the lock.
                            final PendingToken token = (PendingToken) message.obj;
                            synchronized (lock) {
                                Objects.requireNonNull(token);
                                return true;
                            }
                        });
    }

    /**
     * Token carried as the object of a handled message.
     */
    public static class PendingToken {

    }
}
