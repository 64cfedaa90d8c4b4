/*
 * Caches activity records, their history references and group entries in a Room database and reads
 * them back as combined ActivityHistory results. Writes go through insertion and update adapters,
 * or through shared delete statements, each run inside a database transaction on a coroutine.
 * Reads start from ActivityHistoryRef rows. The three private relation loaders then take the
 * activity and user keys from those rows, query Activity, User and GroupInfo with IN lists, and
 * put the loaded objects back into sparse arrays keyed by id. Single reads, the LiveData read and
 * the paging source all follow this same collect, fetch and assemble order.
 */
package app.activity.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordenix.meetup.data.Address;

import app.history.ref.ActivityHistoryRef;
import app.model.MediaItem;
import app.model2.FreeTime;
import app.model2.User;
import app.paging.activity.Activity2;
import app.paging.activity.ActivityHistory;
import app.paging.activity.GroupInfo;
import app.paging.activity.GroupMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room implementation of CacheDao over the Activity, ActivityHistoryRef and GroupInfo tables.
 * Reads that return ActivityHistory take one ActivityHistoryRef row and attach its Activity, User
 * and group members, each loaded by key in a separate query.
 */
public final class ActivityDaoImpl implements CacheDao {
  /**
   * Shared by the Activity adapters and by every relation loader, so the JSON encoding written for
   * a column is the same one decoded when it is read.
   */
  public final TypeConverters __converters = new TypeConverters();

  /**
   * Every adapter and shared statement is created from this database, and all transactions and
   * queries in this class run on it.
   */
  public final RoomDatabase __db;

  /**
   * Builds one INSERT OR REPLACE per Activity2, so inserting an activity whose key already exists
   * overwrites the stored row.
   */
  public final EntityInsertionAdapter<Activity2> __insertAdapterOfActivity;

  /**
   * Used only by insertAll; the paired statement turns an id of 0 into NULL before inserting.
   */
  public final EntityInsertionAdapter<ActivityHistoryRef> __insertAdapterOfActivityHistoryRef;

  /**
   * Used only by insertAll, after activities and refs, within the same transaction.
   */
  public final EntityInsertionAdapter<GroupInfo> __insertAdapterOfGroupInfo;

  /**
   * Updates an Activity row found by activityId; an entity with no matching row changes nothing.
   */
  public final EntityDeletionOrUpdateAdapter<Activity2> __updateAdapterOfActivity;

  /**
   * Matches rows by id, so a ref that was never inserted cannot be updated through this adapter.
   */
  public final EntityDeletionOrUpdateAdapter<ActivityHistoryRef> __updateAdapterOfActivityHistoryRef;

  /**
   * Matches GroupInfo rows by id, like the ref update adapter.
   */
  public final EntityDeletionOrUpdateAdapter<GroupInfo> __updateAdapterOfGroupInfo;

