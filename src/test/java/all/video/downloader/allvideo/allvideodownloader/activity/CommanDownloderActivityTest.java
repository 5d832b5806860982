/*
 * Drives the link downloader screen for each type against a MockWebServer and checks three things.
 * These are the HTTP request the screen sent, the DownloadManager requests it queued (read through
 * Robolectric's ShadowDownloadManager), and the toasts it showed. Links keep each site's host
 * name, which the screen checks, but carry the mock server's port, and the requests the server
 * records show that the fetch reached it. Downloads and toasts that come from background work are
 * posted to the paused main looper, so the helpers wait with MainLooper.await before asserting.
 * The refusal toasts appear during the click and are checked at once.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static all.video.downloader.allvideo.allvideodownloader.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.video.downloader.allvideo.allvideodownloader.R;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.download.PrefsHolder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The link downloader as the dashboard starts it: extra "type" 1 Facebook .. 4 Roposo. */
@RunWith(RobolectricTestRunner.class)
public class CommanDownloderActivityTest {
    /**
     * The Robolectric application, whose system services the shadows below wrap.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so enqueued responses and recorded requests never carry
        // over.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        // Cleared so that later tests do not send the agent set in the type-2 test.
        System.clearProperty("keys.ig");
        server.shutdown();
    }

    private CommanDownloderActivity start(int type) {
        Intent intent = new Intent(context, CommanDownloderActivity.class).putExtra("type", type);
        // setup runs create, start and resume, so the views can be found and clicked right away.
        return Robolectric.buildActivity(CommanDownloderActivity.class, intent).setup().get();
    }

    private static void download(CommanDownloderActivity activity, String link) {
        ((EditText) activity.findViewById(R.id.et_link)).setText(link);
        // The click reads whatever the link field holds, so the text is set first.
        activity.findViewById(R.id.btn_download).performClick();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private ShadowDownloadManager.ShadowRequest queued(int count, int index) throws InterruptedException {
        // Waits for at least count requests, then demands exactly count, so an extra queued
        // download fails the test instead of slipping past.
        await(() -> downloads().getRequestCount() >= count);
        assertEquals(count, downloads().getRequestCount());
        // Shadow.extract turns the queued DownloadManager.Request into its shadow, which exposes
        // the URI and the destination.
        return Shadow.extract(downloads().getRequest(index));
    }

    private static void awaitToast(String text) throws InterruptedException {
        // The wait looks only at the latest toast; the assertion after it gives a readable failure
        // when the ten seconds run out.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private String link(String host, String path) {
        // Host, the server's port, then the path, with no slash added: a path must start with one,
        // and an empty path gives the bare origin that the type-2 test uses as its media base.
        return "http://" + host + ":" + server.getPort() + path;
    }

    private void servePage(String property, String video) {
        // A page whose head holds a single meta tag, with the given property and the video address
        // as its content; the screen finds the video through that tag.
        server.enqueue(new MockResponse().setBody("<html><head><meta property=\"" + property
                + "\" content=\"" + video + "\"></head><body></body></html>"));
    }

    private void assertPageVideoQueued(int type, String host, String property, String name) throws Exception {
        // The tag points at a media path on the same host, so the queued URI can be compared
        // exactly.
        servePage(property, link(host, "/media/v.mp4"));
        CommanDownloderActivity activity = start(type);
        download(activity, link(host, "/video/1"));

        // One request, at index 0; the page fetch is then read from the server to show that the
        // screen asked for the entered link's path.
        ShadowDownloadManager.ShadowRequest request = queued(1, 0);
        assertEquals("/video/1", server.takeRequest().getPath());
        assertEquals(link(host, "/media/v.mp4"), request.getUri().toString());
        // The regex allows one or more slashes after Download and requires the name, an
        // underscore, digits and .mp4: with name facebook, facebook_ followed by any digits
        // matches. Passing the destination as the message shows it on failure.
        assertTrue(request.getDestination().toString(), request.getDestination().getPath()
                .matches(".*/Download/+AllVideoDownloader/Video/" + name + "_\\d+\\.mp4"));
        // A queued download clears the link field.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_link)).getText().toString());
    }

    @Test
    public void facebookPageVideoIsQueued() throws Exception {
        // Type 1 reads the og:video tag.
        assertPageVideoQueued(1, "www.facebook.com", "og:video", "facebook");
    }

    @Test
    public void shareChatPageVideoIsQueued() throws Exception {
        // Type 3 reads og:video:secure_url instead of og:video.
        assertPageVideoQueued(3, "sharechat.com", "og:video:secure_url", "sharechat");
    }

    @Test
    public void roposoPageVideoIsQueued() throws Exception {
        // Type 4 reads og:video, like type 1.
        assertPageVideoQueued(4, "roposo.com", "og:video", "roposo");
    }

    @Test
    public void instagramPostIsReadAsJsonAndEachItemQueued() throws Exception {
        // The screen sends this property as the User-Agent of its post request, as asserted below.
        System.setProperty("keys.ig", "test-agent");
        PrefsHolder.instance = null; // it holds the preferences of the test before
        // These two entries become the request's cookie, user_id as ds_user_id and session_id as
        // sessionid; commit stores them before the screen starts.
        context.getSharedPreferences("AllInOneDownloader", 0).edit()
                .putString("user_id", "42").putString("session_id", "abc").commit();
        // With an empty path this is the bare origin, and every URL in the JSON builds on it.
        String media = link("www.instagram.com", "");
        // The post itself is an image with two children: a video, and an image whose sizes are
        // listed small, then big. Only the children are queued, two requests in all, so the post's
        // own top image is not downloaded.
        server.enqueue(new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"is_video\":false,"
                + "\"display_resources\":[{\"src\":\"" + media + "/top.jpg\"}],"
                + "\"edge_sidecar_to_children\":{\"edges\":["
                + "{\"node\":{\"is_video\":true,\"video_url\":\"" + media + "/one.mp4\"}},"
                + "{\"node\":{\"is_video\":false,\"display_resources\":[{\"src\":\"" + media + "/small.jpg\"},"
                + "{\"src\":\"" + media + "/big.jpg\"}]}}]}}}}"));

        // The entered link's query is dropped and replaced, as the recorded path shows.
        download(start(2), link("www.instagram.com", "/p/ABC/?utm_source=ig"));

        // Children are queued in edge order: the video at index 0, the image at 1.
        ShadowDownloadManager.ShadowRequest video = queued(2, 0);
        ShadowDownloadManager.ShadowRequest image = Shadow.extract(downloads().getRequest(1));
        RecordedRequest request = server.takeRequest();
        assertEquals("/p/ABC/?__a=1", request.getPath());
        assertEquals("ds_user_id=42; sessionid=abc", request.getHeader("Cookie"));
        assertEquals("test-agent", request.getHeader("User-Agent"));
        assertEquals(media + "/one.mp4", video.getUri().toString());
        // Unlike page videos, these files keep the last segment of their URL, and they are placed
        // in a Video or an Image folder by kind.
        assertTrue(video.getDestination().getPath().matches(".*/Download/+AllVideoDownloader/Video/one\\.mp4"));
        // Of the image child's sizes, the last one listed, big.jpg, is the one queued.
        assertEquals(media + "/big.jpg", image.getUri().toString());
        assertTrue(image.getDestination().getPath().matches(".*/Download/+AllVideoDownloader/Image/big\\.jpg"));

        server.enqueue(new MockResponse().setBody("<html>login</html>")); // not the post's JSON
        // The reply is HTML, not JSON; the screen still asks with ?__a=1 and then refuses the
        // link.
        download(start(2), link("www.instagram.com", "/p/DEF/"));
        assertEquals("/p/DEF/?__a=1", server.takeRequest().getPath());
        awaitToast("Not Valid url");
        // The count stays at the 2 queued from the first post: requests add up within one test.
        assertEquals(2, downloads().getRequestCount());
    }

    @Test
    public void emptyInvalidAndOtherSiteLinksAreRefused() throws Exception {
        CommanDownloderActivity facebook = start(1);
        // Each refusal toast appears during the click itself, so no wait is needed.
        download(facebook, "");
        assertEquals("Please Enter Url", ShadowToast.getTextOfLatestToast());
        download(facebook, "not a link");
        assertEquals("Please Enter Valid Url", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts here means the next assertion cannot pass on the same message left
        // over.
        ShadowToast.reset();
        download(facebook, "http://www.example.com/watch/1");
        assertEquals("Please Enter Valid Url", ShadowToast.getTextOfLatestToast());
        // Types 2 to 4 refuse a link of type 1's site, with a message that ends in three dots,
        // unlike type 1's.
        for (int type = 2; type <= 4; type++) {
            ShadowToast.reset();
            download(start(type), "http://www.facebook.com/watch/1");
            assertEquals("Please Enter Valid Url...", ShadowToast.getTextOfLatestToast());
        }
        // Refused links never reach the network and never queue a download.
        assertEquals(0, downloads().getRequestCount());
        assertEquals(0, server.getRequestCount());

        // A page that is fetched but holds no video meta tag fails with the download_failure
        // string.
        server.enqueue(new MockResponse().setBody("<html><head></head></html>")); // no og:video
        download(facebook, link("www.facebook.com", "/watch/2"));
        awaitToast(context.getString(R.string.download_failure));
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void pastePutsTheClipIntoTheLinkField() {
        // The type-2 screen's title.
        CommanDownloderActivity activity = start(2);
        assertEquals("Instagram", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.btn_paste).performClick();
        // An empty clipboard gives this toast.
        assertEquals("URL can not be null..", ShadowToast.getTextOfLatestToast());

        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/ABC/"));
        activity.findViewById(R.id.btn_paste).performClick();
        assertEquals("https://www.instagram.com/p/ABC/", ((EditText) activity.findViewById(R.id.et_link)).getText().toString());

        // a link copied as a URI, with no text
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://www.instagram.com/p/DEF/")));
        activity.findViewById(R.id.btn_paste).performClick();
        assertEquals("https://www.instagram.com/p/DEF/", ((EditText) activity.findViewById(R.id.et_link)).getText().toString());
    }

    @Test
    public void openAppGalleryAndBack() {
        // The type-3 screen's open button starts its site's installed app when one is present.
        CommanDownloderActivity activity = start(3);
        activity.findViewById(R.id.btn_open_app).performClick();
        // Without that package installed, the button only shows this toast.
        assertEquals(context.getString(R.string.appnotavailable), ShadowToast.getTextOfLatestToast());

        ComponentName shareChat = new ComponentName("in.mohalla.sharechat", "in.mohalla.sharechat.Home");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.addActivityIfNotPresent(shareChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registered with a MAIN and LAUNCHER filter, the activity becomes the package's launch
        // activity, which the next click starts.
        packages.addIntentFilterForActivity(shareChat, launcher);
        activity.findViewById(R.id.btn_open_app).performClick();
        assertEquals(shareChat, shadowOf(activity).getNextStartedActivity().getComponent());

        activity.findViewById(R.id.btn_gallery).performClick();
        // getNextStartedActivity takes each started intent off the queue, so this one is the
        // gallery's and not the app launch above.
        assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
