package app.tasks.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import pf.x_2;

import z4.b0_2;

/**
 * Multipurpose Callable; kind picks the cast of owner and arg, so owner and arg must match the
 * kind or a ClassCastException is thrown.
 */
public final class MeasurementCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public MeasurementCallable(int i, Object o1, Object o2) {
        this.kind = i;
        this.owner = o1;
        this.arg = o2;
    }

    public final Unit writeAll() {
        Unit unit = x_2.a;

        int kind = this.kind;
        Object arg = this.arg;
        Object dao = this.owner;

        switch (kind) {
            case 0: {
                TaskListDao taskListDao = (TaskListDao) dao;
                b0_2 database = taskListDao.database;
                b0_2 database2 = taskListDao.database;
                database.c();
                try {
                    // The whole list is written in one transaction, so a failure on any element
                    // discards all of them.
                    taskListDao.taskListUpserter.K((List) (List<?>) arg);
                    database.m();
                    return unit;
                } finally {
                    database2.j();
                }
            }
            default: {
                TaskDaoImpl taskDaoImpl = (TaskDaoImpl) dao;
                b0_2 database3 = taskDaoImpl.database;
                b0_2 database4 = taskDaoImpl.database;
                database3.c();
                try {
                    taskDaoImpl.markDeletedAdapter.K((List) (List<?>) arg);
                    database3.m();
                    return unit;
                } finally {
                    database4.j();
                }
            }
        }
    }

    @Override
    public final Object call() {
        Unit unit = x_2.a;
        int kind = this.kind;
        Object arg = this.arg;
        Object dao = this.owner;

        switch (kind) {
            case 0: {
                writeAll();
                return unit;
            }

            // Kind 1 falls into writeAll's default branch, which treats owner as a TaskDaoImpl.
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
