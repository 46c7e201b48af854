/*
 * Bottom sheet that offers to sync tasks by signing in with Google, or to close. Both buttons
 * share onClick, which tells them apart by view ID. Choosing Google starts sign-in through the
 * MainFragment's GoogleSignInHelper, hands success and failure to separate listeners, marks the
 * fragment as syncing and closes the sheet without waiting for the result.
 */
package app.sheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.premium.GoogleSignInHelper;
import app.task.jobs.SignInResultHandler;
import app.widget.actions.ResultForwarder;

import androidx.viewbinding.ViewBindings;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;

import common.SheetBinding;

import helpers.AppHelpers;

import listeners.TaskListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class SyncTasksSheet
extends BottomSheetDialogFragment
implements View.OnClickListener {
    public Context context;
    /**
     * From the constructor or, after re-creation, the parent fragment; onClick dereferences it.
     */
    public MainFragment fragment;

    // The fragment manager re-creates the sheet with this constructor after a restore; onAttach
    // then takes the context and the main fragment that the sheet is shown on.
    public SyncTasksSheet() {
        this(null, null);
    }

    public SyncTasksSheet(Context context, MainFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // context is only replaced when the fragment was missing, so a sheet built with both
        // arguments keeps the context it was given. The parent cast fails unless it is a
        // MainFragment.
        if (this.fragment == null) {
            this.context = context;
            this.fragment = (MainFragment)this.requireParentFragment();
        }
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        if (view.getId() == R.id.btn_google) {
            // Click feedback comes as soon as sign-in is chosen, before the sign-in result is
            // known.
            AppHelpers.clickFeedback(this.context, false);
            MainFragment mainFragment = this.fragment;
            GoogleSignInHelper googleSignInHelper = mainFragment.getGoogleAuthenticator();
            SignInResultHandler resultHandler = new SignInResultHandler(mainFragment, 1);
            // The success path runs through ResultForwarder before reaching the result handler,
            // while failures go to the handler directly.
            Task task = googleSignInHelper.signInClient.beginSignIn(googleSignInHelper.signInRequest);
            ResultForwarder forwarder = new ResultForwarder(resultHandler, 3);
            task.addOnSuccessListener(new TaskListenerAdapter(4, forwarder)).addOnFailureListener(new TaskListenerAdapter(5, resultHandler));
            // The fragment is marked as syncing as soon as sign-in starts, not when it succeeds.
            this.fragment.setSyncing(true);
            this.dismiss();
        } else if (view.getId() == R.id.btn_dismiss) {
            this.dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates with the fragment's own inflater and no parent, so the passed inflater and
        // container go unused and the root gets no layout params from a parent.
        View view = this.getLayoutInflater().inflate(R.layout.sheet_dialog_sync_tasks, null, false);
        // id follows the lookup so the exception names the missing button: btn_dismiss first, then
        // btn_google.
        int id = R.id.btn_dismiss;
        MaterialButton dismissButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.btn_dismiss);
        if (dismissButton != null) {
            id = R.id.btn_google;
            View googleButton = (MaterialButton)ViewBindings.findChildViewById(view, R.id.btn_google);
            if (googleButton != null) {
                SheetBinding binding = new SheetBinding((LinearLayout)view, dismissButton, googleButton, 28);
                // Both buttons route to onClick; any other view ID is ignored there.
                googleButton.setOnClickListener(this);
                ((MaterialButton)binding.first).setOnClickListener(this);
                LinearLayout root = (LinearLayout)binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
