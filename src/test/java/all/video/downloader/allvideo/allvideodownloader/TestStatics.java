package all.video.downloader.allvideo.allvideodownloader;

import java.lang.reflect.Field;

import app.database.DatabaseHelper;
import app.database.DatabaseProvider;
import app.download.DownloadFolder;

/**
 * The app keeps its databases and folders in process-wide singletons; each Robolectric test has
 * new files, so a test that reaches them starts by dropping the singletons of the test before.
 */
public final class TestStatics {
    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{DatabaseHelper.class, DatabaseProvider.class, DownloadFolder.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
