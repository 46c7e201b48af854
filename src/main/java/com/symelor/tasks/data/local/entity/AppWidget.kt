/*
 * Holds one widget's settings: its appWidgetId, the listId it shows, a theme number and background
 * opacity.
 */
package com.symelor.tasks.data.local.entity

import androidx.annotation.Keep

@Keep
data class AppWidget(
    val appWidgetId: Int = 0,
    val listId: String = "",
    val widgetTheme: Int = 2,
    val backgroundOpacity: Int = 100,
)
