/*
 * Shows one task for editing and saves or deletes it. onCreate first applies the theme stored in
 * preferences and sets up shared-element container transforms. If the lock preference is on and
 * the device is secure, it shows a biometric or credential prompt; otherwise it calls setupContent
 * directly. setupContent decodes the task from a JSON intent extra, fills the title, note and
 * reminder chips, wires the listeners, and may load a themed background image or a banner ad. The
 * date and time pickers, the cancel icon and saved instance state all share datePickerMillis,
 * timePickerMillis and isChanged, and the save paths hand the whole activity to saveChanges.
 */
package com.symelor.tasks.ui.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.KeyguardManager
import android.content.SharedPreferences
import android.graphics.drawable.AnimatedVectorDrawable
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_WEAK
import android.hardware.biometrics.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import biometric.BiometricCallback
import androidx.biometric.BiometricPrompt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.ui.MainViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.gson.Gson
import app.tasks.callbacks.BaseActivity
import app.tasks.callbacks.ChipFocusListener
import app.tasks.callbacks.saveTaskAndFinish as saveChanges
import com.google.android.ump.UserMessagingPlatform
import databinding.EditTaskBinding
import dialogs.TextDialogBinding
import android.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.DynamicColors
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.google.android.material.transition.platform.MaterialContainerTransform
import helpers.AppHelpers
import helpers.AppHelpers.formatMillis
import helpers.AppHelpers.getTimeFormat
import helpers.AppHelpers.timeZoneOffset
import helpers.AppHelpers.todayMillis
import helpers.AppHelpers.clickFeedback
import theming.handleForeground
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One onClick handles the date chip, time chip, expander chip and cancel icon, because
 * setupContent registers this activity as the listener for all four.
 */
