/*
 * Runs the status saver under Robolectric. Helper methods write status files into emulated
 * external storage under <folder>/Media/.Statuses, open WhatsappActivity1 with a boolean extra
 * that picks which app's statuses to list, and lay out its grid so rows exist to click. A grid
 * click starts PreviewActivity with the whole list under "images" and the tapped index under
 * "position". The second test builds that activity from the captured intent and presses its save,
 * share, repost and delete buttons, answering delete prompts through the latest shadow dialog.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.TestStatics;
import all.video.downloader.allvideo.allvideodownloader.model.StatusModel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.ads.AdManager;

/** The status saver as the dashboard starts it, and its preview. */
@RunWith(RobolectricTestRunner.class)
public class WhatsappStatusTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
    }

    /**
     * Creates <external storage>/<folder>/Media/.Statuses/<name> with the name's own bytes as
     * content, so a saved copy can later be compared byte for byte; e.g. status("WhatsApp",
     * "a.jpg", 1_000_000) holds "a.jpg".
     */
    private static File status(String folder, String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder + "/Media/.Statuses");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        // The modification time sets the list order, newest first: a file stamped 2_000_000 lists
        // ahead of one stamped 1_000_000.
        file.setLastModified(modified);
        return file;
    }

    /**
     * The extra's key chooses the app (iswhatsapp or iswhatsappbus); setup() takes the activity
     * through create, start and resume before it is returned.
     */
    private WhatsappActivity1 open(String extra) {
        Intent intent = new Intent(context, WhatsappActivity1.class).putExtra(extra, true);
        return Robolectric.buildActivity(WhatsappActivity1.class, intent).setup().get();
    }

    private static RecyclerView grid(WhatsappActivity1 screen) {
        RecyclerView grid = screen.findViewById(R.id.rv_status);
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition gives null; a raw 1000 as measure spec means
        // UNSPECIFIED with size 1000.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        return grid;
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs what the click posted to the main thread, so its effect is in place before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusSaverListsTheStatusesOfEachAppNewestFirst() throws Exception {
        WhatsappActivity1 business = open("iswhatsappbus");
        assertEquals(View.VISIBLE, business.findViewById(R.id.tv_empty).getVisibility());

        // The WhatsApp list draws on both Android/media/com.whatsapp/WhatsApp and the plain
        // WhatsApp folder, skips .nomedia and leaves out WhatsApp Business, hence two items.
        File image = status("Android/media/com.whatsapp/WhatsApp", "a.jpg", 1_000_000);
        File video = status("WhatsApp", "b.mp4", 2_000_000);
        status("WhatsApp", ".nomedia", 3_000_000);
        File businessImage = status("WhatsApp Business", "c.png", 1_000_000);

        WhatsappActivity1 whatsApp = open("iswhatsapp");
        assertEquals(View.GONE, whatsApp.findViewById(R.id.tv_empty).getVisibility());
        RecyclerView grid = grid(whatsApp);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 1 is a.jpg, since the newer b.mp4 (2_000_000) sits at 0; the preview gets both
        // items in that order.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(whatsApp).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
        ArrayList<StatusModel> shown = preview.getParcelableArrayListExtra("images");
        assertEquals(video.getPath(), shown.get(0).getFilePath());
        assertEquals(image.getPath(), shown.get(1).getFilePath());

        // Reopened now that files exist, the business list holds only c.png.
        business = open("iswhatsappbus");
        grid(business).findViewHolderForAdapterPosition(0).itemView.performClick();
        shown = shadowOf(business).getNextStartedActivity().getParcelableArrayListExtra("images");
        assertEquals(1, shown.size());
        assertEquals(businessImage.getPath(), shown.get(0).getFilePath());
    }

    @Test
    public void previewSavesSharesRepostsAndDeletes() throws Exception {
        File image = status("WhatsApp", "a.jpg", 1_000_000);
        File video = status("WhatsApp", "b.mp4", 2_000_000);
        WhatsappActivity1 statuses = open("iswhatsapp");
        grid(statuses).findViewHolderForAdapterPosition(1).itemView.performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                shadowOf(statuses).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.viewPager)).getCurrentItem());

        // From a counter of 3 with no interstitial, the first save reaches 4 and requests no ad;
        // the second reaches 5 and sets the interstitial field.
        MainApplication.preferences.edit().putInt("wa_download_no", 3).commit();
        AdManager.interstitialAd = null;
        preview.findViewById(R.id.downloadIV).performClick();
        assertEquals(context.getString(R.string.saved_success), ShadowToast.getTextOfLatestToast());
        // The copy lands under Download/AllVideoDownloader/Image and keeps the status file's name
        // and bytes.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/AllVideoDownloader/Image/a.jpg");
        assertArrayEquals("a.jpg".getBytes(), Files.readAllBytes(saved.toPath()));
        assertEquals(4, (int) MainApplication.getWaDownloadNo());
        assertNull(AdManager.interstitialAd);
        preview.findViewById(R.id.downloadIV).performClick();
        assertEquals(5, (int) MainApplication.getWaDownloadNo());
        assertNotNull(AdManager.interstitialAd); // every fifth save asks for an interstitial

        preview.findViewById(R.id.shareIV).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("all.video.downloader.allvideo.allvideodownloader.provider", shared.getAuthority());

        preview.findViewById(R.id.repostIV).performClick();
        Intent repost = shadowOf(preview).getNextStartedActivity();
        // Repost targets the WhatsApp package directly with the same URI as the share, and the
        // image MIME type since a.jpg is shown.
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals("image/*", repost.getType());
        assertEquals(shared, repost.getData());
        // checkActivities(true) makes Robolectric refuse intents that no installed activity
        // resolves, so the second repost hits the no-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no WhatsApp here
        preview.findViewById(R.id.repostIV).performClick();
        assertEquals(context.getString(R.string.no_app_installed), ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.deleteIV).performClick();
        // Cancelling keeps the file; confirming deletes the shown item and drops it from the list,
        // and the activity stays open until the last item goes.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(image.exists());
        preview.findViewById(R.id.deleteIV).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(image.exists());
        assertEquals(1, preview.images.size());
        assertFalse(preview.isFinishing());
        preview.findViewById(R.id.deleteIV).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(video.exists());
        assertTrue(preview.isFinishing());
        preview.findViewById(R.id.repostIV).performClick(); // nothing left to repost: it only closes
        assertTrue(preview.isFinishing());
    }
}
