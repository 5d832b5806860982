package app.video.data;

import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import androidx.room.Dao;
import androidx.room.Delete;

/**
 * Room DAO; UrlItemDaoImpl holds its statement adapters.
 */
@Dao
public interface UrlItemDao {
    @Delete
    void deleteUrlItem(URLItemRoom urlItem);
}
