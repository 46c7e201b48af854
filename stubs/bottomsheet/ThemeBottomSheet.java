// Adapter: bottomsheet.ThemeBottomSheet is Material's BottomSheetDialog under the name the first
// commit calls it by.
package bottomsheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ThemeBottomSheet extends BottomSheetDialog {
    public ThemeBottomSheet(Context context) { super(context); }
}
