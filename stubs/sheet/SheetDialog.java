// Adapter: sheet.SheetDialog is Material's BottomSheetDialog under the name the first commit calls
// it by.
package sheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDialog extends BottomSheetDialog {
    public SheetDialog(Context context) { super(context); }
}
