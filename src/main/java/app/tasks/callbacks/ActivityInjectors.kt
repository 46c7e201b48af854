package app.tasks.callbacks

/** The activity component's roles of injecting each activity that [BaseActivity] serves. */
interface AppWidgetConfigureComponent

/**
 * Empty markers: only the types are used, one for each activity.
 */
interface EditTaskComponent

interface MainActivity_GeneratedInjector

interface OnboardComponent

interface SnoozeComponent
