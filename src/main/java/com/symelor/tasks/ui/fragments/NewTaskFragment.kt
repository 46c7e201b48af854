/*
 * Screen for entering a new task: a title, a note and an optional date and time reminder, saved
 * through the toolbar's save item. The picked date and time live in datePickerMillis and
 * timePickerMillis, where 0 means "not set". Those fields are kept across recreation by
 * onSaveInstanceState and onViewCreated, set by the picker listeners, and cleared by the cancel
 * icon. onViewCreated also wires the toolbar, the chip clicks and the delayed keyboard runnable.
 * It applies a remote background theme for users with the pro or semipro-themes flag, and loads a
 * banner ad unless the user is pro or ad-free.
 */
package com.symelor.tasks.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import androidx.navigation.Navigation
import app.premium.GoogleSignInHelper
import app.task.jobs.SaveTaskContinuation
import app.task.jobs.SwitchingFragmentBase
import app.tasks.callbacks.AdLoadListener
import app.tasks.callbacks.DatePickerListener
import app.tasks.callbacks.TaskClickListener
import app.widget.actions.DateSelectionHandler
import com.symelor.tasks.R
import com.symelor.tasks.ui.MainViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.ump.UserMessagingPlatform
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import databinding.FragmentNewTaskBinding
import handlers.ShowKeyboardRunnable
import java.util.Calendar
import kotlinx.coroutines.launch
import theming.NoteThemeRunnable
import com.google.android.material.transition.MaterialContainerTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import helpers.AppHelpers

/**
 * Implements View.OnClickListener so that one onClick handles the date chip, the time chip and the
 * cancel icon.
 */
class NewTaskFragment : SwitchingFragmentBase(3), View.OnClickListener {

    /**
     * DEFAULT_FLAG is used both as the 0 "unset" marker for the two millis fields and as the flags
     * argument to hideSoftInputFromWindow.
     */
    companion object Constants {
        const val DEFAULT_FLAG = 0
    }

