/*
 * Exposes a call to the holder's glide object as a suspend operator.
 */
package app.glide

internal class ClearCacheCoroutine(private val owner: GlideHolder) {
    suspend operator fun invoke() = owner.glide.s()
}
