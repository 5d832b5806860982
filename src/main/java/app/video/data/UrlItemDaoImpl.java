/*
 * Room DAO implementation that deletes URLItemRoom rows through a prepared delete adapter inside a
 * transaction, and also builds an insertion adapter for the same table. Each adapter binds entity
 * fields to numbered statement placeholders in the order of its SQL, with null strings bound as
 * SQL NULL and the bookmark flag as 1 or 0.
 */
package app.video.data;

import all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UrlItemDaoImpl implements UrlItemDao {
    public final RoomDatabase db;
    public final EntityDeletionOrUpdateAdapter<URLItemRoom> __deleteAdapterOfURLItemRoom;
    public final EntityInsertionAdapter<URLItemRoom> insertionAdapter;

    public UrlItemDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<URLItemRoom>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, URLItemRoom value) {
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTitle());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUrl());
                }
                statement.bindLong(3, value.isBookmark() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail this insert instead of replacing or
                // ignoring the row.
                return "INSERT OR ABORT INTO `URLItemRoom`(`title`,`url`,`bookmark`) VALUES (?,?,?)";
            }
        };
        this.__deleteAdapterOfURLItemRoom = new EntityDeletionOrUpdateAdapter<URLItemRoom>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, URLItemRoom value) {
                // A null url binds NULL, and in SQL url = NULL matches no row, so such an item
                // deletes nothing.
                if (value.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUrl());
                }
                statement.bindLong(2, value.isBookmark() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // A row is removed only when both url and bookmark match, so the same url stored
                // with the other bookmark value stays.
                return "DELETE FROM `URLItemRoom` WHERE `url` = ? AND `bookmark` = ?";
            }
        };
    }

    @Override
    public void deleteUrlItem(URLItemRoom urlItem) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            __deleteAdapterOfURLItemRoom.handle(urlItem);
            // Marked successful only after handle returns; if handle throws, endTransaction in the
            // finally block rolls the delete back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
