/*
 * Starts the app's main screen. On launch it installs the splash screen, starts remote config and
 * billing, then either hands off to onboarding on first open, or applies the saved theme and asks
 * for biometric or device-credential authentication before showing content if the secure-lock
 * preference is on. setupContent inflates the layout and sets window inset handling. It also runs
 * the ad consent flow for users without the pro or ad-free flags, and on Android 13+ offers a
 * notification permission sheet. onBackPressed acts on the nav host's current fragment.
 * setupContent and onBackPressed both read sharedPreferences, so they depend on onCreate assigning
 * it first.
 */
package com.symelor.tasks.ui.activities

import android.Manifest
import android.app.KeyguardManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import android.preference.PreferenceManager
import app.premium.BillingManager
import app.sheets.RequestNotificationsSheet
import app.tasks.callbacks.BaseActivity
import app.tasks.callbacks.PermissionRequestListener
import app.tasks.callbacks.RemoteConfigUpdateListener
import com.symelor.tasks.R
import com.symelor.tasks.databinding.ActivityMainBinding
import com.symelor.tasks.ui.fragments.MainFragment
import com.symelor.tasks.ui.fragments.NewTaskFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.material.color.DynamicColors
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The consent state, read by the screens that show ads or the privacy options. */
lateinit var consentInformation: ConsentInformation

@AndroidEntryPoint
class MainActivity : BaseActivity(2) {
    /**
     * Filled by Hilt during super.onCreate, so it is only usable after that call.
     */
    @Inject
    lateinit var billingEngine: BillingManager

    /**
     * Points at the default preferences file. It is assigned in onCreate before any branch that
     * calls setupContent.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as the result API requires. The grant result is ignored.
     */
    val resultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.sharedElementsUseOverlay = false

        // Hilt injection happens inside this call, which is why billingEngine is first touched
        // below it.
        super.onCreate(savedInstanceState)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The completion listener is empty, so fetched values only take effect through activation,
        // not through any callback here.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this) { }

        remoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener(remoteConfig, 0))

        // billingEngine follows this activity's lifecycle events from here on.
        lifecycle.addObserver(billingEngine)

        sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
        // The flag defaults to true, so a missing key counts as a first open. That path finishes
        // this activity without setting a theme or content.
        if (sharedPreferences.getBoolean("pref_first_open", true)) {
            val intent = Intent(this, OnboardActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            // 100 is both the default and the fallback. A stored value outside the listed cases,
            // such as 150, also gets Theme_Cassata.
            when (sharedPreferences.getInt("pref_key_theme", 100)) {
                100 -> setTheme(R.style.Theme_Cassata)
                101 -> setTheme(R.style.Theme_Cherry)
                102 -> setTheme(R.style.Theme_Azure)
                103 -> setTheme(R.style.Theme_Midnight)

                199 -> {
                    setTheme(R.style.Theme_MaterialYou)

                    // apply dynamic colours where the device supports them
                    DynamicColors.applyToActivityIfAvailable(this)
                }

                200 -> setTheme(R.style.Theme_TicTacToe)
                201 -> setTheme(R.style.Theme_DoubleBubbles)
                202 -> setTheme(R.style.Theme_Interlaced)
                203 -> setTheme(R.style.Theme_Cheese)
                204 -> setTheme(R.style.Theme_Winter)

                300 -> setTheme(R.style.Theme_Skyline)
                301 -> setTheme(R.style.Theme_Birds)
                302 -> setTheme(R.style.Theme_Sea)
                303 -> setTheme(R.style.Theme_Blur)

                else -> setTheme(R.style.Theme_Cassata)
            }

            // callingPackage is non-null only when the activity was started for a result. So the
            // extra skips the lock only when the caller is this same app.
            if (intent.extras?.getBoolean("extra_bypass_secure_lock") == true && callingPackage == packageName) {
                setupContent()
            } else {
                if (sharedPreferences.getBoolean("pref_key_lock", false)) {
                    val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager

                            // Authentication needs a PIN, pattern, password or enrolled lock.
                            // Without one, the lock cannot be satisfied here.
                            if (keyguardManager.isDeviceSecure) {
                                // On this path onCreate never calls setupContent itself.
                                // Authentication results go to SecureLockAuthCallback.
                                val biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), SecureLockAuthCallback(this))

                                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                                    .setTitle(getString(R.string.app_name))
                                    .setSubtitle(getString(R.string.setting_secure_lock))
                            .run {
                                // API 30 and above allow strong biometrics or the device
                                // credential. Below that, weak biometrics are accepted together
                                // with the credential.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG or
                                            BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                                } else {
                                    setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK or
                                            BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                                }
                            }
                            .build()



                        biometricPrompt.authenticate(promptInfo)

                    } else {
                        // With no secure lock on the device, the lock preference is switched off
                        // and the content is shown directly.
                        val editor = sharedPreferences.edit()
                        editor.putBoolean("pref_key_lock", false)
                        editor.apply()

                        setupContent()
                    }
                } else {
                    setupContent()
                }
            }
        }
    }

    fun setupContent() {
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)

        // Only Android 10 uses the overscan flag. Every other version draws edge to edge by
        // telling the decor not to fit system windows.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN
            )
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        // Both flags default to false, so missing keys mean the user still sees ads.
        val hasPro = sharedPreferences.getBoolean("pro_user", false)
        val isAdFree = sharedPreferences.getBoolean("semipro_user_adfree", false)

        // ad consent is only needed for users who still see ads
        if (!hasPro and !isAdFree) {
            // Runs after the consent form closes, and starts the ads SDK only if consent now
            // allows ad requests.
            val listener = ConsentForm.OnConsentFormDismissedListener {
                if (consentInformation.canRequestAds()) {
                    MobileAds.initialize(this)
                }
            }

                val params = ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build()

                // The top-level consentInformation is assigned only here. For pro or ad-free users
                // it stays unassigned, and reading it would throw.
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // On success the form is shown only if one is required. Update failures are
                // dropped silently.
                consentInformation.requestConsentInfoUpdate(
            this,
            params,
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, listener) },
            { }
        )

                // Checked immediately as well, so consent stored from an earlier session lets ads
                // start without waiting for the update.
                if (consentInformation.canRequestAds()) {
                    MobileAds.initialize(this)
                }
            }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
            // the prompt.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Once this preference is true, the sheet is never offered again while the
                // permission stays denied.
                val dontAskAgain =
                    sharedPreferences.getBoolean("dont_ask_notif_request", false)
                // After a configuration change the restored sheet is still showing.
                if (!dontAskAgain && supportFragmentManager.findFragmentByTag("tag") == null) {
                    val dialog = RequestNotificationsSheet(
                        PermissionRequestListener(this)
                    )
                    // The tag is what the lookup above uses to find an already-showing sheet.
                    dialog.show(supportFragmentManager, "tag")
                }
            }
        }
    }

    override fun onBackPressed() {
        // The first child fragment of the nav host is taken as the visible destination.
        val navigationHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        val fragment = navigationHost!!.childFragmentManager.fragments[0]

        // save new task (trying to go back from new task page)
        if (fragment is NewTaskFragment) {
            // The text of the task title field decides between saving and plain navigation.
            val title = fragment.binding
                    .etTask
                    .text

            // save if task name was set
            if (title!!.isNotEmpty()) {
                // A non-empty title saves the task and shows a confirmation toast. No navigation
                // happens in this branch.
                fragment.saveTask()
                Toast.makeText(fragment.context, fragment.getString(R.string.task_created), Toast.LENGTH_SHORT).show()
            } else {
                // navigate back
                fragment.findNavController().navigateUp()
            }
        }
        // rate us (trying to go back from main task page)
        else if (fragment is MainFragment) {
            // This editor is used only in the increment branch. The failure path makes its own.
            val editor = sharedPreferences.edit()
            // Each back press from the main list that does not trigger a review adds one. Starting
            // at 0, presses one to five store 1 to 5 and exit; the sixth press reads 5 and
            // requests a review instead.
            val ratingCounter = sharedPreferences.getInt("pref_rating_counter", 0)

            // rate us
            if (ratingCounter >= 5) {
                // Declared outside the listener so the callback can assign the result it receives.
                var reviewInfo: ReviewInfo? = null

                val manager = ReviewManagerFactory.create(this)
                val task = manager.requestReviewFlow()
                task.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        reviewInfo = task.result
                        // When the review flow completes, the activity finishes rather than
                        // calling the default back handling. The counter is left unchanged on this
                        // path.
                        val flowTask = manager.launchReviewFlow(this, reviewInfo!!)
                        flowTask.addOnCompleteListener { finish() }
                    } else {
                        if (task.exception != null) {
                            Log.e("log", task.exception!!.message!!)
                        }

                        // A failed request resets the count to 0, so five more counted exits are
                        // needed before the next attempt.
                        val editor = sharedPreferences.edit()
                        editor.putInt("pref_rating_counter", 0)
                        editor.apply()

                        super.onBackPressed()
                    }
                }
            }
            // increase counter
            else {
                editor.putInt("pref_rating_counter", ratingCounter + 1)
                editor.apply()

                // exit app
                super.onBackPressed()
            }
        }
        // all other pages
        else {
            // Any other destination gets the default back behavior.
            super.onBackPressed()
        }
    }
}
