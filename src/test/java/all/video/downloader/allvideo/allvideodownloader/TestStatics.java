/*
 * Uses reflection to clear the static instance field of three app classes and to empty
 * FileProvider's static cache map.
 */
package all.video.downloader.allvideo.allvideodownloader;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import app.database.DatabaseHelper;
import app.database.DatabaseProvider;
import app.download.DownloadFolder;

/**
 * The app keeps its databases and folders in process-wide singletons, and FileProvider caches the
 * folders it shares; each Robolectric test has new files, so a test that reaches them starts by
 * dropping what the test before left.
 */
public final class TestStatics {
    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{DatabaseHelper.class, DatabaseProvider.class, DownloadFolder.class}) {
            // getDeclaredField throws NoSuchFieldException if a class declares no field named
            // instance, so the test fails in setup instead of running on stale state.
            Field instance = type.getDeclaredField("instance");
            // Lets the write go through whatever the field's access modifier is.
            instance.setAccessible(true);
            // A null target is how Field.set writes a static field.
            instance.set(null, null);
        }
        // The map is cleared in place rather than set to null, so FileProvider finds an empty map
        // and not a missing one.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
