/*
 * Reads the current task lists once and shows a bottom sheet with one radio button per list,
 * preselecting the list shown in the pager. The sheet's binding is assembled by hand from the
 * inflated layout. The move button gets a click listener holding that binding and the same list
 * snapshot, so radio positions line up with taskLists indices.
 */
package app.task.jobs

import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.symelor.tasks.R
import com.symelor.tasks.databinding.SheetDialogMovetoBinding
import com.symelor.tasks.ui.fragments.MainFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.first

internal suspend fun showMoveToDialog(fragment: MainFragment, ) {
    val taskLists = fragment.viewModel.observeTaskLists().first()

    BottomSheetDialog(fragment.requireContext()).let { bottomSheet ->

        val view = fragment.layoutInflater.inflate(R.layout.sheet_dialog_moveto, null, false)
        // A missing child view throws NullPointerException with its resource name instead of
        // building a partial binding.
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_move)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_move))
        val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radio_group)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.radio_group))
        val dialogTitle = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_dialog_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_dialog_title))
        val dialogBinding =
            SheetDialogMovetoBinding(view as LinearLayoutCompat,
                button,
                radioGroup,
                dialogTitle
            )
        for (i in taskLists.indices) {
            val radioButton = MaterialRadioButton(fragment.requireContext())
            // The radio id is the list's index, so checkedRadioButtonId maps back to a position.
            // The tag carries the list id that moveTasks reads.
            radioButton.id = i
            radioButton.tag = taskLists[i].listId
            radioButton.text = taskLists[i].listTitle

            // Only the pager's current page is checked; if it is out of range, no button starts
            // checked.
            if (fragment.binding.viewPager.currentItem == i) {
                radioButton.isChecked = true
            }
            dialogBinding.radioGroup.addView(radioButton, i, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        dialogBinding.btnMove.setOnClickListener(TaskListDialogClickListener(fragment, bottomSheet, dialogBinding, taskLists, 0))
        bottomSheet.setContentView(dialogBinding.root)
        bottomSheet.show()
    }
}
