// Adapter: notify.NotificationCompatBuilder is androidx.core's NotificationCompat.Builder under the
// name the first commit calls it by.
package notify

typealias NotificationCompatBuilder = androidx.core.app.NotificationCompat.Builder
