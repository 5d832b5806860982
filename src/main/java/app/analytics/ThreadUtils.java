/*
 * Tells whether the caller runs on the main thread by comparing Loopers.
 */
package app.analytics;

import android.os.Looper;

public class ThreadUtils {

    public ThreadUtils(int i) {}

    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
