package app.widget

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.symelor.tasks.R
import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity
import helpers.AppHelpers

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [value] and [payload].
 */
class DispatchRunnable : Runnable {
    /**
     * Selects the branch in run; only kind 2 has one, so any other value makes run do nothing.
     */
    val kind: Int
    val value: Int
    val payload: Any?
    val target: Any?

    constructor(value: Int, activity: AppWidgetConfigureActivity, sheet: BottomSheetDialog) {
        // This constructor always sets kind 2, tying the runnable to a theme choice made in the
        // bottom sheet.
        this.kind = 2
        this.value = value
        this.payload = sheet
        this.target = activity
    }

    /**
     * Stores its arguments as given; run casts target and payload only when kind is 2, so
     * mismatched types fail there with a ClassCastException.
     */
    constructor(target: Any?, value: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            2 -> {
                val activity = target as AppWidgetConfigureActivity
                val bottomSheetDialog = payload as BottomSheetDialog
                // value is matched against radio button ids; an id that matches none of the three
                // leaves the theme unchanged.
                when (value) {
                    R.id.radio_light -> {
                        // Light maps to theme 0, dark to 1 and system to 2; each branch assigns
                        // the copy back, then refreshes the label and preview with that same
                        // number.
                        activity.appWidget =
                            activity.appWidget.copy(widgetTheme = 0)
                        activity.binding.tvWidgetTheme.text =
                            AppHelpers.themeLabel(
                                activity.context,
                                0
                            )
                        activity.updatePreview(0)
                    }
                    R.id.radio_dark -> {
                        activity.appWidget =
                            activity.appWidget.copy(widgetTheme = 1)
                        activity.binding.tvWidgetTheme.text = AppHelpers.themeLabel(
                            activity.context, 1
                        )
                        activity.updatePreview(1)
                    }
                    R.id.radio_system -> {
                        activity.appWidget =
                            activity.appWidget.copy(widgetTheme = 2)
                        activity.binding.tvWidgetTheme.text = AppHelpers.themeLabel(
                            activity.context, 2
                        )
                        activity.updatePreview(2)
                    }
                }
                // Runs after every branch, including when no id matched, so the sheet always
                // closes.
                bottomSheetDialog.dismiss()
            }
        }
    }
}
