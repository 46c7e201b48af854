package app.tasks.callbacks;

import android.util.Log;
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
     * Picks the host screen; classField has to be the type that case casts to, or the cast throws.
     */
    public final int mode;
    public final Object classField;

    public AdLoadListener(Object any, int focus_mode) {
        super();
        mode = focus_mode;
        classField = any;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int mode = this.mode;
        Object arg = classField;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                // Each case calls super first so the base listener still sees the error.
                super.onAdFailedToLoad(error);
                ActivityAppWidgetConfigureBinding binding = ((AppWidgetConfigureActivity) arg).binding;
                // A null binding ends in an exception, so this listener must not outlive the
                // host's view.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = binding.adPlaceholder;
                imageView.setVisibility(ImageView.VISIBLE);
                // The placeholder takes over the ad slot; a click goes to the action for that
                // host.
                imageView.setOnClickListener(new DispatchClickListener(arg, 0));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(error);
                EditTaskBinding binding1 = ((EditTaskActivity) arg).binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView placeholder1 = (ImageView) binding1.houseAd;
                placeholder1.setVisibility(ImageView.VISIBLE);
                placeholder1.setOnClickListener((new DispatchClickListener(arg, 1)));
                break;
            case 2:
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(error);
                ManageTaskListsFragment fragment2 = (ManageTaskListsFragment) arg;
                FragmentManageTasklistsBinding binding2 = fragment2.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView placeholder2 = (ImageView) binding2.houseAd;
                placeholder2.setVisibility(ImageView.VISIBLE);
                // Fragments use their own click listeners rather than DispatchClickListener.
                placeholder2.setOnClickListener((new ManageListsClickListener(1, fragment2)));
                break;
            case 3:
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(error);
                NewTaskFragment fragment3 = (NewTaskFragment) arg;
                FragmentNewTaskBinding binding3 = fragment3.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView placeholder3 = (ImageView) binding3.houseAd;
                placeholder3.setVisibility(ImageView.VISIBLE);
                placeholder3.setOnClickListener((new DispatchClickListener(arg, 3)));
                break;
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                super.onAdFailedToLoad(error);
                // Only the default host logs the error message.
                Log.e("log", "onAdFailedToLoad: " + error.getMessage());
                TaskListFragment fragment = (TaskListFragment) arg;
                FragmentPagerBinding fragmentBinding = fragment.binding;
                if (fragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView placeholder = (ImageView) fragmentBinding.houseAd;
                placeholder.setVisibility(ImageView.VISIBLE);
                placeholder.setOnClickListener((new FragmentClickListener(fragment, 1)));
                break;
        }
    }

    /**
     * Mirrors onAdFailedToLoad: the same mode picks the host whose placeholder is hidden.
     */
    @Override
    public final void onAdLoaded() {
        int mode = this.mode;
        Object fragment = this.classField;
        switch (mode) {
            case 0:
                super.onAdLoaded();
                ActivityAppWidgetConfigureBinding binding = ((AppWidgetConfigureActivity)fragment).binding;
                if (binding != null) {
                    // 8 is View.GONE, so the hidden placeholder takes no layout space.
                    binding.adPlaceholder.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                super.onAdLoaded();
                EditTaskBinding binding1 = ((EditTaskActivity)fragment).binding;
                if (binding1 != null) {
                    ((ImageView) binding1.houseAd).setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                super.onAdLoaded();
                FragmentManageTasklistsBinding binding2 = ((ManageTaskListsFragment)fragment).binding;
                if (binding2 != null) {
                    ((ImageView) binding2.houseAd).setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                super.onAdLoaded();
                FragmentNewTaskBinding fragmentBinding = ((NewTaskFragment)fragment).binding;
                if (fragmentBinding != null) {
                    ((ImageView) fragmentBinding.houseAd).setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                super.onAdLoaded();
                FragmentPagerBinding binding3 = ((TaskListFragment)fragment).binding;
                if (binding3 != null) {
                    ((ImageView) binding3.houseAd).setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
