package mainscreen

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.symelor.tasks.ui.fragments.MainFragment

/**
 * The navigation sheet's scrim is shown while the sheet is, and goes with it.
 */
class NavigationSheetCallback(private val fragment: MainFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        fragment.binding.scrim.visibility =
            if (newState == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
