/*
 * Drives the about screen the way a user reaches it and checks the intent each of its cards
 * starts. The test turns off the first-open flag, builds MainActivity and taps the about entry in
 * the main fragment's navigation menu. It then clicks each card and reads the activity Robolectric
 * recorded as next started. A second pass turns on activity checking and registers fake VIEW
 * handlers. That pass shows the rate card using the market scheme when a handler exists and the
 * web link otherwise.
 */
package com.symelor.tasks

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.fragments.AboutFragment
import com.symelor.tasks.ui.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The about screen, opened from the main screen's navigation sheet. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aboutCardsRateShareMailAndOpenTheWebsite() {
        // commit writes synchronously, so the flag is stored before the activity is built and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_first_open", false).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Lets the navigation host settle so that primaryNavigationFragment is the MainFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        (navHost.childFragmentManager.primaryNavigationFragment as MainFragment)
            .binding.navigationView.menu.performIdentifierAction(R.id.menu_about, 0)
        // A longer wait covers the navigation transition to the about screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val binding = (navHost.childFragmentManager.primaryNavigationFragment as AboutFragment).binding
        // Each call pops one recorded intent, so every click below must be followed by exactly one
        // read, in the same order.
        fun started() = shadowOf(activity).nextStartedActivity

        binding.cardRate.performClick()
        assertEquals(Intent.ACTION_VIEW, started().action)
        binding.cardShare.performClick()
        // Share and feedback go through a chooser; the intent built by the card sits in the
        // chooser's EXTRA_INTENT.
        val share = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(app.getString(R.string.share_body), share.getStringExtra(Intent.EXTRA_TEXT))
        binding.cardFeedback.performClick()
        val mail = started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // single() also checks that the mail intent carries exactly one address.
        assertEquals(app.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        binding.cardCodeSwitch.performClick()
        assertEquals(app.getString(R.string.website), started().dataString)

        // Rate opens the store app's market link; with no store app, the store's web page.
        shadowOf(app).checkActivities(true)
        // Registers a fake activity answering ACTION_VIEW for one data scheme; with
        // checkActivities on, a start succeeds only when such an activity resolves the intent.
        fun handler(scheme: String) = ComponentName("app.$scheme", "app.$scheme.Main").also {
            shadowOf(app.packageManager).addActivityIfNotPresent(it)
            shadowOf(app.packageManager).addIntentFilterForActivity(it, IntentFilter(Intent.ACTION_VIEW)
                .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
        }
        val store = handler("market")
        binding.cardRate.performClick()
        assertEquals("market", started().data!!.scheme)
        // Removing the market handler leaves only the https one, so the rate card has to fall back
        // to the store's web link.
        shadowOf(app.packageManager).removeActivity(store)
        handler("https")
        binding.cardRate.performClick()
        assertEquals(app.getString(R.string.app_link), started().dataString)
    }
}
