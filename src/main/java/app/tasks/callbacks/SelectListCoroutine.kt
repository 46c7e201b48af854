/*
 * Handles a pick in the list sheet. It closes the sheet, uses the chosen radio button's tag as the
 * widget's list id, and shows that list's title. SelectListCoroutine runs the same call as a
 * suspend block that takes a CoroutineScope.
 */
package app.tasks.callbacks

import android.widget.RadioGroup

import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity
import com.google.android.material.radiobutton.MaterialRadioButton

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun AppWidgetConfigureActivity.selectList(
    dialog: BottomSheetDialog,
    group: RadioGroup,
    checkedId: Int
) {
    dialog.dismiss()
    // checkedId must name a button inside group, and its tag must be set, since the tag's string
    // form becomes the list id.
    val radio = group.findViewById<MaterialRadioButton>(checkedId)
    appWidget = appWidget.copy(listId = radio.tag.toString())

    // The title comes from the repository's first emission; if no list has that id, the text is
    // set to null.
    binding.tvTaskList.text = viewModel.taskListRepo.getTaskList(radio.tag.toString()).first()?.listTitle
}

/**
 * The list choice as a coroutine block, which the list sheet's radio listener launches.
 */
class SelectListCoroutine(
    private val dialog: BottomSheetDialog,
    private val group: RadioGroup,
    private val checkedId: Int,
    private val activity: AppWidgetConfigureActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call runs in whatever scope launched the block.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.selectList(dialog, group, checkedId)
}
