/*
 * Routes MainFragment clicks through one listener class, with the action value fixed at
 * construction. Action 0 hides the bottom sheet and 1 expands it. Action 2 hides it and posts
 * MainFragmentAction 6 (the account or sign-in flow) 160 ms later. Any other value opens the
 * new-task screen with the FAB as a shared element and the list id of the page currently shown in
 * the pager.
 */
package app.task.jobs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.tasks.adapters.TaskListPagerAdapter;
import androidx.navigation.fragment.FragmentNavigator;
import kotlin.jvm.internal.Intrinsics;
import databinding.FragmentMainBinding;
import helpers.AppHelpers;

import java.util.LinkedHashMap;

// Click handlers for MainFragment; action selects which one runs.
public final class MainFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final MainFragment fragment;

    public MainFragmentClickListener(MainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        MainFragment fragment = this.fragment;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BottomSheetBehavior sheetToHide = fragment.bottomSheetBehavior;
                // checkNotNull throws if bottomSheetBehavior has not been set, here and in the
                // next two branches.
                Intrinsics.checkNotNull(sheetToHide);
                sheetToHide.setState(BottomSheetBehavior.STATE_HIDDEN);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BottomSheetBehavior sheetToExpand = fragment.bottomSheetBehavior;
                Intrinsics.checkNotNull(sheetToExpand);
                sheetToExpand.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BottomSheetBehavior sheetBeforeAccount = fragment.bottomSheetBehavior;
                Intrinsics.checkNotNull(sheetBeforeAccount);
                sheetBeforeAccount.setState(BottomSheetBehavior.STATE_HIDDEN);
                // Action 6 has no case of its own in MainFragmentAction, so it runs that class's
                // default account or sign-in branch.
                new Handler(Looper.getMainLooper()).postDelayed(new MainFragmentAction(fragment, 6), 160L);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The new-task path applies transition code 500, unlike the 502 used before the
                // pro screen and the manage-lists reveal.
                fragment.applyTransition(500);
                LinkedHashMap sharedElements = new LinkedHashMap();
                FragmentMainBinding fabBinding = fragment.binding;
                if (fabBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FloatingActionButton fab = fabBinding.fab;
                Intrinsics.checkNotNullExpressionValue(fab, "fab");
                String transitionName = fragment.getString(R.string.shared_transition_fab);
                Intrinsics.checkNotNullExpressionValue(transitionName, "getString(...)");
                // The FAB is paired with the transition name from the shared_transition_fab
                // string. addSharedElements passes this pair to the navigator as a shared element.
                sharedElements.put(fab, transitionName);
                FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder().addSharedElements(sharedElements).build();
                Bundle bundle = new Bundle();
                TaskListPagerAdapter taskListPagerAdapter = fragment.pagerAdapter;
                Intrinsics.checkNotNull(taskListPagerAdapter);
                FragmentMainBinding pagerBinding = fragment.binding;
                if (pagerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The pager's current item indexes the adapter. For example, page 2 puts the id of
                // the adapter's list at position 2 under "extra_list_id".
                bundle.putString("extra_list_id", taskListPagerAdapter.getTaskList(pagerBinding.viewPager.getCurrentItem()).getListId());
                AppHelpers.navigateSafely(NavHostFragment.findNavController(fragment), R.id.mainFragment, R.id.action_mainFragment_to_newTaskFragment, bundle, extras);
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // Click feedback plays after the navigation request, with the same false flag used
                // by the other click paths.
                AppHelpers.clickFeedback(requireContext, false);
                return;
        }
    }
}
