package app.video.data;

import androidx.room.Dao;

/**
 * Room DAO with no declared queries; UrlItemDaoImpl holds its statement adapters.
 */
@Dao
public interface UrlItemDao {

}
