/*
 * Lets the user set up a home-screen task widget (which task list it shows, a light, dark or
 * system theme, and its background opacity) with a live preview over the wallpaper. onCreate
 * applies the app theme from preferences and may gate entry behind a biometric or
 * device-credential prompt. Only after that does it call setupLayout, which loads the stored
 * AppWidget for the incoming widget id and wires the controls to onClick. The appWidget field is
 * the shared state: the sheets pre-select from it, updatePreview redraws from it, and deploying
 * saves it. Deploying returns RESULT_OK with the widget id; backing out leaves the RESULT_CANCELED
 * set during setup.
 */
package com.symelor.tasks.ui.activities

import android.Manifest
import android.app.KeyguardManager
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.marginBottom
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.ump.UserMessagingPlatform
import app.tasks.callbacks.AdLoadListener
import app.tasks.callbacks.AlphaSliderListener
import app.tasks.callbacks.BaseActivity
import app.tasks.callbacks.BottomSheetRadioListener
import app.tasks.callbacks.SheetClickListener
import app.tasks.callbacks.saveWidget
import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.AppWidget
import com.symelor.tasks.databinding.ActivityAppWidgetConfigureBinding
import com.symelor.tasks.databinding.SheetDialogTasklistBinding
import com.symelor.tasks.databinding.SheetDialogWidgetThemeBinding
import dialogs.TextDialogBinding
import com.symelor.tasks.ui.MainViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.color.DynamicColors
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import helpers.AppHelpers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.preference.PreferenceManager

/**
 * Handles its own clicks through the single onClick below, and hands itself to the sheet, slider
 * and ad listeners as their owner.
 */
class AppWidgetConfigureActivity : BaseActivity(0), View.OnClickListener {

    /**
     * Stays INVALID_APPWIDGET_ID until setupLayout reads the launching intent; it is the id sent
     * back to the widget host on deploy.
     */
    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    val viewModel: MainViewModel by viewModels()
    /**
     * Inflated only in setupLayout, so onClick, updatePreview and the permission callback must not
     * run before setup, for instance while the lock prompt is still open.
     */
    lateinit var binding: ActivityAppWidgetConfigureBinding
    /**
     * Starts as a default AppWidget and is replaced by the stored row for this id when one exists;
     * the sheets, the preview and the deploy step all read this one object.
     */
    var appWidget: AppWidget = AppWidget()
    /**
     * Computed on first use only, which happens when a banner is built in setupLayout.
     */
    private val adSize = lazy { AppHelpers.getAdSize(this) }
    /**
     * Assigned first thing in onCreate so the sheets and helpers that take it can use it from any
     * later callback.
     */
    private lateinit var activity: AppWidgetConfigureActivity
    /**
     * True only when the launch asked to skip the lock and came from this same app; see onCreate.
     */
    private var bypassSecureLock = false

    // The screen as a context, the name its sheets' callbacks use.
    val context: Context get() = this

    @Suppress("unused")
    companion object {
        const val NOT_SET = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 10 gets the overscan layout flag; every other version draws edge to edge by
        // telling the window not to fit the system bars.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN,
            )
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        activity = this
        val sharedPref = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
        // The stored theme code picks a style, with 100 as the default when nothing is stored;
        // unknown codes fall back to the same style, so a stored 150 still yields Theme_Cassata.
        val selectedTheme = sharedPref.getInt("pref_key_theme", 100)
        when (selectedTheme) {
            100 -> {
                setTheme(R.style.Theme_Cassata)
            }

            101 -> {
                setTheme(R.style.Theme_Cherry)
            }

            102 -> {
                setTheme(R.style.Theme_Azure)
            }

            103 -> {
                setTheme(R.style.Theme_Midnight)
            }

            200 -> {
                setTheme(R.style.Theme_TicTacToe)
            }

            201 -> {
                setTheme(R.style.Theme_DoubleBubbles)
            }

            202 -> {
                setTheme(R.style.Theme_Interlaced)
            }

            203 -> {
                setTheme(R.style.Theme_Cheese)
            }

            204 -> {
                setTheme(R.style.Theme_Winter)
            }

            199 -> {
                setTheme(R.style.Theme_MaterialYou)
                // The dynamic palette is laid over the chosen style only where the device supports
                // it.
                DynamicColors.applyToActivityIfAvailable(this)
            }

            300 -> {
                setTheme(R.style.Theme_Skyline)
            }

            301 -> {
                setTheme(R.style.Theme_Birds)
            }

            302 -> {
                setTheme(R.style.Theme_Sea)
            }

            303 -> {
                setTheme(R.style.Theme_Blur)
            }

            else -> {
                setTheme(R.style.Theme_Cassata)
            }
        }

