package app.widget

/** The service component's role of injecting the widget's RemoteViews service. */
interface ServiceInjector : RemoteViewsServiceComponent

/** The same role under the name the service's injecting base casts the component to. */
interface RemoteViewsServiceComponent
