/*
 * Empty entry point that the settings kind of SwitchingFragmentBase casts its component to.
 */
package app.task.jobs;

public interface SettingsEntryPoint {
}
