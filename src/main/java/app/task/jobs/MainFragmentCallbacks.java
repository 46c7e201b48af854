/*
 * Implements four callback interfaces for MainFragment in one class. onActivityResult handles the
 * sign-in result. A non-OK result clears the syncing flag. Otherwise the credential's Google ID
 * token is exchanged for a Firebase sign-in, whose completion is relayed to a SignInResultHandler.
 * That handler is given LoginStateFailure when the token is missing or extraction throws.
 * onMenuItemClick branches on the action value: 1 serves the bottom-sheet menu, and any other
 * value serves the toolbar's select, share and sort items. onNavigationItemSelected forwards to
 * onMenuItemClick, and onConfigureTab labels pager tabs from the pager adapter.
 */
package app.task.jobs;

import android.view.View;
import android.app.Activity;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewAnimationUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.premium.GoogleSignInHelper;
import app.premium.LoginStateFailure;
import app.sync.tasks.SortMode;
import kotlin.jvm.internal.Intrinsics;
import cloud.TaskCompletionRelay;
import databinding.FragmentMainBinding;
import helpers.AppHelpers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

// Sign-in result and menu callbacks for MainFragment; action selects the menu handler.
public final class MainFragmentCallbacks implements ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener,
        NavigationView.OnNavigationItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int action;
    public final MainFragment fragment;

    public MainFragmentCallbacks(MainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult outcome) {
        MainFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Any result code other than RESULT_OK counts as a cancel and only clears the
        // syncing flag.
        if (outcome.getResultCode() != Activity.RESULT_OK) {
            // Clearing the flag here undoes the syncing state for a cancelled sign-in; nothing
            // else in this method touches it.
            fragment.setSyncing(false);
            return;
        }
        GoogleSignInHelper googleAuthenticator = fragment.getGoogleAuthenticator();
        Intent intent = outcome.getData();
        // One handler instance serves both outcomes. It receives LoginStateFailure directly on
        // local failures, or the Firebase task result through the relay.
        SignInResultHandler signInResultHandler = new SignInResultHandler(fragment, 0);
        LoginStateFailure failure = LoginStateFailure.INSTANCE;
        try {
            // getSignInCredentialFromIntent throws ApiException for a failed or empty result; the
            // catch below reports it as a sign-in failure.
            SignInCredential signInCredential = googleAuthenticator.signInClient.getSignInCredentialFromIntent(intent);
            Intrinsics.checkNotNullExpressionValue(signInCredential, "getSignInCredentialFromIntent(...)");
            String googleIdToken = signInCredential.getGoogleIdToken();
            if (googleIdToken != null) {
                // Only the ID token is used. The access-token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(googleIdToken, null);
                // TaskCompletionRelay with action 2 wraps the handler as the completion listener
                // of the Firebase sign-in task. checkNotNull only guards the returned Task
                // reference.
                Intrinsics.checkNotNull(FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(new TaskCompletionRelay(signInResultHandler, 2)));
            } else {
                Log.e("log", "idToken is null");
                signInResultHandler.invoke(failure);
            }
        } catch (ApiException e) {
            // Logs the API status code and message under tag "log" before reporting failure.
            Log.e("log", e.getStatusCode() + ", " + e.getMessage());
            signInResultHandler.invoke(failure);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int action = this.action;
        MainFragment fragment = this.fragment;
        switch (action) {
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(item, "item");
                int itemId = item.getItemId();
                // menu_select starts action mode, menu_share shares, and every other id falls into
                // the sort switch. An id not matched there changes nothing.
                if (itemId != R.id.menu_select) {
                    if (itemId != R.id.menu_share) {
                        switch (itemId) {
                            case R.id.menu_sort_alphabetically:
                                // Each sort item passes its SortMode to saveSortOrder.
                                // SortHeaderUpdater shows a header for any mode other than
                                // Default.
                                fragment.saveSortOrder(SortMode.Alphabetically);
                                break;
                            case R.id.menu_sort_duedate:
                                fragment.saveSortOrder(SortMode.DueDate);
                                break;
                            case R.id.menu_sort_priority:
                                fragment.saveSortOrder(SortMode.Priority);
                                break;
                        }
                    } else {
                        // Only the action and MIME type are set here. shareTasks receives the
                        // intent and fills in the rest inside the coroutine.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        FragmentMainBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The tab position is read when the click happens and captured by the
                        // lambda, so a later tab change does not alter what gets shared.
                        int selectedTabPosition = binding.tabLayout.getSelectedTabPosition();
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ShareTasksContinuationKt.shareTasks(fragment, selectedTabPosition, intent, c));
                    }
                } else {
                    fragment.startActionMode();
                }
                // The toolbar branch returns false even after handling an item, whereas action 1
                // returns true.
                return false;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(item, "item");
                // Manage lists hides the sheet, applies transition 502, then grows a circular
                // reveal from the app bar's top-right corner before setting the manageListsOpened
                // flag.
                if (item.getItemId() == R.id.menu_manage_lists) {
                    BottomSheetBehavior bottomSheetBehavior = fragment.bottomSheetBehavior;
                    Intrinsics.checkNotNull(bottomSheetBehavior);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    fragment.applyTransition(502);
                    FragmentMainBinding rightBinding = fragment.binding;
                    if (rightBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int right = rightBinding.appbar.getRight();
                    FragmentMainBinding topBinding = fragment.binding;
                    if (topBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int top = topBinding.appbar.getTop();
                    // For example, right = 1080 and top = 200 give a radius of about 1098, the
                    // same value MainFragmentAction 0 uses to shrink it back.
                    float radius = (float) Math.hypot(right, top);
                    FragmentMainBinding animationBinding = fragment.binding;
                    if (animationBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Grows from radius 0 to the full radius over 400 ms.
                    Animator reveal = ViewAnimationUtils.createCircularReveal(animationBinding.revealView, right, top, 0.0f, radius);
                    reveal.setDuration(400L);
                    reveal.addListener(new AnimationEndListener(fragment, 0));
                    FragmentMainBinding revealBinding = fragment.binding;
                    if (revealBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // revealView is made visible before start() so the growing circle is drawn
                    // from the first frame.
                    revealBinding.revealView.setVisibility(View.VISIBLE);
                    reveal.start();
                    AppHelpers.manageListsOpened = true;
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    AppHelpers.clickFeedback(requireContext, false);
                } else if (item.getItemId() == R.id.menu_settings || item.getItemId() == R.id.menu_about || item.getItemId() == R.id.menu_pro) {
                    // Hides the sheet, then navigates as the sign-in row does, with
                    // MainFragmentAction 3 (settings), 4 (about) or 5 (pro).
                    fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    // Maps menu_settings to 3, menu_about to 4 and menu_pro to 5, the navigation
                    // branches of MainFragmentAction.
                    int nextAction = item.getItemId() == R.id.menu_settings ? 3 : item.getItemId() == R.id.menu_about ? 4 : 5;
                    // The navigation runs 160 ms later on the main thread, after the hide has been
                    // requested, using the same delay as the account row in
                    // MainFragmentClickListener.
                    new Handler(Looper.getMainLooper()).postDelayed(new MainFragmentAction(fragment, nextAction), 160L);
                }
                // Returns true for every item in this branch, including ids that match neither
                // condition.
                return true;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Drawer selections reuse the same logic, so they follow whichever action value this
        // instance was built with.
        return onMenuItemClick(item);
    }

    // Each tab shows its list's title.
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The tab position indexes the same pager adapter whose list ids are used when opening the
        // new-task screen.
        tab.setText(fragment.pagerAdapter.getTaskList(position).getListTitle());
    }
}
