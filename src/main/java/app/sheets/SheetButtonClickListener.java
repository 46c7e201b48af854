/*
 * Click handler for RequestNotificationsSheet's buttons, where the action value picks the behavior
 * and both behaviors dismiss the sheet first.
 */
package app.sheets;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class SheetButtonClickListener implements View.OnClickListener {
    /**
     * 0 launches the permission request; any other value stores the opt-out.
     */
    public final int action;
    public final RequestNotificationsSheet sheet;

    public SheetButtonClickListener(RequestNotificationsSheet requestNotificationsSheet, int action) {
        this.action = action;
        this.sheet = requestNotificationsSheet;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RequestNotificationsSheet requestNotificationsSheet = this.sheet;
        switch (action) {
            default: {
                Intrinsics.checkNotNullParameter(requestNotificationsSheet, "this$0");
                requestNotificationsSheet.dismiss();
                Context context = requestNotificationsSheet.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // Writes to the same file PreferenceManager.getDefaultSharedPreferences opens, so
                // readers of the default preferences see dont_ask_notif_request; apply updates
                // memory at once and saves to disk in the background.
                SharedPreferences.Editor editor = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).edit();
                editor.putBoolean("dont_ask_notif_request", true);
                editor.apply();
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(requestNotificationsSheet, "this$0");
                requestNotificationsSheet.dismiss();
                // Launches the POST_NOTIFICATIONS request through the host activity's result
                // launcher; the host must already be set by the constructor or onAttach.
                requestNotificationsSheet.host.activity.getResultLauncher().launch("android.permission.POST_NOTIFICATIONS");
                break;
            }
        }
    }
}
