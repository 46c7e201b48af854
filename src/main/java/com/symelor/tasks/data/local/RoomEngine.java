package com.symelor.tasks.data.local;

import app.tasks.dao.AppWidgetDao;
import dao.TaskDao;
import app.tasks.dao.TaskListDao;

import roomdb.BaseRoomEngine;

/**
 * Database base type; the generated subclass supplies the DAO instances.
 */
public abstract class RoomEngine extends BaseRoomEngine {

    // DAO accessors
    public abstract TaskDao taskDao();
    public abstract TaskListDao taskListDao();
    public abstract AppWidgetDao appWidgetDao();
}
