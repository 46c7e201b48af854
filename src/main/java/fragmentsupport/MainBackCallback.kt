package fragmentsupport

import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.symelor.tasks.ui.fragments.MainFragment

/**
 * Back on the main screen: an open navigation sheet is closed; otherwise the app is left.
 */
class MainBackCallback(private val fragment: MainFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val sheet = fragment.bottomSheetBehavior
        if (sheet.state != BottomSheetBehavior.STATE_HIDDEN) {
            sheet.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            fragment.requireActivity().finish()
        }
    }
}
