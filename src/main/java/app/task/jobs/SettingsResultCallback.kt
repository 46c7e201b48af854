/*
 * Handles results returned to the settings screen, with the branch fixed at construction choosing
 * the handling: 0 stores the Boolean plan reminder result and mirrors it on its switch, 1
 * refreshes the notification sound summary, and any other value shows the secure lock prompt only
 * when the keyguard is secure.
 */
package app.task.jobs

import android.app.KeyguardManager
import android.content.Context
import androidx.activity.result.ActivityResultCallback
import com.symelor.tasks.ui.fragments.SettingsFragment

/**
 * Receives the activity results of the settings screen; [branch] selects which result is handled.
 */
class SettingsResultCallback(
    private val fragment: SettingsFragment.SettingsPreferenceFragment,
    private val branch: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {

        when (branch) {

            0 -> { // Handles Plan my day
                // The cast throws on a null or non-Boolean result.
                val isEnabled = result as Boolean

                val editor = fragment.sharedPreferences.edit()

                if (isEnabled) {
                    editor.putBoolean("pref_key_plan_reminder", true)
                    fragment.planReminderBinding.switchPlanReminder.isChecked = true
                } else {
                    editor.putBoolean("pref_key_plan_reminder", false)
                    fragment.planReminderBinding.switchPlanReminder.isChecked = false
                }
                // Without apply the edited preference is never written.
                editor.apply()
            }

            1 -> { // updates summary of the NotificationSound
                fragment.updateNotificationSoundSummary()
            }

            else -> { // Handles SecureLockScreen
                // The result itself is ignored in this branch.
                val keyguardManager = fragment.requireActivity().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                if (keyguardManager.isKeyguardSecure()) {
                    fragment.showSecureLockPrompt(fragment.context, true)
                }
            }


        }

    }

}
