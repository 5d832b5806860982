/*
 * Lists history entries, the tbl_hisbook rows with bookmark=0, read once in onCreate through a raw
 * query into URLItemRoom objects. The list and a small banner show when there are entries;
 * otherwise a large banner shows instead. The clear menu action deletes those rows from the
 * database, empties the in-memory list, and switches to the empty-state layout with an
 * interstitial chance.
 */
package all.video.downloader.allvideo.allvideodownloader.activity;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;

import app.ads.AdManager;
import app.database.DatabaseHelper;
import app.ui.adapter.HistoryAdapter;
import app.download.StatusBarStyler;

public class HistoryActivity extends AppCompatActivity implements HistoryAdapter.SelectionListener {

    /**
     * Backs the list view; onOptionsItemSelected clears this same list.
     */
    public ArrayList<URLItemRoom> historyItems;

    public DatabaseHelper databaseHelper;
    public LinearLayout bannerContainer, bigBannerContainer;

    public ListView historyList;


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        StatusBarStyler.applyStatusBarStyle(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("History");
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        bannerContainer = findViewById(R.id.native_banner_ad_container);
        bigBannerContainer = findViewById(R.id.native_banner_ad_container_big);
        historyList = findViewById(R.id.lv_history);
        databaseHelper = DatabaseHelper.getInstance(this);

        // SELECT * relies on the table's column order: column 0 and column 1 become the two
        // URLItemRoom strings.
        Cursor res = databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM tbl_hisbook WHERE bookmark=0", null);
        ArrayList<URLItemRoom> items = new ArrayList<>();
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing and the empty-state branch runs.
        res.moveToFirst();
        while (!res.isAfterLast()) {
            items.add(new URLItemRoom(res.getString(0), res.getString(1), 0));
            res.moveToNext();
        }
        res.close();
        historyItems = items;
        // historyItems and items are the same list, so this reverses both. The list shows rows
        // in the reverse of the order the cursor returned them.
        Collections.reverse(items);
        // The activity passes itself as the adapter's SelectionListener.
        historyList.setAdapter(new HistoryAdapter(this, historyItems, this));
        // A non-empty list gets the small banner and hides the large one; an empty list gets the
        // large one and hides both the list and the small banner.
        if (historyItems.size() > 0) {
            historyList.setVisibility(View.VISIBLE);
            bigBannerContainer.setVisibility(View.GONE);
            AdManager.showBanner(this, bannerContainer);
        } else {
            AdManager.showMrecBanner(this, bigBannerContainer);
            historyList.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_clear) {
            // The delete matches only bookmark "0", so bookmarked rows in the same table are kept.
            databaseHelper.getWritableDatabase().delete("tbl_hisbook", "bookmark=?", new String[]{"0"});
            historyItems.clear();
            AdManager.maybeShowInterstitial(this);
            bannerContainer.setVisibility(View.GONE);
            AdManager.showMrecBanner(this, bigBannerContainer);
            historyList.setVisibility(View.GONE);
        }
        // Every item, including the handled ones, still reaches super and returns its result.
        return super.onOptionsItemSelected(item);
    }
}
