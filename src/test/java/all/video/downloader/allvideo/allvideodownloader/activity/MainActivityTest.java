/*
 * Robolectric tests of the browser screen. They cover typing and choosing addresses, web search
 * for plain words, history, the start-up page setting, refusal when offline or without storage
 * permission, finding videos and downloading or cancelling them, and the buttons and menu items
 * that open other screens. A mock server with a path-based dispatcher answers every request. The
 * WebView renders nothing, so helpers call its client callbacks by hand and poll the shadow's last
 * loaded URL. Results that arrive off the main thread are waited for with await.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static all.video.downloader.allvideo.allvideodownloader.MainLooper.await;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.follow;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.lastDialog;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.press;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.startMain;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.TestStatics;
import all.video.downloader.allvideo.allvideodownloader.model.TaskItem;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.database.DatabaseHelper;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
        // A dispatcher is used instead of a queue because the number and order of requests vary:
        // video probes, downloads and page loads all reach it.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is throttled to 16384 bytes per second, so 300000 bytes take about 19
                // seconds. A download is still running when the test cancels it. Paths like
                // /video2 also match this prefix and get the same body.
                if (request.getPath().startsWith("/video")) { // 0.29 MB, sent slowly
                    return new MockResponse().setBody(new Buffer().write(new byte[300000]))
                            .throttleBody(16384, 1, TimeUnit.SECONDS);
                }
                if (request.getPath().startsWith("/small")) {
                    // The 100000-byte /small answer is sent at once, and the test expects it to
                    // produce no video entry.
                    return new MockResponse().setBody(new Buffer().write(new byte[100000]));
                }
                // All other paths get an empty HTML page, which is enough for loads the tests only
                // check by URL.
                return new MockResponse().setBody("<html></html>");
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String url(String path) {
        // Every test address uses the server's port, so it must be built after the server has
        // started.
        return "http://www.facebook.com:" + server.getPort() + path;
    }

    /** What the WebView reports to its client when it has opened a page. */
    private static void visit(MainActivity browser, String url) {
        // The client callbacks are called in the order a real load would call them: page started,
        // history updated, then full progress.
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        client.onPageStarted(browser.webView, url, null);
        client.doUpdateVisitedHistory(browser.webView, url, false);
        shadowOf(browser.webView).getWebChromeClient().onProgressChanged(browser.webView, 100);
    }

    private static void awaitLoad(MainActivity browser, String url) throws InterruptedException {
        // The load is requested later or from another thread, so the test polls first. The assert
        // repeats the check, so a wait that ends without a match still fails.
        await(() -> url.equals(shadowOf(browser.webView).getLastLoadedUrl()));
        assertEquals(url, shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void browsesStoresHistoryAndStartsOnTheLastPage() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity browser = controller.get();
        // The address field starts out unfocusable, and a touch-down on it is what turns
        // focusability on.
        assertFalse(browser.urlInput.isFocusable());
        browser.urlInput.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(browser.urlInput.isFocusable());
        browser.urlInput.setText(url("/page"));
        // Pressing Done on the keyboard loads the typed address and hides the suggestion grid.
        browser.urlInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitLoad(browser, url("/page"));
        assertEquals(View.GONE, browser.suggestionGrid.getVisibility());

        // Reporting the visit records it as history with bookmark 0, shows the WebView and writes
        // the URL back into the field.
        visit(browser, url("/page"));
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
        assertEquals(url("/page"), browser.urlInput.getText().toString());
        assertEquals(1, DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance(browser).getReadableDatabase(),
                "tbl_hisbook", "url=? AND bookmark=0", new String[]{url("/page")}));

        // An address on the blocked video site is refused with a dialog, which the positive button
        // then dismisses.
        browser.urlInput.setText("m.youtube.com/watch");
        shadowOf(browser).clickMenuItem(R.id.action_load);
        assertEquals("Downloading from YouTube is not allowed.", ((TextView) lastDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        browser.urlInput.setText("funny cats"); // no address: a web search for the words
        shadowOf(browser).clickMenuItem(R.id.action_load);
        // The words are form-encoded into the query, so "funny cats" becomes q=funny+cats.
        awaitLoad(browser, "https://google.com/search?q=funny+cats");

        // With history to go back to, back steps the WebView back once instead of closing the
        // screen.
        shadowOf(browser.webView).setCanGoBack(true);
        browser.onBackPressed();
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        shadowOf(browser.webView).setCanGoBack(false);
        // With no history left, the Home item clears the field and shows the site grid again.
        shadowOf(browser).clickMenuItem(android.R.id.home);
        assertEquals("", browser.urlInput.getText().toString());
        assertEquals(View.VISIBLE, browser.suggestionGrid.getVisibility());

        browser.suggestionGrid.performItemClick(null, 0, 0); // Facebook: unreachable here, so searched for
        // The wait accepts any loaded URL that ends with the site's domain, whichever form the app
        // builds.
        await(() -> shadowOf(browser.webView).getLastLoadedUrl().endsWith("facebook.com"));
        assertTrue(shadowOf(browser.webView).getLastLoadedUrl().endsWith("facebook.com"));

        // The last page visited is remembered. After this screen is destroyed and the start-up
        // setting is 2, a new browser loads that page at start.
        visit(browser, url("/last"));
        // Pausing and stopping before destroy take the activity through its normal closing steps.
        controller.pause().stop().destroy();
        // commit writes synchronously, so the new instance reads the value 2.
        browser.getSharedPreferences("video_downloader_settings", 0).edit().putInt("settings_start_up_page", 2).commit();
        awaitLoad(startMain().get(), url("/last"));
    }

    /**
     * Removing the active network makes the device look offline. Even with start-up setting 1, the
     * browser loads nothing and shows the no-internet toast.
     */
    @Test
    public void startOfflineOrWithoutStorageIsRefused() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().getSharedPreferences("video_downloader_settings", 0).edit().putInt("settings_start_up_page", 1).commit();
        MainActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(browser.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(browser.webView).getLastLoadedUrl());

        // Write permission is requested at start, and a denial finishes the browser.
        ShadowActivity.PermissionsRequest asked = shadowOf(browser).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        browser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(browser.isFinishing());
    }

    @Test
    public void keepsEachLargeVideoOnceDownloadsItAndCancelsFromTheNotification() throws Exception {
        MainActivity browser = startMain().get();
        // A visit is reported first. With no videos found yet, the download button shows the
        // notice dialog, which the positive button dismisses.
        visit(browser, url("/page"));
        browser.findViewById(R.id.fabDownload).performClick();
        assertEquals(browser.getString(R.string.tv_notice), ((TextView) lastDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);

        // Both addresses are requested from the server, and only /video becomes an entry.
        browser.processVideo(url("/small"), "small");
        browser.processVideo(url("/video"), "video");
        await(() -> browser.videoList.size() == 1);
        // Asking for the same address again must not add a duplicate. The test waits for all three
        // requests, then sleeps 300 ms for a late result before checking that the count is still
        // 1.
        browser.processVideo(url("/video"), "video");
        await(() -> server.getRequestCount() == 3);
        Thread.sleep(300);
        assertEquals(1, browser.videoList.size());
        // 300000 bytes are about 0.29 MB, shown as 0.2 MB, so the size is cut to one decimal
        // rather than rounded.
        assertEquals("0.2 MB", browser.videoList.get(0).size);

        browser.findViewById(R.id.fabDownload).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Pressing positive starts the download, and the newest entry in the static task list is
        // this download.
        TaskItem task = MainActivity.downloadTasks.get(MainActivity.downloadTasks.size() - 1);
        NotificationManager notifications = (NotificationManager) browser.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the task's id, so each download has its own
        // notification.
        Notification shown = shadowOf(notifications).getNotification(task.getId());
        File file = new File(task.getTask().pathVideo);
        // The file appears once the throttled body starts arriving, which is long before the
        // download could finish.
        await(file::exists);
        // The notification's first action cancels. Sending its PendingIntent removes and cancels
        // the task, drops the notification and deletes the partial file.
        shown.actions[0].actionIntent.send();
        await(() -> !MainActivity.downloadTasks.contains(task));
        assertFalse(MainActivity.downloadTasks.contains(task));
        assertTrue(task.getTask().isCancelled());
        assertNull(shadowOf(notifications).getNotification(task.getId()));
        assertFalse(file.exists());

        // /video2 matches the /video prefix, so it is found as a second large video.
        browser.processVideo(url("/video2"), "second");
        await(() -> browser.videoList.size() == 2);
        browser.findViewById(R.id.fabDownload).performClick();
        // With two videos, the dialog lists them. Choosing index 1 and pressing the negative
        // button opens that video in another app instead of downloading it.
        ListView choices = views(lastDialog(), ListView.class).get(0);
        choices.performItemClick(null, 1, 1);
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent open = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(url("/video2"), open.getDataString());
        assertEquals("video/*", open.getType());
    }

    @Test
    public void buttonsAndMenuOpenTheirScreensAndBookmarksComeBackToLoad() throws Exception {
        MainActivity browser = startMain().get();
        browser.findViewById(R.id.llDownload).performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        browser.findViewById(R.id.llSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        String store = "details?id=" + browser.getPackageName();
        browser.findViewById(R.id.llRate).performClick();
        assertEquals("market://" + store, shadowOf(browser).getNextStartedActivity().getDataString());
        shadowOf(browser).clickMenuItem(R.id.action_rate);
        assertEquals("market://" + store, shadowOf(browser).getNextStartedActivity().getDataString());
        shadowOf(browser).clickMenuItem(R.id.action_more);
        // More apps opens a developer page, and invite shares text that ends with the store
        // details path.
        assertTrue(shadowOf(browser).getNextStartedActivity().getDataString().startsWith("market://dev"));
        shadowOf(browser).clickMenuItem(R.id.action_invite);
        Intent share = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        shadowOf(browser).clickMenuItem(R.id.action_bookmark); // the site grid is showing: no page
        assertEquals(browser.getString(R.string.add_bookmark_failure), ShadowToast.getTextOfLatestToast());
        // After a real load and visit, bookmarking succeeds. A second page is then bookmarked, so
        // the bookmarks screen has two rows.
        browser.urlInput.setText(url("/first"));
        shadowOf(browser).clickMenuItem(R.id.action_load);
        awaitLoad(browser, url("/first"));
        visit(browser, url("/first"));
        shadowOf(browser).clickMenuItem(R.id.action_bookmark);
        assertEquals(browser.getString(R.string.add_bookmark_success), ShadowToast.getTextOfLatestToast());
        visit(browser, url("/second"));
        shadowOf(browser).clickMenuItem(R.id.action_bookmark);

        // Open bookmark starts the bookmarks screen for result. Its list fills later, so the test
        // waits for the bookmarks field to fill.
        shadowOf(browser).clickMenuItem(R.id.action_open_bookmark);
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        BookmarksActivity bookmarks = follow(started.intent, BookmarksActivity.class).get();
        await(() -> !bookmarks.bookmarks.isEmpty());
        ListView list = bookmarks.findViewById(R.id.lv_bookmarks);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 loads /first, which was bookmarked first, so this list runs oldest first.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_finish).performClick();
        // The result goes back to the browser, which loads the chosen address.
        shadowOf(browser).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(bookmarks).getResultIntent());
        awaitLoad(browser, url("/first"));
    }
}
