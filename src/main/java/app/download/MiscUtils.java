/*
 * Static helpers with no shared state: integer sizing, rethrowing fatal errors, a lookup in a URL
 * list, a remote content-length probe, a capped atomic add, span replacement and float geometry.
 */
package app.download;

import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;

import android.text.Spannable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class MiscUtils {

    public static int nextPowerOfTwo(int value) {
        // Rounds up to a power of two: 5 gives 32 - nlz(4) = 3, so 8, and 8 stays 8. Both 1 and 0
        // give 1, because a shift of 32 wraps to 0, and values above 2^30 overflow to a negative.
        return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    public static void rethrowFatal(Throwable throwable) {
        // Only JVM-level errors escape; any other throwable returns normally so the caller can
        // handle it.
        if (throwable instanceof VirtualMachineError)
            throw (VirtualMachineError) throwable;
        if (throwable instanceof ThreadDeath)
            throw (ThreadDeath) throwable;
        if (throwable instanceof LinkageError)
            throw (LinkageError) throwable;
    }

    public static boolean containsUrl(ArrayList<URLVideo> videos, URLVideo video) {
        if (videos.size() > 0) {
            for (int i = 0; i < videos.size(); i++) {
                // Entries match by URL equality only, and an empty list returns false.
                if (videos.get(i).getUrl().equals(video.getUrl()))
                    return true;
            }
            return false;
        }
        return false;
    }

    /** The length the address reports, or -1; an HTTP connection is released afterwards. */
    public static int contentLength(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // getContentLength connects implicitly and returns -1 when the length is unknown or
        // exceeds Integer.MAX_VALUE.
        int length = connection.getContentLength();
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
        return length;
    }

    // Adds to the counter, capping at Long.MAX_VALUE; returns the previous value.
    public static long addCapped(AtomicLong counter, long amount) {
        while (true) {
            long current = counter.get();
            if (current == Long.MAX_VALUE)
                return Long.MAX_VALUE;
            long sum = current + amount;
            long next = sum;
            // With a non-negative amount, a negative sum can only mean overflow: current MAX-5
            // plus 10 stores MAX and returns MAX-5.
            if (sum < 0L)
                next = Long.MAX_VALUE;
            // A failed compare-and-set means another thread changed the value, so the loop rereads
            // it and retries.
            if (counter.compareAndSet(current, next))
                return current;
        }
    }

    public static void replaceSpan(Spannable spannable, Object span, int start, int end, int flags) {
        Object[] spans = spannable.getSpans(start, end, span.getClass());
        int count = spans.length;
        for (int i = 0; i < count; i++) {
            Object object = spans[i];
            // Only spans of the same class with an identical range and flags are removed, so the
            // new span replaces them instead of stacking on top.
            if (spannable.getSpanStart(object) == start && spannable.getSpanEnd(object) == end && spannable.getSpanFlags(object) == flags)
                spannable.removeSpan(object);
        }
        spannable.setSpan(span, start, end, flags);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot((x2 - x1), (y2 - y1));
    }

    public static float lerp(float start, float end, float fraction) {
        // A fraction of 0 yields start and 1 yields end; lerp(10, 20, 0.25) = 5 + 7.5 = 12.5.
        return end * fraction + (1.0F - fraction) * start;
    }

    // Capacity for a hash map that should hold the given number of entries.
    public static final int nextHashCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                // Sizes the map so the entries stay under a 0.75 load factor: 12 gives 12/0.75 + 1
                // = 17. Negative sizes are returned unchanged.
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }

        return expectedSize;
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
