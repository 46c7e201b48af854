package handlers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.symelor.tasks.ui.fragments.NewTaskFragment

/**
 * Posted by the new-task screen once its enter transition is over: the title field takes the
 * focus and the keyboard opens on it.
 */
class ShowKeyboardRunnable(private val fragment: NewTaskFragment, private val kind: Int) : Runnable {
    override fun run() {
        val title = fragment.binding.etTask
        title.requestFocus()
        val imm = title.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(title, InputMethodManager.SHOW_IMPLICIT)
    }
}
