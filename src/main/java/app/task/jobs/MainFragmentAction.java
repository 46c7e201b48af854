/*
 * Runnable that performs one deferred MainFragment action, chosen by the action value fixed at
 * construction. MainFragmentClickListener and MainFragmentCallbacks post instances to a
 * main-looper Handler 160 ms after hiding the bottom sheet. Action 0 runs a closing circular
 * reveal. Action 1 restores the pager page saved under "curr_choice". Actions 2 to 5 navigate from
 * mainFragment to the manage-lists, settings, about or pro screen. Any other value, such as the 6
 * posted for the account row, opens the pro screen for non-pro users, the account sheet for
 * signed-in pro users, or the sync sheet otherwise.
 */
package app.task.jobs;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import app.premium.GoogleSignInHelper;
import app.sheets.SyncTasksSheet;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import com.symelor.tasks.databinding.SheetDialogAccountBinding;
import databinding.FragmentMainBinding;
import helpers.AppHelpers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;

// Deferred MainFragment actions; action selects which one runs.
public final class MainFragmentAction implements Runnable {
    public final int action;
    public final MainFragment fragment;

    public MainFragmentAction(MainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        MainFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // This branch and the others read fragment.binding or sharedPreferences, and they
                // throw an uninitialized-property exception if the fragment has not set them yet.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentMainBinding rightBinding = fragment.binding;
                if (rightBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The circle is centred at the app bar's right edge and top. For example, right =
                // 1080 and top = 0 give a radius of 1080.
                int right = rightBinding.appbar.getRight();
                FragmentMainBinding topBinding = fragment.binding;
                if (topBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int top = topBinding.appbar.getTop();
                // This radius is computed the same way as the opening reveal in
                // MainFragmentCallbacks, so this animation shrinks exactly the circle that one
                // grew.
                float radius = (float) Math.hypot(right, top);
                FragmentMainBinding revealBinding = fragment.binding;
                if (revealBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Animates from the full radius down to 0 over 600 ms, shrinking revealView back
                // to nothing, the reverse of the 400 ms opening reveal.
                Animator reveal = ViewAnimationUtils.createCircularReveal(revealBinding.revealView, right, top, radius, 0.0f);
                reveal.setDuration(600L);
                // AnimationEndListener with action 1 runs when the shrink finishes. The opening
                // reveal uses action 0.
                reveal.addListener(new AnimationEndListener(fragment, 1));
                reveal.start();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentMainBinding pagerBinding = fragment.binding;
                if (pagerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 viewPager = pagerBinding.viewPager;
                SharedPreferences sharedPreferences = fragment.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // Missing preferences fall back to page 0. Passing false jumps straight to the
                // page without a smooth scroll.
                viewPager.setCurrentItem(sharedPreferences.getInt("curr_choice", 0), false);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Actions 2 to 5 differ only in the navigation action id. Each passes the
                // mainFragment id alongside and supplies no bundle and no extras.
                AppHelpers.navigateSafely(NavHostFragment.findNavController(fragment), R.id.mainFragment, R.id.action_mainFragment_to_manageTaskListsFragment, null, null);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppHelpers.navigateSafely(NavHostFragment.findNavController(fragment), R.id.mainFragment, R.id.action_mainFragment_to_settingsFragment, null, null);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppHelpers.navigateSafely(NavHostFragment.findNavController(fragment), R.id.mainFragment, R.id.action_mainFragment_to_aboutFragment, null, null);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppHelpers.navigateSafely(NavHostFragment.findNavController(fragment), R.id.mainFragment, R.id.action_mainFragment_to_proFragment, null, null);
                return;
            default:
                int i12 = MainFragment.ZERO_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SharedPreferences sharedPreferences2 = fragment.sharedPreferences;
                if (sharedPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // A missing "pro_user" key counts as non-pro, so such users are sent to the pro
                // screen.
                if (!sharedPreferences2.getBoolean("pro_user", false)) {
                    // Applies the same transition code, 502, that the manage-lists reveal in
                    // MainFragmentCallbacks applies before its animation.
                    fragment.applyTransition(502);
                    AppHelpers.navigateSafely(NavHostFragment.findNavController(fragment), R.id.mainFragment, R.id.action_mainFragment_to_proFragment, null, null);
                } else {
                    fragment.getGoogleAuthenticator();
                    // A signed-in user gets the account sheet, otherwise the sign-in sheet.
                    if (!StringsKt.isBlank(GoogleSignInHelper.getCurrentUser().getId())) {
                        // A signed-in pro user is recognised by a non-blank id from
                        // GoogleSignInHelper.getCurrentUser().
                        Context requireContext2 = fragment.requireContext();
                        BottomSheetDialog dialog = new BottomSheetDialog(requireContext2);
                        // The account sheet layout is inflated without a parent, and its children
                        // are looked up by hand in the order used for the error message.
                        View inflate = fragment.getLayoutInflater().inflate(R.layout.sheet_dialog_account, null, false);
                        // i14 always holds the id currently being looked up, so the exception
                        // below names the first of the four views that is missing.
                        int i14 = R.id.btn_delete_data;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btn_delete_data);
                        if (materialButton != null) {
                            i14 = R.id.btn_sign_out;
                            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btn_sign_out);
                            if (materialButton2 != null) {
                                i14 = R.id.iv_profile_pic;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_profile_pic);
                                if (imageView != null) {
                                    i14 = R.id.tv_user_name;
                                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tv_user_name);
                                    if (materialTextView != null) {
                                        // Both branches of the switch below set the same root
                                        // view as content.
                                        SheetDialogAccountBinding holders = new SheetDialogAccountBinding((LinearLayoutCompat) inflate, materialButton, materialButton2, imageView, materialTextView);
                                        fragment.getGoogleAuthenticator();
                                        // The name and image are read from the same current-user
                                        // object that passed the blank-id check above.
                                        materialTextView.setText(GoogleSignInHelper.getCurrentUser().getName());
                                        fragment.getGoogleAuthenticator();
                                        // Glide loads the user's image into the profile ImageView
                                        // with a circular crop.
                                        Glide.with(fragment.requireContext()).load(GoogleSignInHelper.getCurrentUser().getImage()).circleCrop().into(holders.ivProfilePic);
                                        // Delete data opens the delete-account confirmation (2), sign out the
                                        // sign-out confirmation (1).
                                        holders.btnDeleteData.setOnClickListener(new BottomSheetClickListener(dialog, fragment, 2));
                                        holders.btnSignOut.setOnClickListener(new BottomSheetClickListener(dialog, fragment, 1));
                                        switch (5) {
                                            case 2:
                                                dialog.setContentView((LinearLayoutCompat) holders.root);
                                                break;
                                            default:
                                                dialog.setContentView((LinearLayoutCompat) holders.root);
                                                break;
                                        }
                                        // The sheet is shown before the click feedback plays, and
                                        // the method returns here so the sync-sheet path below is
                                        // skipped.
                                        dialog.show();
                                        Context requireContext3 = fragment.requireContext();
                                        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
                                        AppHelpers.clickFeedback(requireContext3, false);
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached only when one of the four findChildViewById calls returned null.
                        // The message uses the resource name of i14.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i14)));
                    }
                    // A blank or empty user id leads here. SyncTasksSheet gets the context and the
                    // fragment and is shown in the child fragment manager under tag "tag".
                    Context requireContext4 = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext(...)");
                    new SyncTasksSheet(requireContext4, fragment).show(fragment.getChildFragmentManager(), "tag");
                    Context requireContext32 = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext32, "requireContext(...)");
                    AppHelpers.clickFeedback(requireContext32, false);
                    return;
                }
                return;
        }
    }
}
