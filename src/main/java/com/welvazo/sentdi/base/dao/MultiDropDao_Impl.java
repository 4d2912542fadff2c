/*
 * Maps TaskMultiDropModel objects to and from rows of the SQLite table multi_task, using the one
 * RoomDatabase passed to the constructor. The constructor builds two reusable write objects: an
 * insertion adapter that binds the thirteen columns in a fixed order for INSERT OR REPLACE, and a
 * shared DELETE statement. Each write method runs inside its own transaction. Reads come in three
 * shapes: blocking lists that open and close a cursor on the calling thread, paged DataSource
 * factories, and LiveData that runs the query again on the database's query executor whenever
 * multi_task is invalidated. Every read rebuilds each model from the same thirteen columns and
 * turns the updateDate text back into a Date through DateConVerter.
 */
package com.welvazo.sentdi.base.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvazo.sentdi.feature.multidrop.service.model.DateConVerter;
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The insertion adapter field below is declared with the raw EntityInsertionAdapter type, so
 * calling insert(task) on it is an unchecked call; this annotation hides that warning for the
 * whole class.
 */
@SuppressWarnings("unchecked")
public final class MultiDropDao_Impl implements MultiDropDao {
  /**
   * All statements, cursors, transactions and invalidation tracking go through this one database,
   * which is shared by the anonymous adapter, data sources and LiveData objects built below.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused by both insert and insertAll; its raw type means the
   * TaskMultiDropModel binding in the constructor is what ties it to this entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTaskMultiDropModel;

  /**
   * A pooled DELETE statement; deleteAll must acquire it and then release it, so the compiled
   * statement can be handed out again on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MultiDropDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // createQuery and bind work as a pair: the column order in the SQL fixes placeholder positions
    // 1 to 13, and bind must fill those same positions for every row.
    this.__insertionAdapterOfTaskMultiDropModel = new EntityInsertionAdapter<TaskMultiDropModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a row clashes with an existing row on a unique or primary
        // key, the old row is removed and this one is written. Inserting a task again with the
        // same key therefore overwrites it and does not fail.
        return "INSERT OR REPLACE INTO `multi_task`(`address`,`id`,`updateDate`,`lat`,`lng`,`price`,`priceText`,`receiveName`,`receiveTelNo`,`remark`,`status`,`statusName`,`trackingNo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1. Nullable text fields are never passed to bindString;
      // each one is checked first and bound with bindNull when it is null.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskMultiDropModel value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // id is bound with bindLong and no null check, so each row written here carries a number
        // in position 2.
        stmt.bindLong(2, value.getId());
        // updateDate is stored as text. DateConVerter turns the Date into a String, and a null
        // result becomes NULL in position 3. Every read path reverses this with fromTimestamp.
        final String _tmp = DateConVerter.dateToTimestamp(value.getUpdateDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getLat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLng());
        }
        // Like id, price is bound with bindLong and no null check.
        stmt.bindLong(6, value.getPrice());
        if (value.getPriceText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPriceText());
        }
        if (value.getReceiveName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReceiveName());
        }
        if (value.getReceiveTelNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReceiveTelNo());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemark());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        if (value.getStatusName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStatusName());
        }
        if (value.getTrackingNo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTrackingNo());
        }
      }
    };
    // deleteAll's statement. SharedSQLiteStatement keeps one compiled copy for reuse between
    // acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of multi_task is removed.
        final String _query = "DELETE FROM multi_task";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction. An empty list commits with nothing written. If any
   * row's insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
   * block rolls back every row already written in this call.
   */
  @Override
  public void insert(List<TaskMultiDropModel> task) {
    db.beginTransaction();
    try {
      // The adapter binds and executes the elements in list order. Because of OR REPLACE, when two
      // elements in the same list share a key, the later one is what remains.
      __insertionAdapterOfTaskMultiDropModel.insert(task);
      db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful ran first; on any other path it
      // rolls back.
      db.endTransaction();
    }
  }

