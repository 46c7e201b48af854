/*
 * A one-argument function object holding MainFragment; the action decides how its argument is
 * read. With action 0 it takes a LoginState: failure shows a toast and clears syncing, and success
 * detaches the store listeners and shows a confirmation sheet. On success it also refreshes the
 * user info and, when the current user's id is not blank, turns syncing on and launches
 * RefreshTasksJob. With any other action it passes an IntentSenderRequest to the fragment's
 * activityResultLauncher, shows the failure toast for an Exception, and ignores other values. Each
 * call returns Unit.
 */
package app.task.jobs;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.symelor.tasks.util.GoogleUser;
import androidx.activity.result.IntentSenderRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialogs.TextDialogBinding;
import helpers.AppHelpers;
import app.premium.GoogleSignInHelper;
import app.premium.LoginState;
import app.premium.LoginStateFailure;
import app.premium.LoginStateSuccess;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles Google sign-in result and subsequent UI updates.
 * @param fragment MainFragment provides access to UI, context, and sign-in launcher.
 * @param action   0 handles the login state, any other value handles the sign-in request result.
 */
public final class SignInResultHandler implements Function1 {
    public final int action;
    public final MainFragment fragment;

    public SignInResultHandler(MainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object result) {
        if (action == 0) {
            // A result that is not a LoginState throws ClassCastException here.
            LoginState loginState = (LoginState) result;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(loginState, "loginState");
            // Compares against the two singleton states; a LoginState that is neither throws
            // NoWhenBranchMatchedException below.
            if (Intrinsics.areEqual(loginState, LoginStateFailure.INSTANCE)) {
                // The fragment's context field is read directly; when it is null, an
                // UninitializedPropertyAccessException naming "context" is thrown.
                Context context = fragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // A long toast. Syncing is cleared so the UI does not stay in
                // the syncing state after a failure.
                Toast.makeText(context, context.getString(R.string.sign_in_failed), Toast.LENGTH_LONG).show();
                fragment.setSyncing(false);
            } else if (Intrinsics.areEqual(loginState, LoginStateSuccess.INSTANCE)) {
                Context context = fragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                AppHelpers.clickFeedback(context, false);
                fragment.removeStoreListeners();

                // The current user is read after removeStoreListeners; the later getId call assumes
                // it is not null.
                final GoogleUser user = GoogleSignInHelper.getCurrentUser();

                Context sheetContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(sheetContext, "requireContext(...)");
                AppHelpers.clickFeedback(sheetContext, false);

                final BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireContext());
                TextDialogBinding binding = TextDialogBinding.inflate(fragment.getLayoutInflater());

                binding.title.setText(fragment.getString(R.string.signed_with_google));
                binding.message.setText(fragment.getString(R.string.sign_in_success));
                binding.button.setText(fragment.getString(android.R.string.ok));
                // The OK button dismisses the sheet through DismissDialogClickListener type 0.
                binding.button.setOnClickListener(new DismissDialogClickListener(sheet, 0));
                // Not cancelable, so back press and outside touches leave the sheet open and only
                // OK closes it.
                sheet.setCancelable(false);
                sheet.setContentView(binding.getRoot());
                sheet.show();

                // User info is refreshed before the id is checked and syncing starts.
                fragment.updateUserInfo();
                String userId = user.getId();
                // isBlank is true for empty or whitespace-only ids, so "" or "  " skips syncing
                // and leaves the syncing flag as it was.
                if (!StringsKt.isBlank(userId)) {
                    fragment.setSyncing(true);
                    // RefreshTasksJob is the coroutine body, started at once in the fragment's
                    // lifecycle scope with the user's id.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshTasksJob(fragment, userId, null));
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(result, "result");
            if (result instanceof IntentSenderRequest) {
                // The request is launched unchanged; its outcome returns through the fragment's
                // launcher, not through this handler.
                fragment.activityResultLauncher.launch(result);
            } else if (result instanceof Exception) {
                Context context = fragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // Same long failure toast as a failed LoginState; syncing is not touched on this
                // path.
                Toast.makeText(context, context.getString(R.string.sign_in_failed), Toast.LENGTH_LONG).show();
            }
        }
        // Returned on every path that does not throw.
        return Unit.INSTANCE;
    }

}
