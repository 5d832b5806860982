/*
 * Concrete Room database for the URLItemRoom table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and checks the table and records the schema hash; Room drives it
 * while opening the file. onOpen stores the open database and starts the invalidation tracker
 * before user callbacks run. The DAO is built lazily once and shared, and clearAllTables empties
 * the table and then compacts the file.
 */
package all.video.downloader.allvideo.allvideodownloader.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.video.data.UrlItemDao;
import app.video.data.UrlItemDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile UrlItemDao _urlItemDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Version 2 here must match the @Database version, and RoomOpenHelper compares the two hash
    // strings with the one stored in room_master_table to detect a schema that changed without a
    // version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key on url and bookmark lets one url exist as two rows, one with
        // bookmark 0 and one with 1, while title may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `URLItemRoom` (`title` TEXT, `url` TEXT NOT NULL, `bookmark` INTEGER NOT NULL, PRIMARY KEY(`url`, `bookmark`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row, whose stored hash RoomOpenHelper reads back
        // on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"196b7e3f9c279986a1522b64a56efd55\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `URLItemRoom`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before user onOpen callbacks run,
        // so both already see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes (name, type, notNull, primaryKeyPosition): positions 1 and 2 make
        // url then bookmark the key, 0 keeps title out of it, and the notNull flags mirror the
        // CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsURLItemRoom = new HashMap<String, TableInfo.Column>(3);
        _columnsURLItemRoom.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsURLItemRoom.put("url", new TableInfo.Column("url", "TEXT", true, 1));
        _columnsURLItemRoom.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysURLItemRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesURLItemRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoURLItemRoom = new TableInfo("URLItemRoom", _columnsURLItemRoom, _foreignKeysURLItemRoom, _indicesURLItemRoom);
        final TableInfo _existingURLItemRoom = TableInfo.read(_db, "URLItemRoom");
        // Any difference from the table actually read after a migration fails fast, with both
        // descriptions in the message, instead of opening a mismatched table.
        if (! _infoURLItemRoom.equals(_existingURLItemRoom)) {
          throw new IllegalStateException("Migration didn't properly handle URLItemRoom(all.video.downloader.allvideo.allvideodownloader.model.URLItemRoom).\n"
                  + " Expected:\n" + _infoURLItemRoom + "\n"
                  + " Found:\n" + _existingURLItemRoom);
        }
      }
    }, "196b7e3f9c279986a1522b64a56efd55", "fb6e820ecb978f34370afe119d8b390f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so only the database name and the callback
    // above are set here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only URLItemRoom is observed, so invalidation observers hear about changes to that table
    // alone.
    return new InvalidationTracker(this, "URLItemRoom");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws on the main thread unless main-thread queries were allowed in the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `URLItemRoom`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletion into the main file;
      // VACUUM then shrinks it, but only outside a transaction, because SQLite rejects VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UrlItemDao urlItemDao() {
    // Double-checked locking on the volatile field: the fast path skips the lock once the field is
    // set, and the second null check inside the lock keeps two threads from each building a
    // UrlItemDaoImpl.
    if (_urlItemDao != null) {
      return _urlItemDao;
    } else {
      synchronized(this) {
        if(_urlItemDao == null) {
          _urlItemDao = new UrlItemDaoImpl(this);
        }
        return _urlItemDao;
      }
    }
  }
}
