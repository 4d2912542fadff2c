/*
 * Reads and writes image_task rows through Room. The constructor prepares one insert adapter and
 * three reusable delete statements. Each write acquires its statement and runs it inside a
 * transaction, then in finally ends the transaction and releases the statement for the next call.
 * Reads map each cursor row by column name into an ImageTaskEntity. getAllImageTask runs on Room's
 * query executor and runs again when the table changes, while getImageTaskById runs on the calling
 * thread.
 */
package com.welvazo.sentdi.base.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvazo.sentdi.base.entity.ImageTaskEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This DAO maps ImageTaskEntity to the image_task table that AppDatabase_Impl creates: id, taskId
 * and imageUrl, in that order.
 */
@SuppressWarnings("unchecked")
public final class ImageTaskDao_Impl implements ImageTaskDao {
  /**
   * The one database that every statement below is compiled against and every transaction runs on.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfImageTaskEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ImageTaskDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfImageTaskEntity = new EntityInsertionAdapter<ImageTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id. A row
        // that already has an id replaces the stored row with that id.
        return "INSERT OR REPLACE INTO `image_task`(`id`,`taskId`,`imageUrl`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageTaskEntity value) {
        // The id is always bound as a number, even 0.
        stmt.bindLong(1, value.getId());
        // Null fields go through bindNull rather than bindString and are stored as SQL NULL.
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
      }
    };
    // Each SharedSQLiteStatement compiles its query once and lends the same statement out again
    // between acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_task";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_task WHERE taskId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_task WHERE imageUrl = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ImageTaskEntity imageTaskEntity) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    db.beginTransaction();
    try {
      __insertionAdapterOfImageTaskEntity.insert(imageTaskEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(String taskId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null taskId binds NULL, and "taskId = NULL" is never true in SQL, so no row is deleted.
      // Otherwise every row with that taskId is removed.
      if (taskId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, taskId);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void delete(String imageUrl) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // Every row with exactly this path is removed, duplicates included. A null path matches
      // nothing.
      if (imageUrl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imageUrl);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ImageTaskEntity>> getAllImageTask() {
    final String _sql = "SELECT * FROM image_task";
    // The statement is acquired once with no arguments and is reused by every compute run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ImageTaskEntity>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ImageTaskEntity> compute() {
        // Any write to image_task makes the list be read again for the observers.
        if (_observer == null) {
          // Registered on the first compute only. A weak observer does not keep this LiveData
          // reachable.
          _observer = new InvalidationTracker.Observer("image_task") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate makes ComputableLiveData call compute again on the query executor.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          // Sized from the row count. An empty table yields an empty list, never null.
          final List<ImageTaskEntity> _result = new ArrayList<ImageTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImageTaskEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item = new ImageTaskEntity(_tmpId,_tmpTaskId,_tmpImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Because every compute run reuses the statement, it goes back to Room's pool only when
        // this object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<ImageTaskEntity> getImageTaskById(String taskId) {
    final String _sql = "SELECT * FROM image_task WHERE taskId = ?";
    // One argument slot, for taskId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    // Runs synchronously on the caller's thread. A null taskId matches no rows and returns an
    // empty list.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final List<ImageTaskEntity> _result = new ArrayList<ImageTaskEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageTaskEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTaskId;
        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item = new ImageTaskEntity(_tmpId,_tmpTaskId,_tmpImageUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, in finally, so a mapping error still returns the
      // statement.
      _statement.release();
    }
  }
}
