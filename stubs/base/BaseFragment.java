// Adapter: base.BaseFragment is Material's BottomSheetDialogFragment under the name the first
// commit extends.
package base;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseFragment extends BottomSheetDialogFragment {}
