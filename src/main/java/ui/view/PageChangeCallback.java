package ui.view;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.symelor.tasks.ui.activities.OnboardActivity;

import databinding.OnboardBinding;

/**
 * Follows the onboarding pages: the indicator marks the page, and the last page swaps the next
 * button for the one that finishes onboarding.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final OnboardActivity activity;
    public final int kind;

    public PageChangeCallback(OnboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        OnboardBinding binding = activity.binding;
        binding.pageIndicatorView.setSelection(position);
        boolean lastPage = position == binding.viewPager.getAdapter().getItemCount() - 1;
        binding.fab.setVisibility(lastPage ? View.GONE : View.VISIBLE);
        binding.fabGo.setVisibility(lastPage ? View.VISIBLE : View.GONE);
    }
}
