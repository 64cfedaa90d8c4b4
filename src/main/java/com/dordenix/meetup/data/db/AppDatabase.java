/*
 * Defines the Room database with three DAO accessors and hands out one shared instance per
 * process. getDatabase checks the volatile instance field first; on a miss it locks the Companion,
 * checks again and builds the database from the application context, so concurrent first calls
 * create only one. The build registers the version 1 to 2 migration, which adds the freeTimeType
 * column to the Activity table, and falls back to destructive recreation when no migration path
 * exists.
 */
package com.dordenix.meetup.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.activity.dao.ActivityHistoryRemoteKeyDao;
import app.activity.dao.CacheDao;
import app.activity.dao.InviteDao;
import app.activity.dao.TypeConverters;
import app.history.ref.ActivityHistoryRef;
import app.model2.User;
import app.paging.activity.Activity2;
import app.paging.activity.ActivityHistoryRemoteKey;
import app.paging.activity.GroupInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Room finds the implementation, AppDatabase_Impl, by name; it is written by hand, so these
 * annotations only record the schema.
 */
@Database(entities = {Activity2.class, ActivityHistoryRef.class, GroupInfo.class, User.class,
        ActivityHistoryRemoteKey.class}, version = 2, exportSchema = false)
@androidx.room.TypeConverters({TypeConverters.class})
public abstract class AppDatabase extends RoomDatabase {
    public abstract CacheDao activityDao();

    public abstract ActivityHistoryRemoteKeyDao freeTimeDao();

    public abstract InviteDao meetDao();

    // Volatile so that a thread reading it without taking the lock sees a fully published
    // database.
    public static volatile AppDatabase instance;

    public static final AppDatabase.Companion companion = new AppDatabase.Companion(null);

    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Existing rows get 0 in the new column; SQLite requires a non-null default to add a
            // NOT NULL column to a table.
            database.execSQL("ALTER TABLE Activity ADD COLUMN 'freeTimeType' INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final class Companion {
        public Companion() {
        }

        public final Migration getMigration() {
            return getMigration1To2();
        }

        public final AppDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase localInstance;
            localInstance = getInstance();
            if (localInstance == null) {
                synchronized (this) {
                    // Read again under the lock because another thread may have built and stored
                    // the database between the first check and acquiring the monitor.
                    localInstance = getInstance();
                    if (localInstance == null) {
                        Companion companion = AppDatabase.companion;
                        // Uses the application context so the long-lived singleton does not hold
                        // on to a short-lived context.
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                        localInstance = companion.buildDatabase(applicationContext);
                        setInstance(localInstance);
                    }
                }
            }

            return localInstance;
        }

        public final AppDatabase buildDatabase(Context context) {
            // If an on-disk version has no registered path to version 2, Room drops and recreates
            // the tables, so the cached data is lost.
            RoomDatabase build = Room
                    .databaseBuilder(context, AppDatabase.class, "meetup-db")
                    .addMigrations(getMigration())
                    .fallbackToDestructiveMigration()
                    .build();
            Intrinsics.checkNotNullExpressionValue(build, "databaseBuilder(context,\u2026\n                .build()");
            AppDatabase appdatabase = (AppDatabase) build;
            return appdatabase;
        }

        public Companion(DefaultConstructorMarker defaultconstructormarker) {
            this();
        }
    }

    public static final AppDatabase getDatabase(Context context) {
        return companion.getDatabase(context);
    }

    public static final AppDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(AppDatabase appdatabase) {
        instance = appdatabase;
    }

    public static final Migration getMigration1To2() {
        return migration1To2;
    }

}
