/*
 * Wraps passing a Uri and an input event to the holder's glide object in a suspend operator.
 */
package app.glide

import android.net.Uri
import android.view.InputEvent

internal class UriEventCoroutine(private val owner: GlideHolder, private val uri: Uri, private val event: InputEvent) {
    suspend operator fun invoke() {
        owner.glide.G(uri, event)
    }
}
