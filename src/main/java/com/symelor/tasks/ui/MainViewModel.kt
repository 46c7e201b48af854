package com.symelor.tasks.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelor.tasks.data.local.entity.Task
import app.premium.BillingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import data.AppRepository
import data.TaskDao
import data.TaskListRepository
import data.ViewMode
import k.c_2
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val billingEngine: BillingManager,
    private val selectionRepo: TaskListRepository,
    private val taskRepo: TaskDao,
    private val purchaseRepo: AppRepository
) : ViewModel() {
    private val _viewModeState = MutableStateFlow(ViewMode.Default)
    val viewModeFlow = _viewModeState.asStateFlow()

    private val _flagFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val flagFlow = _flagFlow.asStateFlow()

    private val _countState = MutableStateFlow(1)
    val countFlow = _countState.asStateFlow()

    private val _indexState = MutableStateFlow(0)
    val indexFlow = _indexState.asStateFlow()

    var dialogController: c_2? = null
    fun observeTasks(): Flow<List<Task>> {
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
        // join waits without rethrowing, while await rethrows a failure from loadFiltered; an
        // exception from applyFilter still cancels viewModelScope's children as set up by its
        // SupervisorJob rules.
        jobX.join()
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
        jobX.join()
        deferredY.await()
    }
}
