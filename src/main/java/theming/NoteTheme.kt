package theming

import android.graphics.Color
import android.widget.EditText
import com.symelor.tasks.ui.activities.EditTaskActivity
import com.symelor.tasks.ui.fragments.NewTaskFragment

/**
 * On an image theme the title and note are drawn over the picture: dark text on Cheese's light
 * overlay, white text on the dark overlay of the others.
 */
private fun applyNoteTheme(theme: Int, vararg fields: EditText) {
    val color = if (theme == 203) Color.BLACK else Color.WHITE
    fields.forEach { it.setTextColor(color) }
}

fun handleForeground(theme: Int, activity: EditTaskActivity) =
    applyNoteTheme(theme, activity.binding.etTask, activity.binding.etNote)

class NoteThemeRunnable(private val theme: Int, private val fragment: NewTaskFragment, private val kind: Int) : Runnable {
    override fun run() = applyNoteTheme(theme, fragment.binding.etTask, fragment.binding.etNote)
}
