/*
 * Walks through the settings screen and the screens it opens, starting MainActivity through an
 * ActivityController and tapping the same items, rows and cards a user would. openSettings,
 * openTheme and screen all return fragments the navigation host holds as primary. rows lays the
 * preference list out so its row views exist, and sheet fetches the bottom sheet shown last. Each
 * test starts with the first-open flag cleared, notification permission granted and AppCompat's
 * set of activity delegates emptied. After each test the activity is destroyed before night mode
 * is reset. Results are checked in preferences, scheduled alarms, started intents and the
 * recreated activity's theme colours.
 */
package com.symelor.tasks

import android.app.Activity
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.fragments.MainFragment
import com.symelor.tasks.ui.fragments.ProFragment
import com.symelor.tasks.ui.fragments.RemindersNotWorkingFragment
import com.symelor.tasks.ui.fragments.SettingsFragment
import com.symelor.tasks.ui.fragments.ThemeFragment
import com.symelor.tasks.ui.fragments.ThemesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.Calendar

/** Settings and the screens it opens (themes, a theme, reminders-not-working, Pro), as a new user reaches them. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = app.getSystemService(NotificationManager::class.java)
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller on every access; the theme tests compare it with an activity
     * taken earlier to show it was recreated.
     */
    private val activity get() = controller.get()

    @Before
    fun startOnTheMainScreen() {
        prefs.edit().putBoolean("pref_first_open", false).commit()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Activities that other test classes left open stay registered with AppCompat, which would
        // recreate them too when a theme's night mode is applied; on a device only live ones are.
        val registered = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (registered.get(null) as MutableCollection<*>).clear()
    }

    // The night mode is the whole app's: the screens are closed before it goes back to the system's.
    @After
    fun closeAndFollowTheSystem() {
        // The isInitialized check lets this cleanup run even if a test stops before controller is
        // assigned.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private val navHost
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @Suppress("UNCHECKED_CAST")
    private fun <T> screen() = navHost.childFragmentManager.primaryNavigationFragment as T

    // Settings as a new user opens it: the main screen's navigation sheet, its Settings item.
    private fun openSettings(): SettingsFragment.SettingsPreferenceFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(300)
        // Settings is reached through the main screen's navigation sheet item.
        screen<MainFragment>().binding.navigationView.menu.performIdentifierAction(R.id.menu_settings, 0)
        idle(1000)
        // The preference rows live in a child fragment placed in the settings screen's
        // fragment_container.
        return screen<SettingsFragment>().childFragmentManager
            .findFragmentById(R.id.fragment_container) as SettingsFragment.SettingsPreferenceFragment
    }

    private fun SettingsFragment.SettingsPreferenceFragment.rows(): List<View> {
        // Measured and laid out at a fixed 1080 by 2400 so the list's rows become child views;
        // only rows laid out in that height are returned.
        listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        listView.layout(0, 0, 1080, 2400)
        return (0 until listView.childCount).map { listView.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun SettingsFragment.SettingsPreferenceFragment.row(title: Int) =
        rows().single { it.text(android.R.id.title) == getString(title) }

    private fun SettingsFragment.SettingsPreferenceFragment.tap(title: Int) {
        row(title).performClick()
        idle()
    }

    private fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

    /**
     * Only alarms whose intent has the plan-your-day action, so reminder alarms are not counted.
     */
    private fun planDayAlarms() = alarms.scheduledAlarms.filter {
        shadowOf(it.operation).savedIntent.action == "com.symelor.tasks.ACTION_PLAN_DAY_ALARM_TRIGGERED"
    }

    @Test
    fun settingsOpensFromTheNavigationSheetWithItsEntries() {
        val settings = openSettings()

        val titles = settings.rows().map { it.text(android.R.id.title) }
        // Six entries in this order; a new user sees the default sound and a disabled lock in the
        // summaries.
        assertEquals(listOf(R.string.setting_theme, R.string.setting_plan_reminder, R.string.setting_notif_sound,
            R.string.setting_secure_lock, R.string.setting_notif_not_working, R.string.setting_pro).map(app::getString), titles)
        assertEquals(app.getString(R.string.default_notification_sound), settings.row(R.string.setting_notif_sound).text(android.R.id.summary))
        assertEquals(app.getString(R.string.disabled), settings.row(R.string.setting_secure_lock).text(android.R.id.summary))
    }

    @Test
    fun planYourDayInTheEveningSetsADailyAlarmAt16AndOffCancelsIt() {
        val settings = openSettings()
        settings.tap(R.string.setting_plan_reminder)
        var sheet = sheet()
        // Tapping the switch row turns the reminder on; choosing evening then closes the sheet and
        // schedules the alarm.
        sheet.findViewById<View>(R.id.layout_plan_reminder)!!.performClick()
        sheet.findViewById<View>(R.id.tv_evening)!!.performClick()
        idle(600)

        assertFalse(sheet.isShowing)
        val alarm = planDayAlarms().single()
        // One alarm repeating daily at 16:00, with its next run later than now and no more than a
        // day ahead.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(16, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, at.get(Calendar.MINUTE))
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
        assertTrue(alarm.triggerAtMs <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY)
        assertTrue(prefs.getBoolean("pref_key_plan_reminder", false))
        // The evening choice is stored as day part 3.
        assertEquals(3, prefs.getInt("pref_key_plan_reminder_day_part", 0))

        // Reopening the sheet shows the stored state; tapping the switch row off and cancelling
        // the sheet is enough to remove the alarm and store false.
        settings.tap(R.string.setting_plan_reminder)
        sheet = sheet()
        assertTrue(sheet.findViewById<SwitchMaterial>(R.id.switch_plan_reminder)!!.isChecked)
        assertTrue(sheet.findViewById<View>(R.id.tv_evening)!!.isSelected)
        sheet.findViewById<View>(R.id.layout_plan_reminder)!!.performClick()
        sheet.cancel()
        idle()

        assertTrue(planDayAlarms().isEmpty())
        assertFalse(prefs.getBoolean("pref_key_plan_reminder", true))
    }

    @Test
    fun planYourDayWithNotificationsBlockedAsksForThemAndTurnsOnWhenGranted() {
        // Both the permission and notifications are off, so the switch asks for the permission
        // instead of turning on.
        shadowOf(app).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(notifications).setNotificationsEnabled(false)
        val settings = openSettings()
        settings.tap(R.string.setting_plan_reminder)
        val sheet = sheet()
        sheet.findViewById<View>(R.id.layout_plan_reminder)!!.performClick()
        idle()
        val switch = sheet.findViewById<SwitchMaterial>(R.id.switch_plan_reminder)!!
        assertFalse(switch.isChecked)

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The grant is answered with the request's own code and permissions, as the system
        // dialog's answer would be.
        shadowOf(activity).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        idle()

        assertTrue(switch.isChecked)
        assertTrue(prefs.getBoolean("pref_key_plan_reminder", false))
    }

    // Settings -> Themes -> the card of a theme -> that theme's screen.
    private fun openTheme(card: Int): ThemeFragment {
        // The themes list opens from its settings row, and a card there opens that theme's screen.
        openSettings().tap(R.string.setting_theme)
        idle(1000)
        screen<ThemesFragment>().requireView().findViewById<View>(card)!!.performClick()
        idle(1000)
        return screen()
    }

    @Test
    fun aFreeThemeInDarkModeIsAppliedWhenTheActivityRecreates() {
        val theme = openTheme(R.id.card_cherry)
        // The value the cherry screen carries is the same number later stored as pref_key_theme.
        assertEquals(101, theme.theme)
        // The second mode button gives theme mode 1 and the YES night mode.
        theme.binding.secondModeButton.performClick()
        theme.binding.btnApply.performClick()
        idle(1000)

        assertEquals(101, prefs.getInt("pref_key_theme", 0))
        assertEquals(1, prefs.getInt("pref_key_theme_mode", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertMainScreen(app.getColor(R.color.cherry), dark = true)
    }

    // The recreated main screen: the theme's primary, and its background, drawn under the screens, dark
    // or light with the text colour over it the other way.
    private fun assertMainScreen(primary: Int, dark: Boolean) {
        // Read from the recreated activity's theme: index 0 primary, 1 background, 2 colour on
        // surface.
        val colours = activity.obtainStyledAttributes(
            intArrayOf(R.attr.colorPrimary, android.R.attr.colorBackground, R.attr.colorOnSurface))
        assertEquals(primary, colours.getColor(0, 0))
        // Luminance under 0.5 counts as dark, and the on-surface colour must be on the other side;
        // a near-black background with near-white text passes with dark = true.
        assertEquals(dark, Color.luminance(colours.getColor(1, 0)) < 0.5f)
        assertEquals(dark, Color.luminance(colours.getColor(2, 0)) > 0.5f)
        // The nav host's own background must be a ColorDrawable equal to the theme's background
        // colour, not only the attribute.
        val drawn = activity.findViewById<View>(R.id.nav_host_fragment).background as ColorDrawable
        assertEquals(colours.getColor(1, 0), drawn.color)
        colours.recycle()
    }

    @Test
    fun aFreeThemeInTheModeAlreadyShownRecreatesTheActivityWithIt() {
        val before = openTheme(R.id.card_cherry).requireActivity()
        screen<ThemeFragment>().binding.firstModeButton.performClick()
        screen<ThemeFragment>().binding.btnApply.performClick()
        idle(1000)

        // Applying recreates the activity even when the chosen mode is already the one shown.
        assertTrue(before !== activity)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertMainScreen(app.getColor(R.color.cherry), dark = false)

        // Midnight is dark in the light mode too, and its own background is drawn under the screens.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back on the themes list, the midnight card is opened and applied without choosing a
        // mode.
        idle(1000)
        screen<ThemesFragment>().requireView().findViewById<View>(R.id.card_midnight)!!.performClick()
        idle(1000)
        screen<ThemeFragment>().binding.btnApply.performClick()
        idle(1000)
        assertMainScreen(0xFF9FA8DA.toInt(), dark = true)
    }

    @Test
    @Config(qualifiers = "+night")
    fun aThemeAsTheSystemIsDarkWhileTheDeviceIsAtNight() {
        // "As the system" is the mode a new user has, so the theme's screen shows it checked.
        val theme = openTheme(R.id.card_cassata)
        assertTrue(theme.binding.thirdModeButton.isChecked)
        // With the third mode, night mode stays FOLLOW_SYSTEM and the +night qualifier makes the
        // screen dark.
        theme.binding.btnApply.performClick()
        idle(1000)

        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertMainScreen(app.getColor(R.color.cassata_1), dark = true)
    }

    @Test
    fun theThemeScreenPreviewsTheThemeOnceItsImageIsIn() {
        val preview = openTheme(R.id.card_sea).binding.layoutPreview
        // At most 200 rounds of a 10 ms sleep and idle while the indicator shows, about two
        // seconds, so a preview that arrives after the first idle still counts.
        repeat(200) { if (preview.progressIndicator.visibility != View.GONE) { Thread.sleep(10); idle(10) } }

        assertEquals(View.GONE, preview.progressIndicator.visibility)
        assertTrue(preview.ivPreview.drawable != null)
    }

    @Test
    fun aThemeFrom199LeadsAFreeUserToPro() {
        val theme = openTheme(R.id.card_material_you)
        // As a free user, applying this theme leads to the Pro screen and leaves pref_key_theme
        // unset.
        assertEquals(199, theme.theme)
        theme.binding.btnApply.performClick()
        idle(1000)

        screen<ProFragment>()
        assertEquals(0, prefs.getInt("pref_key_theme", 0))
    }

    @Test
    fun aThemeFrom199IsAppliedWithTheThemesPurchase() {
        // The themes purchase flag alone, without pro_user, lets this theme apply.
        prefs.edit().putBoolean("semipro_user_themes", true).commit()
        openTheme(R.id.card_tictactoe).binding.btnApply.performClick()
        idle(1000)

        assertEquals(200, prefs.getInt("pref_key_theme", 0))
        // Mode 2 is stored even though no mode button was tapped.
        assertEquals(2, prefs.getInt("pref_key_theme_mode", 0))
    }

    @Test
    fun remindersNotWorkingButtonsOpenTheirSystemSettings() {
        openSettings().tap(R.string.setting_notif_not_working)
        idle(1000)
        val binding = screen<RemindersNotWorkingFragment>().binding
        // Each call takes the next intent the activity started, so the buttons are tapped one at a
        // time in the order of the checks.
        fun started() = shadowOf(activity).nextStartedActivity

        binding.btnIgnoreBattery.performClick()
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started().action)
        binding.btnOpenNotifSettings.performClick()
        val notificationSettings = started()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notificationSettings.action)
        assertEquals(app.packageName, notificationSettings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        binding.btnSpecialAccess.performClick()
        val exactAlarms = started()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, exactAlarms.action)
        // The exact-alarm request names this app through a package: URI.
        assertEquals("package:" + app.packageName, exactAlarms.dataString)
    }

    @Test
    fun proFromSettingsOpensTheProScreen() {
        openSettings().tap(R.string.setting_pro)
        idle(1000)

        assertEquals(View.VISIBLE, screen<ProFragment>().binding.purchaseOptionsLayout.visibility)
    }

    @Test
    fun turningTheLockOnWithNoDeviceLockPointsToTheSecuritySettings() {
        val settings = openSettings()
        settings.tap(R.string.setting_secure_lock)
        val lockSheet = sheet()
        // With no secure device lock, the lock sheet closes and a second sheet opens with the
        // no-security title.
        lockSheet.findViewById<View>(R.id.layout_secure_lock)!!.performClick()
        idle()

        assertFalse(lockSheet.isShowing)
        val noLock = sheet()
        assertEquals(app.getString(R.string.no_security), noLock.findViewById<TextView>(R.id.title)!!.text.toString())
        noLock.findViewById<View>(R.id.button)!!.performClick()
        idle()
        assertFalse(noLock.isShowing)
        // That sheet's button opens security settings for a result, and the lock preference stays
        // false.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertFalse(prefs.getBoolean("pref_key_lock", false))
    }

    @Test
    fun turningTheLockOnAsksForTheDeviceLockAndTheNextStartAsksForIt() {
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        // The keyguard reports a secure device, so turning the lock on goes on to the system
        // prompt.
        keyguard.setIsDeviceSecure(true)
        keyguard.setIsKeyguardSecure(true)
        val settings = openSettings()
        settings.tap(R.string.setting_secure_lock)
        sheet().findViewById<View>(R.id.layout_secure_lock)!!.performClick()
        idle()
        // The system's prompt answers that the user confirmed with the device lock.
        val prompt = ViewModelProvider(activity)[BiometricViewModel::class.java]
        // The prompt's callback is reached through BiometricViewModel's non-public
        // getClientCallback, and a device-credential result is built through its single non-public
        // constructor.
        val callback = BiometricViewModel::class.java.getDeclaredMethod("getClientCallback")
            .apply { isAccessible = true }.invoke(prompt) as BiometricPrompt.AuthenticationCallback
        val result = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.single()
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_DEVICE_CREDENTIAL)
        callback.onAuthenticationSucceeded(result as BiometricPrompt.AuthenticationResult)
        idle()

        // After success the lock is stored, the row's summary reads enabled, and a sheet says the
        // lock is on.
        assertTrue(prefs.getBoolean("pref_key_lock", false))
        assertEquals(app.getString(R.string.enabled), settings.row(R.string.setting_secure_lock).text(android.R.id.summary))
        assertEquals(app.getString(R.string.secure_lock_enabled), sheet().findViewById<TextView>(R.id.message)!!.text.toString())

        // A fresh MainActivity with the lock on shows no navigation host and holds a
        // BiometricFragment.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(300)
        assertTrue(activity.findViewById<View>(R.id.nav_host_fragment) == null)
        assertTrue(activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "BiometricFragment" })
    }

    @Test
    fun anotherAppCannotSkipTheLockWithTheBypassExtra() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        prefs.edit().putBoolean("pref_key_lock", true).commit()
        // The extra is set on the launching intent, and with the lock stored on, the activity
        // still shows no navigation host.
        controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("extra_bypass_secure_lock", true)).setup()
        idle(300)

        assertTrue(activity.findViewById<View>(R.id.nav_host_fragment) == null)
    }

    @Test
    fun aCustomSoundIsStoredAndResetGoesBackToTheDefault() {
        val settings = openSettings()
        settings.tap(R.string.setting_notif_sound)
        // Choosing custom opens the reminder channel's system settings for a result, and the
        // channel id is taken from that intent.
        sheet().findViewById<View>(R.id.radio_custom)!!.performClick()
        idle(600)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, request.intent.action)
        val channelId = request.intent.getStringExtra(Settings.EXTRA_CHANNEL_ID)!!
        // The user picks another sound for the reminders' channel in the system's settings.
        val chime = Settings.System.DEFAULT_NOTIFICATION_URI
        // ShadowMediaPlayer has to have media info registered for a data source before a player
        // can use it, so the chime is given a one-second duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, chime), ShadowMediaPlayer.MediaInfo(1000, 0))
        notifications.getNotificationChannel(channelId).setSound(chime, AudioAttributes.Builder().build())
        // The result comes back RESULT_OK after the channel's sound was changed, and the app then
        // stores the custom sound.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()

        assertEquals(app.getString(R.string.custom_notification_sound), prefs.getString("pref_key_notif_sound", null))
        assertTrue(settings.row(R.string.setting_notif_sound).text(android.R.id.summary)!!
            .startsWith(app.getString(R.string.custom_notification_sound)))

        settings.tap(R.string.setting_notif_sound)
        // Picking the nudge option goes back to the default sound.
        sheet().findViewById<View>(R.id.radio_nudge)!!.performClick()
        idle(600)

        assertEquals(app.getString(R.string.default_notification_sound), prefs.getString("pref_key_notif_sound", null))
        val newId = prefs.getString("reminders_notification_channel_id", null)!!
        // The default comes back on a new channel whose id is one more than the old, for example 7
        // to 8, and whose sound URI contains the package name.
        assertEquals(channelId.toInt() + 1, newId.toInt())
        assertTrue(notifications.getNotificationChannel(newId).sound.toString().contains(app.packageName))
        assertEquals(app.getString(R.string.default_notification_sound), settings.row(R.string.setting_notif_sound).text(android.R.id.summary))
    }
}
