// Adapter: biometric.BiometricPromptHelper is androidx.biometric's BiometricPrompt under the name the
// first commit calls it by.
package biometric

typealias BiometricPromptHelper = androidx.biometric.BiometricPrompt
