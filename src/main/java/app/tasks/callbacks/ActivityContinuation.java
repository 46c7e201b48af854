/*
 * Holds the suspended state of AppWidgetConfigureActivity.showTaskListDialog. invokeSuspend stores
 * the value it resumes with, flags suspendState, then calls showTaskListDialog again with this
 * object and returns whatever that call returns.
 */
package app.tasks.callbacks;

import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for AppWidgetConfigureActivity.showTaskListDialog
public final class ActivityContinuation extends ContinuationImpl {
   public AppWidgetConfigureActivity activity;
   public Object result;
   public int suspendState;
   public final AppWidgetConfigureActivity hostActivity;

   public ActivityContinuation(AppWidgetConfigureActivity hostActivity, Continuation<Object> completion) {
      super(completion);
      this.hostActivity = hostActivity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORs in the sign bit and leaves the lower bits as they were, so a state of 2 becomes
      // Integer.MIN_VALUE + 2 = -2147483646.
      this.suspendState |= Integer.MIN_VALUE;
      return AppWidgetConfigureActivity.showTaskListDialog(this.hostActivity, this);
   }
}
