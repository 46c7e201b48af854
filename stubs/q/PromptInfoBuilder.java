// Adapter: q.PromptInfoBuilder is androidx.biometric's BiometricPrompt.PromptInfo.Builder under the
// name the first commit calls it by; a subclass that adds nothing.
package q;

import androidx.biometric.BiometricPrompt;

public class PromptInfoBuilder extends BiometricPrompt.PromptInfo.Builder {
}
