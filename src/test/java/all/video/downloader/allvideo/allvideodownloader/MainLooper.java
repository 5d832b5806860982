/*
 * Lets a test wait for background work whose results are posted to Robolectric's paused main
 * looper, by sleeping and idling the looper in turns.
 */
package all.video.downloader.allvideo.allvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Robolectric's main looper is paused: what the app's background work posts to it runs only when
 * a test idles it.
 */
public final class MainLooper {
    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms make the ten seconds; the condition is checked before each
        // round, so a condition that already holds costs no sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs whatever was posted as the condition turned true; after a timeout the
        // method returns quietly and the caller's assertion fails.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
