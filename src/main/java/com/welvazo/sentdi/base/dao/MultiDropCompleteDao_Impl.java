/*
 * Stores and reads TaskMultiDropCompleteModel rows in the SQLite table multi_task_complete through
 * Room, copying fields column by column in both directions. Writes reuse one INSERT OR REPLACE
 * adapter and one DELETE statement, each run inside a database transaction. Reads come in three
 * shapes: lists built from a cursor on the calling thread, a paging DataSource.Factory backed by
 * LimitOffsetDataSource, and LiveData whose query runs on the database's query executor and runs
 * again when the table changes. The updateDate column goes through DateConVerter on every write
 * and read.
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
import com.welvazo.sentdi.feature.multidrop.service.model.TaskMultiDropCompleteModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MultiDropCompleteDao_Impl implements MultiDropCompleteDao {
  // Database that every statement, query and transaction below runs against; the adapter and
  // shared statement are bound to it in the constructor.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the binder that copies one model into it; insert and
  // insertAll both use it.
  private final EntityInsertionAdapter __insertionAdapterOfTaskMultiDropCompleteModel;

  // One DELETE statement handed out by acquire and taken back by release in deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insert adapter and the delete statement once for the given database; SELECT
  // statements are prepared per call instead.
  public MultiDropCompleteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskMultiDropCompleteModel = new EntityInsertionAdapter<TaskMultiDropCompleteModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indices used in bind: 1 is address, 2 id, 3
        // updateDate, and so on up to 12 for trackingNo. On a uniqueness conflict the existing row
        // is replaced rather than the insert failing.
        return "INSERT OR REPLACE INTO `multi_task_complete`(`address`,`id`,`updateDate`,`lat`,`lng`,`price`,`receiveName`,`receiveTelNo`,`remark`,`status`,`statusName`,`trackingNo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskMultiDropCompleteModel value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // id is bound with bindLong without a null check, as price is further down.
        stmt.bindLong(2, value.getId());
        final String _tmp;
        // updateDate is stored as the String that DateConVerter returns; a null result is written
        // as NULL.
        _tmp = DateConVerter.dateToTimestamp(value.getUpdateDate());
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
        stmt.bindLong(6, value.getPrice());
        if (value.getReceiveName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReceiveName());
        }
        if (value.getReceiveTelNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReceiveTelNo());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemark());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        if (value.getStatusName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatusName());
        }
        if (value.getTrackingNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTrackingNo());
        }
      }
    };
    // The DELETE has no WHERE clause, so it empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM multi_task_complete";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<TaskMultiDropCompleteModel> listMultiDrop) {
    // One transaction over the list commits every row together; if any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskMultiDropCompleteModel.insert(listMultiDrop);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TaskMultiDropCompleteModel> listMultiDrop) {
    // Same body as insert, whatever the declared ABORT and IGNORE: one transaction over the whole
    // list, with replace-on-conflict per row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskMultiDropCompleteModel.insert(listMultiDrop);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally, even when
    // the delete throws, so the next call can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that count is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TaskMultiDropCompleteModel> getMultiTask(final int pos) {
    // ORDER BY sorts on the truth value of id > ?, not on id itself: rows above pos give 1 and
    // sort first, the rest give 0 and follow. With pos 5 and ids 1 to 20, all ten rows come from
    // ids 6 to 20, and their order within that group is left to SQLite; rows with id 5 or less
    // appear only when fewer than ten ids exceed pos.
    final String _sql = "SELECT * FROM multi_task_complete ORDER BY id> ? DESC LIMIT 10";
    // The second argument is the number of bound placeholders, here one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pos);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // result lacks any of these names.
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfReceiveName = _cursor.getColumnIndexOrThrow("receiveName");
      final int _cursorIndexOfReceiveTelNo = _cursor.getColumnIndexOrThrow("receiveTelNo");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
      final int _cursorIndexOfTrackingNo = _cursor.getColumnIndexOrThrow("trackingNo");
      // The list is presized to the cursor's row count; an empty table gives an empty list, not
      // null.
      final List<TaskMultiDropCompleteModel> _result = new ArrayList<TaskMultiDropCompleteModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskMultiDropCompleteModel _item;
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpUpdateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
        // The stored text is turned back into a Date by DateConVerter, the inverse of the
        // conversion in bind.
        _tmpUpdateDate = DateConVerter.fromTimestamp(_tmp);
        final String _tmpLat;
        _tmpLat = _cursor.getString(_cursorIndexOfLat);
        final String _tmpLng;
        _tmpLng = _cursor.getString(_cursorIndexOfLng);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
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
        // Argument order follows the model constructor: address, id, updateDate, lat, lng, price,
        // receiveName, receiveTelNo, remark, status, statusName, trackingNo.
        _item = new TaskMultiDropCompleteModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both returned in finally, so a throw while mapping a row still
      // frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, TaskMultiDropCompleteModel> getDataSourcefactory(
      final String status) {
    // All matched rows share one status, so ORDER BY status DESC changes nothing among them and
    // pages follow id ascending.
    final String _sql = "SELECT * FROM multi_task_complete WHERE status= ? ORDER BY status DESC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status is bound as NULL; in SQL, status = NULL is never true, so that case matches no
    // rows.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // The statement is bound once here, and every data source the factory creates runs that same
    // bound statement.
    return new DataSource.Factory<Integer, TaskMultiDropCompleteModel>() {
      @Override
      public LimitOffsetDataSource<TaskMultiDropCompleteModel> create() {
        // LimitOffsetDataSource loads pages by adding LIMIT and OFFSET to the query and watches
        // multi_task_complete so that a table change invalidates the source; the false argument
        // means count and page loads are not wrapped in one transaction.
        return new LimitOffsetDataSource<TaskMultiDropCompleteModel>(__db, _statement, false, "multi_task_complete") {
          @Override
          protected List<TaskMultiDropCompleteModel> convertRows(Cursor cursor) {
            final int _cursorIndexOfAddress = cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUpdateDate = cursor.getColumnIndexOrThrow("updateDate");
            final int _cursorIndexOfLat = cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfPrice = cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfReceiveName = cursor.getColumnIndexOrThrow("receiveName");
            final int _cursorIndexOfReceiveTelNo = cursor.getColumnIndexOrThrow("receiveTelNo");
            final int _cursorIndexOfRemark = cursor.getColumnIndexOrThrow("remark");
            final int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfStatusName = cursor.getColumnIndexOrThrow("statusName");
            final int _cursorIndexOfTrackingNo = cursor.getColumnIndexOrThrow("trackingNo");
            final List<TaskMultiDropCompleteModel> _result = new ArrayList<TaskMultiDropCompleteModel>(cursor.getCount());
            while (cursor.moveToNext()) {
              final TaskMultiDropCompleteModel _item;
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
              _item = new TaskMultiDropCompleteModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<TaskMultiDropCompleteModel> getAllTask(final long id) {
    final String _sql = "SELECT * FROM multi_task_complete WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // compute runs on the database's query executor, not the caller's thread, when the LiveData
    // becomes active and after each invalidation.
    return new ComputableLiveData<TaskMultiDropCompleteModel>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TaskMultiDropCompleteModel compute() {
        // The observer is created and registered on the first compute only; the null check keeps
        // later computes from adding a second one.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("multi_task_complete") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to the table marks the value stale, so compute runs again and posts a
              // fresh result.
              invalidate();
            }
          };
          // Registered weakly, so the tracker's reference alone does not keep the observer or this
          // LiveData from being collected.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The bound statement is reused by every compute, so it is not released here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfReceiveName = _cursor.getColumnIndexOrThrow("receiveName");
          final int _cursorIndexOfReceiveTelNo = _cursor.getColumnIndexOrThrow("receiveTelNo");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
          final int _cursorIndexOfTrackingNo = _cursor.getColumnIndexOrThrow("trackingNo");
          final TaskMultiDropCompleteModel _result;
          // Only the first row is mapped; an empty cursor gives null, which observers receive as
          // the value.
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
            _result = new TaskMultiDropCompleteModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per compute; the statement stays open for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this object is garbage collected, since any later
        // compute still needs it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<TaskMultiDropCompleteModel> getAllTask() {
    final String _sql = "SELECT * FROM multi_task_complete";
    // No placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<TaskMultiDropCompleteModel>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TaskMultiDropCompleteModel compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("multi_task_complete") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfReceiveName = _cursor.getColumnIndexOrThrow("receiveName");
          final int _cursorIndexOfReceiveTelNo = _cursor.getColumnIndexOrThrow("receiveTelNo");
          final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
          final int _cursorIndexOfTrackingNo = _cursor.getColumnIndexOrThrow("trackingNo");
          final TaskMultiDropCompleteModel _result;
          // With no ORDER BY, which row moveToFirst lands on is decided by SQLite, and the other
          // rows are ignored.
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
            _result = new TaskMultiDropCompleteModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<TaskMultiDropCompleteModel> getAllList() {
    final String _sql = "SELECT * FROM multi_task_complete";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfReceiveName = _cursor.getColumnIndexOrThrow("receiveName");
      final int _cursorIndexOfReceiveTelNo = _cursor.getColumnIndexOrThrow("receiveTelNo");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
      final int _cursorIndexOfTrackingNo = _cursor.getColumnIndexOrThrow("trackingNo");
      // Presized to the row count; an empty table returns an empty list.
      final List<TaskMultiDropCompleteModel> _result = new ArrayList<TaskMultiDropCompleteModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskMultiDropCompleteModel _item;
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
        _item = new TaskMultiDropCompleteModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and statement release happen even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskMultiDropCompleteModel> getAllList(final long id) {
    final String _sql = "SELECT * FROM multi_task_complete WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a full long, while each returned id is read back through getInt.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfReceiveName = _cursor.getColumnIndexOrThrow("receiveName");
      final int _cursorIndexOfReceiveTelNo = _cursor.getColumnIndexOrThrow("receiveTelNo");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remark");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusName");
      final int _cursorIndexOfTrackingNo = _cursor.getColumnIndexOrThrow("trackingNo");
      final List<TaskMultiDropCompleteModel> _result = new ArrayList<TaskMultiDropCompleteModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskMultiDropCompleteModel _item;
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
        _item = new TaskMultiDropCompleteModel(_tmpAddress,_tmpId,_tmpUpdateDate,_tmpLat,_tmpLng,_tmpPrice,_tmpReceiveName,_tmpReceiveTelNo,_tmpRemark,_tmpStatus,_tmpStatusName,_tmpTrackingNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed in finally, whether the list is returned or an exception escapes.
      _cursor.close();
      _statement.release();
    }
  }
}
