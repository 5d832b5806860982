/*
 * Robolectric tests of the full-screen viewer and the video player it opens. Each test saves one
 * image and one video, then starts the viewer with the list-and-position extras the gallery sends,
 * and checks what the shown page and the bottom actions do. A helper finds the on-screen page by
 * scroll position, because the pager also keeps neighbouring pages as children. Video pages show
 * play controls that open either another app or the in-app player. Share, the direct-share
 * shortcut and delete act on whichever file is shown, and deleting the last file closes the
 * screen.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.TestStatics;

/** The viewer as the gallery starts it, and the player as the viewer starts it. */
@RunWith(RobolectricTestRunner.class)
public class FullViewActivityTest {
    /**
     * These fields are recreated before every test, so a test that deletes one leaves the next
     * test unaffected.
     */
    private File image, video;

    @Before
    public void files() throws Exception {
        TestStatics.reset();
        // The image is 10 seconds old and the video 5. Ages only matter for gallery order; the
        // viewer pages through the list in the order it is given.
        image = DownloadActivityTest.savedFile("Image", "photo.jpg", 10);
        video = DownloadActivityTest.savedFile("Video", "clip.mp4", 5);
    }

    private static FullViewActivity open(int position, File... files) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewActivity.class);
        // The extras match a gallery tap: a Serializable ArrayList of files under "ImageDataFile"
        // and the starting index under "Position".
        intent.putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(files)));
        intent.putExtra("Position", position);
        FullViewActivity activity = Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
        // Idling after setup lets the pager lay out and attach its pages before any test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The page on screen: the one whose left edge is where the pager has scrolled to. */
    private static View page(FullViewActivity activity) {
        ViewPager pager = activity.viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page starts where the pager has scrolled to. For example, after
            // setCurrentItem(1) with page width w, scrollX is w, so the child whose left edge is
            // at w is returned rather than child 0.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // This is reached when no page lines up, such as before layout or partway through a
        // scroll.
        throw new AssertionError("no page on screen");
    }

    /**
     * The extra file has no extension, and its page must count as not a video even though it holds
     * a picture.
     */
    @Test
    public void pagingToAVideoShowsPlayWhichPlaysItUntilItsEnd() throws Exception {
        File plain = DownloadActivityTest.savedFile("Image", "photo", 3); // a name without a dot
        FullViewActivity activity = open(0, image, video, plain);
        // Page 0 is the image: its picture decodes to blue, and the activity-level play button
        // stays hidden.
        assertEquals(Color.BLUE, DownloadActivityTest.shownPixel(page(activity).findViewById(R.id.im_fullViewImage)));
        assertEquals(View.GONE, activity.playButton.getVisibility());

        // Passing false jumps straight to the page without animating, so one idle settles the
        // scroll and the page-change callback.
        activity.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
        View pagePlay = page(activity).findViewById(R.id.im_vpPlay); // the page's own play icon views it
        assertEquals(View.VISIBLE, pagePlay.getVisibility());
        pagePlay.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", view.getType());
        assertEquals(video.getPath(), view.getData().getPath());
        // The activity-level play button instead opens PlayerActivity, passing the path as a
        // String extra named "PathVideo".
        activity.playButton.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("PathVideo"));

        // The player is built from the exact intent the viewer sent, so the extra name must match
        // on both sides.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        VideoView videoView = player.findViewById(R.id.videoView);
        // Robolectric's VideoView records the URI it was given, and the player is already playing
        // once setup returns.
        assertEquals(video.getPath(), shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());
        assertFalse(player.isFinishing());
        // Calling the completion listener by hand acts as the video reaching its end, and the
        // player finishes itself.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());

        // Page 2 is the extension-less file, and both play controls go back to hidden. This means
        // visibility is recomputed on every page change, not set once.
        activity.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.playButton.getVisibility());
        assertEquals(View.GONE, page(activity).findViewById(R.id.im_vpPlay).getVisibility());
    }

    @Test
    public void backClosesThePlayer() {
        // The player is started with only the path extra, as the viewer sends it, and back must
        // finish it.
        Intent play = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("PathVideo", video.getPath());
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
    }

    @Test
    public void shareSendsTheImageOrTheVideo() {
        FullViewActivity activity = open(0, image, video);
        // Share on page 0 starts a chooser, and the ACTION_SEND it wraps under EXTRA_INTENT is
        // what gets checked.
        activity.shareLayout.performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("image/*", shared.getType());
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI, not a file path, since recent Android versions reject file
        // URIs passed to other apps.
        assertEquals("content", stream.getScheme());

        activity.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.shareLayout.performClick();
        shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", shared.getType());
        stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".provider", so the provider registered under
        // that authority must resolve the video file.
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
    }

    @Test
    public void shareToWhatsAppNeedsWhatsAppAndSendsTheShownFile() throws Exception {
        FullViewActivity activity = open(0, image, video);
        // checkActivities(true) makes starting an unresolvable intent fail. The first tap, with
        // the target app absent, must therefore end in the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.whatsappLayout.performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registering the target app's picker activity with a SEND filter for image and video
        // types makes the package-bound intent resolvable, so the second tap starts it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        filter.addDataType("video/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        activity.whatsappLayout.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/*", sent.getType());
        // The bytes read back must equal the file on disk, which proves the URI leads to the shown
        // file and not only that it has the right form.
        assertArrayEquals(Files.readAllBytes(image.toPath()), streamed(activity, sent));

        // After moving to page 1, the same button sends the video, so the file is chosen from the
        // current page at tap time.
        activity.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.whatsappLayout.performClick();
        sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", sent.getType());
        assertArrayEquals(Files.readAllBytes(video.toPath()), streamed(activity, sent));
    }

    /** The bytes a receiving app reads through the intent's stream. */
    private static byte[] streamed(FullViewActivity activity, Intent sent) throws Exception {
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is read through the content resolver, as a receiving app would, so the
        // provider's mapping from URI to file is exercised.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void deleteRemovesTheFileAndItsPageAndTheLastClosesTheScreen() throws Exception {
        // The second image is 1 second old and is opened after the first, so page 0 is the first
        // image.
        File second = DownloadActivityTest.savedFile("Image", "second.jpg", 1);
        FullViewActivity activity = open(0, image, second);
        // Delete on the shown page removes its file, shows a toast and drops the page, leaving one
        // page and the screen still open.
        page(activity).findViewById(R.id.im_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        assertFalse(activity.isFinishing());

        // Deleting the only remaining page closes the viewer. The finish happens within the click,
        // since no idle runs before the check.
        page(activity).findViewById(R.id.im_delete).performClick();
        assertFalse(second.exists());
        assertTrue(activity.isFinishing());
    }
}
