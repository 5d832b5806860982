/*
 * The launcher entry is resolved through the package manager, and the activity it names is built
 * by reflection and checked to be the dashboard. The settled window is then drawn into a bitmap
 * and written as a PNG, at a path relative to the working directory.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: starts the app as a phone's launcher does, from the manifest's
 * MAIN / LAUNCHER entry, and leaves a picture of the first screen in target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /** The intent a launcher builds from the manifest's MAIN / LAUNCHER entry. */
    static Intent launcherIntent() {
        // setPackage limits the query to this app, so launcher entries from other packages cannot
        // change the count.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one entry is required: none would leave nothing to start, and two would make the
        // start screen ambiguous.
        assertEquals(1, entries.size());
        // The resolved class is set explicitly and NEW_TASK is added, as when an app is started
        // from outside any task.
        return launcher.setClassName(entries.get(0).activityInfo.packageName, entries.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherEntryStartsTheDashboard() throws Exception {
        Intent launcher = launcherIntent();
        // The class comes from the resolved name, not from the test, so the check follows whatever
        // the launcher entry declares. The unchecked cast is what the warning suppression covers.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity instanceof DashboardActivity);

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. setup() and the idle give it a non-zero
        // size, which createBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path lands under the working directory, and mkdirs creates the folder on
        // the first run.
        File png = new File("target/screenshots/dashboard.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false when encoding fails, so a picture that was not written fails
            // the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