class EditTaskActivity : BaseActivity(1), View.OnClickListener {
    /**
     * Built on first use from the screen width in dp, which is pixels divided by density and
     * truncated. For example, 1080 px at density 2.625 gives 411 dp.
     */
    private val adSize: AdSize by lazy { AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()) }

    lateinit var binding: EditTaskBinding
    private lateinit var sharedPreferences: SharedPreferences
    val viewModel: MainViewModel by viewModels()
    /**
     * Assigned only inside setupContent, and only when the intent has extras, so setupContent must
     * have run before the menu or back handlers read it.
     */
    lateinit var task: Task
    /**
     * Zero (DEFAULT_VALUE) means no date is set; otherwise this holds the millis the date picker
     * returned.
     */
    var datePickerMillis: Long = DEFAULT_VALUE.toLong()
    /**
     * Zero means no time is set; otherwise this is a full timestamp built by putTimeInMillis from
     * the chosen day plus the picked hour and minute.
     */
    var timePickerMillis: Long = DEFAULT_VALUE.toLong()
    /**
     * Captured when the note expands and used as the target height when it collapses again.
     */
    private var collapsedNoteHeight: Int = DEFAULT_VALUE
    /**
     * Set by the reminder controls and by onBackPressed when title or note text differs from the
     * task; it decides whether back saves.
     */
    var isChanged: Boolean = false
    /**
     * Read from the intent extra; when true, onCreate skips the lock prompt entirely.
     */
    private var bypassSecureLock: Boolean = false
    /**
     * The time picker opens at 10:10 until a time exists; the chip_time branch overwrites these
     * from timePickerMillis, and a confirmed pick stores the chosen values.
     */
    var pickerHour = 10
    var pickerMinute = 10

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Preferences are read before any view exists because the style must be set before the
        // binding is inflated for its attributes to apply.
        sharedPreferences =
            getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
        // Get the theme
        when (sharedPreferences.getInt(
            "pref_key_theme",
            100
        )) {
            100 -> setTheme(R.style.Theme_Cassata)
            101 -> setTheme(R.style.Theme_Cherry)
            102 -> setTheme(R.style.Theme_Azure)
            103 -> setTheme(R.style.Theme_Midnight)
            // Code 199 is the only branch that applies dynamic colors on top of its style, where
            // the device supports them.
            199 -> {
                setTheme(R.style.Theme_MaterialYou)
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
        // The binding is inflated after setTheme so that its views resolve attributes from the
        // chosen style.
        binding = EditTaskBinding.inflate(layoutInflater)
        // Window features must be requested before content is added, so this precedes
        // setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // The root view is the target of both transforms: 500 ms on entry and 400 ms on return via
        // finishAfterTransition.
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.sharedElementEnterTransition = MaterialContainerTransform().apply {
            addTarget(binding.root)
            duration = 500L
        }
        window.sharedElementReturnTransition = MaterialContainerTransform().apply {
            addTarget(binding.root)
            duration = 400L
        }
        // Only API 29 exactly uses the overscan flag; every other level draws edge to edge, and
        // setupContent later pads the bottom on API 30 and up.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN
            )
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Restored picker values win over the task's own values: setupContent only copies from the
        // task while a field still equals DEFAULT_VALUE and isChanged is false. A key that was never
        // saved reads back as 0, which is DEFAULT_VALUE, so the task value is used unless the user
        // changed something, such as cancelling the reminder.
        savedInstanceState?.apply {
            datePickerMillis = getLong("saved_datePickerMillis")
            timePickerMillis = getLong("saved_timePickerMillis")
            isChanged = getBoolean("saved_isChanged")
        }

        // Bundle.getBoolean returns false for a missing key, so without the extra the lock check
        // still runs; ?.let only skips when there are no extras at all.
        intent.extras?.getBoolean("extra_bypass_secure_lock")?.let {
            bypassSecureLock = it
        }

        if(bypassSecureLock) {
            setupContent()
        } else {
            if (sharedPreferences.getBoolean("pref_key_lock", false)) {
                val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                // The prompt is shown only when the lock preference is on and the keyguard reports
                // a secure device.
                if (keyguardManager.isDeviceSecure) {
                    val executor = ContextCompat.getMainExecutor(this)
                    // setupContent is not called in this branch; the screen is filled only if
                    // BiometricCallback does so after the prompt.
                    BiometricPrompt(this, executor,
                        BiometricCallback(this)
                    ).apply {
                        authenticate(BiometricPrompt.PromptInfo.Builder().apply {
                            setTitle(getString(R.string.app_name))
                            setDescription(getString(R.string.setting_secure_lock))
                            // From API 30 the prompt allows strong biometrics or the device
                            // credential; below that, weak biometrics are allowed as well.
                            setAllowedAuthenticators(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                            } else {
                                BIOMETRIC_STRONG or DEVICE_CREDENTIAL or BIOMETRIC_WEAK
                            })
                        }.build())
                    }
                } else {
                    // The device has no secure lock, so turn the lock setting off
                    sharedPreferences.edit {
                        putBoolean("pref_key_lock", false)
                    }
                    setupContent()
                }
            } else {
                setupContent()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_task, menu)
        // The edit menu is inflated first, and the base class result is then returned so that the
        // menu is shown.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // finishAfterTransition plays the 400 ms return transform instead of closing at once.
            android.R.id.home -> finishAfterTransition()
            R.id.menu_save -> {
                // The click is felt before the save coroutine starts; saveChanges runs on the
                // activity's lifecycle scope, so leaving the screen cancels it.
                clickFeedback(this, false)
                lifecycleScope.launch {
                    saveChanges(this@EditTaskActivity)
                }
            }

            // Deletion needs confirmation in a bottom sheet. On confirm, the delete is launched on
            // the IO dispatcher and the activity finishes right away, without waiting for that
            // coroutine.
            R.id.menu_delete -> {
                clickFeedback(this, false)
                val bottomSheetDialog = BottomSheetDialog(this)
                val dialogBinding = TextDialogBinding.inflate(layoutInflater)
                with(dialogBinding){
                    title.text = getString(R.string.dialog_delete_task)
                    message.text = getString(R.string.dialog_delete_task_message)
                    button.text = getString(R.string.dialog_delete)
                }
                dialogBinding.button.setOnClickListener {
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.deleteTask(task)
                    }
                    bottomSheetDialog.dismiss()
                    finish()
                }
                bottomSheetDialog.setContentView(dialogBinding.root)
                bottomSheetDialog.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Text edits are detected here by comparing the fields with the task; for example, "Buy milk"
     * edited to "Buy milk!" sets isChanged. The changed branch saves and shows a toast but does
     * not call super.onBackPressed itself.
     */
    override fun onBackPressed() {
        if(binding.etTask.text.toString() != task.taskTitle) isChanged = true
        if(binding.etNote.text.toString() != task.taskNote) isChanged = true
        if(isChanged) {
            clickFeedback(this, false)
            lifecycleScope.launch {
                saveChanges(this@EditTaskActivity)
            }
            Toast.makeText(this, getString(R.string.changes_saved), Toast.LENGTH_SHORT).show()
        } else super.onBackPressed()
    }

    override fun onClick(v: View) {
            when (v.id) {
                // Opens a calendar-mode date picker; confirming stores the selection, shows the
                // cancel icon, marks a change and labels the chip as day and short month.
                R.id.chip_date -> {
                    val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
                    val constraintsBuilder = CalendarConstraints.Builder()

                    // The picker works in UTC midnight millis, so the local offset is added to
                    // the start of today to make today the earliest date that can be picked.
                    constraintsBuilder.setStart(todayMillis() + timeZoneOffset())

                    datePickerBuilder.apply {
                        setCalendarConstraints(constraintsBuilder.build())
                        setTitleText(getString(R.string.set_date))
                        setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                        // With no date set, the picker preselects today; either way the offset is
                        // added. For example, an offset of 19,800,000 ms gives todayMillis() +
                        // 19,800,000.
                        setSelection((if(datePickerMillis == DEFAULT_VALUE.toLong()) todayMillis() else datePickerMillis) + timeZoneOffset())
                    }.build().apply {
                        addOnPositiveButtonClickListener {
                            // The picker's value is stored as returned, without removing the
                            // offset added to the selection.
                            datePickerMillis = it
                            binding.ivCancelReminder.visibility = View.VISIBLE
                            isChanged = true
                            binding.chipDate.text = formatMillis("dd MMM", it)
                        }
                        show(supportFragmentManager, "tag")
                    }
                }
                R.id.chip_time -> {
                    // An existing time seeds the picker's hour and minute; otherwise the last
                    // picked values, or 10:10 at first, are used.
                    if(timePickerMillis != DEFAULT_VALUE.toLong()) {
                        val calendar: Calendar = Calendar.getInstance().apply {
                            timeInMillis = timePickerMillis
                        }
                        pickerHour = calendar.get(Calendar.HOUR_OF_DAY)
                        pickerMinute = calendar.get(Calendar.MINUTE)
                    }
                    // The 24-hour preference picks the clock style of the dialog, while
                    // getTimeFormat supplies the pattern for the chip label.
                    val is24HourFormat = sharedPreferences.getBoolean("pref_key_24hour", false)
                    val timeFormat = getTimeFormat(sharedPreferences)
                    MaterialTimePicker.Builder()
                        .setTimeFormat(if(is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                        .setHour(pickerHour).setMinute(pickerMinute)
                        .setTitleText(getString(R.string.set_time)).build().apply {
                            addOnPositiveButtonClickListener {
                                // putTimeInMillis may also set today as the date and show the
                                // cancel icon before returning the combined timestamp.
                                timePickerMillis = putTimeInMillis(hour, minute)
                                isChanged = true
                                pickerHour = hour
                                pickerMinute = minute
                                binding.chipTime.text = formatMillis(timeFormat, timePickerMillis)
                            }
                            show(supportFragmentManager, "tag")
                        }
                }
                R.id.chip_expander -> {
                    toggleNoteExpansion()
                }
                // Both millis go back to 0, which equals DEFAULT_VALUE. Because isChanged becomes
                // true, setupContent will not refill them from the task after recreation.
                R.id.iv_cancel_reminder -> {
                    clickFeedback(this, false)
                    isChanged = true
                    binding.ivCancelReminder.visibility = View.GONE
                    datePickerMillis = 0
                    timePickerMillis = 0
                    binding.chipDate.text = getString(R.string.set_date)
                    binding.chipTime.text = getString(R.string.set_time)
                }
            }
    }
    
    /**
     * Fills the screen from the task passed in the intent and applies the extras that depend on
     * preferences. Either onCreate or the lock flow calls it; it makes the root visible, so the
     * content stays hidden until it runs.
     */
    fun setupContent(){
        binding.root.visibility = View.VISIBLE
        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar just above having installed the toolbar.
        supportActionBar!!.show()

        // With no extras, no task is decoded and none of the chip or note listeners are
        // registered.
        intent.extras?.let { extras ->
            task = Gson().fromJson(extras.getString("extra_task"), Task::class.java)
            binding.etTask.setText(task.taskTitle)
            binding.etNote.setText(task.taskNote)
            // Only fills fields still at DEFAULT_VALUE and not changed by the user, so values
            // restored from saved state, a cancelled reminder among them, are kept.
            if(!isChanged && datePickerMillis == DEFAULT_VALUE.toLong()) datePickerMillis = task.datePickerMillis
            if(!isChanged && timePickerMillis == DEFAULT_VALUE.toLong()) timePickerMillis = task.timePickerMillis
            // Chips keep their placeholder labels while a value is 0; the cancel icon appears only
            // when a date exists.
            if(datePickerMillis != DEFAULT_VALUE.toLong()) {
                binding.ivCancelReminder.visibility = View.VISIBLE
                binding.chipDate.text = formatMillis("dd MMM", datePickerMillis)
            }
            if(timePickerMillis != DEFAULT_VALUE.toLong()) {
                val timeFormat = getTimeFormat(sharedPreferences)
                binding.chipTime.text = formatMillis(timeFormat, timePickerMillis)
            }
            // Posting waits for the first layout, since the note's text layout is not ready before
            // then. The expander shows only if the last visible line is ellipsized.
            binding.etNote.post {
                if(binding.etNote.layout.getEllipsisCount(binding.etNote.lineCount - 1) > 0) binding.chipExpander.visibility = View.VISIBLE
            }
            binding.chipExpander.setOnClickListener(this@EditTaskActivity)
            binding.chipDate.setOnClickListener(this@EditTaskActivity)
            binding.chipTime.setOnClickListener(this@EditTaskActivity)
            binding.ivCancelReminder.setOnClickListener(this@EditTaskActivity)
            // The focus listener receives both the binding and this activity.
            binding.etNote.onFocusChangeListener = ChipFocusListener(binding, this@EditTaskActivity)
        }

        // On API 30 and up, the root is pushed up by the navigation bar height because the window
        // draws behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val mlp = (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
            mlp.bottomMargin += AppHelpers.navigationBarHeight(resources)
            binding.root.layoutParams = mlp
        }

        // Fetch premium extras
        val isProUser = sharedPreferences.getBoolean("pro_user", false)
        // Two separate flags split the premium extras: one removes ads, the other unlocks themed
        // backgrounds; pro_user grants both.
        val isSemiProAdFree = sharedPreferences.getBoolean("semipro_user_adfree", false)
        val isSemiProUserThemes = sharedPreferences.getBoolean("semipro_user_themes", false)

        // Check if user has premium themes
        if(isProUser || isSemiProUserThemes) {
            // Get the image background and dim it
            val theme = sharedPreferences.getInt("pref_key_theme", 100)
            // Only theme codes 203 and 300 to 303 have a background image; every other code yields
            // null, and no image, overlay or tint is applied.
            val imageUri = when(theme) {
                203 -> "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/themes%2Fcheese.jpg?alt=media"
                300 -> "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/themes%2Fskyline.jpg?alt=media"
                301 -> "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/themes%2Fbirds.jpg?alt=media"
                302 -> "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/themes%2Fsea.jpg?alt=media"
                303 -> "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/themes%2Fblur.jpg?alt=media"
                else -> null
            }
            imageUri?.let {
                binding.ivBackground.scaleType = ImageView.ScaleType.FIT_CENTER
                // Glide's centerCrop decides the drawn crop. DiskCacheStrategy.ALL caches both the
                // source and the transformed image, and the cross-fade covers the swap.
                Glide.with(this).load(imageUri).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivBackground)
                // Cheese gets a light overlay, the other themes a dark one
                binding.ivBackground.foreground = ContextCompat.getDrawable(this, if(theme == 203) R.color.alpha_white_80 else R.color.alpha_black_20)
                // Blur gets a dark field tint while the others get a light one
                if(theme == 303) {
                    binding.etTask.backgroundTintList = ContextCompat.getColorStateList(this, R.color.alpha_black_50)
                    binding.etNote.backgroundTintList = ContextCompat.getColorStateList(this, R.color.alpha_black_50)
                } else {
                    binding.etTask.backgroundTintList = ContextCompat.getColorStateList(this, R.color.alpha_white_80)
                    binding.etNote.backgroundTintList = ContextCompat.getColorStateList(this, R.color.alpha_white_80)
                }
                // The call is deferred with post until the note has been laid out.
                binding.etNote.post {
                    handleForeground(theme, this@EditTaskActivity)
                }
            }
        }

        // Show ads to users without premium who allowed ads
        if(!isProUser && !isSemiProAdFree && UserMessagingPlatform.getConsentInformation(this).canRequestAds()) {
            // Create a new ad view
            val adView = AdView(this)
            // Released with the screen, so the view keeps no hold on it once it is closed.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = adView.destroy()
            })
            adView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            adView.setAdSize(adSize)
            // A failed load empties the container, and a loaded ad makes the container visible.
            adView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    binding.adContainer.removeAllViews()
                }

                override fun onAdLoaded() {
                    binding.adContainer.visibility = View.VISIBLE
                }
            }
            // The container is cleared first so that a repeated setupContent call never stacks a
            // second ad view.
            binding.adContainer.removeAllViews()
            // Add the new ad view to the ad container
            binding.adContainer.addView(adView)
            // Create an ad request.
            val adRequest = AdRequest.Builder().build()
            // Start loading the ad.
            adView.loadAd(adRequest)
        }
    }

    /**
     * isChanged is always written, but each millis value only when non-zero. A missing key reads
     * back as 0, so a cleared value restores as cleared.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("saved_isChanged", isChanged)
        if(datePickerMillis != DEFAULT_VALUE.toLong()) outState.putLong("saved_datePickerMillis", datePickerMillis)
        if(timePickerMillis != DEFAULT_VALUE.toLong()) outState.putLong("saved_timePickerMillis", timePickerMillis)
    }

    // The picked time on the chosen day; with no day chosen yet, the day becomes today.
    private fun putTimeInMillis(hour: Int, minute: Int): Long {
        if (binding.chipDate.text.toString() == getString(R.string.set_date)) {
            datePickerMillis = todayMillis()
            binding.chipDate.text = formatMillis("dd MMM", datePickerMillis)
        }
        binding.ivCancelReminder.visibility = View.VISIBLE
        // The calendar starts from datePickerMillis in the default time zone and only hour and
        // minute are replaced. Picking 14 and 30 gives 14:30 on that day, with seconds and
        // milliseconds kept from datePickerMillis.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = datePickerMillis
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        return calendar.timeInMillis
    }

    /**
     * The expander chip's current text decides the direction: the "more" label expands, any other
     * label collapses.
     */
    fun toggleNoteExpansion(){
        val expandAnim: AnimatedVectorDrawable?
        val expandValueAnim: ValueAnimator
        // Expand etNote and change drawable
        if (binding.chipExpander.text == getString(R.string.chip_more)){
            binding.chipExpander.text = getString(R.string.chip_less)
            binding.chipExpander.setChipIconResource(R.drawable.avd_arrow_downup)
            expandAnim = ContextCompat.getDrawable(this, R.drawable.avd_arrow_downup) as AnimatedVectorDrawable?
            collapsedNoteHeight = binding.etNote.height
            // The expanded height assumes the collapsed view holds five lines. For example,
            // collapsed 250 px and 8 lines give 8 × (250 / 5) = 400 px; five or fewer lines keep
            // 250 px.
            expandValueAnim = ValueAnimator.ofInt(binding.etNote.height, if(binding.etNote.lineCount > 5) binding.etNote.lineCount * (collapsedNoteHeight / 5) else collapsedNoteHeight)
        } else {
            binding.chipExpander.text = getString(R.string.chip_more)
            binding.chipExpander.setChipIconResource(R.drawable.avd_arrow_updown)
            expandAnim = ContextCompat.getDrawable(this, R.drawable.avd_arrow_updown) as AnimatedVectorDrawable?
            expandValueAnim = ValueAnimator.ofInt(binding.etNote.height, collapsedNoteHeight)
        }

        // Animate height of etNote
        expandValueAnim.apply {
            // Each frame writes the animated value into the note's layout params, and reassigning
            // them requests a new layout.
            addUpdateListener { valueAnimator ->
                val params = binding.etNote.layoutParams
                params.height = valueAnimator.animatedValue as Int
                binding.etNote.layoutParams = params
            }
            // The overshoot interpolator runs slightly past the target height before settling,
            // over 750 ms.
            interpolator = OvershootInterpolator()
            duration = 750
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // AppHelpers.refreshTasks runs only after the height animation has ended.
                    AppHelpers.refreshTasks(this@EditTaskActivity)
                }
            })
            start()
        }

        // Start chip drawable animation
        binding.chipExpander.chipIcon = expandAnim
        expandAnim!!.start()
    }

    companion object {
        /**
         * Zero marks an unset date or time. It also matches what Bundle.getLong returns for a
         * missing key, which the restore logic relies on.
         */
        const val DEFAULT_VALUE = 0
    }

}
