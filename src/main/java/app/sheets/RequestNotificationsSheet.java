/*
 * Bottom sheet that asks for the notification permission through two buttons handled by
 * SheetButtonClickListener. onAttach records the context and, when no listener was passed in,
 * wraps the MainActivity in a PermissionRequestListener. onCreateView builds a SheetBinding from
 * the two buttons, and onViewCreated then attaches one listener per button, so the binding must
 * exist before the view is created.
 */
package app.sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.tasks.callbacks.PermissionRequestListener;

import androidx.viewbinding.ViewBindings;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.activities.MainActivity;

import common.SheetBinding;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class RequestNotificationsSheet
extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; onViewCreated throws UninitializedPropertyAccessException if it is
     * still null.
     */
    public SheetBinding binding;
    /**
     * Read by SheetButtonClickListener to open the default preferences; null until onAttach.
     */
    public Context context;
    public PermissionRequestListener host;

    // The fragment manager re-creates the sheet with this constructor after a restore; onAttach
    // then takes the host from the activity that the sheet is shown on.
    public RequestNotificationsSheet() {
        this(null);
    }

    public RequestNotificationsSheet(PermissionRequestListener permissionRequestListener) {
        this.host = permissionRequestListener;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = context;
        if (this.host == null) {
            // The cast fails unless the sheet is shown from a MainActivity.
            this.host = new PermissionRequestListener((MainActivity)context);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.sheet_request_notifications, viewGroup, false);
        // id tracks the view being looked up, so the thrown message names the first missing
        // button: btn_dont_ask, or btn_ok once the first was found.
        int id = R.id.btn_dont_ask;
        Button dontAskButton = (Button)ViewBindings.findChildViewById(view, R.id.btn_dont_ask);
        if (dontAskButton != null) {
            id = R.id.btn_ok;
            Button okButton = (Button)ViewBindings.findChildViewById(view, R.id.btn_ok);
            if (okButton != null) {
                this.binding = new SheetBinding((LinearLayoutCompat)view, dontAskButton, okButton, 29);
                LinearLayoutCompat root = (LinearLayoutCompat)this.binding.rootView();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Once the binding is checked, the view in binding.second gets action 0 (dismiss and
        // request the permission) and the view in binding.first gets action 1 (dismiss and store
        // the opt-out).
        SheetBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button)binding.second).setOnClickListener(new SheetButtonClickListener(this, 0));
        ((Button)binding.first).setOnClickListener(new SheetButtonClickListener(this, 1));
    }
}
