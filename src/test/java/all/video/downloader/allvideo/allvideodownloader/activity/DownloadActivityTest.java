/*
 * Robolectric tests of the downloads gallery. Files are written into the app's Image and Video
 * folders under external storage with chosen modification times, then the activity is started.
 * Each tab's grid is checked for order, thumbnails, play icons and the intent a tap sends to the
 * viewer. The storage-read permission decides the path. When it is granted, the tabs are built at
 * start. When it is missing, the activity asks for it, and after a denial a dialog leads to the
 * app's settings screen, whose result builds the tabs once access is given.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static all.video.downloader.allvideo.allvideodownloader.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.TestStatics;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    /**
     * Runs before every test, so the state TestStatics.reset clears does not carry from one test
     * into the next.
     */
    @Before
    public void reset() throws Exception {
        TestStatics.reset();
    }

    /** Writes a file into the app's Image or Video folder, modified the given seconds ago. */
    static File savedFile(String folder, String name, int secondsAgo) throws Exception {
        // The folder is built under the external storage root at the Download/AllVideoDownloader
        // subpath that the gallery lists.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/AllVideoDownloader/" + folder);
        // The result of mkdirs is ignored because it returns false when the folder already exists,
        // as it does for the second file a test saves.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Video names get only a short fixed header; no test reads pixels from a video, so no
            // real frames are needed.
            if (name.endsWith(".mp4")) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            } else {
                // Every other name, including one with no extension, gets an 8×8 blue picture. PNG
                // is lossless, so shownPixel can compare the shown colour with Color.BLUE exactly.
                Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.BLUE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); // exact colours, whatever the name
            }
        }
        // The modification time sets the gallery order. For example, a file saved 1 second ago
        // lists before one saved 60 seconds ago when the newest comes first. The 1000L keeps the
        // multiplication in long arithmetic.
        file.setLastModified(System.currentTimeMillis() - secondsAgo * 1000L);
        return file;
    }

    /** The middle pixel of the picture Glide puts into the view, off the main thread. */
    static int shownPixel(ImageView view) throws InterruptedException {
        // The picture is set from another thread, so await polls until a drawable exists. Reading
        // it earlier would give null, and the cast below would fail.
        await(() -> view.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The fill is uniform, so any pixel would be blue; the centre keeps clear of edges that
        // scaling could blend.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static DownloadActivity openGallery() {
        // setup() drives create, start, resume and visible, and idling the main looper then runs
        // whatever the activity posted during those steps.
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView grid(DownloadActivity activity, int tab) {
        // Selecting the tab and idling lets the pager attach that tab's fragment. The "f" +
        // position tag is the one FragmentStateAdapter gives by default, so the lookup works only
        // while tab positions map to those tags.
        activity.tabLayout.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("f" + tab).getView().findViewById(R.id.rv_downloaded);
    }

    /**
     * Ages of 60, 1 and 5 seconds give the Images tab the order new.jpg then old.jpg, while the
     * video sits alone in its own folder.
     */
    @Test
    public void tabsListNewestFirstAndATapOpensTheViewer() throws Exception {
        File old = savedFile("Image", "old.jpg", 60);
        File newest = savedFile("Image", "new.jpg", 1);
        File video = savedFile("Video", "clip.mp4", 5);
        // Granting before start lets the activity build its tabs straight away instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadActivity activity = openGallery();

        TabLayout tabs = activity.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Images", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());

        RecyclerView images = grid(activity, 0);
        // The grid has three columns and exactly two cells, so only files from the Image folder
        // are listed on this tab.
        assertEquals(3, ((GridLayoutManager) images.getLayoutManager()).getSpanCount());
        assertEquals(2, images.getChildCount());
        // The first cell is new.jpg: it has no play overlay, and its thumbnail must decode to the
        // blue fill.
        assertEquals(View.GONE, images.getChildAt(0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(Color.BLUE, shownPixel(images.getChildAt(0).findViewById(R.id.pc)));
        // Tapping the second cell (old.jpg) sends the whole list in display order plus the tapped
        // index, here 1, so the viewer can page through every image.
        images.getChildAt(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new ArrayList<>(Arrays.asList(newest, old)), viewer.getSerializableExtra("ImageDataFile"));
        assertEquals(1, viewer.getIntExtra("Position", -1));

        // On the Videos tab the play overlay shows, and the viewer receives a one-element list
        // holding only the video.
        RecyclerView videos = grid(activity, 1);
        assertEquals(View.VISIBLE, videos.getChildAt(0).findViewById(R.id.iv_play).getVisibility());
        videos.getChildAt(0).performClick();
        viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ArrayList<>(Arrays.asList(video)), viewer.getSerializableExtra("ImageDataFile"));
    }

    /**
     * With permission but no saved files, each tab shows the empty view and no cells.
     */
    @Test
    public void emptyFoldersShowTheEmptyView() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadActivity activity = openGallery();
        for (int tab = 0; tab < 2; tab++) {
            // grid selects each tab first, so its fragment exists before its view is read.
            grid(activity, tab);
            View fragmentView = activity.getSupportFragmentManager().findFragmentByTag("f" + tab).getView();
            assertEquals(View.VISIBLE, fragmentView.findViewById(R.id.linear_empty_dwd).getVisibility());
            assertEquals(0, ((RecyclerView) fragmentView.findViewById(R.id.rv_downloaded)).getChildCount());
        }
    }

    @Test
    public void withoutPermissionItAsksAndADenialGivesItsToast() throws Exception {
        // One image is saved before start, so the later grant can be seen to load it.
        savedFile("Image", "one.jpg", 1);
        // No permission is granted, so the activity asks for storage read at start and builds no
        // tabs.
        DownloadActivity activity = openGallery();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(0, activity.tabLayout.getTabCount());
        // Robolectric records the permission request as a started-for-result activity. Taking it
        // off the queue here makes the later getNextStartedActivityForResult return the settings
        // intent.
        shadow.getNextStartedActivityForResult(); // the request itself

        // The callback is invoked directly with a denial, as the system does after the user
        // answers. The toast shows, and there are still no tabs.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You Denied Permission .", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.tabLayout.getTabCount());

        // The dialog that follows a denial leads to the app's settings; access granted there
        // brings the tabs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts the app-details settings screen for this package, for result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Permission is granted while settings is open, and the result comes back as
        // RESULT_CANCELED. The activity must check the permission again on that result rather than
        // rely on the code, and it then builds both tabs holding the one saved image.
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals(1, grid(activity, 0).getChildCount());
    }
}
