/*
 * Backs AppDatabase with five SQLite tables and hands out one shared instance of each of its three
 * DAOs. Room calls createOpenHelper, and the RoomOpenHelper delegate built there creates, drops,
 * opens and validates the schema when the database file is first opened. onOpen stores the opened
 * database and starts invalidation tracking before registered callbacks run. The table names in
 * the CREATE statements, the validation maps, createInvalidationTracker and clearAllTables must
 * change together. The DAO getters build each implementation lazily against this database, and
 * getRequiredTypeConverters tells Room which converters each DAO needs.
 */
package com.dordenix.meetup.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.activity.dao.ActivityDaoImpl;
import app.activity.dao.ActivityHistoryRemoteKeyDao;
import app.activity.dao.ActivityHistoryRemoteKeyDaoImpl;
import app.activity.dao.CacheDao;
import app.activity.dao.InviteDao;
import app.activity.dao.UserDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room looks up for AppDatabase (its name plus "_Impl"), written by hand in the
 * shape room-compiler 2.6.1 gives it, since no annotation processor runs. Schema version 2: five
 * tables whose columns follow the INSERT statements of the DAO implementations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO is built on first request and then reused; volatile lets the unlocked read in its
  // getter see an instance fully published by another thread.
  private volatile CacheDao _cacheDao;

  private volatile ActivityHistoryRemoteKeyDao _activityHistoryRemoteKeyDao;

  private volatile InviteDao _inviteDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 2. The first hash string passed after this delegate is the identity hash that
    // createAllTables writes into room_master_table. On later opens RoomOpenHelper compares the
    // stored value with it and refuses a database whose schema changed without a version change.
    // The second string is the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a newly created file and again after dropAllTables in a destructive migration;
        // IF NOT EXISTS leaves a table that is already present untouched. Activity is keyed by
        // activityId, so two rows with the same activityId cannot both exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Activity` (`updateTime` INTEGER NOT NULL, `activityId` INTEGER NOT NULL, `activityTime` INTEGER NOT NULL, `activityTitle` TEXT, `activityType` INTEGER NOT NULL, `activityTypeTitle` TEXT, `desc` TEXT, `freeTimeType` INTEGER NOT NULL, `meetType` INTEGER NOT NULL, `showText` TEXT, `readStatus` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `position` TEXT, `userId` INTEGER NOT NULL, PRIMARY KEY(`activityId`))");
        // id is AUTOINCREMENT, so SQLite never hands out the id of a deleted row again; no other
        // column is unique, so one activityId may appear in many rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityHistoryRef` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `indexInResponse` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `type` TEXT, `activityId` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `GroupInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `indexInResponse` INTEGER NOT NULL, `activityId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `groupId` TEXT, `chatStatus` INTEGER NOT NULL, `showStatus` INTEGER NOT NULL)");
        // One row per member of an activity: the DAO's INSERT OR REPLACE then replaces it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GroupInfo_activityId_userId` ON `GroupInfo` (`activityId`, `userId`)");
        // Ten INTEGER columns carry DEFAULT 0, and onValidateSchema expects the same "0" default
        // for each because the comparison covers defaults; a new NOT NULL column with a default
        // has to be added in both places.
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`updateTime` INTEGER NOT NULL, `id` INTEGER NOT NULL, `age` INTEGER NOT NULL, `avatar` TEXT, `birthday` INTEGER NOT NULL DEFAULT 0, `certification` INTEGER NOT NULL, `company` TEXT, `constellation` INTEGER NOT NULL, `credit` INTEGER NOT NULL DEFAULT 0, `freeTimes` TEXT, `gender` INTEGER NOT NULL, `height` INTEGER NOT NULL DEFAULT 0, `hometownCity` INTEGER NOT NULL DEFAULT 0, `hometownCityName` TEXT, `hometownProvince` INTEGER NOT NULL DEFAULT 0, `hometownProvinceName` TEXT, `job` TEXT, `jobIdentification` INTEGER NOT NULL DEFAULT 0, `loveStatus` INTEGER NOT NULL DEFAULT 0, `nickname` TEXT, `personId` TEXT, `percent` INTEGER NOT NULL DEFAULT 0, `presentCity` INTEGER NOT NULL DEFAULT 0, `presentCityName` TEXT, `presentProvince` INTEGER NOT NULL DEFAULT 0, `presentProvinceName` TEXT, `school` TEXT, `summary` TEXT, `medias` TEXT, `activityTypes` TEXT, PRIMARY KEY(`id`))");
        // The key is the NOT NULL remoteKey text, so there is one row per key string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityHistoryRemoteKey` (`which` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `remoteKey` TEXT NOT NULL, PRIMARY KEY(`remoteKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash that RoomOpenHelper reads back on each later open; it must
        // equal the hash given to RoomOpenHelper above.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '061a7e0f113b8a8dd8d55d358980e19d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops every entity table so createAllTables can build them again; all rows are lost, and
        // builder callbacks hear of it through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `Activity`");
        db.execSQL("DROP TABLE IF EXISTS `ActivityHistoryRef`");
        db.execSQL("DROP TABLE IF EXISTS `GroupInfo`");
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `ActivityHistoryRemoteKey`");
        // mCallbacks is null when no callback was added to the builder, hence the null check here
        // and in onCreate and onOpen.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs right after createAllTables on a new file, so callbacks see the finished tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback
        // that queries or observes through Room finds them in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers Room created, before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // This schema has no FTS tables, so no triggers are recreated after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * Runs after a migration: each table must match the entity's columns (name, affinity, NOT
       * NULL, primary key position, and the default where the entity declares one).
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of Activity. The third argument is NOT NULL, and the fourth is the
        // column's primary key position: 1 for activityId and 0 for columns outside the key. The
        // fifth is the default, null where the CREATE statement gives none.
        final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(14);
        _columnsActivity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("activityTime", new TableInfo.Column("activityTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("activityTitle", new TableInfo.Column("activityTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("activityType", new TableInfo.Column("activityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("activityTypeTitle", new TableInfo.Column("activityTypeTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("freeTimeType", new TableInfo.Column("freeTimeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("meetType", new TableInfo.Column("meetType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("showText", new TableInfo.Column("showText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivity = new TableInfo("Activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
        final TableInfo _existingActivity = TableInfo.read(db, "Activity");
        // The first table that differs ends validation with a message giving the expected and
        // found shapes; later tables are not checked, and RoomOpenHelper rejects the open.
        if (!_infoActivity.equals(_existingActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "Activity(app.paging.activity.Activity2).\n"
                  + " Expected:\n" + _infoActivity + "\n"
                  + " Found:\n" + _existingActivity);
        }
        // In ActivityHistoryRef, id is the only key column (position 1), and type is the one
        // nullable column among the seven.
        final HashMap<String, TableInfo.Column> _columnsActivityHistoryRef = new HashMap<String, TableInfo.Column>(7);
        _columnsActivityHistoryRef.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityHistoryRef.put("indexInResponse", new TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityHistoryRef.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityHistoryRef.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityHistoryRef.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityHistoryRef.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityHistoryRef.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityHistoryRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityHistoryRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityHistoryRef = new TableInfo("ActivityHistoryRef", _columnsActivityHistoryRef, _foreignKeysActivityHistoryRef, _indicesActivityHistoryRef);
        final TableInfo _existingActivityHistoryRef = TableInfo.read(db, "ActivityHistoryRef");
        if (!_infoActivityHistoryRef.equals(_existingActivityHistoryRef)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivityHistoryRef(app.history.ref.ActivityHistoryRef).\n"
                  + " Expected:\n" + _infoActivityHistoryRef + "\n"
                  + " Found:\n" + _existingActivityHistoryRef);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("indexInResponse", new TableInfo.Column("indexInResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("chatStatus", new TableInfo.Column("chatStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfo.put("showStatus", new TableInfo.Column("showStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupInfo = new HashSet<TableInfo.Index>(1);
        // The unique index is expected with its name, unique flag, column order and ASC sort
        // orders, matching the CREATE UNIQUE INDEX; an index with the columns swapped or without
        // UNIQUE fails validation.
        _indicesGroupInfo.add(new TableInfo.Index("index_GroupInfo_activityId_userId", true, java.util.Arrays.asList("activityId", "userId"), java.util.Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGroupInfo = new TableInfo("GroupInfo", _columnsGroupInfo, _foreignKeysGroupInfo, _indicesGroupInfo);
        final TableInfo _existingGroupInfo = TableInfo.read(db, "GroupInfo");
        if (!_infoGroupInfo.equals(_existingGroupInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupInfo(app.paging.activity.GroupInfo).\n"
                  + " Expected:\n" + _infoGroupInfo + "\n"
                  + " Found:\n" + _existingGroupInfo);
        }
        // User has 30 columns. For example, birthday is expected NOT NULL with default "0", while
        // age, also NOT NULL, expects no default, mirroring the two CREATE declarations.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(30);
        _columnsUser.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("certification", new TableInfo.Column("certification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("constellation", new TableInfo.Column("constellation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("credit", new TableInfo.Column("credit", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("freeTimes", new TableInfo.Column("freeTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("height", new TableInfo.Column("height", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hometownCity", new TableInfo.Column("hometownCity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hometownCityName", new TableInfo.Column("hometownCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hometownProvince", new TableInfo.Column("hometownProvince", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hometownProvinceName", new TableInfo.Column("hometownProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("job", new TableInfo.Column("job", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("jobIdentification", new TableInfo.Column("jobIdentification", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("loveStatus", new TableInfo.Column("loveStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("personId", new TableInfo.Column("personId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("percent", new TableInfo.Column("percent", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("presentCity", new TableInfo.Column("presentCity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("presentCityName", new TableInfo.Column("presentCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("presentProvince", new TableInfo.Column("presentProvince", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("presentProvinceName", new TableInfo.Column("presentProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("medias", new TableInfo.Column("medias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("activityTypes", new TableInfo.Column("activityTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(app.model2.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // remoteKey holds primary key position 1, while which and nextPage are plain NOT NULL
        // integers.
        final HashMap<String, TableInfo.Column> _columnsActivityHistoryRemoteKey = new HashMap<String, TableInfo.Column>(3);
        _columnsActivityHistoryRemoteKey.put("which", new TableInfo.Column("which", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityHistoryRemoteKey.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityHistoryRemoteKey.put("remoteKey", new TableInfo.Column("remoteKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityHistoryRemoteKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityHistoryRemoteKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityHistoryRemoteKey = new TableInfo("ActivityHistoryRemoteKey", _columnsActivityHistoryRemoteKey, _foreignKeysActivityHistoryRemoteKey, _indicesActivityHistoryRemoteKey);
        final TableInfo _existingActivityHistoryRemoteKey = TableInfo.read(db, "ActivityHistoryRemoteKey");
        if (!_infoActivityHistoryRemoteKey.equals(_existingActivityHistoryRemoteKey)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivityHistoryRemoteKey(app.paging.activity.ActivityHistoryRemoteKey).\n"
                  + " Expected:\n" + _infoActivityHistoryRemoteKey + "\n"
                  + " Found:\n" + _existingActivityHistoryRemoteKey);
        }
        // All five tables matched, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "061a7e0f113b8a8dd8d55d358980e19d", "fe051fc3527e112f6b333bc2dfe00ef9");
    // The configuration carries the database name from Room's config and the callback built above.
    // The factory chosen on the builder makes the helper, and the callback runs when the database
    // is first opened, not during this call.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty. The five table names
    // listed are the ones whose writes can notify observers, and a table left out here would never
    // trigger them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Activity","ActivityHistoryRef","GroupInfo","User","ActivityHistoryRemoteKey");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed on
    // the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes share one transaction, so either all tables are emptied or, if one
      // statement fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Activity`");
      _db.execSQL("DELETE FROM `ActivityHistoryRef`");
      _db.execSQL("DELETE FROM `GroupInfo`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `ActivityHistoryRemoteKey`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached and otherwise rolls
      // back; the checkpoint and VACUUM below run in both cases.
      super.endTransaction();
      // The FULL checkpoint moves the write-ahead log's content into the main file; the returned
      // cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped when the caller still
      // holds an outer one; otherwise it rebuilds the file to free the space the deletes left.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each key is a DAO interface, and each list holds the converter classes declared by the
    // implementation that its getter below creates; for example, CacheDao pairs with
    // ActivityDaoImpl. Room checks these against the converters supplied to its builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CacheDao.class, ActivityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ActivityHistoryRemoteKeyDao.class, ActivityHistoryRemoteKeyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InviteDao.class, UserDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, as no auto migrations exist.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The empty list means a database from another schema version opens only through migrations or
    // a fallback set on Room's builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CacheDao activityDao() {
    // The unlocked first check serves every call after the first without locking; the second check
    // inside the lock stops two first callers from each building an ActivityDaoImpl.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new ActivityDaoImpl(this);
        }
        return _cacheDao;
      }
    }
  }

  @Override
  public ActivityHistoryRemoteKeyDao freeTimeDao() {
    // Same double-checked creation as activityDao, here of ActivityHistoryRemoteKeyDaoImpl.
    if (_activityHistoryRemoteKeyDao != null) {
      return _activityHistoryRemoteKeyDao;
    } else {
      synchronized(this) {
        if(_activityHistoryRemoteKeyDao == null) {
          _activityHistoryRemoteKeyDao = new ActivityHistoryRemoteKeyDaoImpl(this);
        }
        return _activityHistoryRemoteKeyDao;
      }
    }
  }

  @Override
  public InviteDao meetDao() {
    // Same double-checked creation, returning a UserDaoImpl as the InviteDao, the same pairing
    // getRequiredTypeConverters uses.
    if (_inviteDao != null) {
      return _inviteDao;
    } else {
      synchronized(this) {
        if(_inviteDao == null) {
          _inviteDao = new UserDaoImpl(this);
        }
        return _inviteDao;
      }
    }
  }
}
