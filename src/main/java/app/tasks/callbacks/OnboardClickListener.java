/*
 * Handles the two onboarding buttons, chosen by variant: 0 moves the pager forward one page, and
 * any other value ends onboarding and opens the main screen.
 */
package app.tasks.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.symelor.tasks.ui.activities.MainActivity;
import com.symelor.tasks.ui.activities.OnboardActivity;

import databinding.OnboardBinding;

import helpers.AppHelpers;

import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the onboarding buttons: show the next page, or finish onboarding.
 */
public final class OnboardClickListener implements View.OnClickListener {

    public final int variant;
    public final OnboardActivity activity;

    public OnboardClickListener(OnboardActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Display the next page
                OnboardBinding binding = activity.binding;
                if (binding != null) {
                    ViewPager2 viewPager = binding.viewPager;
                    // Smooth-scrolls forward by one page; the pager clamps the index to its last
                    // page.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else {
                    // A binding that has not been set yet throws as an uninitialized property
                    // named binding.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                break;
            default:
                // Finish onboarding and open the main screen
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A click buzz, then the first-open flag is cleared under "pref_first_open".
                AppHelpers.clickFeedback(activity, false);
                SharedPreferences.Editor editor = activity.getSharedPreferences(
                        PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE).edit();
                editor.putBoolean("pref_first_open", false);
                // commit writes synchronously, so the flag is stored before MainActivity starts.
                editor.commit();
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing removes onboarding from the back stack, so Back from the main screen
                // does not return here.
                activity.finish();
        }
    }
}
