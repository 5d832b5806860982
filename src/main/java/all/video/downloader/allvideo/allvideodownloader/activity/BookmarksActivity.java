/*
 * Shows the bookmarks screen. It sets up a toolbar with up navigation, then reads bookmarked rows
 * from the HisBook.db database into bookmarkList, but only if the database file exists and
 * contains tbl_hisbook. Finally it starts BookmarksLoadTask with the two banner containers. The
 * back button and the toolbar's home button both close the screen.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.database.DatabaseHelper;
import app.ui.adapter.HistoryAdapter;
import app.download.StatusBarStyler;
import app.actions.BookmarksLoadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookmarksActivity extends AppCompatActivity implements HistoryAdapter.SelectionListener {
    /**
     * Stays empty unless both the database file and its table exist; onCreate then swaps in a
     * freshly built list rather than appending to this one.
     */
    public ArrayList<URLItemRoom> bookmarkList = new ArrayList<>();
    public List<URLItemRoom> bookmarks = new ArrayList<>();
    public DatabaseHelper historyDbHelper;

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        StatusBarStyler.applyStatusBarStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Bookmarks");
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        File databasePath = getDatabasePath("HisBook.db");
        Objects.toString(databasePath);

        // When the file is absent, the helper is never obtained, no query runs, and bookmarkList
        // keeps its empty default.
        boolean dbExists = databasePath.exists();

        if (dbExists) {
            this.historyDbHelper = DatabaseHelper.getInstance(this);
            boolean tableExists = false;
            // Opened read-only. This handle only probes sqlite_master, so a
            // missing table is caught before the SELECT below would throw.
            SQLiteDatabase mDatabase = SQLiteDatabase.openDatabase(String.valueOf(getDatabasePath("HisBook.db")), null, SQLiteDatabase.OPEN_READONLY);
            // Only read bookmarks if the history table is present in the database
            Cursor cursor = mDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'tbl_hisbook'", null);

            if (cursor != null) {
                // A count above zero means the table is present; the cursor is closed on both
                // branches before the probe handle is closed.
                if (cursor.getCount() > 0) {
                    tableExists = true;
                    cursor.close();
                } else {
                    tableExists = false;
                    cursor.close();
                }
            }
            mDatabase.close();

            if (tableExists) {
                String query = "SELECT * FROM tbl_hisbook WHERE bookmark=1";
                Cursor res = this.historyDbHelper.getReadableDatabase().rawQuery(query, null);
                ArrayList<URLItemRoom> bookmarkItems = new ArrayList<>();
                // On an empty result, moveToFirst fails and isAfterLast is already true, so the
                // loop adds nothing.
                res.moveToFirst();
                while (!res.isAfterLast()) {
                    // Columns are read by position (0 and 1), so this depends on the column order
                    // of tbl_hisbook; the flag is fixed at 1 because the query keeps only
                    // bookmark=1 rows.
                    bookmarkItems.add(new URLItemRoom(res.getString(0), res.getString(1), 1));
                    res.moveToNext();
                }
                res.close();
                this.bookmarkList = bookmarkItems;
                Objects.toString(this.bookmarkList);
            }
        }

        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container);
        LinearLayout bigBannerContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container_big);
        // Runs after the list is filled, so the task sees any loaded bookmarks; the big container
        // is passed before the regular one.
        new BookmarksLoadTask(this, bigBannerContainer, bannerContainer).execute(new Void[0]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matches the up arrow enabled in onCreate; after finishing, the item is still passed to
        // super, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
