package com.symelor.tasks.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelor.tasks.data.local.entity.AppWidget
import com.symelor.tasks.data.local.entity.Task
import com.symelor.tasks.data.local.entity.TaskList
import app.premium.BillingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import app.sync.LoadTaskListsCoroutine
import app.sync.LoadTasksCoroutine
import app.sync.tasks.AppWidgetRepoImpl
import app.sync.tasks.SortMode
import app.sync.tasks.TaskDaoImpl
import app.sync.tasks.TaskListDaoImpl
import androidx.appcompat.view.ActionMode
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val billingEngine: BillingManager,
    val selectionRepo: TaskListDaoImpl,
    val taskRepo: TaskDaoImpl,
    val purchaseRepo: AppWidgetRepoImpl
) : ViewModel() {
    val viewModeState = MutableStateFlow(SortMode.Default)
    val viewModeFlow = viewModeState.asStateFlow()

    private val _flagFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val flagFlow = _flagFlow.asStateFlow()

    private val _countState = MutableStateFlow(1)
    val countFlow = _countState.asStateFlow()

    private val _indexState = MutableStateFlow(0)
    val indexFlow = _indexState.asStateFlow()
    // The themes screen's scroll position, which indexFlow shows: that screen sets and clears it.
    val indexState get() = _indexState

    // The selection-mode flag that flagFlow shows: the main screen's action mode sets and clears it.
    val flagState get() = _flagFlow

    var dialogController: ActionMode? = null
    fun observeTasks(): Flow<List<TaskList>> {
        return selectionRepo.observeTaskLists()
    }

    fun getSelectedTasks(): Flow<List<Task>> {
        return taskRepo.localLoadSelectedTasks()
    }

    suspend fun saveTask(locale: String, task: Task) {
        with(taskRepo) {
            updateTask(locale, task)
        }
    }

    suspend fun filterTasks(time: String) {
        // Only the first emitted snapshot of the task lists is used, so later changes during
        // filtering are not seen.
        val taskLists = selectionRepo.observeTaskLists().first()
        // Both coroutines run in viewModelScope, so they outlive a cancelled caller but are
        // cancelled when the ViewModel is cleared.
        val jobX = viewModelScope.async {
            applyFilter(time, taskLists)
        }
        val deferredY = viewModelScope.async {
            loadFiltered(time)
        }
        // await rethrows a failure from either coroutine, so the caller does not go on as if the
        // filtering had succeeded.
        jobX.await()
        deferredY.await()
    }

    suspend fun loadAllTasks(time: String) {
        // Unlike filterTasks, the snapshot comes from taskRepo.observeTasks rather than the task
        // list repository.
        val taskLists = taskRepo.observeTasks().first()
        val jobX = viewModelScope.async {
            applyAll(time, taskLists)
        }
        val deferredY = viewModelScope.async {
            loadAll(time)
        }
        jobX.await()
        deferredY.await()
    }

    // The signed-in user's lists and tasks go up to the cloud store, and theirs come down into
    // the local one.
    private suspend fun applyFilter(userId: String, taskLists: List<TaskList>) {
        selectionRepo.syncTaskLists(userId, taskLists)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadFiltered(userId: String) {
        val remote = callbackFlow { LoadTaskListsCoroutine(userId)(this) }.first()
        selectionRepo.syncTaskLists("", remote as List<TaskList>)
    }

    private suspend fun applyAll(userId: String, tasks: List<Task>) {
        taskRepo.saveTasks(userId, tasks)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadAll(userId: String) {
        val remote = callbackFlow { LoadTasksCoroutine(userId)(this) }.first()
        taskRepo.saveTasks("", remote as List<Task>)
    }

    // EditTaskActivity's delete: the task leaves the store under the signed-in account's id.
    suspend fun deleteTask(task: Task) {
        taskRepo.deleteTask(app.premium.GoogleSignInHelper.getCurrentUser().id, task)
    }

    // The manage-lists rename (TaskListSaver): one list written under the user's id.
    suspend fun updateTaskList(userId: String, taskList: TaskList) {
        selectionRepo.updateTaskList(userId, taskList)
    }

    // The manage-lists reorder (TaskListReorderer): the lists with their new serials.
    suspend fun syncTaskLists(userId: String, taskLists: List<TaskList>) {
        selectionRepo.syncTaskLists(userId, taskLists)
    }

    // The widget configure screen's load: the stored widget, or for a new one the first list with
    // the system theme (2) and full opacity, as LoadWidgetCoroutine's defaults.
    suspend fun getAppWidget(appWidgetId: Int): AppWidget? =
        purchaseRepo.getAppWidget(appWidgetId).first()
            ?: AppWidget(appWidgetId, selectionRepo.observeListIds().first(), 2, 100)

    suspend fun getTaskListTitle(listId: String): String? = selectionRepo.getTaskList(listId).first()?.listTitle
}