  /**
   * Declared ABORT (plain @Insert) and insert IGNORE, yet here both use the same adapter, the
   * same transaction and the same replace-on-conflict rule.
   */
  @Override
  public void insertAll(List<TaskMultiDropModel> task) {
    // Rollback on a thrown exception works exactly as it does in insert.
    db.beginTransaction();
    try {
      __insertionAdapterOfTaskMultiDropModel.insert(task);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it stays reserved for this call through commit or rollback.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that count is discarded here.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released in finally, so the pooled statement is returned even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TaskMultiDropModel> getMultiTask(int id) {
    // "id> ?" evaluates to 1 for rows whose id is above the argument and to 0 for the rest. DESC
    // lists the higher-id group first, and LIMIT 10 keeps at most ten rows in total. Example: with
    // ids 3, 5 and 8 and an argument of 4, the keys are 0, 1 and 1, so 5 and 8 come before 3. The
    // query does not fix the order inside each group.
    final String _sql = "SELECT * FROM multi_task ORDER BY id> ? DESC LIMIT 10";
    // The RoomSQLiteQuery comes from a shared pool sized for one argument and must be released;
    // the finally block below does this.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs synchronously on the calling thread.
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, so the table and these names must
      // stay in step.
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPriceText = _cursor.getColumnIndexOrThrow("priceText");
      final int _cursorIndexOfReceiveName = _cursor.getColumnIndexOrThrow("receiveName");
      final int _cursorIndexOfReceiveTelNo = _cursor.getColumnIndexOrThrow("receiveTelNo");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
      final int _cursorIndexOfTrackingNo = _cursor.getColumnIndexOrThrow("trackingNo");
      // getCount sizes the list in advance. When no rows exist, the method returns an empty list
      // rather than null.
      final List<TaskMultiDropModel> _result = new ArrayList<TaskMultiDropModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskMultiDropModel _item;
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpUpdateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
        // fromTimestamp reverses the text encoding applied in the insertion adapter's bind.
        _tmpUpdateDate = DateConVerter.fromTimestamp(_tmp);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        final String _tmpPriceText;
        _tmpPriceText = _cursor.getString(_cursorIndexOfPriceText);
        final String _tmpReceiveName;
        _tmpReceiveName = _cursor.getString(_cursorIndexOfReceiveName);
        final String _tmpReceiveTelNo;
        _tmpReceiveTelNo = _cursor.getString(_cursorIndexOfReceiveTelNo);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStatusName;
        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        final String _tmpTrackingNo;
        _tmpTrackingNo = _cursor.getString(_cursorIndexOfTrackingNo);
        // The constructor takes the thirteen values in the same order as the INSERT column list,
        // so a change to either must keep both in step.
        _item = new TaskMultiDropModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpPriceText,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is returned to the pool even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds a paged source of the rows whose status equals either argument. Rows are ordered by
   * status text from high to low, and by ascending id within each status.
   */
  @Override
  public DataSource.Factory<Integer, TaskMultiDropModel> getDataSourcefactory(String filterstatus,
      String status) {
    final String _sql = "SELECT * FROM multi_task WHERE status= ? OR status= ? ORDER BY status DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder receives status and the second receives filterstatus, the reverse of
    // the parameter order. Because the two clauses are joined by OR, the same rows match either
    // way. A null argument is bound as NULL, and "status = NULL" is never true in SQL, so that
    // clause then matches nothing and only the other value selects rows.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (filterstatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterstatus);
    }
    // The arguments are bound once, outside create(). Every DataSource this factory creates,
    // including each new one after an invalidation, reuses the same bound RoomSQLiteQuery.
    return new DataSource.Factory<Integer, TaskMultiDropModel>() {
      @Override
      public LimitOffsetDataSource<TaskMultiDropModel> create() {
        // LimitOffsetDataSource pages the query with LIMIT and OFFSET. The false argument means
        // page reads are not wrapped in a transaction. "multi_task" names the table whose changes
        // invalidate the source, which makes the pager ask the factory for a fresh one.
        return new LimitOffsetDataSource<TaskMultiDropModel>(db, _statement, false, "multi_task") {
          @Override
          protected List<TaskMultiDropModel> convertRows(Cursor cursor) {
            // convertRows receives the cursor for one page, so column positions are looked up
            // again for each page.
            final int _cursorIndexOfAddress = cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUpdateDate = cursor.getColumnIndexOrThrow("updateDate");
            final int _cursorIndexOfLat = cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfPrice = cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfPriceText = cursor.getColumnIndexOrThrow("priceText");
            final int _cursorIndexOfReceiveName = cursor.getColumnIndexOrThrow("receiveName");
            final int _cursorIndexOfReceiveTelNo = cursor.getColumnIndexOrThrow("receiveTelNo");
            final int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfStatusName = cursor.getColumnIndexOrThrow("statusName");
            final int _cursorIndexOfTrackingNo = cursor.getColumnIndexOrThrow("trackingNo");
            // Rows are converted in cursor order, which keeps the query's ORDER BY within the
            // page.
            final List<TaskMultiDropModel> _result = new ArrayList<TaskMultiDropModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaskMultiDropModel _item;
              final String _tmpAddress;
              _tmpAddress = cursor.getString(_cursorIndexOfAddress);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final Date _tmpUpdateDate;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfUpdateDate);
              // updateDate is decoded the same way as in the list queries.
              _tmpUpdateDate = DateConVerter.fromTimestamp(_tmp);
              final String _tmpLat;
              _tmpLat = cursor.getString(_cursorIndexOfLat);
              final String _tmpLng;
              _tmpLng = cursor.getString(_cursorIndexOfLng);
              final int _tmpPrice;
              _tmpPrice = cursor.getInt(_cursorIndexOfPrice);
              final String _tmpPriceText;
              _tmpPriceText = cursor.getString(_cursorIndexOfPriceText);
              final String _tmpReceiveName;
              _tmpReceiveName = cursor.getString(_cursorIndexOfReceiveName);
              final String _tmpReceiveTelNo;
              _tmpReceiveTelNo = cursor.getString(_cursorIndexOfReceiveTelNo);
              final String _tmpRemark;
              _tmpRemark = cursor.getString(_cursorIndexOfRemark);
              final String _tmpStatus;
              _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              final String _tmpStatusName;
              _tmpStatusName = cursor.getString(_cursorIndexOfStatusName);
              final String _tmpTrackingNo;
              _tmpTrackingNo = cursor.getString(_cursorIndexOfTrackingNo);
              _item = new TaskMultiDropModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpPriceText,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
              _result.add(_item);
            }
            // A page with no rows yields an empty list.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Builds a paged source of the rows whose status matches exactly. All matched rows share one
   * status, so ORDER BY status has no effect and the rows come out by ascending id.
   */
  @Override
  public DataSource.Factory<Integer, TaskMultiDropModel> getDataSourcefactory(String status) {
    final String _sql = "SELECT * FROM multi_task WHERE status= ? ORDER BY status DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status is bound as NULL, and "status = NULL" matches no row, so the pages are empty.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // As in the two-argument version, the single bound statement is shared by every DataSource the
    // factory creates.
    return new DataSource.Factory<Integer, TaskMultiDropModel>() {
      @Override
      public LimitOffsetDataSource<TaskMultiDropModel> create() {
        return new LimitOffsetDataSource<TaskMultiDropModel>(db, _statement, false, "multi_task") {
          @Override
          protected List<TaskMultiDropModel> convertRows(Cursor cursor) {
            // Same column mapping as the two-argument factory; both must change together with the
            // table.
            final int _cursorIndexOfAddress = cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUpdateDate = cursor.getColumnIndexOrThrow("updateDate");
            final int _cursorIndexOfLat = cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfPrice = cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfPriceText = cursor.getColumnIndexOrThrow("priceText");
            final int _cursorIndexOfReceiveName = cursor.getColumnIndexOrThrow("receiveName");
            final int _cursorIndexOfReceiveTelNo = cursor.getColumnIndexOrThrow("receiveTelNo");
            final int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfStatusName = cursor.getColumnIndexOrThrow("statusName");
            final int _cursorIndexOfTrackingNo = cursor.getColumnIndexOrThrow("trackingNo");
            final List<TaskMultiDropModel> _result = new ArrayList<TaskMultiDropModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TaskMultiDropModel _item;
              final String _tmpAddress;
              _tmpAddress = cursor.getString(_cursorIndexOfAddress);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final Date _tmpUpdateDate;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfUpdateDate);
              _tmpUpdateDate = DateConVerter.fromTimestamp(_tmp);
              final String _tmpLat;
              _tmpLat = cursor.getString(_cursorIndexOfLat);
              final String _tmpLng;
              _tmpLng = cursor.getString(_cursorIndexOfLng);
              final int _tmpPrice;
              _tmpPrice = cursor.getInt(_cursorIndexOfPrice);
              final String _tmpPriceText;
              _tmpPriceText = cursor.getString(_cursorIndexOfPriceText);
              final String _tmpReceiveName;
              _tmpReceiveName = cursor.getString(_cursorIndexOfReceiveName);
              final String _tmpReceiveTelNo;
              _tmpReceiveTelNo = cursor.getString(_cursorIndexOfReceiveTelNo);
              final String _tmpRemark;
              _tmpRemark = cursor.getString(_cursorIndexOfRemark);
              final String _tmpStatus;
              _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              final String _tmpStatusName;
              _tmpStatusName = cursor.getString(_cursorIndexOfStatusName);
              final String _tmpTrackingNo;
              _tmpTrackingNo = cursor.getString(_cursorIndexOfTrackingNo);
              _item = new TaskMultiDropModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpPriceText,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns LiveData holding the row with the given id, or null when there is none. The value is
   * recomputed after any change to multi_task.
   */
  @Override
  public LiveData<TaskMultiDropModel> getAllTask(long id) {
    final String _sql = "SELECT * FROM multi_task WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The bound statement is kept for the life of the LiveData object and queried again on each
    // compute.
    _statement.bindLong(_argIndex, id);
    // ComputableLiveData runs compute on the database's query executor when the LiveData becomes
    // active and again after each invalidate().
    return new ComputableLiveData<TaskMultiDropModel>(db.getQueryExecutor()) {
      // The observer is created on the first compute and kept in this field.
      private InvalidationTracker.Observer _observer;

      @Override
      protected TaskMultiDropModel compute() {
        // The null check makes sure registration happens only once, even though compute runs many
        // times.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("multi_task") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to multi_task triggers a recompute, including changes to rows with
              // other ids.
              invalidate();
            }
          };
          // The tracker holds this observer only weakly, so the field above is what keeps it alive
          // for as long as this ComputableLiveData exists.
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is run again on each compute. It is not released here because
        // later computes still need it.
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfPriceText = _cursor.getColumnIndexOrThrow("priceText");
          final int _cursorIndexOfReceiveName = _cursor.getColumnIndexOrThrow("receiveName");
          final int _cursorIndexOfReceiveTelNo = _cursor.getColumnIndexOrThrow("receiveTelNo");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
          final int _cursorIndexOfTrackingNo = _cursor.getColumnIndexOrThrow("trackingNo");
          final TaskMultiDropModel _result;
          // Only the first row of the cursor is read. If it has no row, null is emitted.
          if(_cursor.moveToFirst()) {
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Date _tmpUpdateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
            _tmpUpdateDate = DateConVerter.fromTimestamp(_tmp);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final String _tmpPriceText;
            _tmpPriceText = _cursor.getString(_cursorIndexOfPriceText);
            final String _tmpReceiveName;
            _tmpReceiveName = _cursor.getString(_cursorIndexOfReceiveName);
            final String _tmpReceiveTelNo;
            _tmpReceiveTelNo = _cursor.getString(_cursorIndexOfReceiveTelNo);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpStatusName;
            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            final String _tmpTrackingNo;
            _tmpTrackingNo = _cursor.getString(_cursorIndexOfTrackingNo);
            _result = new TaskMultiDropModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpPriceText,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays open for the next compute.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this object is garbage-collected, and
      // Java gives no timing for finalize.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * With no WHERE and no ORDER BY, the result is whichever row SQLite returns first, or null when
   * the table is empty. Any change to multi_task causes the query to run again.
   */
  @Override
  public LiveData<TaskMultiDropModel> getAllTask() {
    final String _sql = "SELECT * FROM multi_task";
    // The query takes no arguments, so the statement is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<TaskMultiDropModel>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TaskMultiDropModel compute() {
        // Same one-time, weak observer registration as in the single-id variant.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("multi_task") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfPriceText = _cursor.getColumnIndexOrThrow("priceText");
          final int _cursorIndexOfReceiveName = _cursor.getColumnIndexOrThrow("receiveName");
          final int _cursorIndexOfReceiveTelNo = _cursor.getColumnIndexOrThrow("receiveTelNo");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
          final int _cursorIndexOfTrackingNo = _cursor.getColumnIndexOrThrow("trackingNo");
          final TaskMultiDropModel _result;
          // Only the first row becomes a model; the rest of the table is not read.
          if(_cursor.moveToFirst()) {
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Date _tmpUpdateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
            _tmpUpdateDate = DateConVerter.fromTimestamp(_tmp);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final String _tmpPriceText;
            _tmpPriceText = _cursor.getString(_cursorIndexOfPriceText);
            final String _tmpReceiveName;
            _tmpReceiveName = _cursor.getString(_cursorIndexOfReceiveName);
            final String _tmpReceiveTelNo;
            _tmpReceiveTelNo = _cursor.getString(_cursorIndexOfReceiveTelNo);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpStatusName;
            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            final String _tmpTrackingNo;
            _tmpTrackingNo = _cursor.getString(_cursorIndexOfTrackingNo);
            _result = new TaskMultiDropModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpPriceText,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As above, the statement is released only through finalize.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Reads every row of multi_task into a list, blocking on the calling thread. With no ORDER BY,
   * the row order is whatever SQLite returns.
   */
  @Override
  public List<TaskMultiDropModel> getAllList() {
    final String _sql = "SELECT * FROM multi_task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPriceText = _cursor.getColumnIndexOrThrow("priceText");
      final int _cursorIndexOfReceiveName = _cursor.getColumnIndexOrThrow("receiveName");
      final int _cursorIndexOfReceiveTelNo = _cursor.getColumnIndexOrThrow("receiveTelNo");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
      final int _cursorIndexOfTrackingNo = _cursor.getColumnIndexOrThrow("trackingNo");
      // When the table is empty, the method returns an empty list, never null.
      final List<TaskMultiDropModel> _result = new ArrayList<TaskMultiDropModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskMultiDropModel _item;
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpUpdateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
        _tmpUpdateDate = DateConVerter.fromTimestamp(_tmp);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        final String _tmpPriceText;
        _tmpPriceText = _cursor.getString(_cursorIndexOfPriceText);
        final String _tmpReceiveName;
        _tmpReceiveName = _cursor.getString(_cursorIndexOfReceiveName);
        final String _tmpReceiveTelNo;
        _tmpReceiveTelNo = _cursor.getString(_cursorIndexOfReceiveTelNo);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpStatusName;
        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        final String _tmpTrackingNo;
        _tmpTrackingNo = _cursor.getString(_cursorIndexOfTrackingNo);
        _item = new TaskMultiDropModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpPriceText,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement has no lasting consumer, so it goes back to the pool right after the cursor
      // closes, unlike the LiveData statements above.
      _statement.release();
    }
  }
}
