package com.symelor.tasks.activities;

import android.app.DialogFragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;

import com.symelor.tasks.R;
import com.symelor.tasks.fragments.VersionDialogFragment;
import com.symelor.tasks.ui.activities.MainActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Entry activity. It optionally gates on the device lock, shows a what's-new dialog when the
 * version code has changed, then opens MainActivity.
 */
public class StartActivity extends AppCompatActivity
        implements VersionDialogFragment.DialogListener {

    /**
     * Sample bytes encrypted only to probe whether the key is currently usable; the ciphertext is
     * discarded.
     */
    public static final byte[] cipherInput = {
            1,2,3,4,5,6
    };

    private SharedPreferences prefs;
    private KeyguardManager keyguardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int currentVersionCode = 0;
        int lastVersionCode = 0;

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Load the last version code that was used
        lastVersionCode = prefs.getInt("version_code", 0);

        // Get the current version code
        currentVersionCode = getVersionCode();

        // If the versions are not the same: load correct theme
        if (lastVersionCode != currentVersionCode) {
            // Use full screen theme
            setTheme(R.style.Fullscreen);
        }
        // The fullscreen theme has to be set before super.onCreate for it to apply.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The lock check relies on keystore authentication APIs that exist only from Android M.
        if (prefs.getBoolean("pref_key_lock", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                verifyLockScreen();
            } else {
                checkVersion();
            }
        } else {
            checkVersion();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code used by showCredentialPrompt.
        if (requestCode == 99) {
            // User has unlocked the device
            if (resultCode == RESULT_OK) {
                // Probes the key again after unlocking; on success, testKeyAuthentication itself
                // continues to checkVersion.
                if (testKeyAuthentication()) {
                }
            } else {
                // User did not unlock the device
                finish();
            }
        }
    }

    @Override
    public void onDialogDismissed(DialogFragment dialog) {
        // Save the new version code
        SharedPreferences.Editor editor = prefs.edit();
        // The version code is saved only after the dialog is dismissed, so the dialog shows again
        // if the app is closed before that.
        editor.putInt("version_code", getVersionCode());
        editor.apply();

        // Start the main activity
        startMainActivity();
    }

    private void verifyLockScreen() {
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Without a secure lock screen, a key that requires user authentication cannot be used.
        // The lock preference is switched off and start-up continues.
        if (!keyguardManager.isKeyguardSecure()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_key_lock", false);
            editor.apply();
            checkVersion();
        } else {
            // The key is generated again under the same alias on each gated start before it is
            // probed.
            createKey();
            testKeyAuthentication();
        }
    }

    private void createKey() {
        final String KEY_ALGORITHM_AES = "AES";
        final String BLOCK_MODE_CBC = "CBC";

        // The key can only be used while the device has a secure lock screen
        final int purposes = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;
        final String keyName = "my_key";

        try {
            // Create a keystore instance and load it
            @SuppressWarnings("ConstantConditions")
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore has to be loaded, with a null parameter, before it can be used.
            keyStore.load(null);

            // Define the parameters of the key that we want to create :
            // - This will be a AES key (for symmetric cryptography)
            // - We have to define one block mode (here CBC)
            // - We have to define one padding mode (here PKCS7)
            // - The encrypt and decrypt are allowed
            // - The key requires the user to have authenticated within the last 10 seconds
            @SuppressWarnings("ConstantConditions")
            KeyGenParameterSpec algoSpec = new KeyGenParameterSpec.Builder(keyName, purposes)
                    .setBlockModes(BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setUserAuthenticationValidityDurationSeconds(10)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build();

            // Retrieve a symmetric key generator and initialize it with the spec defined above,
            // then generate the key
            @SuppressWarnings("ConstantConditions")
            KeyGenerator symmetricKeyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM_AES, "AndroidKeyStore");
            symmetricKeyGenerator.init(algoSpec);
            symmetricKeyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException
                | InvalidAlgorithmParameterException | KeyStoreException | CertificateException | IOException exc) {
            throw new RuntimeException("Failed to create a symmetric key", exc);
        }
    }

    private boolean testKeyAuthentication() {
        boolean authenticated = false;

        try {
            // Load the keystore
            @SuppressWarnings("ConstantConditions")
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            // Load the key
            SecretKey secretKey = (SecretKey) keyStore.getKey("my_key", null);

            // Create the cipher
            @SuppressWarnings("ConstantConditions")
            Cipher cipher = Cipher.getInstance("AES/" + "CBC" + "/" + "PKCS7Padding");
            // Initialising and encrypting with an auth-bound key fails unless the user has
            // authenticated within the 10-second validity window.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            // Try to encrypt something, it will fail if the user hasn't recently
            // authenticated
            cipher.doFinal(cipherInput);

            // Reached only if encryption succeeded, meaning the user authenticated recently.
            checkVersion();
            authenticated = true;
        } catch (UserNotAuthenticatedException exc) {
            // The key requires that the user has authenticated in the past 10 seconds,
            // otherwise UserNotAuthenticatedException occurs
            showCredentialPrompt();
        } catch (KeyPermanentlyInvalidatedException exc) {
            // KeyPermanentlyInvalidatedException occurs if the user has
            // disabled the secure lock screen or changed it
            Toast.makeText(this, "Secure lock screen hasn't set up.\n"
                    + "Go to 'Settings -> Security -> Screenlock' to set up a lock screen", Toast.LENGTH_LONG).show();
        } catch (BadPaddingException | IllegalBlockSizeException | KeyStoreException
                | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException exc) {
            throw new RuntimeException(exc);
        }

        return authenticated;
    }

    private void showCredentialPrompt() {
        // Create the Confirm Credentials screen with the default title and description
        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null);
        if (intent != null) {
            startActivityForResult(intent, 99);
        }
    }

    private void checkVersion() {
        int currentVersionCode = 0;
        int lastVersionCode = 0;

        // Load the last version code that was used
        lastVersionCode = prefs.getInt("version_code", 0);

        // Get the current version code
        currentVersionCode = getVersionCode();

        // If the versions are not the same: show what's new
        if (lastVersionCode != currentVersionCode) {
            // After a configuration change the restored dialog is still showing.
            if (getFragmentManager().findFragmentByTag("tag") != null) {
                return;
            }
            DialogFragment dialog = new VersionDialogFragment();
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), "tag");
        } else {
            // Start the main activity
            startMainActivity();
        }
    }

    /**
     * Returns 0 if the package cannot be found, which is the same value as the stored default.
     */
    private int getVersionCode() {
        int currentVersionCode = 0;
        try {
            currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return currentVersionCode;
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Finishing first keeps this activity out of the back stack, so Back from MainActivity
        // does not return here.
        finish();
        startActivity(intent);
    }
}
