package app.tasks.dao;

import m.d0_2;

import z4.b0_2;

/**
 * Holds the database and the adapters used for task list writes.
 */
public final class TaskListDao implements TaskListAccess {
    public final b0_2 database;

    public final TaskListInsertAdapter insertAdapter;

    public final EntityUpdateAdapter deleteAdapter;

    public final EntityUpdateAdapter updateAdapter;

    public final d0_2 taskListUpserter;

    public TaskListDao(b0_2 database) {
        this.database = database;

        this.insertAdapter = new TaskListInsertAdapter(database, 0);
        this.deleteAdapter = new EntityUpdateAdapter(this, database, 0);
        this.updateAdapter = new EntityUpdateAdapter(this, database, 1);
        // Pairs a plain insert with the kind 2 update, so a list written through this pair can be
        // inserted or updated.
        this.taskListUpserter = new d0_2(
                new TaskListInsertAdapter(database, 1),
                new EntityUpdateAdapter(this, database, 2));
    }
}
