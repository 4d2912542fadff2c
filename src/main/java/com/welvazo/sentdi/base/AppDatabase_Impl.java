/*
 * Builds and opens the app's SQLite database through Room. createOpenHelper wraps a delegate that
 * creates, drops and checks four tables (user_info, image_task, multi_task and
 * multi_task_complete) in a RoomOpenHelper, and gets the actual helper from the factory in the
 * given configuration. When the database opens, the delegate stores it and starts the invalidation
 * tracker, which watches the same four tables so observers hear about writes. clearAllTables
 * empties those tables in one transaction. Each of the three DAO accessors creates its
 * implementation once per database object and passes in this object, so every query goes through
 * the helper built here.
 */
package com.welvazo.sentdi.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welvazo.sentdi.base.dao.ImageTaskDao;
import com.welvazo.sentdi.base.dao.ImageTaskDao_Impl;
import com.welvazo.sentdi.base.dao.MultiDropCompleteDao;
import com.welvazo.sentdi.base.dao.MultiDropCompleteDao_Impl;
import com.welvazo.sentdi.base.dao.MultiDropDao;
import com.welvazo.sentdi.base.dao.MultiDropDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, null until imageTaskDao first runs. It is volatile so the unlocked read in the
   * accessor sees an instance that another thread fully published inside the synchronized block.
   */
  private volatile ImageTaskDao _imageTaskDao;

  /**
   * Cached DAO, filled lazily by multiDropDao under the same double-checked scheme as
   * _imageTaskDao.
   */
  private volatile MultiDropDao _multiDropDao;

  /**
   * Cached DAO, filled lazily by multiDropCompleteDao under the same double-checked scheme as
   * _imageTaskDao.
   */
  private volatile MultiDropCompleteDao _multiDropCompleteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // This is schema version 3, as AppDatabase declares. Any change to a table below needs a
    // higher version plus a migration, or opening an existing database fails validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs only when the database file is first created. IF NOT EXISTS makes each statement a
      // no-op if the table already exists. Column types and NOT NULL flags here must match the
      // TableInfo expectations in validateMigration, because any mismatch there throws.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`id` INTEGER, `firstName` TEXT, `lastName` TEXT, `mobileImageUrl` TEXT, `fullname` TEXT, `username` TEXT, `tel` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT NOT NULL means SQLite assigns each row's id and never reuses an id that
        // has been handed out. The multi_task tables below have no AUTOINCREMENT, so their ids
        // come from the row data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `imageUrl` TEXT)");
        // The primary key is the id supplied with each task, so writing a second row with the same
        // id conflicts with the first. What happens then depends on the DAO's conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `multi_task` (`address` TEXT NOT NULL, `id` INTEGER NOT NULL, `updateDate` TEXT, `lat` TEXT NOT NULL, `lng` TEXT NOT NULL, `price` INTEGER NOT NULL, `priceText` TEXT NOT NULL, `receiveName` TEXT NOT NULL, `receiveTelNo` TEXT NOT NULL, `remark` TEXT, `status` TEXT NOT NULL, `statusName` TEXT NOT NULL, `trackingNo` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Nearly the same as multi_task, with two differences: there is no priceText column, and
        // receiveTelNo may be null. A completed row copied from multi_task therefore drops
        // priceText.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `multi_task_complete` (`address` TEXT NOT NULL, `id` INTEGER NOT NULL, `updateDate` TEXT, `lat` TEXT NOT NULL, `lng` TEXT NOT NULL, `price` INTEGER NOT NULL, `receiveName` TEXT NOT NULL, `receiveTelNo` TEXT, `remark` TEXT, `status` TEXT NOT NULL, `statusName` TEXT NOT NULL, `trackingNo` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table that RoomOpenHelper reads on open to compare the stored identity hash
        // with the one passed to its constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, so recreating the tables
        // overwrites the old hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"776dd1a3b8ebe5dd8d21ba207dd10062\")");
      }

      // Room calls this to wipe the schema before createAllTables when it falls back to a
      // destructive migration. room_master_table is left in place, and its row is replaced when
      // the tables are created again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `image_task`");
        _db.execSQL("DROP TABLE IF EXISTS `multi_task`");
        _db.execSQL("DROP TABLE IF EXISTS `multi_task_complete`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null when no callback was registered on the builder, so the loop is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that the invalidation tracker and any user onOpen callback
        // already see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected schema, reads the real one
      // from the file with TableInfo.read, and throws IllegalStateException on the first table
      // that differs, showing both. In TableInfo.Column the third argument is NOT NULL and the
      // fourth is the primary-key position. For example, user_info id is (INTEGER, false, 1)
      // because its DDL has no NOT NULL, while image_task id is (INTEGER, true, 1).
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsUserInfo.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsUserInfo.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsUserInfo.put("mobileImageUrl", new TableInfo.Column("mobileImageUrl", "TEXT", false, 0));
        _columnsUserInfo.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0));
        _columnsUserInfo.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUserInfo.put("tel", new TableInfo.Column("tel", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle user_info(com.welvazo.sentdi.base.entity.UserInfoEntity).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // image_task: the id must be NOT NULL and the primary key, and taskId and imageUrl are
        // nullable text, which matches the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsImageTask = new HashMap<String, TableInfo.Column>(3);
        _columnsImageTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsImageTask.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0));
        _columnsImageTask.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageTask = new TableInfo("image_task", _columnsImageTask, _foreignKeysImageTask, _indicesImageTask);
        final TableInfo _existingImageTask = TableInfo.read(_db, "image_task");
        if (! _infoImageTask.equals(_existingImageTask)) {
          throw new IllegalStateException("Migration didn't properly handle image_task(com.welvazo.sentdi.base.entity.ImageTaskEntity).\n"
                  + " Expected:\n" + _infoImageTask + "\n"
                  + " Found:\n" + _existingImageTask);
        }
        // multi_task expects all 13 columns. Only updateDate and remark may be null.
        final HashMap<String, TableInfo.Column> _columnsMultiTask = new HashMap<String, TableInfo.Column>(13);
        _columnsMultiTask.put("address", new TableInfo.Column("address", "TEXT", true, 0));
        _columnsMultiTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMultiTask.put("updateDate", new TableInfo.Column("updateDate", "TEXT", false, 0));
        _columnsMultiTask.put("lat", new TableInfo.Column("lat", "TEXT", true, 0));
        _columnsMultiTask.put("lng", new TableInfo.Column("lng", "TEXT", true, 0));
        _columnsMultiTask.put("price", new TableInfo.Column("price", "INTEGER", true, 0));
        _columnsMultiTask.put("priceText", new TableInfo.Column("priceText", "TEXT", true, 0));
        _columnsMultiTask.put("receiveName", new TableInfo.Column("receiveName", "TEXT", true, 0));
        _columnsMultiTask.put("receiveTelNo", new TableInfo.Column("receiveTelNo", "TEXT", true, 0));
        _columnsMultiTask.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsMultiTask.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsMultiTask.put("statusName", new TableInfo.Column("statusName", "TEXT", true, 0));
        _columnsMultiTask.put("trackingNo", new TableInfo.Column("trackingNo", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultiTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultiTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultiTask = new TableInfo("multi_task", _columnsMultiTask, _foreignKeysMultiTask, _indicesMultiTask);
        final TableInfo _existingMultiTask = TableInfo.read(_db, "multi_task");
        if (! _infoMultiTask.equals(_existingMultiTask)) {
          throw new IllegalStateException("Migration didn't properly handle multi_task(com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel).\n"
                  + " Expected:\n" + _infoMultiTask + "\n"
                  + " Found:\n" + _existingMultiTask);
        }
        // multi_task_complete expects 12 columns. updateDate, receiveTelNo and remark are the
        // nullable ones.
        final HashMap<String, TableInfo.Column> _columnsMultiTaskComplete = new HashMap<String, TableInfo.Column>(12);
        _columnsMultiTaskComplete.put("address", new TableInfo.Column("address", "TEXT", true, 0));
        _columnsMultiTaskComplete.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMultiTaskComplete.put("updateDate", new TableInfo.Column("updateDate", "TEXT", false, 0));
        _columnsMultiTaskComplete.put("lat", new TableInfo.Column("lat", "TEXT", true, 0));
        _columnsMultiTaskComplete.put("lng", new TableInfo.Column("lng", "TEXT", true, 0));
        _columnsMultiTaskComplete.put("price", new TableInfo.Column("price", "INTEGER", true, 0));
        _columnsMultiTaskComplete.put("receiveName", new TableInfo.Column("receiveName", "TEXT", true, 0));
        _columnsMultiTaskComplete.put("receiveTelNo", new TableInfo.Column("receiveTelNo", "TEXT", false, 0));
        _columnsMultiTaskComplete.put("remark", new TableInfo.Column("remark", "TEXT", false, 0));
        _columnsMultiTaskComplete.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsMultiTaskComplete.put("statusName", new TableInfo.Column("statusName", "TEXT", true, 0));
        _columnsMultiTaskComplete.put("trackingNo", new TableInfo.Column("trackingNo", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultiTaskComplete = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultiTaskComplete = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultiTaskComplete = new TableInfo("multi_task_complete", _columnsMultiTaskComplete, _foreignKeysMultiTaskComplete, _indicesMultiTaskComplete);
        final TableInfo _existingMultiTaskComplete = TableInfo.read(_db, "multi_task_complete");
        if (! _infoMultiTaskComplete.equals(_existingMultiTaskComplete)) {
          throw new IllegalStateException("Migration didn't properly handle multi_task_complete(com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropCompleteModel).\n"
                  + " Expected:\n" + _infoMultiTaskComplete + "\n"
                  + " Found:\n" + _existingMultiTaskComplete);
        }
      }
    }, "776dd1a3b8ebe5dd8d21ba207dd10062", "ceec8547e7e656e6e0202f950d2f0882");
    // Only the database name and the callback go to the helper, and the callback is what ties file
    // creation, upgrades and opens to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the Room builder decides which SQLite
    // implementation backs the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The table names here must cover every table the DAOs query or observe. A table missing from
    // this list would never notify observers when it changes.
    return new InvalidationTracker(this, "user_info","image_task","multi_task","multi_task_complete");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together. An exception skips setTransactionSuccessful, so
      // endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `image_task`");
      _db.execSQL("DELETE FROM `multi_task`");
      _db.execSQL("DELETE FROM `multi_task_complete`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller had already opened an
      // outer transaction. In that case the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ImageTaskDao imageTaskDao() {
    // Fast path without the lock. After the first creation, later calls return here.
    if (_imageTaskDao != null) {
      return _imageTaskDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because two threads can both see null above and only one
        // of them may build the DAO.
        if(_imageTaskDao == null) {
          _imageTaskDao = new ImageTaskDao_Impl(this);
        }
        return _imageTaskDao;
      }
    }
  }

  @Override
  public MultiDropDao multiDropDao() {
    if (_multiDropDao != null) {
      return _multiDropDao;
    } else {
      synchronized(this) {
        if(_multiDropDao == null) {
          _multiDropDao = new MultiDropDao_Impl(this);
        }
        return _multiDropDao;
      }
    }
  }

  @Override
  public MultiDropCompleteDao multiDropCompleteDao() {
    if (_multiDropCompleteDao != null) {
      return _multiDropCompleteDao;
    } else {
      synchronized(this) {
        if(_multiDropCompleteDao == null) {
          _multiDropCompleteDao = new MultiDropCompleteDao_Impl(this);
        }
        return _multiDropCompleteDao;
      }
    }
  }
}
