/*
 * Room database implementation for three tables: Table_TaskList, Table_Task and Table_AppWidget.
 * It builds the SQLite open helper around SchemaDelegate and two schema identity strings, and
 * tells the invalidation tracker which tables to watch. It declares no type converters,
 * auto-migration specs or auto-migrations. DAOs are created lazily as one instance per database.
 * clearAllTables empties all three tables in a single transaction.
 */
package com.symelor.tasks.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import delegates.SchemaDelegate;

import app.tasks.dao.AppWidgetDao;
import app.tasks.dao.TaskDao;
import app.tasks.dao.TaskDaoImpl;
import app.tasks.dao.TaskListDao;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;


public final class RoomEngine_Impl extends RoomEngine {
  /**
   * volatile lets the double-checked creation below hand a fully built DAO to other threads.
   */
  public volatile TaskListDao taskListDao;

  public volatile TaskDaoImpl taskDao;

  public volatile AppWidgetDao appWidgetDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper checks the schema identity stored in the opened file against these two
    // strings.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaDelegate(this, 6, 1),
        "77b06b48cf10d145ff24036bb68e41a3", "1641428649adb57a27acd50d14d42724");
    Context context = config.context;
    Intrinsics.checkNotNullParameter(context, "context");
    SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
    // A null name gives an in-memory database.
    _configBuilder.name(config.name);
    _configBuilder.callback(_openCallback);
    SupportSQLiteOpenHelper.Configuration _helperConfig = _configBuilder.build();
    // The factory from the configuration chooses the actual SQLite implementation.
    return config.sqliteOpenHelperFactory.create(_helperConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views. Observers are notified when any of these three named
    // tables is written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Table_TaskList", "Table_Task", "Table_AppWidget");
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO needs no type converters.
    _typeConvertersMap.put(TaskListDao.class, Collections.emptyList());
    _typeConvertersMap.put(TaskDao.class, Collections.emptyList());
    _typeConvertersMap.put(AppWidgetDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    // Empty: no auto-migration specs are required.
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    // No automatic migrations are defined.
    return _autoMigrations;
  }

  @Override
  public final TaskDao taskDao() {
    // The fast path reads the volatile field without locking. The second null check inside the
    // lock stops two racing threads from each building a DAO, so every caller gets the same
    // instance.
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new TaskDaoImpl(this);
        }
        return taskDao;
      }
    }
  }

  @Override
  public final TaskListDao taskListDao() {
    if (taskListDao != null) {
      return taskListDao;
    } else {
      synchronized(this) {
        if(taskListDao == null) {
          taskListDao = new TaskListDao(this);
        }
        return taskListDao;
      }
    }
  }

  @Override
  public final AppWidgetDao appWidgetDao() {
    if (appWidgetDao != null) {
      return appWidgetDao;
    } else {
      synchronized(this) {
        if(appWidgetDao == null) {
          appWidgetDao = new AppWidgetDao(this);
        }
        return appWidgetDao;
      }
    }
  }

  @Override
  public final void clearAllTables() {
    // Opens the database if it is not already open.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Inside one transaction, the three tables are emptied all together or not at all.
      beginTransaction();
      _db.execSQL("DELETE FROM `Table_TaskList`");
      _db.execSQL("DELETE FROM `Table_Task`");
      _db.execSQL("DELETE FROM `Table_AppWidget`");
      setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached because a delete threw, ending the transaction
      // rolls all deletes back.
      endTransaction();
    }
  }
}
