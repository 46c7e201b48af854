/*
 * Checks the start flow under Robolectric. Each test builds one activity and reads the intents it
 * started through nextStarted. The shared default preferences decide which path is taken: with
 * pref_first_open unset, MainActivity hands over to onboarding. A stored version_code other than
 * 53 makes StartActivity show a dialog tagged "tag" before it opens the main screen.
 */
package com.symelor.tasks

import android.app.DialogFragment
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.symelor.tasks.activities.StartActivity
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.activities.OnboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: the launcher, onboarding for a new user, and the older StartActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * nextStartedActivity removes the intent it returns, so a second call yields the next intent
     * or null; the rotation test relies on this.
     */
    private fun nextStarted(activity: android.app.Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun newUserIsSentToOnboarding() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals(OnboardActivity::class.java.name, nextStarted(main)!!.component!!.className)
        // isFinishing shows that MainActivity ended itself right after starting onboarding.
        assertTrue(main.isFinishing)
    }

    @Test
    fun onboardingPagesThenFinishOpensTheMainScreen() {
        val onboard = Robolectric.buildActivity(OnboardActivity::class.java).setup().get()
        val pager = onboard.findViewById<ViewPager2>(R.id.view_pager)

        onboard.findViewById<android.view.View>(R.id.fab).performClick()
        onboard.findViewById<android.view.View>(R.id.fab).performClick()
        // Two clicks on fab move the pager from page 0 to page 2; idle runs the posted main-thread
        // work before currentItem is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        onboard.findViewById<android.view.View>(R.id.fab_go).performClick()
        // The default passed here is true, so reading false proves the finish button wrote the
        // flag rather than leaving it absent.
        assertFalse(prefs.getBoolean("pref_first_open", true))
        assertEquals(MainActivity::class.java.name, nextStarted(onboard)!!.component!!.className)
    }

    @Test
    fun changedVersionShowsWhatsNewThenOpensTheMainScreen() {
        // commit writes synchronously, so the activity built on the next line already reads
        // version 1.
        prefs.edit().putInt("version_code", 1).commit()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()

        @Suppress("DEPRECATION")
        val dialog = start.fragmentManager.findFragmentByTag("tag") as DialogFragment
        // Nothing is started while the dialog is showing; dismissing the dialog is what opens the
        // main screen.
        assertNull(nextStarted(start))
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, nextStarted(start)!!.component!!.className)
        // After the dialog the stored version becomes 53, which is the value the same-version test
        // below uses to skip the dialog.
        assertEquals(53, prefs.getInt("version_code", 0))
    }

    @Test
    fun whatsNewOutlivesARotationAndOpensTheMainScreenOnce() {
        prefs.edit().putInt("version_code", 1).commit()
        // recreate destroys the activity and rebuilds it as a rotation would, so the dialog is
        // looked up on the new instance.
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()

        @Suppress("DEPRECATION")
        (start.fragmentManager.findFragmentByTag("tag") as DialogFragment).dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(nextStarted(start))
        // A second poll finds the queue empty, so the main screen is opened only once across the
        // recreation.
        assertNull(nextStarted(start))
    }

    @Test
    fun sameVersionOpensTheMainScreenAtOnce() {
        // 53 equals the version written after the dialog, so no dialog is shown and the main
        // screen opens during setup.
        prefs.edit().putInt("version_code", 53).commit()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()

        assertNotNull(nextStarted(start))
        assertTrue(start.isFinishing)
    }
}
