package app.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.RemoteViews
import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.AppWidget
import com.symelor.tasks.receivers.MainAppWidgetProvider
import com.symelor.tasks.services.AppWidgetService
import helpers.AppHelpers

/**
 * Draws one home-screen widget: its list's title, its background in the widget's theme (0 light,
 * 1 dark, otherwise the system's night mode) at its opacity, and the list's pending tasks from
 * [AppWidgetService]. The header, the + and settings icons and the rows send the provider's click
 * actions for this widget.
 */
object WidgetUpdater {
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidget: AppWidget, title: String) {
        val appWidgetId = appWidget.appWidgetId
        val views = RemoteViews(context.packageName, R.layout.app_widget)

        val dark = when (appWidget.widgetTheme) {
            0 -> false
            1 -> true
            else -> AppHelpers.isNightMode(context)
        }
        // Text and icons contrast with the background: white on dark, black on light.
        val foreground = if (dark) Color.WHITE else Color.BLACK
        views.setImageViewResource(R.id.widget_background,
            if (dark) R.drawable.shape_widget_black_100_round_edges else R.drawable.shape_widget_white_100_round_edges)
        // The opacity is a percentage mapped onto 0..255, with integer division rounding down: 40
        // gives 40 * 255 / 100 = 102.
        views.setInt(R.id.widget_background, "setImageAlpha", appWidget.backgroundOpacity * 255 / 100)
        views.setTextColor(R.id.tv_list_name, foreground)
        views.setTextColor(R.id.empty_view, foreground)
        views.setInt(R.id.iv_add, "setColorFilter", foreground)
        views.setInt(R.id.iv_settings, "setColorFilter", foreground)
        views.setTextViewText(R.id.tv_list_name, title)

        // The widget id in the data keeps each widget's adapter intent distinct.
        val serviceIntent = Intent(context, AppWidgetService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Extras do not make intents differ when the system matches them, so the intent's own URI,
        // which carries the id, becomes its data.
        serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.list_view, serviceIntent)
        views.setEmptyView(R.id.list_view, R.id.empty_view)

        views.setOnClickPendingIntent(R.id.tv_list_name, click(context, appWidgetId, "com.symelor.tasks.ACTION_WIDGET_CLICK", 0))
        views.setOnClickPendingIntent(R.id.iv_add, click(context, appWidgetId, "com.symelor.tasks.ACTION_NEWTASK_CLICK", 0))
        views.setOnClickPendingIntent(R.id.iv_settings, click(context, appWidgetId, "com.symelor.tasks.ACTION_SETTINGS_CLICK", 0))
        // The rows fill in the task id and the tap type, so the template stays mutable.
        views.setPendingIntentTemplate(R.id.list_view,
            click(context, appWidgetId, "com.symelor.tasks.ACTION_LIST_ITEM_CLICK", PendingIntent.FLAG_MUTABLE))

        appWidgetManager.updateAppWidget(appWidgetId, views)
        // Makes the adapter reload its rows. Without this, a widget whose adapter is already bound
        // keeps showing the old tasks.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_view)
    }

    /**
     * All of one widget's clicks share the request code appWidgetId, and their differing actions
     * keep them apart as separate pending intents. FLAG_UPDATE_CURRENT refreshes the extras of one
     * that already exists. A mutability of 0 means immutable, and any other value is used as the
     * flag.
     */
    private fun click(context: Context, appWidgetId: Int, action: String, mutability: Int): PendingIntent =
        PendingIntent.getBroadcast(context, appWidgetId,
            Intent(action).setClass(context, MainAppWidgetProvider::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId),
            PendingIntent.FLAG_UPDATE_CURRENT or (if (mutability == 0) PendingIntent.FLAG_IMMUTABLE else mutability))
}
