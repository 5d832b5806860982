/*
 * Lazily builds one Room AppDatabase on the file URLItemRoom.db and hands it out through
 * getInstance. getInstance is synchronized, so concurrent first calls build the database once. The
 * builder gets the application context, so the static field holds no activity.
 */
package app.database;

import all.video.downloader.allvideo.allvideodownloader.database.AppDatabase;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one Room AppDatabase of the app (the bookmarks of the browser).
 */
public class DatabaseProvider {
    private static DatabaseProvider instance;
    public final AppDatabase database;

    private DatabaseProvider(Context context) {
        this.database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "URLItemRoom.db").build();
    }

    public static synchronized DatabaseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseProvider(context);
        }
        return instance;
    }
}