  /**
   * Compiled once and reused; each use must call acquire before binding and release afterwards,
   * and deleteByKey does both.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  /**
   * Runs a delete with no WHERE clause, so it empties the whole ActivityHistoryRef table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  /**
   * Empties the whole Activity table; nothing here checks whether a ref still points to an
   * activity.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOrphans;

  /**
   * Empties the whole GroupInfo table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUnused;

  /**
   * Only builds the adapters and statements; nothing runs against the database until a DAO method
   * uses one of them.
   */
  public ActivityDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertAdapterOfActivity = new EntityInsertionAdapter<Activity2>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, Activity2 entity) {
        // The entity's last-seen time is written to the `updateTime` column, and the relation
        // loader reads that column back through setLastSeenTime, so the two stay paired.
        statement.bindLong(1, entity.getLastSeenTime());
        statement.bindLong(2, entity.getActivityId());
        statement.bindLong(3, entity.getActivityTime());
        if (entity.getActivityTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getActivityTitle());
        }
        statement.bindLong(5, entity.getActivityType());
        if (entity.getActivityTypeTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getActivityTypeTitle());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDesc());
        }
        statement.bindLong(8, entity.getFreeTimeType());
        statement.bindLong(9, entity.getMeetType());
        if (entity.getShowText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getShowText());
        }
        statement.bindLong(11, entity.getReadStatus());
        statement.bindLong(12, entity.getUserType());
        // The address is stored as a JSON string; when the converter returns null the column gets
        // SQL NULL rather than a text value.
        String _tmp = __converters.addressToJson(entity.getPosition());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        statement.bindLong(14, entity.getUserId());
      }

      @Override
      public String createQuery() {
        // The fourteen placeholders match the bind indexes 1 to 14 above, in column order; adding
        // a column means changing both this list and every bind index.
        return "INSERT OR REPLACE INTO `Activity` (`updateTime`,`activityId`,`activityTime`,`activityTitle`,`activityType`,`activityTypeTitle`,`desc`,`freeTimeType`,`meetType`,`showText`,`readStatus`,`userType`,`position`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfActivityHistoryRef = new EntityInsertionAdapter<ActivityHistoryRef>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ActivityHistoryRef entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIndexInResponse());
        statement.bindLong(3, entity.getUpdateTime());
        statement.bindLong(4, entity.getStatus());
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        statement.bindLong(6, entity.getActivityId());
        statement.bindLong(7, entity.getUserId());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) makes an id of 0 insert as NULL, while any other id is inserted unchanged
        // and replaces a row with the same key.
        return "INSERT OR REPLACE INTO `ActivityHistoryRef` (`id`,`indexInResponse`,`updateTime`,`status`,`type`,`activityId`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfGroupInfo = new EntityInsertionAdapter<GroupInfo>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, GroupInfo entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIndexInResponse());
        statement.bindLong(3, entity.getActivityId());
        statement.bindLong(4, entity.getUserId());
        if (entity.getGroupId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGroupId());
        }
        statement.bindLong(6, entity.getChatStatus());
        statement.bindLong(7, entity.getShowStatus());
      }

      @Override
      public String createQuery() {
        // Same nullif rule for the id as ActivityHistoryRef, so a GroupInfo built with id 0 is
        // inserted with a NULL id.
        return "INSERT OR REPLACE INTO `GroupInfo` (`id`,`indexInResponse`,`activityId`,`userId`,`groupId`,`chatStatus`,`showStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfActivity = new EntityDeletionOrUpdateAdapter<Activity2>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, Activity2 entity) {
        statement.bindLong(1, entity.getLastSeenTime());
        statement.bindLong(2, entity.getActivityId());
        statement.bindLong(3, entity.getActivityTime());
        if (entity.getActivityTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getActivityTitle());
        }
        statement.bindLong(5, entity.getActivityType());
        if (entity.getActivityTypeTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getActivityTypeTitle());
        }
        if (entity.getDesc() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDesc());
        }
        statement.bindLong(8, entity.getFreeTimeType());
        statement.bindLong(9, entity.getMeetType());
        if (entity.getShowText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getShowText());
        }
        statement.bindLong(11, entity.getReadStatus());
        statement.bindLong(12, entity.getUserType());
        String _tmp = __converters.addressToJson(entity.getPosition());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        statement.bindLong(14, entity.getUserId());
        // Index 15 binds activityId a second time, for the WHERE clause; indexes 1 to 14 fill the
        // SET list, so the row is found by its current activityId.
        statement.bindLong(15, entity.getActivityId());
      }

      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict during the update aborts that statement and raises
        // an error, which rolls back the transaction in replaceAll.
        return "UPDATE OR ABORT `Activity` SET `updateTime` = ?,`activityId` = ?,`activityTime` = ?,`activityTitle` = ?,`activityType` = ?,`activityTypeTitle` = ?,`desc` = ?,`freeTimeType` = ?,`meetType` = ?,`showText` = ?,`readStatus` = ?,`userType` = ?,`position` = ?,`userId` = ? WHERE `activityId` = ?";
      }
    };
    this.__updateAdapterOfActivityHistoryRef = new EntityDeletionOrUpdateAdapter<ActivityHistoryRef>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, ActivityHistoryRef entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIndexInResponse());
        statement.bindLong(3, entity.getUpdateTime());
        statement.bindLong(4, entity.getStatus());
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        statement.bindLong(6, entity.getActivityId());
        statement.bindLong(7, entity.getUserId());
        // The eighth placeholder is the WHERE id, so with id 7 the statement becomes SET id = 7,
        // and so on, WHERE id = 7.
        statement.bindLong(8, entity.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ActivityHistoryRef` SET `id` = ?,`indexInResponse` = ?,`updateTime` = ?,`status` = ?,`type` = ?,`activityId` = ?,`userId` = ? WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfGroupInfo = new EntityDeletionOrUpdateAdapter<GroupInfo>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, GroupInfo entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIndexInResponse());
        statement.bindLong(3, entity.getActivityId());
        statement.bindLong(4, entity.getUserId());
        if (entity.getGroupId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGroupId());
        }
        statement.bindLong(6, entity.getChatStatus());
        statement.bindLong(7, entity.getShowStatus());
        // Binds the id again for the WHERE clause, mirroring the SET value at index 1.
        statement.bindLong(8, entity.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GroupInfo` SET `id` = ?,`indexInResponse` = ?,`activityId` = ?,`userId` = ?,`groupId` = ?,`chatStatus` = ?,`showStatus` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // In SQL, type = NULL is never true, so calling deleteByKey with a null key deletes no
        // rows.
        return "DELETE FROM ActivityHistoryRef where type =?";
      }
    };
    // Created but never kept or used.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM ActivityHistoryRef where status = '1'";
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Despite the method name, every ref row is removed, whatever its status or time.
        return "delete from ActivityHistoryRef";
      }
    };
    this.__preparedStmtOfDeleteOrphans = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every activity row, not only those without refs.
        return "delete from Activity";
      }
    };
    this.__preparedStmtOfDeleteUnused = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every GroupInfo row.
        return "delete from groupinfo";
      }
    };
  }

  /**
   * Returns an empty list, so no converter instance has to be supplied from outside; the
   * converters instance is created in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object clearAll(Continuation<? super Unit> continuation) {
    // Runs the interface's default clearAll inside one Room transaction, so whatever deletes it
    // performs are committed together or rolled back together if one fails.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return CacheDao.DefaultImpls.clearAll(ActivityDaoImpl.this, __cont);
      }
    }, continuation);
  }

  @Override
  public Object findPage(String type, long activityId, Continuation<? super ActivityHistoryRef> continuation) {
    // limit 1 returns at most one ref; if several rows share the same activityId and type, which
    // row comes back is not fixed, because there is no ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ActivityHistoryRef where activityId =? and type =? limit 1", 2);
    _statement.bindLong(1, activityId);
    // A null type binds NULL, and since type = NULL never matches, a null type always gives a null
    // result.
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the query without a transaction; the cancellation signal lets the
    // coroutine's cancellation interrupt the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ActivityHistoryRef>() {
      @Override
      public ActivityHistoryRef call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final ActivityHistoryRef _result;
          // No matching row gives null, which the caller receives as the suspended result.
          if (_cursor.moveToFirst()) {
            final String _tmpType = _cursor.getString(_cursorIndexOfType);
            final long _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
            final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            // Only type, activityId and userId go through the constructor; the other four columns
            // are set afterwards with setters.
            _result = new ActivityHistoryRef(_tmpType, _tmpActivityId, _tmpUserId);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setIndexInResponse(_cursor.getInt(_cursorIndexOfIndexInResponse));
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is released on every path, including
          // exceptions; after release this statement must not be reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object countPages(String type, Continuation<? super Integer> continuation) {
    // MAX over the matching indexInResponse values plus one gives a count of pages: stored indexes
    // 0, 1 and 4 give 4 + 1 = 5. This counts up to the highest index, not the number of rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select MAX(indexInResponse) + 1 from ActivityHistoryRef where type =?", 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // With no matching rows, MAX is NULL and NULL + 1 is still NULL, so the method returns
          // null, not 0.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Activity2 activity, Continuation<? super Unit> continuation) {
    // true runs the callable on Room's transaction context; the explicit begin and end below also
    // wrap the insert in a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
          __insertAdapterOfActivity.insert(activity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<Activity2> activities, final List<ActivityHistoryRef> refs,
      final List<GroupInfo> groups, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All three lists are written in one transaction in this order; an exception in any of
          // them rolls back the rows already inserted by the others.
          __insertAdapterOfActivity.insert(activities);
          __insertAdapterOfActivityHistoryRef.insert(refs);
          __insertAdapterOfGroupInfo.insert(groups);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object replaceAll(final List<Activity2> activities, final List<ActivityHistoryRef> refs,
      final List<GroupInfo> groups, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each list is updated row by row by its key; rows with no match are not inserted, so
          // this only changes existing data.
          __updateAdapterOfActivity.handleMultiple(activities);
          __updateAdapterOfActivityHistoryRef.handleMultiple(refs);
          __updateAdapterOfGroupInfo.handleMultiple(groups);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByKey(final String key, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction starts and released in the finally
        // block after the transaction ends, so the same compiled statement can be reused by the
        // next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
        if (key == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, key);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the statement is returned even when the delete
          // throws.
          __preparedStmtOfDeleteByKey.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<ActivityHistory> observePage(long activityId) {
    // This query is bound once and kept for the whole life of the LiveData, because each
    // invalidation runs it again; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ActivityHistoryRef where activityId =? limit 1", 1);
    _statement.bindLong(1, activityId);
    // The LiveData recomputes whenever any of the four named tables changes, because an
    // ActivityHistory is built from all of them; true makes each recompute run in a transaction.
    return __db.getInvalidationTracker()
        .createLiveData(new String[]{"Activity", "User", "GroupInfo", "ActivityHistoryRef"}, true,
        new Callable<ActivityHistory>() {
      @Override
      public ActivityHistory call() throws Exception {
        // The ref row and the three relation queries run in one transaction, so they read one
        // consistent state of the tables.
        __db.beginTransaction();
        try {
          // Cancellation is passed as null here, since a LiveData query has no coroutine to
          // cancel.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // Keyed by id with null placeholders; the relation loaders replace each null with the
            // loaded object, and keys with no stored row stay null.
            final LongSparseArray<Activity2> _collectionActivity = new LongSparseArray<>();
            final LongSparseArray<User> _collectionUser = new LongSparseArray<>();
            final LongSparseArray<ArrayList<GroupMember>> _collectionGroups = new LongSparseArray<>();
            // First pass over the cursor collects keys only. With limit 1 there is at most one
            // row, so each array ends up with at most one key.
            while (_cursor.moveToNext()) {
              _collectionActivity.put(_cursor.getLong(_cursorIndexOfActivityId), null);
              _collectionUser.put(_cursor.getLong(_cursorIndexOfUserId), null);
              final long _tmpKey = _cursor.getLong(_cursorIndexOfActivityId);
              // An existing list for the key is kept, so two rows with the same activityId share
              // one member list.
              if (_collectionGroups.get(_tmpKey) == null) {
                _collectionGroups.put(_tmpKey, new ArrayList<GroupMember>());
              }
            }
            // Moves the cursor back before its first row, so the moveToFirst below reads the same
            // row again after the relation queries.
            _cursor.moveToPosition(-1);
            // The activity, user and group loads are independent of one another; each fills its
            // own array, and the group loader also loads the users of the group members.
            __fetchRelationshipActivityAsActivity2(_collectionActivity);
            __fetchRelationshipUserAsUser(_collectionUser);
            __fetchRelationshipGroupInfoAsGroupMember(_collectionGroups);
            final ActivityHistory _result;
            // An empty result set gives null, which the LiveData emits as its value.
            if (_cursor.moveToFirst()) {
              final ActivityHistoryRef _tmpRef;
              // The ref is treated as null only when every one of its seven columns is NULL; a row
              // from the table itself normally has values, so this case rarely gives null.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfIndexInResponse)
                  && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfStatus)
                  && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfActivityId)
                  && _cursor.isNull(_cursorIndexOfUserId)) {
                _tmpRef = null;
              } else {
                final String _tmpType = _cursor.getString(_cursorIndexOfType);
                final long _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _tmpRef = new ActivityHistoryRef(_tmpType, _tmpActivityId, _tmpUserId);
                _tmpRef.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpRef.setIndexInResponse(_cursor.getInt(_cursorIndexOfIndexInResponse));
                _tmpRef.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _tmpRef.setStatus(_cursor.getInt(_cursorIndexOfStatus));
              }
              // Returns null if the Activity table has no row for this activityId, so
              // ActivityHistory can hold a null activity.
              final Activity2 _tmpActivity = _collectionActivity.get(_cursor.getLong(_cursorIndexOfActivityId));
              final User _tmpUser = _collectionUser.get(_cursor.getLong(_cursorIndexOfUserId));
              ArrayList<GroupMember> _tmpGroupsCollection = _collectionGroups.get(_cursor.getLong(_cursorIndexOfActivityId));
              final ArrayList<GroupMember> _tmpGroups;
              // An empty list is used when no list was prepared for the key, so ActivityHistory
              // always gets a non-null member list.
              if (_tmpGroupsCollection != null) {
                _tmpGroups = _tmpGroupsCollection;
              } else {
                _tmpGroups = new ArrayList<GroupMember>();
              }
              _result = new ActivityHistory(_tmpRef, _tmpActivity, _tmpUser, _tmpGroups);
            } else {
              _result = null;
            }
            // Marking success commits the read-only transaction; without it endTransaction would
            // roll back, which changes nothing for a read but is reported as a failed transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned to the pool only when this callable is garbage-collected,
        // since the LiveData may run it again at any time before then.
        _statement.release();
      }
    });
  }

  @Override
  public Object findPageById(long activityId, Continuation<? super ActivityHistory> continuation) {
    // Gives the same combined result as observePage, but read once; the statement is released when
    // the read finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ActivityHistoryRef where activityId =? limit 1", 1);
    _statement.bindLong(1, activityId);
    CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true with the cancellation signal means the read runs in a transaction on the coroutine and
    // can be interrupted if the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ActivityHistory>() {
      @Override
      public ActivityHistory call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, _cancellationSignal);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final LongSparseArray<Activity2> _collectionActivity = new LongSparseArray<>();
            final LongSparseArray<User> _collectionUser = new LongSparseArray<>();
            final LongSparseArray<ArrayList<GroupMember>> _collectionGroups = new LongSparseArray<>();
            // Same key collection as in observePage; at most one row because of limit 1.
            while (_cursor.moveToNext()) {
              _collectionActivity.put(_cursor.getLong(_cursorIndexOfActivityId), null);
              _collectionUser.put(_cursor.getLong(_cursorIndexOfUserId), null);
              final long _tmpKey = _cursor.getLong(_cursorIndexOfActivityId);
              if (_collectionGroups.get(_tmpKey) == null) {
                _collectionGroups.put(_tmpKey, new ArrayList<GroupMember>());
              }
            }
            // Rewinding is needed before the relation loaders run, because the loop above left the
            // cursor after its last row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipActivityAsActivity2(_collectionActivity);
            __fetchRelationshipUserAsUser(_collectionUser);
            __fetchRelationshipGroupInfoAsGroupMember(_collectionGroups);
            final ActivityHistory _result;
            // Returns null when no ref exists for this activityId, even if an Activity row exists
            // for it.
            if (_cursor.moveToFirst()) {
              final ActivityHistoryRef _tmpRef;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfIndexInResponse)
                  && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfStatus)
                  && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfActivityId)
                  && _cursor.isNull(_cursorIndexOfUserId)) {
                _tmpRef = null;
              } else {
                final String _tmpType = _cursor.getString(_cursorIndexOfType);
                final long _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
                final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _tmpRef = new ActivityHistoryRef(_tmpType, _tmpActivityId, _tmpUserId);
                _tmpRef.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpRef.setIndexInResponse(_cursor.getInt(_cursorIndexOfIndexInResponse));
                _tmpRef.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _tmpRef.setStatus(_cursor.getInt(_cursorIndexOfStatus));
              }
              final Activity2 _tmpActivity = _collectionActivity.get(_cursor.getLong(_cursorIndexOfActivityId));
              final User _tmpUser = _collectionUser.get(_cursor.getLong(_cursorIndexOfUserId));
              ArrayList<GroupMember> _tmpGroupsCollection = _collectionGroups.get(_cursor.getLong(_cursorIndexOfActivityId));
              final ArrayList<GroupMember> _tmpGroups;
              if (_tmpGroupsCollection != null) {
                _tmpGroups = _tmpGroupsCollection;
              } else {
                _tmpGroups = new ArrayList<GroupMember>();
              }
              _result = new ActivityHistory(_tmpRef, _tmpActivity, _tmpUser, _tmpGroups);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The statement is released after the single read, unlike observePage, so each call
            // acquires a new one.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, ActivityHistory> pagingSource(String type) {
    // Rows are ordered by indexInResponse, so pages follow the order in which the refs were
    // stored; a null type matches no rows and the source is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ActivityHistoryRef where type =? order by indexInResponse asc", 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    // A DataSource.Factory is built and turned into a PagingSource, so each invalidation creates a
    // new LimitOffsetDataSource over the same bound query.
    return new DataSource.Factory<Integer, ActivityHistory>() {
      @Override
      public LimitOffsetDataSource<ActivityHistory> create() {
        // The four table names are watched; a change in any of them invalidates the current
        // source. true asks the source to load each page in a transaction.
        return new LimitOffsetDataSource<ActivityHistory>(__db, _statement, true, "Activity", "User", "GroupInfo",
            "ActivityHistoryRef") {
          @Override
          public List<ActivityHistory> convertRows(Cursor cursor) {
            // convertRows receives the cursor for one page only, so relation keys and the queries
            // below cover just that page's rows.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(cursor, "activityId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final LongSparseArray<Activity2> _collectionActivity = new LongSparseArray<>();
            final LongSparseArray<User> _collectionUser = new LongSparseArray<>();
            final LongSparseArray<ArrayList<GroupMember>> _collectionGroups = new LongSparseArray<>();
            // First pass collects the activity and user keys and one member list per activityId
            // for this page.
            while (cursor.moveToNext()) {
              _collectionActivity.put(cursor.getLong(_cursorIndexOfActivityId), null);
              _collectionUser.put(cursor.getLong(_cursorIndexOfUserId), null);
              final long _tmpKey = cursor.getLong(_cursorIndexOfActivityId);
              if (_collectionGroups.get(_tmpKey) == null) {
                _collectionGroups.put(_tmpKey, new ArrayList<GroupMember>());
              }
            }
            // Rewinds the cursor so the second loop starts from the first row of the page.
            cursor.moveToPosition(-1);
            __fetchRelationshipActivityAsActivity2(_collectionActivity);
            __fetchRelationshipUserAsUser(_collectionUser);
            __fetchRelationshipGroupInfoAsGroupMember(_collectionGroups);
            // Sized to the page's row count; each row adds exactly one ActivityHistory, so the
            // list keeps the cursor order.
            final List<ActivityHistory> _result = new ArrayList<ActivityHistory>(cursor.getCount());
            while (cursor.moveToNext()) {
              final ActivityHistoryRef _tmpRef;
              if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfIndexInResponse)
                  && cursor.isNull(_cursorIndexOfUpdateTime) && cursor.isNull(_cursorIndexOfStatus)
                  && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfActivityId)
                  && cursor.isNull(_cursorIndexOfUserId)) {
                _tmpRef = null;
              } else {
                final String _tmpType = cursor.getString(_cursorIndexOfType);
                final long _tmpActivityId = cursor.getLong(_cursorIndexOfActivityId);
                final long _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                _tmpRef = new ActivityHistoryRef(_tmpType, _tmpActivityId, _tmpUserId);
                _tmpRef.setId(cursor.getLong(_cursorIndexOfId));
                _tmpRef.setIndexInResponse(cursor.getInt(_cursorIndexOfIndexInResponse));
                _tmpRef.setUpdateTime(cursor.getLong(_cursorIndexOfUpdateTime));
                _tmpRef.setStatus(cursor.getInt(_cursorIndexOfStatus));
              }
              final Activity2 _tmpActivity = _collectionActivity.get(cursor.getLong(_cursorIndexOfActivityId));
              final User _tmpUser = _collectionUser.get(cursor.getLong(_cursorIndexOfUserId));
              // Rows with the same activityId get the same list object, so their ActivityHistory
              // instances share the same group members.
              ArrayList<GroupMember> _tmpGroups = _collectionGroups.get(cursor.getLong(_cursorIndexOfActivityId));
              if (_tmpGroups == null) {
                _tmpGroups = new ArrayList<GroupMember>();
              }
              _result.add(new ActivityHistory(_tmpRef, _tmpActivity, _tmpUser, _tmpGroups));
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  @Override
  public Object deleteExpired(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOrphans(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphans.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOrphans.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteUnused(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnused.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUnused.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Fills each key of the map with its Activity2, keyed by activityId. Keys with no matching row
   * keep a null value, and an empty map returns at once without a query.
   */
  public final void __fetchRelationshipActivityAsActivity2(LongSparseArray<Activity2> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite allows at most 999 bound arguments, so large key sets are fetched in batches.
    if (_map.size() > 999) {
      // Splits the keys into chunks: 2500 keys give calls with 999, 999 and 502 keys. Each chunk
      // starts with null values and is filled by a recursive call.
      LongSparseArray<Activity2> _tmpInnerMap = new LongSparseArray<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipActivityAsActivity2(_tmpInnerMap);
          // Copies the loaded chunk back into the caller's map, since the recursive call filled
          // only the temporary map.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipActivityAsActivity2(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    // Builds "... IN (?,?,...)" with one placeholder per key, so the statement text changes with
    // the number of keys.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `updateTime`,`activityId`,`activityTime`,`activityTitle`,`activityType`,`activityTypeTitle`,`desc`,`freeTimeType`,`meetType`,`showText`,`readStatus`,`userType`,`position`,`userId` FROM `Activity` WHERE `activityId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key and no others; keys are bound in the map's key order starting at
    // index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    // Not wrapped in a transaction here; callers that need a consistent view already hold one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the activityId column were absent, the method returns and leaves all values null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "activityId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfActivityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTime");
      final int _cursorIndexOfActivityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTitle");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final int _cursorIndexOfActivityTypeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTypeTitle");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfFreeTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTimeType");
      final int _cursorIndexOfMeetType = CursorUtil.getColumnIndexOrThrow(_cursor, "meetType");
      final int _cursorIndexOfShowText = CursorUtil.getColumnIndexOrThrow(_cursor, "showText");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys that were asked for are stored; rows for other keys are skipped.
        if (_map.containsKey(_tmpKey)) {
          final long _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
          final long _tmpActivityTime = _cursor.getLong(_cursorIndexOfActivityTime);
          final String _tmpActivityTitle = _cursor.getString(_cursorIndexOfActivityTitle);
          final int _tmpActivityType = _cursor.getInt(_cursorIndexOfActivityType);
          final String _tmpActivityTypeTitle = _cursor.getString(_cursorIndexOfActivityTypeTitle);
          final String _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          final int _tmpFreeTimeType = _cursor.getInt(_cursorIndexOfFreeTimeType);
          final int _tmpMeetType = _cursor.getInt(_cursorIndexOfMeetType);
          final String _tmpShowText = _cursor.getString(_cursorIndexOfShowText);
          final int _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
          final int _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
          final String _tmp = _cursor.getString(_cursorIndexOfPosition);
          // The position column is decoded from JSON through the same converter that encoded it on
          // insert.
          final Address _tmpPosition = __converters.jsonToAddress(_tmp);
          final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          final Activity2 _item_1 = new Activity2(_tmpActivityId, _tmpActivityTime, _tmpActivityTitle,
              _tmpActivityType, _tmpActivityTypeTitle, _tmpDesc, _tmpFreeTimeType, _tmpMeetType, _tmpShowText,
              _tmpReadStatus, _tmpUserType, _tmpPosition, _tmpUserId);
          // The `updateTime` column is mapped back onto lastSeenTime, matching how the insert
          // adapter writes it.
          _item_1.setLastSeenTime(_cursor.getLong(_cursorIndexOfUpdateTime));
          // Replaces the null placeholder for this key; a second row with the same key would
          // overwrite the first.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends a GroupMember for each GroupInfo row to the list stored under its activityId. The
   * lists must already be in the map, since rows for a key with no list are skipped.
   */
  public final void __fetchRelationshipGroupInfoAsGroupMember(LongSparseArray<ArrayList<GroupMember>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite allows at most 999 bound arguments, so large key sets are fetched in batches.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<GroupMember>> _tmpInnerMap = new LongSparseArray<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the caller's own list objects, so the members added by the recursive
        // call appear in the caller's lists directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // No putAll is needed here, unlike the other loaders, because the lists were changed in
          // place rather than replaced.
          __fetchRelationshipGroupInfoAsGroupMember(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipGroupInfoAsGroupMember(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Group rows are matched on activityId, so one activity can yield many members.
    _stringBuilder.append("SELECT `id`,`indexInResponse`,`activityId`,`userId`,`groupId`,`chatStatus`,`showStatus` FROM `GroupInfo` WHERE `activityId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    // The cursor is walked twice, once to collect user ids and once to build members.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A missing activityId column leaves every list unchanged, so callers get empty member
      // lists.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "activityId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfChatStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chatStatus");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "showStatus");
      // Collects the user ids of every member row so that all their users are loaded in one query,
      // or in batches of 999.
      final LongSparseArray<User> _collectionUser = new LongSparseArray<>();
      while (_cursor.moveToNext()) {
        _collectionUser.put(_cursor.getLong(_cursorIndexOfUserId), null);
      }
      // Rewinds before the second pass; without it the next loop would find no rows.
      _cursor.moveToPosition(-1);
      // Runs a nested User query while this cursor is still open.
      __fetchRelationshipUserAsUser(_collectionUser);
      while (_cursor.moveToNext()) {
        // Looks up the list for this row's activityId; rows whose key has no list are ignored.
        final ArrayList<GroupMember> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final GroupInfo _tmpGroupInfo;
          // A GroupInfo is null only when all seven of its columns are NULL.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfIndexInResponse)
              && _cursor.isNull(_cursorIndexOfActivityId) && _cursor.isNull(_cursorIndexOfUserId)
              && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfChatStatus)
              && _cursor.isNull(_cursorIndexOfShowStatus)) {
            _tmpGroupInfo = null;
          } else {
            final long _tmpActivityId = _cursor.getLong(_cursorIndexOfActivityId);
            final long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final int _tmpChatStatus = _cursor.getInt(_cursorIndexOfChatStatus);
            final int _tmpShowStatus = _cursor.getInt(_cursorIndexOfShowStatus);
            _tmpGroupInfo = new GroupInfo(_tmpActivityId, _tmpUserId, _tmpGroupId, _tmpChatStatus, _tmpShowStatus);
            _tmpGroupInfo.setId(_cursor.getLong(_cursorIndexOfId));
            _tmpGroupInfo.setIndexInResponse(_cursor.getInt(_cursorIndexOfIndexInResponse));
          }
          // Null when the user is not in the User table; the GroupMember is still added with a
          // null user.
          final User _tmpUser = _collectionUser.get(_cursor.getLong(_cursorIndexOfUserId));
          // Members are appended in cursor order; there is no ORDER BY, so their order within a
          // list is not fixed.
          _tmpRelation.add(new GroupMember(_tmpGroupInfo, _tmpUser));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each key of the map with the User whose id matches. Unmatched keys stay null, and an
   * empty map returns with no query.
   */
  public final void __fetchRelationshipUserAsUser(LongSparseArray<User> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite allows at most 999 bound arguments, so large key sets are fetched in batches.
    if (_map.size() > 999) {
      LongSparseArray<User> _tmpInnerMap = new LongSparseArray<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipUserAsUser(_tmpInnerMap);
          // Copies each loaded chunk back into the caller's map, the same as in the Activity
          // loader.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipUserAsUser(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each selected column is read by name below; the order in this list does not matter for the
    // reads, but each name must exist in the User table, or getColumnIndexOrThrow fails.
    _stringBuilder.append("SELECT `updateTime`,`id`,`age`,`avatar`,`birthday`,`certification`,`company`,`constellation`,`credit`,`freeTimes`,`gender`,`height`,`hometownCity`,`hometownCityName`,`hometownProvince`,`hometownProvinceName`,`job`,`jobIdentification`,`loveStatus`,`nickname`,`personId`,`percent`,`presentCity`,`presentCityName`,`presentProvince`,`presentProvinceName`,`school`,`summary`,`medias`,`activityTypes` FROM `User` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A result without an id column leaves every user null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfCertification = CursorUtil.getColumnIndexOrThrow(_cursor, "certification");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
      final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
      final int _cursorIndexOfFreeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTimes");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfHometownCity = CursorUtil.getColumnIndexOrThrow(_cursor, "hometownCity");
      final int _cursorIndexOfHometownCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "hometownCityName");
      final int _cursorIndexOfHometownProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "hometownProvince");
      final int _cursorIndexOfHometownProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "hometownProvinceName");
      final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
      final int _cursorIndexOfJobIdentification = CursorUtil.getColumnIndexOrThrow(_cursor, "jobIdentification");
      final int _cursorIndexOfLoveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loveStatus");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfPresentCity = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCity");
      final int _cursorIndexOfPresentCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "presentCityName");
      final int _cursorIndexOfPresentProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "presentProvince");
      final int _cursorIndexOfPresentProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "presentProvinceName");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
      final int _cursorIndexOfActivityTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTypes");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only requested ids are stored, so extra rows cannot add keys to the map.
        if (_map.containsKey(_tmpKey)) {
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final int _tmpAge = _cursor.getInt(_cursorIndexOfAge);
          final String _tmp = _cursor.getString(_cursorIndexOfAvatar);
          // avatar, freeTimes, medias and activityTypes are stored as JSON text and decoded by the
          // shared converters.
          final MediaItem _tmpAvatar = __converters.jsonToMediaItem(_tmp);
          final long _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
          final int _tmpCertification = _cursor.getInt(_cursorIndexOfCertification);
          final String _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
          final int _tmpConstellation = _cursor.getInt(_cursorIndexOfConstellation);
          final int _tmpCredit = _cursor.getInt(_cursorIndexOfCredit);
          final String _tmp_1 = _cursor.getString(_cursorIndexOfFreeTimes);
          final List<FreeTime> _tmpFreeTimes = __converters.jsonToFreeTimes(_tmp_1);
          final int _tmpGender = _cursor.getInt(_cursorIndexOfGender);
          final int _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final int _tmpHometownCity = _cursor.getInt(_cursorIndexOfHometownCity);
          final String _tmpHometownCityName = _cursor.getString(_cursorIndexOfHometownCityName);
          final int _tmpHometownProvince = _cursor.getInt(_cursorIndexOfHometownProvince);
          final String _tmpHometownProvinceName = _cursor.getString(_cursorIndexOfHometownProvinceName);
          final String _tmpJob = _cursor.getString(_cursorIndexOfJob);
          final int _tmpJobIdentification = _cursor.getInt(_cursorIndexOfJobIdentification);
          final int _tmpLoveStatus = _cursor.getInt(_cursorIndexOfLoveStatus);
          final String _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
          final String _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
          final int _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
          final int _tmpPresentCity = _cursor.getInt(_cursorIndexOfPresentCity);
          final String _tmpPresentCityName = _cursor.getString(_cursorIndexOfPresentCityName);
          final int _tmpPresentProvince = _cursor.getInt(_cursorIndexOfPresentProvince);
          final String _tmpPresentProvinceName = _cursor.getString(_cursorIndexOfPresentProvinceName);
          final String _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
          final String _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
          final String _tmp_2 = _cursor.getString(_cursorIndexOfMedias);
          final List<MediaItem> _tmpMedias = __converters.jsonToMediaItems(_tmp_2);
          final String _tmp_3 = _cursor.getString(_cursorIndexOfActivityTypes);
          final List<Integer> _tmpActivityTypes = __converters.jsonToIntegers(_tmp_3);
          final User _item_1 = new User(_tmpId, _tmpAge, _tmpAvatar, _tmpBirthday, _tmpCertification, _tmpCompany,
              _tmpConstellation, _tmpCredit, _tmpFreeTimes, _tmpGender, _tmpHeight, _tmpHometownCity,
              _tmpHometownCityName, _tmpHometownProvince, _tmpHometownProvinceName, _tmpJob, _tmpJobIdentification,
              _tmpLoveStatus, _tmpNickname, _tmpPersonId, _tmpPercent, _tmpPresentCity, _tmpPresentCityName,
              _tmpPresentProvince, _tmpPresentProvinceName, _tmpSchool, _tmpSummary, _tmpMedias, _tmpActivityTypes);
          // updateTime is not a constructor argument, so it is set after the object is built.
          _item_1.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
          // Replaces the null placeholder for this id, so callers see the user under the same key
          // they asked for.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
