// Adapter: flows.awaitFirst is kotlinx.coroutines' Flow.first() under the name the first commit
// calls it by; it hands on to it.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun <T> Flow<T>.awaitFirst(): T = first()
