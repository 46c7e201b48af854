/*
 * Wraps passing a Uri to the holder's glide object in a suspend operator.
 */
package app.glide

import android.net.Uri

internal class LoadUriCoroutine(private val owner: GlideHolder, private val uri: Uri) {
    suspend operator fun invoke() {
        owner.glide.H(uri)
    }
}
