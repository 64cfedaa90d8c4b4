/*
 * Implements the remote-key DAO on Room. The constructor builds one prepared-statement adapter for
 * each write and a shared statement for clearing the table. Each write method runs its statement
 * inside CoroutinesRoom.execute with a transaction that is begun, marked successful and ended in
 * that order. findByRemoteKey runs as a cancellable read and maps the first matching row to an
 * entity, or to null. All methods share the one database and the adapters, which are built once
 * per instance.
 */
package app.activity.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.paging.activity.ActivityHistoryRemoteKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ActivityHistoryRemoteKeyDaoImpl implements ActivityHistoryRemoteKeyDao {
    /**
     * The database every adapter and query runs against; each write begins and ends its
     * transaction on it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<ActivityHistoryRemoteKey> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<ActivityHistoryRemoteKey> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<ActivityHistoryRemoteKey> updateAdapter;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ActivityHistoryRemoteKeyDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // INSERT OR REPLACE means a row that clashes on a key or unique constraint is deleted and
        // the new one written, so inserting an existing key overwrites it instead of throwing.
        this.insertionAdapter = new EntityInsertionAdapter<ActivityHistoryRemoteKey>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ActivityHistoryRemoteKey` (`which`,`nextPage`,`remoteKey`) VALUES (?,?,?)";
            }

            // Bind positions follow the column list in the query: 1 is which, 2 is nextPage, 3 is
            // remoteKey, and a null remoteKey is bound as SQL NULL.
            public void bind(SupportSQLiteStatement statement, ActivityHistoryRemoteKey entity) {
                statement.bindLong(1, entity.getWhich());
                statement.bindLong(2, entity.getNextPage());
                if (entity.getRemoteKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRemoteKey());
                }

            }
        };
        // Rows are matched by remoteKey alone, so which and nextPage of the passed entity play no
        // part; in SQL, remoteKey = NULL matches no row, so a null key deletes nothing.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ActivityHistoryRemoteKey>(__db) {
            public String createQuery() {
                return "DELETE FROM `ActivityHistoryRemoteKey` WHERE `remoteKey` = ?";
            }

            public void bind(SupportSQLiteStatement statement, ActivityHistoryRemoteKey entity) {
                if (entity.getRemoteKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getRemoteKey());
                }

            }
        };
        // The update adapter backs update(); rows are matched by remoteKey.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ActivityHistoryRemoteKey>(__db) {
            public String createQuery() {
                // OR ABORT makes a constraint violation abort the statement and throw, which ends
                // the surrounding transaction without marking it successful.
                return "UPDATE OR ABORT `ActivityHistoryRemoteKey` SET `which` = ?,`nextPage` = ?,`remoteKey` = ? WHERE `remoteKey` = ?";
            }

            // Positions 1 to 3 carry the new values and position 4 is the WHERE key; both come
            // from the same getRemoteKey, so this update never changes a row's key.
            public void bind(SupportSQLiteStatement statement, ActivityHistoryRemoteKey entity) {
                statement.bindLong(1, entity.getWhich());
                statement.bindLong(2, entity.getNextPage());
                if (entity.getRemoteKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRemoteKey());
                }

                if (entity.getRemoteKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRemoteKey());
                }

            }
        };
        // A SharedSQLiteStatement is compiled once and reused across calls, so every acquire must
        // be paired with a release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "delete from ActivityHistoryRemoteKey";
            }
        };
    }

    /**
     * Room asks each DAO which type converters it needs; none are needed, because every bound and
     * read column is an integer or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public Object deleteAll(Continuation<? super Unit> $completion) {
        // The true argument runs the callable in a write transaction context off the caller's
        // thread, and the continuation resumes with Unit when it finishes.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // The statement is acquired before the transaction starts and released in the
                // finally block after endTransaction, so it goes back to the pool even if the
                // delete throws.
                SupportSQLiteStatement statement = ActivityHistoryRemoteKeyDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                ActivityHistoryRemoteKeyDaoImpl.this.database.beginTransaction();

                try {
                    statement.executeUpdateDelete();
                    // If the transaction is not marked successful, endTransaction rolls it back,
                    // so an exception in executeUpdateDelete leaves the table unchanged.
                    ActivityHistoryRemoteKeyDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ActivityHistoryRemoteKeyDaoImpl.this.database.endTransaction();
                    ActivityHistoryRemoteKeyDaoImpl.this.__preparedStmtOfDeleteAll.release(statement);
                }

            }
        }, $completion);
    }

    public Object delete(ActivityHistoryRemoteKey remoteKey, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                ActivityHistoryRemoteKeyDaoImpl.this.database.beginTransaction();

                try {
                    // handle returns the number of rows deleted; that count is dropped and a
                    // missing key is not an error.
                    ActivityHistoryRemoteKeyDaoImpl.this.deletionAdapter.handle(remoteKey);
                    ActivityHistoryRemoteKeyDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ActivityHistoryRemoteKeyDaoImpl.this.database.endTransaction();
                }

            }
        }, $completion);
    }

    public Object insert(final ActivityHistoryRemoteKey remoteKey, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                ActivityHistoryRemoteKeyDaoImpl.this.database.beginTransaction();

                try {
                    // The insert runs through the INSERT OR REPLACE statement, so a clash replaces
                    // the old row instead of failing the transaction.
                    ActivityHistoryRemoteKeyDaoImpl.this.insertionAdapter.insert(remoteKey);
                    ActivityHistoryRemoteKeyDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ActivityHistoryRemoteKeyDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    public Object update(final ActivityHistoryRemoteKey remoteKey, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                ActivityHistoryRemoteKeyDaoImpl.this.database.beginTransaction();

                try {
                    // A key with no stored row updates nothing and raises no error.
                    ActivityHistoryRemoteKeyDaoImpl.this.updateAdapter.handle(remoteKey);
                    // This line is reached only if the UPDATE did not abort; otherwise the
                    // exception passes through finally and the change is rolled back.
                    ActivityHistoryRemoteKeyDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ActivityHistoryRemoteKeyDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The query is acquired and its argument bound on the calling thread, before the work is
     * dispatched; the statement is released only at the end of the callable.
     */
    public Object findByRemoteKey(String remoteKey, Continuation<? super ActivityHistoryRemoteKey> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ActivityHistoryRemoteKey WHERE remoteKey = ?", 1);
        if (remoteKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, remoteKey);
        }

        // The signal lets cancellation of the calling coroutine abort the running query; the false
        // argument marks a read that needs no transaction.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<ActivityHistoryRemoteKey>() {
            public ActivityHistoryRemoteKey call() throws Exception {
                // The false argument tells DBUtil not to copy the cursor into memory first, so
                // rows are read straight from the live cursor.
                Cursor cursor = DBUtil.query(ActivityHistoryRemoteKeyDaoImpl.this.database, _statement, false, cancellationSignal);
                ActivityHistoryRemoteKey result = null;


                try {
                    // Each lookup throws if the column is missing from the result, so a schema
                    // change that renames a column fails here, not with a silent default.
                    int _cursorIndexOfWhich = CursorUtil.getColumnIndexOrThrow(cursor, "which");
                    int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(cursor, "nextPage");
                    int _cursorIndexOfRemoteKey = CursorUtil.getColumnIndexOrThrow(cursor, "remoteKey");

                    String remoteKeyValue;
                    // Only the first row is read, even if several rows share the key; with no
                    // match, result stays null and the continuation resumes with null.
                    if (cursor.moveToFirst()) {
                        remoteKeyValue = cursor.getString(_cursorIndexOfRemoteKey);
                        // remoteKey goes into the constructor, while which and nextPage are set
                        // afterwards through setters.
                        result = new ActivityHistoryRemoteKey(remoteKeyValue);
                        result.setWhich(cursor.getInt(_cursorIndexOfWhich));
                        result.setNextPage(cursor.getInt(_cursorIndexOfNextPage));
                    }

                    return result;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even if mapping
                    // throws; once the callable has run, _statement must not be used again.
                    cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
