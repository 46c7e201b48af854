package biometric

import androidx.biometric.BiometricPrompt
import com.symelor.tasks.ui.activities.EditTaskActivity

/**
 * The app lock's answer on the edit screen: unlocked, the task is shown; any error closes the
 * screen.
 */
class BiometricCallback(private val activity: EditTaskActivity) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.setupContent()
    }

    /**
     * A rejected fingerprint or face is not an error, so the prompt stays open for another try.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        activity.finish()
    }
}
