/*
 * Robolectric tests of the history screen opened from the browser. Rows are written through the
 * app's database helper, where the third URLItemRoom argument is 1 for a bookmark and 0 for a
 * visit. The screen must list only the visits, newest first. Choosing a row returns a result to
 * the browser, which then loads that address, and clearing deletes the visits but keeps the
 * bookmarks. A mock web server answers the page the browser loads.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static all.video.downloader.allvideo.allvideodownloader.MainLooper.await;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.follow;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.TestStatics;
import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.database.DatabaseHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * A fresh server is started in setUp and shut down in tearDown. Its port can change per test,
     * so addresses are built after start.
     */
    private final MockWebServer server = new MockWebServer();
    private DatabaseHelper helper;

    @Before
    public void setUp() throws Exception {
        TestStatics.reset();
        server.start();
        helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsVisitedPagesNewestFirstAndATapLoadsOneInTheBrowser() throws Exception {
        String older = "http://www.facebook.com:" + server.getPort() + "/older";
        // The rows are inserted oldest first. Index 0 must be "Newer", so the list runs newest
        // first, and "Kept" is left out as a bookmark, giving two rows.
        helper.insertEntry(new URLItemRoom("Older", older, 0));
        helper.insertEntry(new URLItemRoom("Kept", "http://bookmark.example/", 1));
        helper.insertEntry(new URLItemRoom("Newer", "http://newer.example/", 0));
        MainActivity browser = startMain().get();

        browser.findViewById(R.id.llHistory).performClick();
        // The history screen is started for result, and follow builds it from that exact intent so
        // the result can be handed back.
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        HistoryActivity history = follow(started.intent, HistoryActivity.class).get();
        ListView list = history.findViewById(R.id.lv_history);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Newer", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
        // Tapping the ll_finish view in row 1, the older visit, sets the result and finishes the
        // screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_finish).performClick();
        assertTrue(history.isFinishing());

        // A response is queued before the result is delivered, since the browser may fetch the
        // page as soon as it receives the address.
        server.enqueue(new MockResponse().setBody("<html></html>"));
        // Handing the history screen's result intent back to the browser acts as returning from
        // that screen.
        shadowOf(browser).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        // The load may be requested later or from another thread, so the test polls until the
        // WebView's last loaded URL matches.
        await(() -> older.equals(shadowOf(browser.webView).getLastLoadedUrl()));
        assertEquals(older, shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void clearDeletesTheHistoryButNotTheBookmarks() throws Exception {
        helper.insertEntry(new URLItemRoom("Visited", "http://visited.example/", 0));
        helper.insertEntry(new URLItemRoom("Kept", "http://bookmark.example/", 1));
        // The screen is started directly rather than from the browser, since only its own menu is
        // under test here.
        HistoryActivity history = follow(new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class), HistoryActivity.class).get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.lv_history).getVisibility());

        shadowOf(history).clickMenuItem(R.id.action_clear);

        // After clear the list is hidden. The raw query then confirms that one row remains and
        // that it is the bookmark, with a bookmark column of 1.
        assertEquals(View.GONE, history.findViewById(R.id.lv_history).getVisibility());
        Cursor rows = helper.getReadableDatabase().rawQuery("SELECT url, bookmark FROM tbl_hisbook", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals(1, rows.getInt(1));
        rows.close();
    }
}
