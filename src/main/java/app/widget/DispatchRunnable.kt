package app.widget

import aa.g_2
import com.symelor.tasks.R
import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity
import dh.b_2
import f0.a_2
import id.c_2
import util.AppHelpers

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [value] and [payload].
 */
class DispatchRunnable : Runnable {
    val kind: Int
    val value: Int
    val payload: Any?
    val target: Any?

    constructor(value: Int, activity: AppWidgetConfigureActivity, sheet: g_2) {
        this.kind = 2
        this.value = value
        this.payload = sheet
        this.target = activity
    }

    constructor(target: Any?, value: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
        this.payload = payload
    }

    /**
     * Every branch casts target and payload without a check, so the constructor that set kind must
     * have supplied matching types or run throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> (target as ListenerHolder).helper.accept(value, payload)
            1 -> (target as EventSink).dispatch(value, payload)
            2 -> {
                val activity = target as AppWidgetConfigureActivity
                val bottomSheetDialog = payload as g_2
                when (value) {
                    R.id.radio_light -> {
                        // The theme is stored before the label and preview are refreshed.
                        activity.appWidget =
                            activity.appWidget.copy(theme = 0)
                        activity.binding.label.text =
                            AppHelpers.themeLabel(
                                activity.context,
                                0
                            )
                        activity.updatePreview(0)
                    }
                    R.id.radio_dark -> {
                        activity.appWidget =
                            activity.appWidget.copy(theme = 1)
                        activity.binding.label.text = AppHelpers.themeLabel(
                            activity.context, 1
                        )
                        activity.updatePreview(1)
                    }
                    R.id.radio_system -> {
                        activity.appWidget =
                            activity.appWidget.copy(theme = 2)
                        activity.binding.label.text = AppHelpers.themeLabel(
                            activity.context, 2
                        )
                        activity.updatePreview(2)
                    }
                }
                // The sheet is dismissed even when value matches no radio id, so an unknown choice
                // still closes it.
                bottomSheetDialog.dismiss()
            }
            else -> {
                // The array is spread as varargs so the three entries fill the three placeholders
                // in order.
                val os = arrayOfNulls<Any>(3)
                val holder = target as a_2
                // The identity hash, not hashCode, is logged, so the %x tag stays stable even if
                // c_2 overrides hashCode.
                os[0] = System.identityHashCode((holder.d as c_2))
                os[1] = value
                os[2] = payload
                val simpleName = (holder.d as c_2).javaClass.simpleName
                b_2.v(
                    1,
                    simpleName,
                    "(%x) Stream received (%s): %s",
                    *os
                )
                // A value of exactly 1 goes to e; every other value, including 0 and negatives,
                // goes to f.
                if (value == 1) (holder.d as c_2).e(payload) else (holder.d as c_2).f(
                    payload
                )
            }
        }
    }
}
