package com.symelor.tasks.data.local;

import app.tasks.dao.AppWidgetDao;
import app.tasks.dao.TaskDao;
import app.tasks.dao.TaskListDao;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.RoomDatabase;

/**
 * Database base type; the generated subclass supplies the DAO instances.
 */
public abstract class RoomEngine extends RoomDatabase {

    // DAO accessors
    public abstract TaskDao taskDao();
    public abstract TaskListDao taskListDao();
    public abstract AppWidgetDao appWidgetDao();

    /** Lets the schema delegate start change tracking once the database is open. */
    public final void initInvalidationTracker(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
