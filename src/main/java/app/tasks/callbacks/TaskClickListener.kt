/*
 * TaskClickListener is one click handler that runs one of several actions, chosen by the integer
 * kind it was built with. Each action reads target, secondary and tertiary as the concrete types
 * that action expects, so the caller must pair a kind with matching objects or the cast throws a
 * ClassCastException on the first click. Two actions write a picked hour and minute onto the
 * chosen date of the edit or new-task screen. Others open the list options menu, open or select a
 * task row, and save or delete a task list through coroutine jobs. Any other kind drives the
 * plan-reminder settings, writing to the given SharedPreferences editor.
 */
package app.tasks.callbacks

import app.tasks.adapters.SelectTitleLoader
import app.tasks.adapters.TaskAdapter
import app.tasks.adapters.TaskListAdapter
import app.tasks.adapters.TaskListViewHolder
import app.tasks.adapters.TaskRowUpdater
import app.tasks.adapters.TaskViewHolder
import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.symelor.tasks.R
import com.symelor.tasks.data.local.entity.TaskList
import com.symelor.tasks.ui.activities.EditTaskActivity
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment
import com.symelor.tasks.ui.fragments.NewTaskFragment
import com.symelor.tasks.ui.fragments.SettingsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.timepicker.MaterialTimePicker
import helpers.AppHelpers
import databinding.RecyclerViewItemTaskBinding
import dialogbinding.TaskListDialogBinding
import kotlinx.coroutines.runBlocking
import java.util.Calendar
import app.task.jobs.CreateTaskListJob
import jobs.DayPartRunnable
import app.task.jobs.DeleteTaskListJob
import kotlinx.coroutines.launch

/**
 * Click listener whose action is picked by [kind].
 */
