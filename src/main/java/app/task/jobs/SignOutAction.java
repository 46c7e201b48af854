/*
 * Callback that resets the main fragment's signed-in header to the signed-out state and then
 * informs the user. The type given at construction selects the message. 0 shows a long snackbar,
 * and any other value shows a bottom-sheet dialog reporting that the account was deleted, with an
 * OK button. Both paths call requireContext and read the fragment's views, so invoke must run
 * while the fragment is attached and those views exist.
 */
package app.task.jobs;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import databinding.FragmentMainBinding;
import dialogs.TextDialogBinding;
import helpers.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SignOutAction implements Function0 {

    /**
     * 0 selects the snackbar path; every other value, negative ones included, selects the
     * deleted-account dialog.
     */
    public final int type;
    public final MainFragment fragment;

    public SignOutAction(MainFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public final Object invoke() {
        Object result;
        // Both branches return this same Unit value.
        result = Unit.INSTANCE;

        MainFragment fragment = this.fragment;
        // Both branches clear the name and avatar and give click feedback; only the messaging differs.
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                TextView userNameView = fragment.userNameView;
                // Throws if the fragment has no user name view, before anything has been changed.
                Intrinsics.checkNotNull(userNameView);
                userNameView.setText(fragment.getString(R.string.not_signed));

                ImageView userAvatar = fragment.userImageView;
                Intrinsics.checkNotNull(userAvatar);
                Context requireContext = fragment.requireContext();
                // Replaces whatever avatar was shown with the vd_user drawable from the fragment's
                // context.
                userAvatar.setImageDrawable(ContextCompat.getDrawable(requireContext, R.drawable.vd_user));

                FragmentMainBinding binding = fragment.binding;
                // When binding is null this throws, but only after the name and avatar have
                // already been reset.
                if (binding != null) {
                    FloatingActionButton fab = binding.fab;

                    // Snackbar.make uses the fab only to find a parent layout to attach the
                    // snackbar to.
                    final Snackbar snackbar = Snackbar.make(fab,
                            fragment.getString(R.string.signed_out), Snackbar.LENGTH_LONG);
                    snackbar.show();

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }


                Context feedbackContext = fragment.requireContext();

                // In this branch, feedback comes after the snackbar is shown.
                AppHelpers.clickFeedback(feedbackContext, false);
                return result;
            }

            // Deleted-account path: shows a dialog instead of a snackbar, and gives the feedback
            // before showing it.
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                TextView userNameView = fragment.userNameView;
                Intrinsics.checkNotNull(userNameView);
                userNameView.setText(fragment.getString(R.string.not_signed));

                ImageView userAvatar = fragment.userImageView;
                Intrinsics.checkNotNull(userAvatar);
                Context avatarContext;
                avatarContext = fragment.requireContext();

                userAvatar.setImageDrawable(ContextCompat.getDrawable(avatarContext, R.drawable.vd_user));

                Context feedbackContext;
                feedbackContext = fragment.requireContext();
                AppHelpers.clickFeedback(feedbackContext, false);

                // A new dialog and binding are built on every invoke, and no field keeps them.
                final BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                TextDialogBinding dialogBinding = TextDialogBinding.inflate(fragment.getLayoutInflater());

                dialogBinding.title.setText(R.string.account_deleted);
                dialogBinding.message.setText(R.string.account_deleted_descrip);
                dialogBinding.button.setText(fragment.getString(android.R.string.ok));

                // The listener is given the dialog, so the OK button's click can act on that
                // instance.
                DismissDialogClickListener listener = new DismissDialogClickListener(dialog, 3);
                dialogBinding.button.setOnClickListener(listener);

                // The content is set before show, so the sheet opens already filled in.
                dialog.setContentView(dialogBinding.getRoot());
                dialog.show();

                return result;
            }
        }
    }
}
