/*
 * Watches focus on the edit screen's expander chip, using the binding and activity captured at
 * construction. When focus arrives, onFocusChange reads the chip from the binding and compares its
 * text with the activity's chip_more string. It calls toggleNoteExpansion only if the chip is also
 * visible.
 */
package app.tasks.callbacks;

import android.view.View;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.activities.EditTaskActivity;
import com.google.android.material.chip.Chip;
import databinding.EditTaskBinding;
import kotlin.jvm.internal.Intrinsics;

// Expands the notes when the visible "more" chip gains focus
public final class ChipFocusListener implements View.OnFocusChangeListener {
   public final EditTaskBinding binding;
   public final EditTaskActivity activity;

   public ChipFocusListener(EditTaskBinding binding, EditTaskActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      int defaultValue = EditTaskActivity.DEFAULT_VALUE;
      EditTaskBinding binding = this.binding;
      Intrinsics.checkNotNullParameter(binding, "$this_apply");
      EditTaskActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Losing focus is ignored, so moving focus away from the chip never collapses the notes.
      if (hasFocus) {
         Chip chip = binding.chipExpander;
         // The text check stops a chip already showing a different
         // label from toggling again.
         if (chip.getVisibility() == View.VISIBLE && Intrinsics.areEqual(chip.getText(), activity.getString(R.string.chip_more))) {
            activity.toggleNoteExpansion();
         }
      }

   }
}
