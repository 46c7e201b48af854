package jobs

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Closes the plan-your-day sheet once a part of the day is picked; [dayPart] is the zero-based
 * part (morning 0 to night 3) that was picked.
 */
class DayPartRunnable(private val dialog: BottomSheetDialog, private val dayPart: Int) : Runnable {
    override fun run() {
        dialog.dismiss()
    }
}
