package app.widget2

/** The service component's role of injecting the widget's RemoteViews service. */
interface ServiceInjector
