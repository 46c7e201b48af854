package app.tasks.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import pf.x_2;

import z4.b0_2;

/**
 * Deletes tasks for a list by its id; kind 0 uses the delete-by-list statement, other kinds the
 * delete-done-by-list statement.
 */
public final class TaskListDeleter implements Callable {
    public final TaskDaoImpl dao;
    public final String listId;
    public final int kind;

    public TaskListDeleter(TaskDaoImpl taskDaoImpl, String str, int i) {
        this.kind = i;
        this.dao = taskDaoImpl;
        this.listId = str;
    }

    public final Unit deleteTaskList() {
        Unit unit;
        unit = x_2.a;

        int kind = this.kind;
        String listId = this.listId;
        TaskDaoImpl dao = this.dao;

        switch (kind) {
            case 0: {
                l.d_2 sharedStatement = dao.deleteByListStatement;
                b0_2 database = dao.database;
                // The statement is borrowed from a shared holder and must be returned through i on
                // every path, even if the delete throws.
                d5.j_2 statement = sharedStatement.c();
                // Binds the list id to placeholder 1 before the transaction opens.
                statement.j(1, listId);
                try {
                    database.c();
                    try {
                        // The delete runs inside the transaction, so the change is kept only when
                        // m is reached.
                        statement.m();
                        database.m();
                    } finally {
                        database.j();
                    }
                } finally {
                    sharedStatement.i(statement);
                }
                return unit;
            }
            default: {
                l.d_2 sharedStatement2 = dao.deleteDoneByListStatement;
                b0_2 database2 = dao.database;
                d5.j_2 statement2 = sharedStatement2.c();
                statement2.j(1, listId);
                try {
                    database2.c();
                    try {
                        statement2.m();
                        database2.m();
                    } finally {
                        database2.j();
                    }
                } finally {
                    sharedStatement2.i(statement2);
                }
                return unit;
            }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit = x_2.a;
        switch (kind) {
            case 0: {
                deleteTaskList();
                return unit;
            }
            default: {
                deleteTaskList();
                return unit;
            }
        }
    }
}
