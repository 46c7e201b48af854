package app.task.jobs

/** The fragment component's roles of injecting each fragment that the Hilt fragment bases serve. */
interface AboutEntryPoint

/**
 * Empty markers: only the types are used, one for each fragment.
 */
interface MainEntryPoint

interface ManageTaskListsEntryPoint

interface NewTaskEntryPoint

interface TaskListEntryPoint

interface ProEntryPoint

interface RemindersEntryPoint

interface ThemesEntryPoint

interface SnoozeEntryPoint
