package adapters

import android.view.View
import com.symelor.tasks.data.local.entity.TaskList

/**
 * The manage-lists screen as the list cards' listener: a card's more icon opens its options.
 */
interface TaskListItemListener {
    /**
     * The view is the tapped more icon; the options shown are for taskList.
     */
    fun showPopupMenu(taskList: TaskList, view: View)
}
