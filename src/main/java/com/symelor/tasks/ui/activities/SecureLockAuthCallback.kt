package com.symelor.tasks.ui.activities

import androidx.biometric.BiometricPrompt

/**
 * The app lock's answer: unlocked, the main screen is set up; any error (cancelled, no biometric
 * or device credential to use) closes the app.
 */
class SecureLockAuthCallback(private val activity: MainActivity) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.setupContent()
    }

    /**
     * Only errors close the app. A rejected attempt leaves the prompt open for another try.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        activity.finish()
    }
}