    val viewModel: MainViewModel by activityViewModels()
    private lateinit var context: Context
    lateinit var binding: FragmentNewTaskBinding
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Picked reminder date and time in milliseconds; 0 means nothing is picked, and every branch
     * in this class tests against 0L.
     */
    var datePickerMillis = DEFAULT_FLAG.toLong()
    var timePickerMillis = DEFAULT_FLAG.toLong()
    /**
     * Hour and minute the time picker opens at; they start at 10:10 and are refreshed from
     * timePickerMillis only when a time is set.
     */
    var pickerHour = 10
    var pickerMinute = 10
    /**
     * Filled from the "extra_list_id" argument in onViewCreated; stays null when there are no
     * arguments or no such key.
     */
    var listId: String? = null
    lateinit var googleAuthenticator: GoogleSignInHelper
    /**
     * Lazy, so requireContext() runs only when the ad is built after attach. Width is converted to
     * dp, for example 1080 px / 2.75 density = 392.7, truncated to 392.
     */
    private val adSize = lazy { AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()) }

    fun saveTask() {
        AppHelpers.clickFeedback(requireContext(), false)
        /* Hiding keyboard before executing coroutine */
        val imm = requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard first, so it is already closed when the save coroutine starts.
        imm.hideSoftInputFromWindow(requireView().windowToken, DEFAULT_FLAG)

        // lifecycleScope ties the coroutine to this fragment's lifecycle; SaveTaskContinuation is
        // invoked as a function with the fragment as receiver of its work.
        lifecycleScope.launch { SaveTaskContinuation(this@NewTaskFragment)() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept in a private field that shadows Fragment.getContext(); the Toast and the AdView
        // constructor read it.
        this.context = context
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.chip_date -> {
                val datePicker = MaterialDatePicker.Builder.datePicker()
                val constraintsBuilder = CalendarConstraints.Builder()
                // The start bound and the preselection get the same AppHelpers.timeZoneOffset()
                // shift, because MaterialDatePicker treats its values as UTC milliseconds. Days
                // before today are blocked.
                constraintsBuilder.setStart(AppHelpers.todayMillis() + AppHelpers.timeZoneOffset())
                datePicker.setCalendarConstraints(constraintsBuilder.build())
                datePicker.setTitleText(getString(R.string.set_date))
                // With no date picked, the picker preselects today; otherwise it preselects the
                // stored date.
                val currentDate = if (datePickerMillis == 0L) AppHelpers.todayMillis() else datePickerMillis
                datePicker.setSelection(currentDate + AppHelpers.timeZoneOffset())

                val dateChooser = datePicker.build()
                val handler = DateSelectionHandler(this, 2)
                dateChooser.addOnPositiveButtonClickListener(DatePickerListener(1, handler))
                dateChooser.show(childFragmentManager, "tag")
            }
            R.id.chip_time -> {
                // Example: a stored time of 14:35 local opens the picker at 14:35. With nothing
                // stored, it keeps the last pickerHour and pickerMinute, which start at 10:10.
                if (timePickerMillis != 0L) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = timePickerMillis
                    pickerHour = calendar.get(Calendar.HOUR_OF_DAY)
                    pickerMinute = calendar.get(Calendar.MINUTE)
                }
                // sharedPreferences is assigned in onViewCreated before the chip listeners are
                // set, so it is initialised by the time this runs.
                val is24HourView = sharedPreferences.getBoolean("pref_key_24hour", false)
                // The clock format is driven by the "pref_key_24hour" preference.
                val clockFormat = if (is24HourView) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
                // hourFormat is the pattern the listener uses to label the chip, separate from the
                // picker's own 12/24-hour dial.
                val hourFormat = AppHelpers.getTimeFormat(sharedPreferences)
                val builder = MaterialTimePicker.Builder().apply {
                    setTimeFormat(clockFormat)
                    setHour(pickerHour)
                    setMinute(pickerMinute)
                    setTitleText(getString(R.string.set_time))
                }
                val timePicker = builder.build()
                timePicker.addOnPositiveButtonClickListener(TaskClickListener(this, timePicker, hourFormat, 5))
                timePicker.show(childFragmentManager, "tag")
            }
            R.id.iv_cancel_reminder -> {
                AppHelpers.clickFeedback(requireContext(), false)
                binding.ivCancelReminder.visibility = View.GONE
                // Resetting to 0L makes onSaveInstanceState skip both values, and a later
                // onViewCreated leaves the chips on their default labels.
                datePickerMillis = 0L
                timePickerMillis = 0L
                binding.chipDate.text = getString(R.string.set_date)
                binding.chipTime.text = getString(R.string.set_time)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both shared-element transitions last 500 ms; the keyboard runnable in onViewCreated is
        // delayed 750 ms, which is after they end.
        setSharedElementEnterTransition(MaterialContainerTransform().setDuration(500))
        setSharedElementReturnTransition(MaterialContainerTransform().setDuration(500))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_new_task, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fresh binding is inflated for each view, so the margin adjustment in onViewCreated
        // starts from the layout's own value every time.
        binding = FragmentNewTaskBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                // The trim removes every character up to and including the space, so "   " gives
                // length 0 and shows the toast instead of saving.
                val titleLength = binding.etTask.text.toString().trim { it <= ' ' }.length
                if (titleLength > 0) {
                    saveTask()
                } else {
                    Toast.makeText(context, "Please enter task title",
                            Toast.LENGTH_SHORT).show()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only non-zero values are written.
        if (datePickerMillis != 0L) {
            outState.putLong("saved_datePickerMillis", datePickerMillis)
        }
        if (timePickerMillis != 0L) {
            outState.putLong("saved_timePickerMillis", timePickerMillis)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let { listId = it.getString("extra_list_id") }

        if (savedInstanceState != null) {
            // getLong returns 0 for a key that was not written, so an unset value comes back as
            // the same 0 "unset" marker.
            datePickerMillis = savedInstanceState.getLong("saved_datePickerMillis")
            timePickerMillis = savedInstanceState.getLong("saved_timePickerMillis")
        }

        // Setup toolbar
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity?)!!.supportActionBar!!.show()
        // Setup Navigation component
        val navController = Navigation.findNavController(view)
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
        // The toolbar becomes the support action bar before NavController setup; the top-level
        // destination comes from the graph.
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        // Configure icons
        val drawable = ContextCompat.getDrawable(requireContext(),
                R.drawable.vd_close)
        // This is set after setupWithNavController, so it replaces the navigation icon that setup
        // installs for the current destination.
        binding.toolbar.navigationIcon = drawable
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        if (datePickerMillis != 0L) {
            // The cancel icon is shown only when a date is set; a time alone leaves it hidden.
            binding.ivCancelReminder.visibility = View.VISIBLE
            // Example label: "05 Mar".
            binding.chipDate.text = AppHelpers.formatMillis("dd MMM", datePickerMillis)
        }
        if (timePickerMillis != 0L) {
            val timeFormat = AppHelpers.getTimeFormat(sharedPreferences)
            binding.chipTime.text = AppHelpers.formatMillis(timeFormat, timePickerMillis)
        }

        binding.chipDate.setOnClickListener(this)
        binding.chipTime.setOnClickListener(this)
        binding.ivCancelReminder.setOnClickListener(this)

        val handler = Handler(Looper.getMainLooper())
        // Posted on the main looper 750 ms after view creation.
        handler.postDelayed(ShowKeyboardRunnable(this, 17), 750)

        /* Adjusting bottomMargin of the root layout */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val rootLayoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
            val bottomMargin = rootLayoutParams.bottomMargin
            // From API 30, the navigation bar height is added to the inflated margin; for example
            // 0 + 48 px gives 48 px.
            rootLayoutParams.bottomMargin = bottomMargin + AppHelpers.navigationBarHeight(resources)
            binding.root.layoutParams = rootLayoutParams
        }

        /* Block for personalisation */
        val isPro = sharedPreferences.getBoolean("pro_user", false)
        val adfree = sharedPreferences.getBoolean("semipro_user_adfree", false)
        val isSemiPro = sharedPreferences.getBoolean("semipro_user_themes", false)
        // Themes apply to pro users and to semipro-themes users. The ad-free flag is read for the
        // ad block only.
        if (isPro || isSemiPro) {
            val style = sharedPreferences.getInt("pref_key_theme", 100)
            // Only style values 203 and 300–303 have an image. The default of 100, or any other
            // value, leaves the layout unthemed.
            val imageUrl: String? = when (style) {
                203 -> "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/themes%2Fcheese.jpg?alt=media"
                300 -> "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/themes%2Fskyline.jpg?alt=media"
                301 -> "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/themes%2Fbirds.jpg?alt=media"
                302 -> "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/themes%2Fsea.jpg?alt=media"
                303 -> "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/themes%2Fblur.jpg?alt=media"
                else -> null
            }
            if (imageUrl != null) {
                binding.ivBackground.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(requireContext()).load(imageUrl).centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.ivBackground)
                // Style 203 gets a light 80% overlay; the other image styles get a dark 20% one.
                val foreground = if (style == 203) {
                    R.color.alpha_white_80
                } else {
                    R.color.alpha_black_20
                }
                binding.ivBackground.foreground = ContextCompat.getDrawable(requireContext(),
                        foreground)
                // Style 303 tints both text fields with dark 50%; the other image styles use light
                // 80%.
                if (style == 303) {
                    binding.etTask.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.alpha_black_50)
                    binding.etNote.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.alpha_black_50)
                } else {
                    binding.etTask.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.alpha_white_80)
                    binding.etNote.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.alpha_white_80)
                }

                // Posted on etNote, so it runs in a later main-thread pass rather than inside
                // onViewCreated.
                binding.etNote.post(NoteThemeRunnable(style, this, 2))
            }
        }

        /* Display ad */
        if (!isPro && !adfree) {
            // The banner is built only when the consent information allows requesting ads;
            // otherwise the container stays as inflated.
            if (UserMessagingPlatform.getConsentInformation(requireContext()).canRequestAds()) {
                val adView = AdView(context).apply {
                    adUnitId = "YOUR_AD_UNIT_ID"
                    setAdSize(adSize.value)
                    adListener = AdLoadListener(this@NewTaskFragment, 3)
                }
                // Released with the view, so a recreated view leaves no live banner behind.
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) = adView.destroy()
                })
                val adContainer = binding.adContainer
                // Clearing the container first leaves exactly one banner in it.
                adContainer.removeAllViews()
                adContainer.addView(adView)
                val adRequest = AdRequest.Builder()
                        .build()
                // The ad is requested only after the view is attached to the container and its
                // lifecycle observer is registered.
                adView.loadAd(adRequest)
            }
        }
    }
}
