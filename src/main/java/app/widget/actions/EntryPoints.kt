package app.widget.actions

/** The app component's roles of injecting the widget provider and the broadcast receivers. */
interface WidgetEntryPoint

/**
 * Empty, like its two neighbours: these types mark roles and declare no members.
 */
interface ActionEntryPoint

interface ReceiverEntryPoint
