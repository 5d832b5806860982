/*
 * Loads saved URL items from the Room table in the background, then shows them on the bookmarks
 * screen. doInBackground reads every row into URLItemRoom objects off the main thread.
 * onPostExecute, back on the UI thread, merges them into the activity's bookmarks list, attaches a
 * HistoryAdapter and switches between the list and the empty-state layout, showing a different
 * banner for each case.
 */
package app.actions;

import all.video.downloader.allvideo.allvideodownloader.R;
import all.video.downloader.allvideo.allvideodownloader.activity.BookmarksActivity;
import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.room.RoomSQLiteQuery;

import app.ads.AdManager;
import app.ui.adapter.HistoryAdapter;
import app.video.data.UrlItemDaoImpl;

import app.database.DatabaseProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookmarksLoadTask extends AsyncTask<Void, Void, List<URLItemRoom>> {
    public final BookmarksActivity activity;
    public ListView bookmarkList;
    public final LinearLayout headerLayout;
    public final LinearLayout listLayout;

    public BookmarksLoadTask(BookmarksActivity activity, LinearLayout listLayout, LinearLayout headerLayout) {
        this.activity = activity;
        this.listLayout = listLayout;
        this.headerLayout = headerLayout;
        // The list view is looked up from the activity at construction, so the activity's content
        // view must already be set; otherwise findViewById yields null and the visibility calls in
        // onPostExecute fail on it.
        this.bookmarkList = activity.findViewById(R.id.lv_bookmarks);
    }

    @Override
    public List<URLItemRoom> doInBackground(Void... voids) {
        UrlItemDaoImpl urlItemDao = (UrlItemDaoImpl) DatabaseProvider.getInstance(activity).database
                .urlItemDao();
        Objects.requireNonNull(urlItemDao);
        // The query has no bind arguments, hence 0. acquire hands out a pooled query object that
        // must be given back with release.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM URLItemRoom", 0);
        Cursor cursor = urlItemDao.db.query(query);
        ArrayList<URLItemRoom> items;
        try {
            // getColumnIndexOrThrow throws if a column is absent, before any row is read; the
            // finally block still closes the cursor and releases the query.
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int urlIndex = cursor.getColumnIndexOrThrow("url");
            int bookmarkIndex = cursor.getColumnIndexOrThrow("bookmark");
            items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                URLItemRoom item = new URLItemRoom();
                item.setTitle(cursor.getString(titleIndex));
                item.setUrl(cursor.getString(urlIndex));
                // The bookmark flag is stored as an integer: 0 maps to false, and any other value,
                // such as 1, maps to true.
                item.setBookmark(cursor.getInt(bookmarkIndex) != 0);
                items.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return items;
    }

    @Override
    public void onPostExecute(List<URLItemRoom> items) {
        super.onPostExecute(items);
        // Room bookmarks and the HisBook.db bookmarks read in onCreate are listed together. With
        // neither, both the list and the header are hidden and only listLayout stays visible.
        activity.bookmarks.addAll(items);
        // Items are appended to whatever activity.bookmarks already holds, with Room rows first
        // and then the activity's own bookmarkList.
        activity.bookmarks.addAll(activity.bookmarkList);
        if (activity.bookmarks.size() > 0) {
            bookmarkList.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
            AdManager.showBanner(activity, headerLayout);
            HistoryAdapter historyAdapter = new HistoryAdapter(activity, activity.bookmarks, activity);
            bookmarkList.setAdapter(historyAdapter);
        } else {
            AdManager.showMrecBanner(activity, listLayout);
            bookmarkList.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);

        }
    }
}