        // The theme is chosen before super.onCreate so the window and every view inflated
        // afterwards take it.
        super.onCreate(savedInstanceState)

        intent.extras?.let {
            // callingPackage is only known when the caller started this screen for a result, and
            // it must equal this app's own package for the extra to count.
            bypassSecureLock = it.getBoolean("extra_bypass_secure_lock") && callingPackage == packageName
        }

        if (!bypassSecureLock) {
            // With the lock preference off, or the bypass set, the layout is built at once;
            // otherwise building waits for authentication.
            if (sharedPref.getBoolean("pref_key_lock", false)) {
                val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

                // A lock was asked for but the device has no PIN, pattern or password, so the
                // preference is switched off and the screen opens without a prompt.
                if (!keyguardManager.isDeviceSecure) {

                    val editor = sharedPref.edit()
                    editor.putBoolean("pref_key_lock", false)
                    editor.apply()

                    setupLayout()

                    return
                }

                // Callbacks run on the main executor because they touch views: success builds the
                // layout, while an error (including the user cancelling) or a single rejected
                // attempt closes the screen before any result beyond CANCELED is set.
                val biometricPrompt = BiometricPrompt(
                    this,
                    ContextCompat.getMainExecutor(this),
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)

                            finish()
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)

                            setupLayout()
                        }

                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()

