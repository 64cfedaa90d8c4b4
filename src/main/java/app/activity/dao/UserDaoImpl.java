/*
 * Stores and reads rows of a SQLite user table through Room: User and SimpleUser objects become
 * statement bindings, and cursor rows become User objects again. The constructor builds the
 * prepared-statement adapters once. Each suspend method hands a Callable to
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the given Continuation
 * with the result. Writes wrap their adapter call in beginTransaction, setTransactionSuccessful
 * and endTransaction, so an exception skips the success mark and rolls the whole batch back. Both
 * readers share one column-to-field mapping, and every JSON-typed column passes through the shared
 * converters field in both directions.
 */
package app.activity.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.MediaItem;
import app.model2.FreeTime;
import app.model2.SimpleUser;
import app.model2.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements the suspend methods of InviteDao as Object-returning methods with a trailing
 * Continuation. Each method returns whatever CoroutinesRoom or RoomDatabaseKt returns: either the
 * finished result or Kotlin's suspension marker, with the value delivered later through the
 * continuation.
 */
public final class UserDaoImpl implements InviteDao {
  /**
   * Every statement, transaction and invalidation notice in this class goes through this database.
   * It is set once in the constructor and the adapters below are bound to it.
   */
  public final RoomDatabase database;

  /**
   * One converter instance is shared by every adapter and reader here. Each JSON column is written
   * and read through its matching pair, for example mediaListToJson and jsonToMediaItems for
   * medias.
   */
  public final TypeConverters converters = new TypeConverters();

  /**
   * Writes all 30 User columns with INSERT OR REPLACE and is used by insert. Parameters are
   * positional, so the bind order in bind must match the column list in createQuery one for one. A
   * column added to one but not the other shifts every later value into the wrong column.
   */
  public final EntityInsertionAdapter<User> userInsertionAdapter;

  /**
   * Writes only eight columns from a SimpleUser with INSERT OR IGNORE and is used by insertAll. A
   * row that would break a uniqueness constraint is skipped, so an already stored full profile is
   * not cut down to these eight fields.
   */
  public final EntityInsertionAdapter<SimpleUser> userIgnoreInsertionAdapter;

  /**
   * Updates the same eight columns of an existing row, which it finds by id. Used by updateAll; it
   * never creates rows.
   */
  public final EntityDeletionOrUpdateAdapter<SimpleUser> userUpdateAdapter;

