package app.tasks.dao;

import com.symelor.tasks.data.local.entity.Task;

import java.util.concurrent.Callable;

import kotlin.Unit;
import pf.x_2;

import z4.b0_2;

/**
 * Writes one Task in its own transaction: kind 0 updates, 1 inserts, any other kind deletes.
 */
public final class TaskWriter implements Callable {
    public final TaskDaoImpl dao;
    public final Task task;
    public final int kind;

    public TaskWriter(TaskDaoImpl taskDaoImpl, Task task, int i) {
        this.kind = i;
        this.dao = taskDaoImpl;
        this.task = task;
    }

    public final Unit writeTask() {
        Unit unit = x_2.a;

        int kind = this.kind;
        Task task = this.task;
        TaskDaoImpl dao = this.dao;

        switch (kind) {
            case 0: {
                b0_2 database = dao.database;
                // c begins the transaction and j in finally always ends it; m between them commits
                // only if the write did not throw.
                database.c();
                try {
                    dao.updateAdapter.n(task);
                    database.m();
                    return unit;
                } finally {
                    database.j();
                }
            }
            case 1: {
                b0_2 database2 = dao.database;
                database2.c();
                try {
                    dao.insertAdapter.o(task);
                    database2.m();
                    return unit;
                } finally {
                    database2.j();
                }
            }
            default: {
                b0_2 database3 = dao.database;
                database3.c();
                try {
                    dao.deleteAdapter.n(task);
                    database3.m();
                    return unit;
                } finally {
                    database3.j();
                }
            }
        }
    }

    /**
     * The result is always the unit value; the kind only changes which write runs.
     */
    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit = x_2.a;
        switch (kind) {
            case 0: {
                writeTask();
                return unit;
            }
            case 1: {
                writeTask();
                return unit;
            }
            default: {
                writeTask();
                return unit;
            }
        }
    }
}
