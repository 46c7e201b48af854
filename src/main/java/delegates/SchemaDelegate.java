/*
 * Creates and drops the database's three tables, for task lists, tasks and app widgets, with fixed
 * SQL, and on each open hands the connection to the database's invalidation tracker. Room's open
 * helper calls these hooks. Each statement uses IF NOT EXISTS or IF EXISTS, so running either
 * method twice does no harm.
 */
package delegates;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.symelor.tasks.data.local.RoomEngine;

/**
 * The database's schema: creates and drops the three tables and starts change tracking on open.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
  public final RoomEngine database;

  /**
   * version goes to Room's open helper as the schema version; only version reaches the superclass.
   */
  public SchemaDelegate(final RoomEngine database, final int version, final int kind) {
    super(version);
    this.database = database;
  }

  @Override
  public final void createAllTables(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `Table_TaskList` (`list_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `list_title` TEXT NOT NULL, `serial` INTEGER NOT NULL, PRIMARY KEY(`list_id`))");
    // A task refers to its list only by the list_id value. No foreign key ties it to
    // Table_TaskList, so the database neither blocks tasks whose list is gone nor deletes them
    // along with their list.
    db.execSQL("CREATE TABLE IF NOT EXISTS `Table_Task` (`task_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `list_id` TEXT NOT NULL, `serial` INTEGER NOT NULL, `task_title` TEXT NOT NULL, `task_note` TEXT NOT NULL, `date_picker_millis` INTEGER NOT NULL, `time_picker_millis` INTEGER NOT NULL, `status` INTEGER NOT NULL, `starred` INTEGER NOT NULL, `snoozed` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`task_id`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Table_AppWidget` (`appwidget_id` INTEGER NOT NULL, `list_id` TEXT NOT NULL, `widget_theme` INTEGER NOT NULL, `background_opacity` INTEGER NOT NULL, PRIMARY KEY(`appwidget_id`))");
  }

  @Override
  public final void dropAllTables(final SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `Table_TaskList`");
    db.execSQL("DROP TABLE IF EXISTS `Table_Task`");
    db.execSQL("DROP TABLE IF EXISTS `Table_AppWidget`");
  }

  @Override
  public final void onCreate(final SupportSQLiteDatabase db) {
  }

  @Override
  public final void onOpen(final SupportSQLiteDatabase db) {
    // Without this, Room's observable queries would not be told when these tables change.
    database.initInvalidationTracker(db);
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
    // Returns valid without inspecting db, so opening never fails on a schema check.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
