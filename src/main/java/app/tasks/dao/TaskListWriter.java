package app.tasks.dao;

import com.symelor.tasks.data.local.entity.TaskList;

import java.util.concurrent.Callable;

import kotlin.Unit;
import pf.x_2;

import z4.b0_2;

/**
 * Writes one TaskList in its own transaction: kind 0 inserts, 1 deletes, any other kind updates.
 */
public final class TaskListWriter implements Callable {
    public final TaskListDao dao;
    public final TaskList taskList;
    public final int kind;

    public TaskListWriter(TaskListDao dao, TaskList list, int i) {
        this.kind = i;
        this.dao = dao;
        this.taskList = list;
    }

    public final Unit writeTaskList() {
        Unit unit = x_2.a;

        int kind = this.kind;
        TaskList taskList = this.taskList;
        TaskListDao dao = this.dao;

        switch (kind) {
            case 0: {
                b0_2 database = dao.database;
                database.c();
                try {
                    // With kind 0's INSERT OR IGNORE, inserting an existing list_id leaves the
                    // stored row unchanged.
                    dao.insertAdapter.o(taskList);
                    // Success is marked only after the write returns; an exception skips it and j
                    // rolls the change back.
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
                    // The delete matches on list_id alone, so the other fields of the passed
                    // TaskList do not matter.
                    dao.deleteAdapter.n(taskList);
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
                    dao.updateAdapter.n(taskList);
                    database3.m();
                    return unit;
                } finally {
                    database3.j();
                }
            }
        }
    }

    @Override
    public final Object call() {
        Unit unit = x_2.a;
        switch (this.kind) {
            case 0: {
                writeTaskList();
                return unit;
            }
            case 1: {
                writeTaskList();
                return unit;
            }
            default: {
                writeTaskList();
                return unit;
            }
        }
    }
}
