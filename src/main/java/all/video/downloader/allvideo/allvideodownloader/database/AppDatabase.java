/*
 * Room database whose single table holds URLItemRoom rows at schema version 2, reached through one
 * UrlItemDao.
 */
package all.video.downloader.allvideo.allvideodownloader.database;

import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.video.data.UrlItemDao;

@Database(entities = {URLItemRoom.class},version = 2,exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UrlItemDao urlItemDao();
}
