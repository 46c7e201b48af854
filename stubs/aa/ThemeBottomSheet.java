// Adapter: aa.ThemeBottomSheet is Material's com.google.android.material.bottomsheet.BottomSheetDialog
// under the name the first commit calls it by; a subclass that only hands its constructor on.
package aa;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ThemeBottomSheet extends BottomSheetDialog {
    public ThemeBottomSheet(Context context) { super(context); }
}
