/*
 * Walks the launch chain under Robolectric and records where it ends. Each activity is built and
 * set up from the current intent, and the main looper is then advanced by two seconds of virtual
 * time so that delayed work can run. The next intent that activity started becomes the input of
 * the next round. The loop stops at the first activity that starts nothing; its decor view is
 * printed as an indented tree by print and then rendered into a bitmap that is written out as a
 * PNG.
 */
package com.symelor.tasks

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.symelor.tasks.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the program as the system does (the Application, then the launcher activity from a
 * MAIN/LAUNCHER intent), follows the activities it opens, prints the visible views and saves a
 * picture of the window to target/start.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.symelor.tasks", MainActivity::class.java.name)
        var activity: android.app.Activity? = null
        while (intent != null) {
            // Each followed intent must name an explicit component, because its class name is
            // loaded by reflection and narrowed to Activity before the activity is built.
            val cls = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // nextStartedActivity removes the intent it returns from the shadow's queue, so only
            // the first activity started is followed, and null ends the loop.
            intent = shadowOf(activity).nextStartedActivity
            println("== " + activity.javaClass.name + if (intent != null) " -> " + intent.component?.className else "")
        }
        // The first intent is non-null, so the loop runs at least once and activity holds the last
        // activity built.
        val root = activity!!.window.decorView
        print(root, 0)
        // setup has laid out the decor view, so its width and height size the bitmap; NATIVE
        // graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/start.png")
    }

    private fun print(view: View, depth: Int) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only ids whose top byte is 0x7f are looked up by entry name; View.NO_ID is -1, and -1
        // ushr 24 gives 255, so such a view prints without a name.
        val id = if (view.id ushr 24 == 0x7f) view.resources.getResourceEntryName(view.id) else null
        // Empty text is dropped, so only non-empty text is printed in quotes.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
