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
    val taskListRepo: TaskListDaoImpl,
    val taskRepo: TaskDaoImpl,
    val appWidgetRepo: AppWidgetRepoImpl
) : ViewModel() {
    val sortModeState = MutableStateFlow(SortMode.Default)
    val sortModeFlow = sortModeState.asStateFlow()

    private val _selectionMode: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val selectionModeFlow = _selectionMode.asStateFlow()

    private val _countState = MutableStateFlow(1)
    val countFlow = _countState.asStateFlow()

    private val _scrollState = MutableStateFlow(0)
    val scrollFlow = _scrollState.asStateFlow()
    // The themes screen's scroll position, which scrollFlow shows: that screen sets and clears it.
    val scrollState get() = _scrollState

    // The selection-mode flag that selectionModeFlow shows: the main screen's action mode sets
    // and clears it.
    val selectionModeState get() = _selectionMode

    var actionMode: ActionMode? = null
    fun observeTaskLists(): Flow<List<TaskList>> {
        return taskListRepo.observeTaskLists()
    }

    fun getSelectedTasks(): Flow<List<Task>> {
        return taskRepo.localLoadSelectedTasks()
    }

    suspend fun saveTask(userId: String, task: Task) {
        with(taskRepo) {
            updateTask(userId, task)
        }
    }

    suspend fun syncTaskListsWithCloud(userId: String) {
        // Only the first emitted snapshot of the task lists is used, so later changes during
        // filtering are not seen.
        val taskLists = taskListRepo.observeTaskLists().first()
        // Both coroutines run in viewModelScope, so they outlive a cancelled caller but are
        // cancelled when the ViewModel is cleared.
        val upload = viewModelScope.async {
            uploadTaskLists(userId, taskLists)
        }
        val download = viewModelScope.async {
            downloadTaskLists(userId)
        }
        // await rethrows a failure from either coroutine, so the caller does not go on as if the
        // filtering had succeeded.
        upload.await()
        download.await()
    }

    suspend fun syncTasksWithCloud(userId: String) {
        // Unlike syncTaskListsWithCloud, the snapshot comes from taskRepo.observeTasks rather than
        // the task list repository.
        val taskLists = taskRepo.observeTasks().first()
        val upload = viewModelScope.async {
            uploadTasks(userId, taskLists)
        }
        val download = viewModelScope.async {
            downloadTasks(userId)
        }
        upload.await()
        download.await()
    }

    // The signed-in user's lists and tasks go up to the cloud store, and theirs come down into
    // the local one.
    private suspend fun uploadTaskLists(userId: String, taskLists: List<TaskList>) {
        taskListRepo.syncTaskLists(userId, taskLists)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun downloadTaskLists(userId: String) {
        val remote = callbackFlow { LoadTaskListsCoroutine(userId)(this) }.first()
        taskListRepo.syncTaskLists("", remote as List<TaskList>)
    }

    private suspend fun uploadTasks(userId: String, tasks: List<Task>) {
        taskRepo.saveTasks(userId, tasks)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun downloadTasks(userId: String) {
        val remote = callbackFlow { LoadTasksCoroutine(userId)(this) }.first()
        taskRepo.saveTasks("", remote as List<Task>)
    }

    // EditTaskActivity's delete: the task leaves the store under the signed-in account's id.
    suspend fun deleteTask(task: Task) {
        taskRepo.deleteTask(app.premium.GoogleSignInHelper.getCurrentUser().id, task)
    }

    // The manage-lists rename (TaskListSaver): one list written under the user's id.
    suspend fun updateTaskList(userId: String, taskList: TaskList) {
        taskListRepo.updateTaskList(userId, taskList)
    }

    // The manage-lists reorder (TaskListReorderer): the lists with their new serials.
    suspend fun syncTaskLists(userId: String, taskLists: List<TaskList>) {
        taskListRepo.syncTaskLists(userId, taskLists)
    }

    // The widget configure screen's load: the stored widget, or for a new one the first list with
    // the system theme (2) and full opacity, as LoadWidgetCoroutine's defaults.
    suspend fun getAppWidget(appWidgetId: Int): AppWidget? =
        appWidgetRepo.getAppWidget(appWidgetId).first()
            ?: AppWidget(appWidgetId, taskListRepo.observeListIds().first(), 2, 100)

    suspend fun getTaskListTitle(listId: String): String? = taskListRepo.getTaskList(listId).first()?.listTitle
}