                            finish()
                        }
                    })

                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                promptInfo.setTitle(getString(R.string.app_name))
                promptInfo.setSubtitle(getString(R.string.setting_secure_lock))
                // Strong biometrics are required from API 30, and older versions accept the weak
                // class; either way the PIN, pattern or password can stand in.
                promptInfo.setAllowedAuthenticators(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                    } else {
                        BIOMETRIC_WEAK or DEVICE_CREDENTIAL
                    }
                )
                biometricPrompt.authenticate(promptInfo.build())
            } else {
                setupLayout()
            }
        } else {
            setupLayout()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 200 is handled; any other code is ignored.
        when (requestCode) {
            200 -> {
                // Granted: the preview switches from the built-in wallpaper to the user's current
                // one and the permission row is hidden.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    val wallpaperManager = WallpaperManager.getInstance(this)
                    val wallpaperDrawable = wallpaperManager.drawable

                    binding.previewBackground.setImageDrawable(wallpaperDrawable)
                    binding.previewBackground.scaleType = ImageView.ScaleType.CENTER
                    binding.layoutPermission.visibility = View.GONE
                } else {
                    // After a denial, a false rationale flag means the system will no longer show
                    // the dialog, so the user is sent to this app's details page in Settings;
                    // otherwise nothing happens and the row stays for another try.
                    val neverAsked =
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                        )
                    if (neverAsked) {
                        // Proceed to app settings when the permission can no longer be requested.
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null),
                        )
                        // These flags keep the settings page in its own task and out of the
                        // recents list once the user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        // The permission row, task list row, theme row and deploy button route here by view id;
        // other ids are ignored.
        when (v.id) {

            // Explains why storage access is wanted before anything is requested; the proceed
            // button is handled by SheetClickListener.
            R.id.layout_permission -> {
                val sheet = BottomSheetDialog(activity)
                val sheetDialogBinding = TextDialogBinding.inflate(layoutInflater)
                sheetDialogBinding.title.text = getString(R.string.storage_permission_required)
                sheetDialogBinding.message.text =
                    getString(R.string.storage_permission_rationale)
                sheetDialogBinding.button.text = getString(R.string.proceed)
                sheetDialogBinding.button.setOnClickListener(
                    SheetClickListener(
                        sheet,
                        this,
                    ),
                )

                sheet.setContentView(sheetDialogBinding.root)
                sheet.show()
            }

            R.id.layout_task_list -> {
                // Launched in the lifecycle scope because reading the task lists suspends until
                // the first emission arrives, and the coroutine is cancelled if the screen is
                // destroyed first.
                lifecycleScope.launch {
                    showTaskListDialog()
                }
            }

            R.id.layout_widget_theme -> {
                val sheet = BottomSheetDialog(activity)
                val sheetDialogWidgetThemeBinding = SheetDialogWidgetThemeBinding.inflate(layoutInflater)

                // Pre-checks the radio for the current theme: 0 is light, 1 is dark, and anything
                // else, including 2, is system.
                when (appWidget.widgetTheme) {
                    0 -> {
                        sheetDialogWidgetThemeBinding.radioLight.isChecked = true
                    }
                    1 -> {
                        sheetDialogWidgetThemeBinding.radioDark.isChecked = true
                    }
                    else -> {
                        sheetDialogWidgetThemeBinding.radioSystem.isChecked = true
                    }
                }

                val sheetClickListener = SheetClickListener(this, sheet)
                sheetDialogWidgetThemeBinding.radioLight.setOnClickListener(sheetClickListener)
                sheetDialogWidgetThemeBinding.radioDark.setOnClickListener(sheetClickListener)
                sheetDialogWidgetThemeBinding.radioSystem.setOnClickListener(sheetClickListener)

                sheet.setContentView(sheetDialogWidgetThemeBinding.root)
                sheet.show()
            }

            R.id.btn_deploy -> {
                AppHelpers.clickFeedback(activity, false)
                // Setting the result waits for saveWidget to return; RESULT_OK carrying the widget
                // id is what tells the host to keep the new widget.
                lifecycleScope.launch {
                    saveWidget()
                    val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    setResult(RESULT_OK, resultValue)
                    finish()
                }
            }
        }
    }

    /**
     * Takes one snapshot of the task lists with first(), so lists added while the sheet is open do
     * not appear. Each radio's id is its position and its tag the list id: with lists whose ids
     * are 7 and 9 and a widget showing list 9, the radios get ids 0 and 1 and the second is
     * checked. Changes go to BottomSheetRadioListener along with this activity and the sheet.
     */
    suspend fun showTaskListDialog() {
        val taskLists = viewModel.observeTaskLists().first()
        val sheet = BottomSheetDialog(activity)
        val sheetDialogBinding =
            SheetDialogTasklistBinding.inflate(layoutInflater)

        taskLists.forEachIndexed { index, taskList ->
            val newRadio = MaterialRadioButton(activity)
            newRadio.id = index
            newRadio.tag = taskList.listId
            newRadio.text = taskList.listTitle

            // If no list matches the widget's listId, no radio starts checked.
            if (appWidget.listId == taskList.listId) {
                newRadio.isChecked = true
            }

            sheetDialogBinding.radioGroup.addView(
                newRadio,
                index,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ),
            )
        }

        sheetDialogBinding.radioGroup.setOnCheckedChangeListener(
            BottomSheetRadioListener(
                this,
                sheet,
            ),
        )
        sheet.setContentView(sheetDialogBinding.root)
        sheet.show()
    }

    /**
     * Builds the screen once access is allowed: reads the widget id, loads its saved settings,
     * fills in the labels, slider and preview, and adds a banner when ads apply.
     */
    private fun setupLayout() {
        // Set up the binding
        binding = ActivityAppWidgetConfigureBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Set result CANCELED in case the user backs out
        setResult(RESULT_CANCELED)

        // Find the widget ID from the intent
        appWidgetId = intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID,
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // If this activity was started with an intent without an app widget ID, finish
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        } else {
            // Load the stored widget configuration
            runBlocking {
                // runBlocking holds the main thread until the stored row arrives, so appWidget is
                // settled before the labels and preview read it; with no stored row the defaults
                // stay.
                viewModel.getAppWidget(appWidgetId)?.let { appWidget = it }
            }

            binding.layoutPermission.setOnClickListener(this)
            binding.layoutTaskList.setOnClickListener(this)
            binding.layoutWidgetTheme.setOnClickListener(this)

            // The opacity slider reports changes through AlphaSliderListener, which is given both
            // the activity and the binding.
            binding.sliderOpacity.addOnChangeListener(AlphaSliderListener(this, binding))

            binding.btnDeploy.setOnClickListener(this)

            // Set Task List Title
            var listTitle: String? = null
            // Blocks again for the title of the widget's list; a null result leaves the label
            // empty.
            runBlocking {
                listTitle = viewModel.getTaskListTitle(appWidget.listId)
            }
            binding.tvTaskList.text = listTitle

            // Set Background Theme
            val currentTheme = AppHelpers.themeLabel(this, appWidget.widgetTheme)
            binding.tvWidgetTheme.text = currentTheme

            // Set Background Alpha Value
            binding.sliderOpacity.value = appWidget.backgroundOpacity.toFloat()

            // Handle edge-to-edge insets
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the layout's own bottom margin grows by the navigation bar height so
                // the content clears the bar; for example, a 16 px margin and a 48 px bar give 64
                // px.
                val defaultMargin = binding.root.marginBottom
                AppHelpers.navigationBarHeight(resources).let {
                    binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = defaultMargin + it
                    }
                }
            }
        }

        // Load preview background
        val permissionCheck = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )

        // hasAccess decides which wallpaper the preview uses; only a granted storage permission
        // sets it.
        var hasAccess = false
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            hasAccess = true
            binding.layoutPermission.visibility = View.GONE
        }

        // From Android 13 the permission row is hidden whatever the check returned, while
        // hasAccess keeps the value computed above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.layoutPermission.visibility = View.GONE
        }

        // Set preview background
        val wallpaperManager = WallpaperManager.getInstance(this)
        // Without access, the system's built-in wallpaper is shown in place of the user's own.
        val wallpaperDrawable = if (hasAccess) {
            wallpaperManager.drawable
        } else {
            wallpaperManager.builtInDrawable
        }

        binding.previewBackground.setImageDrawable(wallpaperDrawable)
        binding.previewBackground.scaleType = ImageView.ScaleType.CENTER

        // Set preview theme
        updatePreview(appWidget.widgetTheme)

        // Load ads for non-Pro users
        val sharedPreferences = activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), MODE_PRIVATE)
        val isProUser = sharedPreferences.getBoolean("pro_user", false)
        val isSemiPro = sharedPreferences.getBoolean("semipro_user_adfree", false)
        // Either paid flag removes the banner, and ads also wait until the consent SDK allows
        // requests.
        if (!isProUser && !isSemiPro && UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            val adView = AdView(activity)
            // Released with the screen, so the view keeps no hold on it once it is closed.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = adView.destroy()
            })
            adView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            // Uses the lazily computed size, so the size helper runs only when a banner is
            // actually built.
            adView.setAdSize(adSize.value)

            // Set up ad event listener
            adView.adListener = AdLoadListener(this, 0)

            // Replace the ad container's content with the banner
            binding.adContainer.removeAllViews()
            // Old children are removed first so the container holds only this banner.
            binding.adContainer.addView(adView)

            val adRequest = AdRequest
                .Builder()
                .build()

            adView.loadAd(adRequest)
        }
    }

    /**
     * Shows one of the two preview widgets and sets its base alpha from the stored opacity
     * percentage, so 60 gives 0.6. Theme 2 picks dark or light from the current night mode, and
     * any other value leaves both previews as they were. It reads appWidget.backgroundOpacity, so
     * the stored opacity must be updated before this call for a new alpha to show.
     */
    fun updatePreview(selectedTheme: Int) {
        when (selectedTheme) {
            0 -> {
                binding.widgetLight.root.visibility = View.VISIBLE
                binding.widgetDark.root.visibility = View.INVISIBLE
                binding.widgetLight.widgetBase.alpha = appWidget.backgroundOpacity.toFloat() / 100
            }

            1 -> {
                binding.widgetDark.root.visibility = View.VISIBLE
                binding.widgetLight.root.visibility = View.INVISIBLE
                binding.widgetDark.widgetBase.alpha = appWidget.backgroundOpacity.toFloat() / 100
            }

            2 -> {
                if (AppHelpers.isNightMode(activity)) {
                    binding.widgetDark.root.visibility = View.VISIBLE
                    binding.widgetLight.root.visibility = View.INVISIBLE
                    binding.widgetDark.widgetBase.alpha = appWidget.backgroundOpacity.toFloat() / 100
                } else {
                    binding.widgetLight.root.visibility = View.VISIBLE
                    binding.widgetDark.root.visibility = View.INVISIBLE
                    binding.widgetLight.widgetBase.alpha = appWidget.backgroundOpacity.toFloat() / 100
                }
            }
        }
    }
}
