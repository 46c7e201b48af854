/*
 * Reacts to ad load results for one of five screens picked by mode: 0 is the widget-configure
 * activity, 1 the edit-task activity, 2 the manage-lists fragment, 3 the new-task fragment, and
 * any other value the task-list fragment. On failure each branch shows that screen's placeholder
 * image and attaches a click listener to it. On success each branch hides the placeholder. Host
 * must be the type for its mode and its binding must already be set, otherwise a
 * ClassCastException or an uninitialized-property exception is thrown.
 */
package app.tasks.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.task.jobs.FragmentClickListener;
import app.task.jobs.ManageListsClickListener;
import app.task.jobs.TaskListFragment;
import com.symelor.tasks.ui.activities.EditTaskActivity;
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment;
import com.symelor.tasks.ui.fragments.NewTaskFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.symelor.tasks.databinding.FragmentManageTasklistsBinding;
import databinding.EditTaskBinding;
import databinding.FragmentNewTaskBinding;
import pager.FragmentPagerBinding;
import com.symelor.tasks.ui.activities.AppWidgetConfigureActivity;
import com.symelor.tasks.databinding.ActivityAppWidgetConfigureBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ad listener shared by several screens: when an ad fails to load, the screen's
 * placeholder image is shown and made clickable; when it loads, the placeholder is hidden.
 */
public final class AdLoadListener extends AdListener {
    /**
     * Picks the host screen; host has to be the type that case casts to, or the cast throws.
     */
    public final int mode;
    /**
     * Cast inside each callback rather than at construction, so a host of the wrong type fails
     * only when the first ad event arrives.
     */
    public final Object host;

    public AdLoadListener(Object host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    /**
     * Each branch null-checks error and lets AdListener's own method run first. It then reads the
     * host's binding, and a null binding throws before any view is touched.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int mode = this.mode;
        Object host = this.host;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(error);
                ActivityAppWidgetConfigureBinding binding = ((AppWidgetConfigureActivity) host).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = binding.adPlaceholder;
                imageView.setVisibility(ImageView.VISIBLE);
                // DispatchClickListener mode 0 casts its target to AppWidgetConfigureActivity and
                // opens the house ad link, so the host passed here must match that cast.
                imageView.setOnClickListener(new DispatchClickListener(host, 0));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(error);
                EditTaskBinding editBinding = ((EditTaskActivity) host).binding;
                if (editBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView editPlaceholder = editBinding.houseAd;
                editPlaceholder.setVisibility(ImageView.VISIBLE);
                // Mode 1 of DispatchClickListener casts to EditTaskActivity, which is the same
                // host type this case uses.
                editPlaceholder.setOnClickListener((new DispatchClickListener(host, 1)));
                break;
            case 2:
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(error);
                ManageTaskListsFragment manageFragment = (ManageTaskListsFragment) host;
                FragmentManageTasklistsBinding manageBinding = manageFragment.binding;
                if (manageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView managePlaceholder = manageBinding.houseAd;
                managePlaceholder.setVisibility(ImageView.VISIBLE);
                // Unlike the other branches, this one hands the fragment to
                // ManageListsClickListener rather than to DispatchClickListener.
                managePlaceholder.setOnClickListener((new ManageListsClickListener(1, manageFragment)));
                break;
            case 3:
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(error);
                NewTaskFragment newTaskFragment = (NewTaskFragment) host;
                FragmentNewTaskBinding newTaskBinding = newTaskFragment.binding;
                if (newTaskBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView newTaskPlaceholder = newTaskBinding.houseAd;
                newTaskPlaceholder.setVisibility(ImageView.VISIBLE);
                // DispatchClickListener mode 3 casts its target to NewTaskFragment and opens the
                // house ad link from that fragment.
                newTaskPlaceholder.setOnClickListener((new DispatchClickListener(host, 3)));
                break;
            // Any mode outside 0 to 3 lands here; for example, 4 or -1 both treat host as a
            // TaskListFragment. This is the only branch that logs the error message.
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(error);
                Log.e("log", "onAdFailedToLoad: " + error.getMessage());
                TaskListFragment fragment = (TaskListFragment) host;
                FragmentPagerBinding pagerBinding = fragment.binding;
                if (pagerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView placeholder = pagerBinding.houseAd;
                placeholder.setVisibility(ImageView.VISIBLE);
                placeholder.setOnClickListener((new FragmentClickListener(fragment, 1)));
                break;
        }
    }

    /**
     * Follows the same mode-to-screen mapping as onAdFailedToLoad. Each branch returns right after
     * hiding the placeholder, and a missing binding throws instead.
     */
    @Override
    public final void onAdLoaded() {
        int mode = this.mode;
        Object host = this.host;
        switch (mode) {
            case 0:
                super.onAdLoaded();
                ActivityAppWidgetConfigureBinding binding = ((AppWidgetConfigureActivity)host).binding;
                if (binding != null) {
                    // GONE, not INVISIBLE, so the hidden placeholder takes no layout space.
                    binding.adPlaceholder.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                super.onAdLoaded();
                EditTaskBinding editBinding = ((EditTaskActivity)host).binding;
                if (editBinding != null) {
                    editBinding.houseAd.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                super.onAdLoaded();
                FragmentManageTasklistsBinding manageBinding = ((ManageTaskListsFragment)host).binding;
                if (manageBinding != null) {
                    manageBinding.houseAd.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                super.onAdLoaded();
                FragmentNewTaskBinding newTaskBinding = ((NewTaskFragment)host).binding;
                if (newTaskBinding != null) {
                    newTaskBinding.houseAd.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Covers every mode other than 0 to 3, as in onAdFailedToLoad, so host is cast to
            // TaskListFragment.
            default:
                super.onAdLoaded();
                FragmentPagerBinding pagerBinding = ((TaskListFragment)host).binding;
                if (pagerBinding != null) {
                    pagerBinding.houseAd.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
