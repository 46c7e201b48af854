// Adapter: biometric.PromptInfoBuilder is androidx.biometric's BiometricPrompt.PromptInfo.Builder
// under the name the first commit calls it by.
package biometric

typealias PromptInfoBuilder = androidx.biometric.BiometricPrompt.PromptInfo.Builder
