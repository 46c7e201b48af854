package app.task.jobs;

/**
 * Marker type with no members.
 */
public interface MarkerInterface {
}
