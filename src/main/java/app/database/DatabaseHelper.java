/*
 * SQLite store of visited pages and bookmarks behind a synchronized singleton. insertEntry writes
 * one row with the bookmark flag stored as 1 or 0. getBookmarks selects the rows whose flag is 1
 * and rebuilds URLItemRoom objects from the first two columns. The table has no key or uniqueness
 * rule, so saving the same page twice gives two rows.
 */
package app.database;

import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * HisBook.db: visited pages (bookmark 0) and bookmarks (bookmark 1) in tbl_hisbook. The screens
 * read its columns by position, so title, url, bookmark keep that order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "HisBook.db";
    public static final String TABLE_NAME = "tbl_hisbook";
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the static instance holds no activity.
            // Later calls ignore their context argument.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (title TEXT, url TEXT, bookmark INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops every stored page and bookmark before the table is created
        // again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Returns the new row id, or -1 when the row could not be stored.
     */
    public long insertEntry(URLItemRoom entry) {
        ContentValues values = new ContentValues();
        values.put("title", entry.getTitle());
        values.put("url", entry.getUrl());
        values.put("bookmark", entry.isBookmark() ? 1 : 0);
        return getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    public ArrayList<URLItemRoom> getBookmarks() {
        ArrayList<URLItemRoom> bookmarks = new ArrayList<>();
        // The "1" binds to the ? in the selection, and null columns return all three columns in
        // table order.
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, null, "bookmark=?", new String[]{"1"}, null, null, null);
        while (cursor.moveToNext()) {
            // The flag is passed as 1 because the query matched only bookmark rows.
            bookmarks.add(new URLItemRoom(cursor.getString(0), cursor.getString(1), 1));
        }
        cursor.close();
        return bookmarks;
    }
}
