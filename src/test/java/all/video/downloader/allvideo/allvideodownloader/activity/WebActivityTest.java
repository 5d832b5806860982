/*
 * Tests WebActivity, the browser the dashboard opens, against a mock server whose dispatcher
 * serves pages, videos of set sizes and answers for the Dailymotion lookup and Vimeo config. The
 * two system properties point the activity's lookups at that server and are cleared after each
 * test. The tests cover: which menu items each browser offers; typed addresses being loaded,
 * searched or refused; the site grid, Clear, home and back; video detection from loaded resources,
 * JavaScript and site addresses; offering, opening, downloading and cancelling videos; bookmarks;
 * and the storage permission flow. Helpers type into the address bar, read the last loaded URL and
 * press dialog buttons. awaitDone waits on background work and turns a timeout into a failure.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static all.video.downloader.allvideo.allvideodownloader.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.TestStatics;
import all.video.downloader.allvideo.allvideodownloader.model.URLVideo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import app.database.DatabaseProvider;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private MockWebServer server;
    private String site; // a typed address needs a host name: www.example.com is mapped to this machine
    /**
     * Synchronized because the server's thread adds paths while the test thread reads them.
     */
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
        server = new MockWebServer();
        // Routes by path prefix, and anything unmatched gets a 404. A plain "/page" on the given
        // port therefore loads, and other paths fail.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/page")) return new MockResponse().setBody("<html><title>Page</title></html>");
                // These 300000 bytes are what the "0.2 MB" size label asserted later is derived
                // from.
                if (path.startsWith("/video.mp4")) return video(300000); // 0.2 MB
                // A video this small is expected never to be listed.
                if (path.startsWith("/small.mp4")) return video(50000); // under 0.1 MB
                // At 16384 bytes per 100 ms, the 3000000 bytes take about 183 chunks, roughly 18
                // seconds, which is long enough to cancel the download midway.
                if (path.startsWith("/slow.mp4")) return video(3000000).throttleBody(16384, 100, TimeUnit.MILLISECONDS);
                // The activity asks "apiKey" plus the page's address. The answer's "formats" list
                // gives the video URL and its size.
                if (path.startsWith("/lookup?u=http://www.dailymotion.com/video/x1"))
                    return new MockResponse().setBody("{\"formats\":[{\"url\":\"" + server.url("/video.mp4?dm") + "\",\"filesize\":300000}]}");
                // The activity fetches the config as "vimeo.baseUrl", then the video id, then
                // "/config". The progressive file's URL and quality come from that answer.
                if (path.equals("/vimeo/123/config"))
                    return new MockResponse().setBody("{\"request\":{\"files\":{\"progressive\":[{\"url\":\"" + server.url("/video.mp4?vimeo") + "\",\"quality\":\"720p\"}]}}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        site = "http://www.example.com:" + server.getPort();
        System.setProperty("keys.apiKey", server.url("/lookup?u=").toString());
        System.setProperty("vimeo.baseUrl", server.url("/vimeo/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("keys.apiKey");
        System.clearProperty("vimeo.baseUrl");
        server.shutdown();
    }

    private static MockResponse video(int bytes) {
        // A zero-filled body of the given length, marked as MP4, so only its type and length
        // matter.
        return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(new byte[bytes]));
    }

    /** The browser as the dashboard's web button opens it. */
    @Test
    public void eachBrowserShowsOnlyTheControlsItsOwnCodeHandles() {
        WebActivity web = openBrowser();
        // WebActivity offers open_download and none of invite, more or rate, which MainActivity
        // offers instead.
        assertEquals(Arrays.asList(R.id.action_load, android.R.id.home, R.id.action_bookmark, R.id.action_open_bookmark,
                R.id.action_open_download), menuItems(web));
        assertNull(web.findViewById(R.id.llSettings));
        // The same llRate row is labelled Clear in WebActivity and "rate us" in MainActivity.
        assertEquals(web.getString(R.string.browser_clear), ((TextView) ((ViewGroup) web.findViewById(R.id.llRate)).getChildAt(0)).getText());

        MainActivity old = BrowserScreens.startMain().get();
        assertEquals(Arrays.asList(R.id.action_load, android.R.id.home, R.id.action_bookmark, R.id.action_open_bookmark,
                R.id.action_invite, R.id.action_more, R.id.action_rate), menuItems(old));
        assertEquals(old.getString(R.string.rate_us), ((TextView) ((ViewGroup) old.findViewById(R.id.llRate)).getChildAt(0)).getText());
    }

    /** The ids of the items the screen's toolbar menu offers, in order. */
    private static List<Integer> menuItems(Activity screen) {
        // Pending main-looper work runs first, so the menu is populated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            ids.add(menu.getItem(i).getItemId());
        }
        return ids;
    }

    private WebActivity openBrowser() {
        // Goes through the dashboard's button so the browser gets the intent that button really
        // sends.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.tv_browser).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static void awaitDone(BooleanSupplier done) throws InterruptedException {
        await(done);
        // await can return without the condition holding, so the check is repeated to fail with
        // "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    private void type(WebActivity web, String text) {
        EditText input = web.findViewById(R.id.et_input);
        input.setText(text);
        // The keyboard's Done action starts the same address check as the load menu item.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static String loaded(WebActivity web) {
        // valueOf turns a missing URL into "null", so comparisons never throw.
        return String.valueOf(shadowOf(web.webView).getLastLoadedUrl());
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog posts the click
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void typedAddressLoadsWhenItAnswersElseSearchesAndYouTubeIsRefused() throws Exception {
        WebActivity web = openBrowser();
        type(web, site + "/page");
        awaitDone(() -> loaded(web).equals(site + "/page"));

        // an address that does not answer is searched for, as are words
        MockWebServer closed = new MockWebServer();
        closed.start();
        // Starting then shutting down the server leaves a port with nothing listening, so the
        // connection is refused.
        closed.shutdown();
        type(web, "http://www.example.com:" + closed.getPort() + "/page");
        // An address that cannot be reached is URL-encoded into a Google search, with ":" as %3A
        // and "/" as %2F.
        awaitDone(() -> loaded(web).equals("https://google.com/search?q=http%3A%2F%2Fwww.example.com%3A" + closed.getPort() + "%2Fpage"));
        ((EditText) web.findViewById(R.id.et_input)).setText("funny  cats");
        shadowOf(web).clickMenuItem(R.id.action_load);
        // The double space in "funny  cats" comes out as a single "+".
        awaitDone(() -> loaded(web).equals("https://google.com/search?q=funny+cats"));

        // a secure address that first answers with an error is asked once more, as it is
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("www.example.com").build();
        MockWebServer secure = new MockWebServer();
        secure.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        secure.enqueue(new MockResponse().setResponseCode(503));
        secure.enqueue(new MockResponse());
        SSLSocketFactory systemFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The address check must trust the test certificate, so HttpsURLConnection's default
        // factory is swapped, then restored in finally for later tests.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        try {
            String address = "https://www.example.com:" + secure.getPort() + "/page";
            type(web, address);
            // Two requests mean the 503 was followed by a retry. The loaded URL must also have
            // moved on from the earlier cats search.
            awaitDone(() -> secure.getRequestCount() == 2 && !loaded(web).contains("cats"));
            assertEquals(address, loaded(web));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(systemFactory);
            secure.shutdown();
        }

        type(web, "https://m.youtube.com/watch?v=1");
        // YouTube addresses are not loaded. A warning dialog with war_youtube is shown instead.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web.getString(R.string.war_youtube), message(dialog()));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the toast appears at once, without waiting, and no check is
        // sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type(web, site + "/page?offline");
        assertEquals(web.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageEventsWithNoTitleYetOrATitleEndingInStatusKeepTheAddress() {
        WebActivity web = openBrowser();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        client.onPageStarted(web.webView, site + "/page", null); // nothing loaded yet: no title
        assertEquals(site + "/page", web.urlInput.getText().toString());

        String status = site + "/status"; // Robolectric's WebView titles a page with its address
        web.webView.loadUrl(status);
        // The page is titled with its own address, which ends in "status". Such a title leaves
        // pageTitle empty and keeps the address in the bar.
        client.onPageCommitVisible(web.webView, status);
        client.onPageFinished(web.webView, status);
        assertEquals(status, web.urlInput.getText().toString());
        assertEquals("", web.pageTitle);
    }

    @Test
    public void siteGridClearHomeAndBack() throws Exception {
        WebActivity web = openBrowser();
        GridView grid = web.suggestionGrid;
        // The grid offers six sites, and position 1 is vimeo.com.
        assertEquals(6, grid.getAdapter().getCount());
        // the tapped site goes through the address check (its port 80 is not served here: a search)
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // currentUrl keeps the tapped text as is, with no scheme.
        assertEquals("vimeo.com", web.currentUrl);
        awaitDone(() -> loaded(web).endsWith("vimeo.com"));
        // Full progress hides the grid and shows the page.
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 100);
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        web.findViewById(R.id.llRate).performClick(); // the Clear button
        assertEquals("", ((EditText) web.findViewById(R.id.et_input)).getText().toString());
        assertEquals(View.GONE, web.webView.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());

        // The page is shown again, then the home menu item brings the grid back.
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 100);
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, grid.getVisibility());

        // back steps back in the page history while there is one, then closes
        shadowOf(web.webView).setCanGoBack(true);
        web.findViewById(R.id.iv_backview).performClick();
        // While there is history, back calls goBack once and the activity stays open.
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(web.webView).setCanGoBack(false);
        web.findViewById(R.id.iv_backview).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void videosOfThePageAreFound() throws Exception {
        WebActivity web = openBrowser();
        type(web, site + "/page");
        awaitDone(() -> loaded(web).equals(site + "/page"));
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        client.onPageStarted(web.webView, site + "/page", null);
        // Counted from here so that only the resource checks below are counted.
        int requests = server.getRequestCount();
        for (String resource : new String[]{"/video.mp4", "/small.mp4", "/page"}) {
            client.onLoadResource(web.webView, server.url(resource).toString());
        }
        // a video answers twice (type, then length), the page once
        awaitDone(() -> server.getRequestCount() == requests + 5 && web.videoList.size() == 1);
        // A URL already listed is checked again with two more requests, 7 in all, but is not added
        // twice. The pause gives a late addition time to appear.
        client.onLoadResource(web.webView, server.url("/video.mp4").toString()); // once it is listed
        awaitDone(() -> server.getRequestCount() == requests + 7);
        Thread.sleep(200);
        assertEquals(1, web.videoList.size());
        assertEquals(server.url("/video.mp4").toString(), web.videoList.get(0).getUrl());
        assertEquals("0.2 MB", web.videoList.get(0).getSize());

        web.processVideo(server.url("/video.mp4?js").toString(), "name"); // the "FBDownloader" interface
        awaitDone(() -> web.videoList.size() == 2);

        // A Dailymotion address triggers the lookup, and its format URL is added as the third
        // entry.
        client.doUpdateVisitedHistory(web.webView, "http://www.dailymotion.com/video/x1", false);
        awaitDone(() -> web.videoList.size() == 3);
        assertEquals(server.url("/video.mp4?dm").toString(), web.videoList.get(2).getUrl());

        client.doUpdateVisitedHistory(web.webView, "https://vimeo.com/123", false);
        // A Vimeo address replaces the list with the single config file. Its size slot holds the
        // quality "720p".
        awaitDone(() -> web.videoList.size() == 1 && web.videoList.get(0).getUrl().endsWith("?vimeo"));
        assertEquals("720p", web.videoList.get(0).getSize());
    }

    @Test
    public void downloadButtonOffersTheVideosAndDownloadsOne() throws Exception {
        WebActivity web = openBrowser();
        View downloadButton = web.findViewById(R.id.fabDownload);
        downloadButton.performClick();
        // With no videos, the button shows the notice dialog.
        assertEquals(web.getString(R.string.tv_notice), message(dialog()));

        web.videoList.add(new URLVideo(server.url("/video.mp4?one").toString(), "0.2 MB"));
        downloadButton.performClick();
        press(AlertDialog.BUTTON_NEGATIVE); // Open
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals(server.url("/video.mp4?one").toString(), view.getDataString());

        web.videoList.add(new URLVideo(server.url("/video.mp4?two").toString(), "0.2 MB"));
        downloadButton.performClick();
        // With two videos, the dialog's custom view holds a ListView. Position 1 selects the
        // "?two" video before Download is pressed.
        ListView list = (ListView) ((ViewGroup) dialog().findViewById(R.id.custom)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        press(AlertDialog.BUTTON_POSITIVE); // Download
        int id = WebActivity.taskId;
        // taskId is the id of the newest task, which is the last entry of downloadTasks.
        assertEquals(id, WebActivity.downloadTasks.get(WebActivity.downloadTasks.size() - 1).getId());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        awaitDone(() -> web.getString(R.string.download_complete).equals(
                shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentText()));
        assertTrue(paths.contains("/video.mp4?two"));
        File[] files = new File(Environment.getExternalStorageDirectory(), "Download/AllVideoDownloader/Video").listFiles();
        // Exactly one file, with all 300000 bytes, lands under external storage in
        // Download/AllVideoDownloader/Video.
        assertEquals(1, files.length);
        assertEquals(300000, files[0].length());
    }

    @Test
    public void aDownloadIsCancelledFromItsNotification() throws Exception {
        WebActivity web = openBrowser();
        web.videoList.add(new URLVideo(server.url("/slow.mp4").toString(), "2.8 MB"));
        web.findViewById(R.id.fabDownload).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        int tasks = WebActivity.downloadTasks.size();
        tasks.DownloadTask task = WebActivity.downloadTasks.get(tasks - 1).getTask();
        File file = new File(task.pathVideo);
        // Waits for the first bytes so the cancel arrives in the middle of the download.
        awaitDone(() -> file.length() > 0);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification running = shadowOf(notifications).getNotification(WebActivity.taskId);
        // The running download's notification carries Cancel as its first action.
        assertEquals(web.getString(R.string.cancel), running.actions[0].title.toString());

        running.actions[0].actionIntent.send(); // the notification's Cancel
        // Sending the action's pending intent is handled on the main looper, so that looper is
        // idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isCancelled());
        // Cancelling removes the task from downloadTasks and removes its notification.
        assertEquals(tasks - 1, WebActivity.downloadTasks.size());
        assertNull(shadowOf(notifications).getNotification(WebActivity.taskId));
        awaitDone(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        // Once the task has finished, the partial file is gone and the notification has not come
        // back.
        assertFalse(file.exists());
        assertNull(shadowOf(notifications).getNotification(WebActivity.taskId));
    }

    @Test
    public void pageIsBookmarkedAndBookmarksAndDownloadsOpen() throws Exception {
        WebActivity web = openBrowser();
        shadowOf(web).clickMenuItem(R.id.action_bookmark); // nothing shown yet
        assertEquals(web.getString(R.string.add_bookmark_failure), ShadowToast.getTextOfLatestToast());

        type(web, site + "/page");
        awaitDone(() -> loaded(web).equals(site + "/page"));
        // Firing the page-load callbacks records the page, so the bookmark can now be added.
        shadowOf(web.webView).performSuccessfulPageLoadClientCallbacks();
        shadowOf(web).clickMenuItem(R.id.action_bookmark);
        awaitDone(() -> web.getString(R.string.add_bookmark_success).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(web).clickMenuItem(R.id.action_bookmark);
        // Bookmarking the same page again shows "already Bookmark", and the table keeps a single
        // row flagged 1.
        awaitDone(() -> "already Bookmark".equals(ShadowToast.getTextOfLatestToast()));
        Cursor rows = DatabaseProvider.getInstance(web).database.getOpenHelper().getReadableDatabase()
                .query("SELECT url, bookmark FROM URLItemRoom");
        assertTrue(rows.moveToFirst());
        assertEquals(site + "/page", rows.getString(0));
        assertEquals(1, rows.getInt(1));
        assertEquals(1, rows.getCount());
        rows.close();

        shadowOf(web).clickMenuItem(R.id.action_open_bookmark);
        Intent bookmarks = shadowOf(web).getNextStartedActivity();
        assertEquals(BookmarksActivity.class.getName(), bookmarks.getComponent().getClassName());
        // The bookmarks screen returns its choice in "resultUrlBookmarks", which the browser then
        // loads.
        shadowOf(web).receiveResult(bookmarks, Activity.RESULT_OK,
                new Intent().putExtra("resultUrlBookmarks", site + "/page?bookmarked"));
        awaitDone(() -> loaded(web).equals(site + "/page?bookmarked"));

        shadowOf(web).clickMenuItem(R.id.action_open_download);
        assertEquals(DownloadActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterAStorageGrantTheVideosAreOffered() throws Exception {
        // the storage request of API 23 to 28 (the download button asks it there; on 35 it does not)
        WebActivity web = openBrowser();
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        web.permissionLauncher.launch(storage);
        web.onRequestPermissionsResult(shadowOf(web).getLastRequestedPermission().requestCode,
                new String[]{storage}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You Denied Permission .", ShadowToast.getTextOfLatestToast());
        assertEquals("to Allow Permission Tap OK", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE); // to the app's settings, where it is granted
        Intent settings = shadowOf(web).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        shadowOf(app).grantPermissions(storage);
        // Returning from settings, even with RESULT_CANCELED, rechecks the grant and offers the
        // videos. With none found, that is the notice dialog.
        shadowOf(web).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(web.getString(R.string.tv_notice), message(dialog()));

        dialog().dismiss();
        web.permissionLauncher.launch(storage); // granted at once
        shadowOf(Looper.getMainLooper()).idle();
        // Once granted, the launcher answers without a prompt and the notice dialog appears after
        // the looper idles.
        assertTrue(dialog().isShowing());
        assertEquals(web.getString(R.string.tv_notice), message(dialog()));
    }
}
