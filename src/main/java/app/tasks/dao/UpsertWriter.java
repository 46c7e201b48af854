/*
 * Upserts a whole list of entities in one transaction for CoroutinesRoom.execute, on either a
 * TaskListDao or a TaskDaoImpl. writeAll picks the DAO by kind and hands the full list to that
 * DAO's upsertion adapter. call forwards to writeAll and returns Unit.
 */
package app.tasks.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

/**
 * Multipurpose Callable; kind picks the cast of dao and entities, so dao and entities must match the
 * kind or a ClassCastException is thrown.
 */
public final class UpsertWriter implements Callable {
    public final int kind;
    public final Object dao;
    public final Object entities;

    public UpsertWriter(int kind, Object dao, Object entities) {
        this.kind = kind;
        this.dao = dao;
        this.entities = entities;
    }

    public final Unit writeAll() {
        Unit unit = Unit.INSTANCE;

        int kind = this.kind;
        Object entities = this.entities;
        Object dao = this.dao;

        switch (kind) {
            case 0: {
                TaskListDao taskListDao = (TaskListDao) dao;
                RoomDatabase database = taskListDao.database;
                // One transaction covers the whole list, so if any element's upsert throws, none
                // of the list's changes are kept.
                database.beginTransaction();
                try {
                    // The raw List goes in unchecked, and each element is cast to TaskList when
                    // bound. For example, with two lists where one id already exists, one row is
                    // inserted and the other updated. An empty list writes nothing but still
                    // commits the transaction.
                    taskListDao.taskListUpserter.upsert((List) entities);
                    database.setTransactionSuccessful();
                    return unit;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                TaskDaoImpl taskDaoImpl = (TaskDaoImpl) dao;
                RoomDatabase database = taskDaoImpl.database;
                database.beginTransaction();
                try {
                    // Here the list goes to TaskDaoImpl's upsertAdapter, so its elements must suit
                    // that adapter's casts.
                    taskDaoImpl.upsertAdapter.upsert((List) entities);
                    database.setTransactionSuccessful();
                    return unit;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object entities = this.entities;
        Object dao = this.dao;

        switch (kind) {
            case 0: {
                writeAll();
                return unit;
            }

            // Kind 1 falls into writeAll's default branch, which treats dao as a TaskDaoImpl.
            case 1: {
                writeAll();
                return unit;
            }

            default: {
                writeAll();
                return unit;
            }
        }
    }
}