  /**
   * Reusable DELETE statement for clear. SharedSQLiteStatement lends out one compiled statement,
   * and every acquire must be paired with a release so the next caller can reuse it.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds each adapter once against __db, so later calls reuse them instead of building SQL on
   * every call. The anonymous classes capture converters, which is already set because field
   * initializers run before the constructor body.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.userInsertionAdapter = new EntityInsertionAdapter<User>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        // Positions 1 to 30 follow the createQuery column list. For example avatar is position 4,
        // so the JSON text from mediaToJson lands in the avatar column and jsonToMediaItem reads
        // it back there.
        statement.bindLong(1, value.getUpdateTime());
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getAge());
        // A null converter result is bound as SQL NULL, because bindString rejects a null
        // argument.
        final String _tmp = converters.mediaToJson(value.getAvatar());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, value.getBirthday());
        statement.bindLong(6, value.getCertification());
        // Nullable String getters are checked before binding for the same reason. Primitive
        // getters such as getBirthday are bound directly and cannot be null.
        if (value.getCompany() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCompany());
        }
        statement.bindLong(8, value.getConstellation());
        statement.bindLong(9, value.getCredit());
        // The free-time list is stored as one JSON text value in position 10 and is read back by
        // jsonToFreeTimes.
        final String _tmp_1 = converters.freeTimesToJson(value.getFreeTimes());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        statement.bindLong(11, value.getGender());
        statement.bindLong(12, value.getHeight());
        statement.bindLong(13, value.getHometownCity());
        if (value.getHometownCityName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getHometownCityName());
        }
        statement.bindLong(15, value.getHometownProvince());
        if (value.getHometownProvinceName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getHometownProvinceName());
        }
        if (value.getJob() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getJob());
        }
        statement.bindLong(18, value.getJobIdentification());
        statement.bindLong(19, value.getLoveStatus());
        if (value.getNickname() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getNickname());
        }
        if (value.getPersonId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getPersonId());
        }
        statement.bindLong(22, value.getPercent());
        statement.bindLong(23, value.getPresentCity());
        if (value.getPresentCityName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getPresentCityName());
        }
        statement.bindLong(25, value.getPresentProvince());
        if (value.getPresentProvinceName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getPresentProvinceName());
        }
        if (value.getSchool() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getSchool());
        }
        if (value.getSummary() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getSummary());
        }
        // The media list goes to position 29 as JSON text, paired with jsonToMediaItems on read.
        final String _tmp_2 = converters.mediaListToJson(value.getMedias());
        if (_tmp_2 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_2);
        }
        // The activity types are stored as JSON text in the last position, 30, paired with
        // jsonToIntegers on read.
        final String _tmp_3 = converters.integersToJson(value.getActivityTypes());
        if (_tmp_3 == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmp_3);
        }
      }

      @Override
      public String createQuery() {
        // REPLACE deletes any stored row that conflicts on a unique or primary key and then
        // inserts this one. Every one of the 30 columns therefore comes from the given object,
        // with no merge of old values.
        return "INSERT OR REPLACE INTO `User` (`updateTime`,`id`,`age`,`avatar`,`birthday`,`certification`,`company`,`constellation`,`credit`,`freeTimes`,`gender`,`height`,`hometownCity`,`hometownCityName`,`hometownProvince`,`hometownProvinceName`,`job`,`jobIdentification`,`loveStatus`,`nickname`,`personId`,`percent`,`presentCity`,`presentCityName`,`presentProvince`,`presentProvinceName`,`school`,`summary`,`medias`,`activityTypes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Smaller insert for list results, where only summary fields are known.
    this.userIgnoreInsertionAdapter = new EntityInsertionAdapter<SimpleUser>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SimpleUser value) {
        // Only eight positions are bound. Columns such as company, medias or freeTimes are not
        // named in the statement, so a newly inserted row gets the table's defaults for them.
        statement.bindLong(1, value.getUpdateTime());
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getAge());
        final String _tmp = converters.mediaToJson(value.getAvatar());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Position 5 is certification here, whereas in the full adapter it is birthday, because
        // this column list is shorter. Position numbers cannot be copied between adapters.
        statement.bindLong(5, value.getCertification());
        statement.bindLong(6, value.getConstellation());
        statement.bindLong(7, value.getGender());
        if (value.getNickname() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getNickname());
        }
      }

      @Override
      public String createQuery() {
        // IGNORE turns a constraint conflict into a no-op for that row instead of an error, so one
        // existing user does not stop the rest of the list.
        return "INSERT OR IGNORE INTO `User` (`updateTime`,`id`,`age`,`avatar`,`certification`,`constellation`,`gender`,`nickname`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    // Update counterpart of the eight-column insert, matched to rows by id.
    this.userUpdateAdapter = new EntityDeletionOrUpdateAdapter<SimpleUser>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SimpleUser value) {
        statement.bindLong(1, value.getUpdateTime());
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getAge());
        final String _tmp = converters.mediaToJson(value.getAvatar());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, value.getCertification());
        statement.bindLong(6, value.getConstellation());
        statement.bindLong(7, value.getGender());
        if (value.getNickname() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getNickname());
        }
        // Position 9 feeds the WHERE clause, so the id is bound twice: once as the value to set
        // and once to pick the row. For example, a SimpleUser with id 42 runs SET id = 42 ...
        // WHERE id = 42, which leaves the key unchanged.
        statement.bindLong(9, value.getId());
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw. Inside updateAll that exception also skips
        // setTransactionSuccessful, so the updates already made in the batch are rolled back.
        return "UPDATE OR ABORT `User` SET `updateTime` = ?,`id` = ?,`age` = ?,`avatar` = ?,`certification` = ?,`constellation` = ?,`gender` = ?,`nickname` = ? WHERE `id` = ?";
      }
    };
    // Full-row update adapter for User; built but never kept or used.
    new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        statement.bindLong(1, value.getUpdateTime());
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getAge());
        final String _tmp = converters.mediaToJson(value.getAvatar());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, value.getBirthday());
        statement.bindLong(6, value.getCertification());
        if (value.getCompany() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCompany());
        }
        statement.bindLong(8, value.getConstellation());
        statement.bindLong(9, value.getCredit());
        final String _tmp_1 = converters.freeTimesToJson(value.getFreeTimes());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        statement.bindLong(11, value.getGender());
        statement.bindLong(12, value.getHeight());
        statement.bindLong(13, value.getHometownCity());
        if (value.getHometownCityName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getHometownCityName());
        }
        statement.bindLong(15, value.getHometownProvince());
        if (value.getHometownProvinceName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getHometownProvinceName());
        }
        if (value.getJob() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getJob());
        }
        statement.bindLong(18, value.getJobIdentification());
        statement.bindLong(19, value.getLoveStatus());
        if (value.getNickname() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getNickname());
        }
        if (value.getPersonId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getPersonId());
        }
        statement.bindLong(22, value.getPercent());
        statement.bindLong(23, value.getPresentCity());
        if (value.getPresentCityName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getPresentCityName());
        }
        statement.bindLong(25, value.getPresentProvince());
        if (value.getPresentProvinceName() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getPresentProvinceName());
        }
        if (value.getSchool() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getSchool());
        }
        if (value.getSummary() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getSummary());
        }
        final String _tmp_2 = converters.mediaListToJson(value.getMedias());
        if (_tmp_2 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_2);
        }
        final String _tmp_3 = converters.integersToJson(value.getActivityTypes());
        if (_tmp_3 == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmp_3);
        }
        statement.bindLong(31, value.getId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `User` SET `updateTime` = ?,`id` = ?,`age` = ?,`avatar` = ?,`birthday` = ?,`certification` = ?,`company` = ?,`constellation` = ?,`credit` = ?,`freeTimes` = ?,`gender` = ?,`height` = ?,`hometownCity` = ?,`hometownCityName` = ?,`hometownProvince` = ?,`hometownProvinceName` = ?,`job` = ?,`jobIdentification` = ?,`loveStatus` = ?,`nickname` = ?,`personId` = ?,`percent` = ?,`presentCity` = ?,`presentCityName` = ?,`presentProvince` = ?,`presentProvinceName` = ?,`school` = ?,`summary` = ?,`medias` = ?,`activityTypes` = ? WHERE `id` = ?";
      }
    };
    // Statement for clear, built now and compiled when first acquired.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so it removes every row in the table.
        final String _query = "delete from user";
        return _query;
      }
    };
  }

  @Override
  public Object clear(Continuation<? super Unit> p0) {
    // true runs the callable on Room's transaction executor, which is where the explicit
    // transaction below is opened and closed.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction. It returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // The count of deleted rows is discarded. An empty table is not an error, and the call
          // still returns Unit.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object insertAll(final List<SimpleUser> users, Continuation<? super List<Long>> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // Returns one row id per input, in input order. A row skipped by OR IGNORE reports -1,
          // which lets callers tell new rows from existing ones. An empty input list gives an
          // empty result.
          List<Long> _result = userIgnoreInsertionAdapter.insertAndReturnIdsList(users);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public LiveData<User> observeById(final long id) {
    // The query is acquired and bound here, outside the callable, because the LiveData reruns the
    // same callable on every invalidation and needs the bound id each time.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from user where id = ? limit 1", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, id);
    // Watching the user table means any write through this class, including clear, makes active
    // observers rerun the query. false means the read is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"user"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
          // Indices are looked up by column name, so the table's column order does not matter. A
          // missing column makes CursorUtil throw IllegalArgumentException.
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
          final User _result;
          // The limit 1 and moveToFirst together read at most one row. When no row has this id the
          // result is null, and the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final MediaItem _tmpAvatar;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAvatar);
            // Stored JSON text is turned back into objects by the converter paired with the one
            // used on write, here the one paired with mediaToJson.
            _tmpAvatar = converters.jsonToMediaItem(_tmp);
            final long _tmpBirthday;
            _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
            final int _tmpCertification;
            _tmpCertification = _cursor.getInt(_cursorIndexOfCertification);
            final String _tmpCompany;
            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            final int _tmpConstellation;
            _tmpConstellation = _cursor.getInt(_cursorIndexOfConstellation);
            final int _tmpCredit;
            _tmpCredit = _cursor.getInt(_cursorIndexOfCredit);
            final List<FreeTime> _tmpFreeTimes;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFreeTimes);
            _tmpFreeTimes = converters.jsonToFreeTimes(_tmp_1);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpHometownCity;
            _tmpHometownCity = _cursor.getInt(_cursorIndexOfHometownCity);
            final String _tmpHometownCityName;
            _tmpHometownCityName = _cursor.getString(_cursorIndexOfHometownCityName);
            final int _tmpHometownProvince;
            _tmpHometownProvince = _cursor.getInt(_cursorIndexOfHometownProvince);
            final String _tmpHometownProvinceName;
            _tmpHometownProvinceName = _cursor.getString(_cursorIndexOfHometownProvinceName);
            final String _tmpJob;
            _tmpJob = _cursor.getString(_cursorIndexOfJob);
            final int _tmpJobIdentification;
            _tmpJobIdentification = _cursor.getInt(_cursorIndexOfJobIdentification);
            final int _tmpLoveStatus;
            _tmpLoveStatus = _cursor.getInt(_cursorIndexOfLoveStatus);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpPersonId;
            _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
            final int _tmpPercent;
            _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
            final int _tmpPresentCity;
            _tmpPresentCity = _cursor.getInt(_cursorIndexOfPresentCity);
            final String _tmpPresentCityName;
            _tmpPresentCityName = _cursor.getString(_cursorIndexOfPresentCityName);
            final int _tmpPresentProvince;
            _tmpPresentProvince = _cursor.getInt(_cursorIndexOfPresentProvince);
            final String _tmpPresentProvinceName;
            _tmpPresentProvinceName = _cursor.getString(_cursorIndexOfPresentProvinceName);
            final String _tmpSchool;
            _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final List<MediaItem> _tmpMedias;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMedias);
            _tmpMedias = converters.jsonToMediaItems(_tmp_2);
            final List<Integer> _tmpActivityTypes;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfActivityTypes);
            _tmpActivityTypes = converters.jsonToIntegers(_tmp_3);
            // The constructor takes 29 values in its own order, not the column order. A reordering
            // of User's constructor parameters must be mirrored here and in findById.
            _result = new User(_tmpId,_tmpAge,_tmpAvatar,_tmpBirthday,_tmpCertification,_tmpCompany,_tmpConstellation,_tmpCredit,_tmpFreeTimes,_tmpGender,_tmpHeight,_tmpHometownCity,_tmpHometownCityName,_tmpHometownProvince,_tmpHometownProvinceName,_tmpJob,_tmpJobIdentification,_tmpLoveStatus,_tmpNickname,_tmpPersonId,_tmpPercent,_tmpPresentCity,_tmpPresentCityName,_tmpPresentProvince,_tmpPresentProvinceName,_tmpSchool,_tmpSummary,_tmpMedias,_tmpActivityTypes);
            // updateTime is not a constructor argument, so it is set afterwards. Without this line
            // the stored timestamp would be lost from the returned object.
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a throwing converter, while _sql stays
          // alive for the next rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query is released only when this callable is finalized, because it must outlive
        // every single run of call.
        _sql.release();
      }
    });
  }

  @Override
  public Object insert(final User user, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          userInsertionAdapter.insert(user);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object findById(final long id, Continuation<? super User> p1) {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("select * from user where id = ? limit 1", 1);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, id);
    // The signal ties the query to the calling coroutine: cancelling the caller cancels the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a single read needs no transaction, so Room runs it on its query executor rather
    // than the transaction executor.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _sql, false, _cancellationSignal);
        try {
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
          final User _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final MediaItem _tmpAvatar;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAvatar);
            _tmpAvatar = converters.jsonToMediaItem(_tmp);
            final long _tmpBirthday;
            _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
            final int _tmpCertification;
            _tmpCertification = _cursor.getInt(_cursorIndexOfCertification);
            final String _tmpCompany;
            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            final int _tmpConstellation;
            _tmpConstellation = _cursor.getInt(_cursorIndexOfConstellation);
            final int _tmpCredit;
            _tmpCredit = _cursor.getInt(_cursorIndexOfCredit);
            final List<FreeTime> _tmpFreeTimes;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFreeTimes);
            _tmpFreeTimes = converters.jsonToFreeTimes(_tmp_1);
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final int _tmpHometownCity;
            _tmpHometownCity = _cursor.getInt(_cursorIndexOfHometownCity);
            final String _tmpHometownCityName;
            _tmpHometownCityName = _cursor.getString(_cursorIndexOfHometownCityName);
            final int _tmpHometownProvince;
            _tmpHometownProvince = _cursor.getInt(_cursorIndexOfHometownProvince);
            final String _tmpHometownProvinceName;
            _tmpHometownProvinceName = _cursor.getString(_cursorIndexOfHometownProvinceName);
            final String _tmpJob;
            _tmpJob = _cursor.getString(_cursorIndexOfJob);
            final int _tmpJobIdentification;
            _tmpJobIdentification = _cursor.getInt(_cursorIndexOfJobIdentification);
            final int _tmpLoveStatus;
            _tmpLoveStatus = _cursor.getInt(_cursorIndexOfLoveStatus);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final String _tmpPersonId;
            _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
            final int _tmpPercent;
            _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
            final int _tmpPresentCity;
            _tmpPresentCity = _cursor.getInt(_cursorIndexOfPresentCity);
            final String _tmpPresentCityName;
            _tmpPresentCityName = _cursor.getString(_cursorIndexOfPresentCityName);
            final int _tmpPresentProvince;
            _tmpPresentProvince = _cursor.getInt(_cursorIndexOfPresentProvince);
            final String _tmpPresentProvinceName;
            _tmpPresentProvinceName = _cursor.getString(_cursorIndexOfPresentProvinceName);
            final String _tmpSchool;
            _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            final String _tmpSummary;
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            final List<MediaItem> _tmpMedias;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMedias);
            _tmpMedias = converters.jsonToMediaItems(_tmp_2);
            final List<Integer> _tmpActivityTypes;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfActivityTypes);
            _tmpActivityTypes = converters.jsonToIntegers(_tmp_3);
            // The field-by-field mapping matches observeById exactly. A column added to the table
            // must be handled in both readers and in both User write adapters.
            _result = new User(_tmpId,_tmpAge,_tmpAvatar,_tmpBirthday,_tmpCertification,_tmpCompany,_tmpConstellation,_tmpCredit,_tmpFreeTimes,_tmpGender,_tmpHeight,_tmpHometownCity,_tmpHometownCityName,_tmpHometownProvince,_tmpHometownProvinceName,_tmpJob,_tmpJobIdentification,_tmpLoveStatus,_tmpNickname,_tmpPersonId,_tmpPercent,_tmpPresentCity,_tmpPresentCityName,_tmpPresentProvince,_tmpPresentProvinceName,_tmpSchool,_tmpSummary,_tmpMedias,_tmpActivityTypes);
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike observeById, the query runs only once, so it is released in the same finally
          // block that closes the cursor.
          _sql.release();
        }
      }
    }, p1);
  }

  @Override
  public Object updateAll(final List<SimpleUser> users, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handleMultiple runs the update once per item, in list order. A SimpleUser whose id has
          // no stored row changes nothing and raises no error, and it is not inserted.
          userUpdateAdapter.handleMultiple(users);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Runs the interface's default replaceAll inside one transaction.
  @Override
  public Object replaceAll(final List<SimpleUser> users, Continuation<? super Unit> p1) {
    // withTransaction suspends until the default body finishes. Calls that body makes on this DAO
    // run inside the same transaction, so a failure part way rolls back everything it wrote.
    // Passing UserDaoImpl.this makes the body call the methods above on this instance.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> p0) {
        return InviteDao.DefaultImpls.replaceAll(UserDaoImpl.this, users, p0);
      }
    }, p1);
  }

  /**
   * Returns no classes, so there is no converter instance to supply from outside for this DAO. The
   * only converter used here is the one created in the converters field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
