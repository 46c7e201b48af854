// Adapter: alarm.awaitFirst is kotlinx.coroutines' Flow.first().
package alarm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun <T> Flow<T>.awaitFirst(): T = first()
