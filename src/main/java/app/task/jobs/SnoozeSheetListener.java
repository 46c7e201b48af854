package app.task.jobs;

/**
 * The host of {@link SnoozeSheetFragment}: the sheet finishes it when dismissed.
 */
public interface SnoozeSheetListener {
}
