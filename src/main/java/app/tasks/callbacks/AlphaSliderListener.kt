/*
 * Slider listener on the widget configuration screen. Each change stores the value in the
 * activity's widget as backgroundOpacity, shows it as a percent label, and sets the alpha of the
 * preview that matches the widget's theme.
 */
package app.tasks.callbacks

import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity

import helpers.AppHelpers
import com.symelor.tasks.databinding.ActivityAppWidgetConfigureBinding as ActivityBinding
import com.google.android.material.slider.Slider

class AlphaSliderListener(
    val activity: AppWidgetConfigureActivity,
    val binding: ActivityBinding
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) = onSliderChanged(slider, value)

    fun onSliderChanged(slider: Any?, value: Float) {
        run {
            // toInt truncates: 37.6 shows "37%" and stores 37.
            val percentText = value.toInt().toString() + "%"
            activity.appWidget = activity.appWidget.copy(backgroundOpacity = value.toInt())
            binding.alphaText.text = percentText
            // Theme 0 uses the light preview, 1 the dark one, and any other value follows the
            // system night mode; only one preview changes, with 40 giving alpha 0.4.
            if (activity.appWidget.widgetTheme == 0) {
                binding.widgetLight.widgetBase.alpha = value / 100
            } else if (activity.appWidget.widgetTheme == 1) {
                binding.widgetDark.widgetBase.alpha = value / 100
            } else {
                if (AppHelpers.isNightMode(activity.context)) {
                    binding.widgetDark.widgetBase.alpha = value / 100
                } else {
                    binding.widgetLight.widgetBase.alpha = value / 100
                }
            }
        }
    }
}
