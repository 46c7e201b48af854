/*
 * Holds one shared platform canvas and unwraps a Compose canvas to its underlying Android canvas.
 */
package graphics.canvas

import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.Canvas

object CanvasUtils {
    val sharedCanvas: android.graphics.Canvas = android.graphics.Canvas()

    fun toAndroidCanvas(canvas: Canvas): android.graphics.Canvas {
        return (canvas as AndroidCanvas).internalCanvas
    }
}
