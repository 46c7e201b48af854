/*
 * Reacts to a settings switch. Each toggle gives a short vibration and closes the current bottom
 * sheet. Turning the switch on then checks whether the device has a secure lock screen. Without
 * one, a new sheet explains this and offers a button whose SettingsOptionClickListener gets that
 * sheet and the fragment. With one, or when turning the switch off, showSecureLockPrompt is called
 * with the checked state.
 */
package app.task.jobs

import android.app.KeyguardManager
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.CompoundButton
import com.symelor.tasks.R
import com.symelor.tasks.ui.fragments.SettingsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogs.TextDialogBinding

class VibrateOnCheckedListener(
    private val settingsFragment: SettingsFragment.SettingsPreferenceFragment,
    private val bottomSheetDialog: BottomSheetDialog,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val vibrator = settingsFragment.requireContext()
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // One-shot pulse of 20 ms at amplitude 50 on VibrationEffect's 1 to 255 scale.
        vibrator.vibrate(VibrationEffect.createOneShot(20L, 50))
        bottomSheetDialog.dismiss()
        if (isChecked) {
            val keyguardManager = settingsFragment.requireActivity()
                .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (!keyguardManager.isDeviceSecure)
                // This lambda's bottomSheetDialog shadows the field, so the setContentView and
                // show calls below act on the new sheet, not the one dismissed above.
                BottomSheetDialog(settingsFragment.requireContext()).also { bottomSheetDialog ->
                    TextDialogBinding.inflate(settingsFragment.layoutInflater).run {
                        title.text = settingsFragment.getString(R.string.no_security)
                        message.text = settingsFragment.getString(R.string.no_security_message)
                        button.run {
                            text = settingsFragment.getString(R.string.open_security_settings)
                            setOnClickListener(
                                SettingsOptionClickListener(
                                    bottomSheetDialog,
                                    settingsFragment
                                )
                            )
                        }
                        bottomSheetDialog.setContentView(this.root)
                        bottomSheetDialog.show()
                    }
                }
            else settingsFragment.showSecureLockPrompt(settingsFragment.context, true)
        } else settingsFragment.showSecureLockPrompt(settingsFragment.context, false)
    }
}
