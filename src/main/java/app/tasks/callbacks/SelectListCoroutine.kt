package app.tasks.callbacks

import android.widget.RadioGroup

import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity
import com.google.android.material.radiobutton.MaterialRadioButton

import dialogs.ThemeBottomSheet
import flows.awaitFirst

suspend fun AppWidgetConfigureActivity.selectList(
    dialog: ThemeBottomSheet,
    group: RadioGroup,
    checkedId: Int
) {
    dialog.dismiss()
    // The checked radio button's tag holds the list id.
    val radio = group.findViewById<MaterialRadioButton>(checkedId)
    appWidget = appWidget.copy(listId = radio.tag.toString())

    // The list name is looked up by the new id, so the label matches the list just chosen.
    binding.listName.text = viewModel.selectionRepo.getTaskList(radio.tag.toString()).awaitFirst().listTitle
}
