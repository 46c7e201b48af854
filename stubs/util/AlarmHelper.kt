// Adapter: util.AlarmHelper.runBlocking is kotlinx.coroutines' runBlocking with its default (empty)
// context under the name the first commit calls it by.
package util

import kotlinx.coroutines.CoroutineScope

object AlarmHelper {
    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)
}
