/*
 * Click handler for the widget-configure bottom sheet, with two behaviours picked by which
 * constructor is used. The (dialog, activity) order sets mode 0: it dismisses the sheet and
 * requests READ_EXTERNAL_STORAGE with request code 200. The (activity, dialog) order sets mode 1:
 * it posts a DispatchRunnable with the clicked view's id, the activity and the sheet to the main
 * thread after 300 ms.
 */
package app.tasks.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.widget.DispatchRunnable;
import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetClickListener implements View.OnClickListener {
   public final int mode;
   public final BottomSheetDialog dialog;
   public final AppWidgetConfigureActivity activity;

   /**
    * Only the argument order tells the two constructors apart, so swapping the arguments at a call
    * site switches the behaviour.
    */
   public SheetClickListener(BottomSheetDialog dialog, AppWidgetConfigureActivity activity) {
      this.mode = 0;
      this.dialog = dialog;
      this.activity = activity;
   }

   public SheetClickListener(AppWidgetConfigureActivity activity, BottomSheetDialog dialog) {
      this.mode = 1;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      BottomSheetDialog dialog = this.dialog;
      AppWidgetConfigureActivity activity = this.activity;
      switch (mode) {
         case 0:
            int notSet = AppWidgetConfigureActivity.NOT_SET;
            Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            dialog.dismiss();
            // The reply reaches the activity's onRequestPermissionsResult with request code 200,
            // which is how the result is matched to this request.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 200);
            return;
         default:
            int notSetValue = AppWidgetConfigureActivity.NOT_SET;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
            Intrinsics.checkNotNullParameter(view, "v");
            // The id is read here, at click time, and passed into the runnable, which receives no
            // view of its own.
            int id = view.getId();
            // Gives the sheet time to show the click before acting on it
            (new Handler(Looper.getMainLooper())).postDelayed(new DispatchRunnable(id, activity, dialog), 300L);
      }
   }
}
