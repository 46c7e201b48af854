package app.task.jobs;

/**
 * Empty type; the theme screen casts its component to it.
 */
public interface ThemeEntryPoint {
}
