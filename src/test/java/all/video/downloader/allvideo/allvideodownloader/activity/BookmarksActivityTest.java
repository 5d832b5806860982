/*
 * Tests the bookmarks screen against both stores it reads: rows put through the Room DAO and rows
 * put through DatabaseHelper, listed together in one ListView. Each test first resets the
 * singletons, then starts the screen through follow. It waits with MainLooper.await until the
 * asynchronous load has either filled the bookmarks list or hidden the view. The first test
 * deletes one row and picks another, checking the toast, the table and the result handed back; the
 * second checks the empty state and the home button.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import static all.video.downloader.allvideo.allvideodownloader.MainLooper.await;
import static all.video.downloader.allvideo.allvideodownloader.activity.BrowserScreens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.TestStatics;
import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.database.DatabaseHelper;
import app.database.DatabaseProvider;
import app.video.data.UrlItemDaoImpl;

@RunWith(RobolectricTestRunner.class)
public class BookmarksActivityTest {
    @Before
    public void setUp() throws Exception {
        // Without this, DatabaseHelper and DatabaseProvider would hand back instances bound to the
        // previous test's database files.
        TestStatics.reset();
    }

    @Test
    public void listsBothStoresReturnsATappedUrlAndDeletesARow() throws Exception {
        // The browser keeps its bookmarks in Room (off the main thread), the old browser in HisBook.db.
        final UrlItemDaoImpl dao = (UrlItemDaoImpl) DatabaseProvider.getInstance(RuntimeEnvironment.getApplication()).database.urlItemDao();
        // The insert runs on its own thread, and join makes sure the row is stored before the
        // activity starts loading.
        Thread insert = new Thread(() -> dao.insertionAdapter.insert(new URLItemRoom("Room page", "http://room.example/", 1)));
        insert.start();
        insert.join();
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.insertEntry(new URLItemRoom("Old page", "http://old.example/", 1));
        // With 0 as its last argument this row is not listed: the count below is 2, the Room row
        // and Old page.
        helper.insertEntry(new URLItemRoom("Visited", "http://visited.example/", 0));

        BookmarksActivity activity = start();
        ListView list = activity.findViewById(R.id.lv_bookmarks);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convert view builds separate row views; the Room row comes first and
        // the old-store row second, and these views are clicked later, after the list has changed.
        View roomRow = list.getAdapter().getView(0, null, list);
        View oldRow = list.getAdapter().getView(1, null, list);
        assertEquals("http://old.example/", ((TextView) oldRow.findViewById(R.id.tv_url)).getText().toString());

        oldRow.findViewById(R.id.rl_delete).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        // The delete reaches the table too: no row with bookmark=1 is left in tbl_hisbook.
        assertEquals(0, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "tbl_hisbook", "bookmark=1"));

        // The Room row's view, built before the delete, still returns its own URL when clicked.
        roomRow.findViewById(R.id.ll_finish).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://room.example/", shadowOf(activity).getResultIntent().getStringExtra("resultUrlBookmarks"));
    }

    @Test
    public void withoutBookmarksShowsTheEmptyState() throws Exception {
        BookmarksActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.lv_bookmarks).getVisibility());
        // With nothing to list, the native ad container is hidden as well.
        assertEquals(View.GONE, activity.findViewById(R.id.native_banner_ad_container).getVisibility());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    private static BookmarksActivity start() throws Exception {
        BookmarksActivity activity = follow(new Intent(RuntimeEnvironment.getApplication(), BookmarksActivity.class), BookmarksActivity.class).get();
        // Either condition ends the wait: a filled bookmarks list, or the list view hidden because
        // nothing was found; after ten seconds await gives up and the assertions fail.
        await(() -> !activity.bookmarks.isEmpty() || activity.findViewById(R.id.lv_bookmarks).getVisibility() == View.GONE);
        return activity;
    }
}