class TaskClickListener(
    val target: Any,
    val secondary: Any,
    val tertiary: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * The when on kind picks the branch, and inside the settings branch a second when on view.id
     * picks the row; a view id that matches no row does nothing.
     */
    override fun onClick(view: View) {

        when (kind) {
            SET_TIME_HOUR -> {
                val activity = target as EditTaskActivity
                val picker = secondary as MaterialTimePicker
                val timeFormat = tertiary as String

                with(activity) {
                    AppHelpers.clickFeedback(this, false)

                    // A date chip that still shows the set_date placeholder means no date was
                    // picked, so the date falls back to today; the time below is then built on
                    // that day and is not built from 0 millis.
                    if (binding.chipDate.text.toString() == getString(R.string.set_date)) {
                        datePickerMillis = AppHelpers.todayMillis()
                        val datetime = AppHelpers.formatMillis("dd MMM",
                            datePickerMillis)
                        binding.chipDate.text = datetime
                    }
                    binding.ivCancelReminder.visibility = View.VISIBLE

                    // isChanged marks the edit screen as modified; the new-task branch further
                    // down has no such flag.
                    isChanged = true
                    pickerHour = picker.hour
                    pickerMinute = picker.minute
                    // The time is built on the chosen day with only the hour and minute replaced,
                    // while seconds and millis come from datePickerMillis. For example, picking
                    // 14:30 on a day whose datePickerMillis is that day's midnight gives that day
                    // at 14:30.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = datePickerMillis
                    calendar.set(Calendar.HOUR_OF_DAY, pickerHour)
                    calendar.set(Calendar.MINUTE, pickerMinute)
                    timePickerMillis = calendar.timeInMillis
                    binding.chipTime.text = AppHelpers.formatMillis(
                        timeFormat, timePickerMillis)
                }
            }
            SHOW_LIST_OPTIONS -> {
                val holder = target as TaskListViewHolder
                val adapter = secondary as TaskListAdapter
                val dots = tertiary as ImageView
                // The row's current adapter position is looked up at click time, not at bind time,
                // so the menu shows the list now at that row.
                val position = holder.adapterPosition
                // No menu is shown when the adapter has no listener; when there is one, it is
                // expected to be a ManageTaskListsFragment, because the cast below assumes it.
                val listener = adapter.listener
                if (listener != null) {
                    val selectedList = adapter.getItem(position)
                    (listener as ManageTaskListsFragment).showPopupMenu(selectedList, dots)
                }
            }
            TOGGLE_TASK -> {
                val adapter = target as TaskAdapter
                val holder = secondary as TaskViewHolder
                val binding = tertiary as RecyclerViewItemTaskBinding
                val task = adapter.getItem(holder.adapterPosition)
                // A null actionMode means selection mode is off, so a tap opens the task;
                // otherwise the tap flips its selected flag between 0 and 1.
                if (adapter.viewModel.actionMode == null) {
                    // Launch the task in the Edit mode.
                    val listener = adapter.listener
                    if (listener != null) {
                        val card: MaterialCardView = binding.cardView
                        // The card view is passed along with the task, so the launch can use it,
                        // for example as a shared element.
                        listener.launchTaskInEditMode(task, card)
                    }
                } else {
                    // Toggle the selected state of the task
                    val toggledTask =
                        task.copy(selected = if (task.selected == 0) 1 else 0)

                    // runBlocking holds the click handler, and so the main thread, until the row
                    // update finishes, and only then does the title loader run; the two steps
                    // never overlap.
                    runBlocking { TaskRowUpdater(adapter, toggledTask, holder).run() }

                    runBlocking { SelectTitleLoader(adapter).run() }
                }
            }
            SAVE_LIST -> {
                val fragment = target as ManageTaskListsFragment
                val dialog = secondary as BottomSheetDialog
                val binding = tertiary as TaskListDialogBinding

                // The dialog is dismissed and the keyboard hidden before the title is read; the
                // binding still holds the typed text after the dismiss.
                AppHelpers.clickFeedback(fragment.requireContext(), false)
                dialog.dismiss()
                fragment.hideKeyboard()
                // The trim removes every leading and trailing character with a code up to the
                // space, which includes control characters, so a title of only spaces or newlines
                // becomes empty.
                val title = binding.etTitle.text.toString().trim { it <= ' ' }
                if (title.isNotEmpty()){
                    // Unless the title is blank, start a new job with it.
                    fragment.lifecycleScope.launch(block = CreateTaskListJob(title, fragment))
                }
            }
            DELETE_LIST -> {
                val fragment = target as ManageTaskListsFragment
                val dialog = secondary as BottomSheetDialog
                val taskList = tertiary as TaskList

                // Unlike the other branches, clickFeedback is called here with true.
                AppHelpers.clickFeedback(fragment.requireContext(), true)
                dialog.dismiss()
                // The delete job is tied to the fragment's lifecycleScope, so it is cancelled if
                // that scope is cancelled before the job ends.
                fragment.lifecycleScope.launch(block = DeleteTaskListJob(fragment, taskList))
            }
            // This mirrors SET_TIME_HOUR for the new-task fragment, with the same date fallback
            // and the same hour and minute arithmetic, but it does not set isChanged.
            SET_TIME_INTERVAL -> {
                val fragment = target as NewTaskFragment
                val picker = secondary as MaterialTimePicker
                val timeFormat = tertiary as String

                with(fragment) {
                    val context = requireContext()
                    AppHelpers.clickFeedback(context, false)

                    if (binding.chipDate.text.toString() ==
                        getString(R.string.set_date)){
                        datePickerMillis = AppHelpers.todayMillis()
                        val datetime = AppHelpers.formatMillis("dd MMM",
                            datePickerMillis)
                        binding.chipDate.text = datetime
                    }
                    binding.ivCancelReminder.visibility = View.VISIBLE

                    pickerHour = picker.hour
                    pickerMinute = picker.minute
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = datePickerMillis
                    calendar.set(Calendar.HOUR_OF_DAY, pickerHour)
                    calendar.set(Calendar.MINUTE, pickerMinute)
                    timePickerMillis = calendar.timeInMillis
                    binding.chipTime.text = AppHelpers.formatMillis(
                        timeFormat, timePickerMillis)
                }
            }
            else -> {
                // Any kind other than the six constants lands here, so the settings rows rely on a
                // kind outside 0 to 5.
                val fragment = target as SettingsFragment.SettingsPreferenceFragment
                val editor = secondary as SharedPreferences.Editor
                val dialog = tertiary as BottomSheetDialog
                when {
                    view.id == R.id.layout_plan_reminder -> {
                        val context = fragment.requireContext()
                        AppHelpers.clickFeedback(context, false)

                        // Turning the reminder on writes the preference only when notifications
                        // are already enabled. Otherwise, on API 33 and up, it asks for
                        // POST_NOTIFICATIONS, and on older versions it opens the app's
                        // notification settings. In both of those paths, the switch and the
                        // preference stay as they were.
                        if (! fragment.planReminderBinding.switchPlanReminder.isChecked){
                            if (NotificationManagerCompat.from(fragment.requireContext())
                                    .areNotificationsEnabled()){
                                fragment.planReminderBinding.switchPlanReminder.isChecked = true
                                editor.putBoolean("pref_key_plan_reminder", true)
                                editor.apply()
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                                // Directly ask for the permission.
                                fragment.resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                // Redirect to Notification Settings
                                val intent = Intent().apply {
                                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    putExtra(
                                        Settings.EXTRA_APP_PACKAGE,
                                        fragment.requireContext().packageName
                                    )
                                }
                                fragment.startActivity(intent)
                            }
                        } else {
                            // Turning the reminder off needs no permission check and always writes
                            // false.
                            fragment.planReminderBinding.switchPlanReminder.isChecked = false
                            editor.putBoolean("pref_key_plan_reminder", false)
                            editor.apply()
                        }
                    }
                    view.id == R.id.tv_morning -> {
                        val context = fragment.requireContext()
                        AppHelpers.clickFeedback(context, false)

                        // Exactly one of the four day-part labels is left selected, so they behave
                        // as a single choice.
                        fragment.planReminderBinding.tvMorning.isSelected = true
                        fragment.planReminderBinding.tvAfternoon.isSelected = false
                        fragment.planReminderBinding.tvEvening.isSelected = false
                        fragment.planReminderBinding.tvNight.isSelected = false

                        // The stored day part is 1, and the stored time is 25200000 ms, which is 7
                        // hours.
                        editor.putInt("pref_key_plan_reminder_day_part", 1)
                        editor.putLong("pref_key_plan_reminder_time", 25200000L)
                        editor.apply()
                        // DayPartRunnable gets an index one lower than the stored day part (0
                        // here) and the settings dialog, and it runs on the main thread 500 ms
                        // after the click.
                        Handler(Looper.getMainLooper()).postDelayed(
                            DayPartRunnable(dialog, 0),
                            500
                        )
                    }
                    view.id == R.id.tv_afternoon -> {
                        val context = fragment.requireContext()
                        AppHelpers.clickFeedback(context, false)

                        fragment.planReminderBinding.tvMorning.isSelected = false
                        fragment.planReminderBinding.tvAfternoon.isSelected = true
                        fragment.planReminderBinding.tvEvening.isSelected = false
                        fragment.planReminderBinding.tvNight.isSelected = false

                        // The stored day part is 2, and the stored time is 43200000 ms, which is
                        // 12 hours; the runnable gets index 1.
                        editor.putInt("pref_key_plan_reminder_day_part", 2)
                        editor.putLong("pref_key_plan_reminder_time", 43200000L)
                        editor.apply()
                        Handler(Looper.getMainLooper()).postDelayed(
                            DayPartRunnable(dialog, 1),
                            500
                        )
                    }
                    view.id == R.id.tv_evening -> {
                        val context = fragment.requireContext()
                        AppHelpers.clickFeedback(context, false)

                        fragment.planReminderBinding.tvMorning.isSelected = false
                        fragment.planReminderBinding.tvAfternoon.isSelected = false
                        fragment.planReminderBinding.tvEvening.isSelected = true
                        fragment.planReminderBinding.tvNight.isSelected = false

                        // The stored day part is 3, and the stored time is 57600000 ms, which is
                        // 16 hours; the runnable gets index 2.
                        editor.putInt("pref_key_plan_reminder_day_part", 3)
                        editor.putLong("pref_key_plan_reminder_time", 57600000L)
                        editor.apply()
                        Handler(Looper.getMainLooper()).postDelayed(
                            DayPartRunnable(dialog, 2),
                            500
                        )
                    }
                    view.id == R.id.tv_night -> {
                        val context = fragment.requireContext()
                        AppHelpers.clickFeedback(context, false)

                        fragment.planReminderBinding.tvMorning.isSelected = false
                        fragment.planReminderBinding.tvAfternoon.isSelected = false
                        fragment.planReminderBinding.tvEvening.isSelected = false
                        fragment.planReminderBinding.tvNight.isSelected = true

                        // The stored day part is 4, and the stored time is 72000000 ms, which is
                        // 20 hours; the runnable gets index 3.
                        editor.putInt("pref_key_plan_reminder_day_part", 4)
                        editor.putLong("pref_key_plan_reminder_time", 72000000L)
                        editor.apply()
                        Handler(Looper.getMainLooper()).postDelayed(
                            DayPartRunnable(dialog, 3),
                            500
                        )
                    }
                }
            }
        }
    }

    /**
     * Only 0 to 5 have names here, and each one selects the branch of the same name in onClick.
     */
    private companion object {
        // Indicate the type of TaskClickListener
        const val SET_TIME_HOUR = 0
        const val SHOW_LIST_OPTIONS = 1
        const val TOGGLE_TASK = 2
        const val SAVE_LIST = 3
        const val DELETE_LIST = 4
        const val SET_TIME_INTERVAL = 5
    }

}
