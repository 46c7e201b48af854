// Adapter: q.BiometricPromptHelper is androidx.biometric's BiometricPrompt under the name the first
// commit calls it by; a subclass that only hands its constructor on.
package q;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

public class BiometricPromptHelper extends BiometricPrompt {
    public BiometricPromptHelper(FragmentActivity activity, Executor executor, AuthenticationCallback callback) { super(activity, executor, callback); }
}
