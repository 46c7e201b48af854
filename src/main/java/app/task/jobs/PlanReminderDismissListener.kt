/*
 * When the settings dialog closes, schedules or cancels a daily repeating broadcast based on the
 * pref_key_plan_reminder switch. Both paths get their PendingIntent from getPlanDayPendingIntent,
 * so cancel finds the alarm that was scheduled.
 */
package app.task.jobs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.preference.PreferenceManager
import com.symelor.tasks.receivers.MainBroadcastReceiver
import com.symelor.tasks.ui.fragments.SettingsFragment
import helpers.AppHelpers
import java.util.concurrent.TimeUnit

class PlanReminderDismissListener(val fragment: SettingsFragment.SettingsPreferenceFragment): DialogInterface.OnDismissListener {

  override fun onDismiss(dialog: DialogInterface?) {
    if (fragment.sharedPreferences.getBoolean("pref_key_plan_reminder", false)) {
      val context = fragment.requireContext()
      val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
      // The stored offset, or 25200000 if none is saved, is added to AppHelpers.todayMillis() to
      // get today's target time.
      val millis = AppHelpers.todayMillis() + PreferenceManager.getDefaultSharedPreferences(context)
        .getLong("pref_key_plan_reminder_time", 25200000L)
      // A target already reached moves one day later. For example, a target 1,000 ms in the past
      // becomes 86,399,000 ms ahead, so the first trigger is never in the past.
      val alarmTime = if (millis <= AppHelpers.currentTimeMillis()) {
        millis + TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)
      } else millis
      // RTC does not wake the device, and inexact repetition lets the system batch the daily
      // firing.
      alarmManager.setInexactRepeating(
        AlarmManager.RTC, alarmTime,
        AlarmManager.INTERVAL_DAY, getPlanDayPendingIntent(context)
      )
    } else {
      val context = fragment.requireContext()
      val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
      alarmManager.cancel(getPlanDayPendingIntent(context))
    }
  }

  /**
   * The fixed request code 10000 and the fixed action make every call resolve to the same
   * PendingIntent, which FLAG_UPDATE_CURRENT reuses.
   */
  private fun getPlanDayPendingIntent(context: Context): PendingIntent {
    return PendingIntent.getBroadcast(
      context,
      10000,
      Intent(
        context,
        MainBroadcastReceiver::class.java
      )
        .apply { action = "com.symelor.tasks.ACTION_PLAN_DAY_ALARM_TRIGGERED" },
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
  }
}
