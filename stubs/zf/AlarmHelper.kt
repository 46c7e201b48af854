// Adapter: zf.AlarmHelper.awaitResult is kotlinx.coroutines' ProducerScope.awaitClose.
package zf

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

object AlarmHelper {
    suspend fun awaitResult(scope: ProducerScope<*>, block: () -> Unit) = scope.awaitClose(block)
}
