/*
 * Collects the sync state holder's UI state flow and, on every emitted state, stores its status,
 * last sync time and pending count, then asks the owner to refresh all app widgets' status.
 */
package app.sync2

import app.syncstate.SyncStateHolder

suspend fun collectWidgetState(owner: WidgetSyncOwner) {
        var lastStatus: com.symelor.tasks.ui.util.SyncUiStatus? = null
        var lastTime: String? = null
        var lastCount: Int? = null

        // The cast throws ClassCastException if the holder is not a SyncStateHolder.
        val flow = (owner.syncStateHolder as SyncStateHolder).uiState
        val collector = object : kotlinx.coroutines.flow.FlowCollector<com.symelor.tasks.ui.util.SyncUiState> {
            override suspend fun emit(value: com.symelor.tasks.ui.util.SyncUiState) {
                val status = value.status
                val lastSync = value.lastSuccessfulSyncTime
                val pending = value.pendingSyncCount
                lastStatus = status
                lastTime = lastSync
                lastCount = pending
                owner.updateAllAppWidgetsStatus()
            }
        }
        // Suspends the caller until the flow completes or the coroutine is cancelled.
        flow.collect(collector)
}
