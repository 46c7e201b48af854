// Adapter: ui.bottomsheet.SheetDialogFragment is Material's
// com.google.android.material.bottomsheet.BottomSheetDialogFragment under the name the first commit
// calls it by; a subclass that adds nothing.
package ui.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SheetDialogFragment extends BottomSheetDialogFragment {
}
