/*
 * Turns a radio selection in the widget-configure bottom sheet into a coroutine. onCheckedChanged
 * null-checks the captured activity, the sheet and the group, then launches SelectListCoroutine on
 * the activity's lifecycle scope. The coroutine receives the sheet, the group, the checked id and
 * the activity.
 */
package app.tasks.callbacks;

import android.widget.RadioGroup;

import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BottomSheetRadioListener implements RadioGroup.OnCheckedChangeListener {
   public final AppWidgetConfigureActivity activity;
   public final BottomSheetDialog bottomSheetDialog;

   public BottomSheetRadioListener(AppWidgetConfigureActivity activity, BottomSheetDialog bottomSheetDialog) {
      this.activity = activity;
      this.bottomSheetDialog = bottomSheetDialog;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      int notSet = AppWidgetConfigureActivity.NOT_SET;
      AppWidgetConfigureActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
      Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
      Intrinsics.checkNotNullParameter(group, "group");
      // Handles the selection in a coroutine bound to the activity's lifecycle
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectListCoroutine(bottomSheetDialog, group, checkedId, activity, null));
   }
}
