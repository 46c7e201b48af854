package app.widget.actions

import android.view.View
import com.symelor.tasks.ui.fragments.NewTaskFragment
import helpers.AppHelpers

/**
 * The new-task screen's date picker result: the chosen day is kept and shown, and the reminder
 * can be cleared again.
 */
class DateSelectionHandler(private val fragment: NewTaskFragment, private val kind: Int) : (Long) -> Unit {
    /**
     * The selection is stored as it is, but the chip shows only the day and month. Selections on
     * the same day in different years therefore look alike.
     */
    override fun invoke(selection: Long) {
        fragment.datePickerMillis = selection
        fragment.binding.ivCancelReminder.visibility = View.VISIBLE
        fragment.binding.chipDate.text = AppHelpers.formatMillis("dd MMM", selection)
    }
}
