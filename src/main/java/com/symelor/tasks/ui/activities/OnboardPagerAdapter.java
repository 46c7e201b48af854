/*
 * Feeds the onboarding ViewPager2 its three pages: position 0 is the welcome fragment, 1 the
 * features fragment and 2 the quote fragment, each created new on request.
 */
package com.symelor.tasks.ui.activities;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class OnboardPagerAdapter extends FragmentStateAdapter {

    @Override
    public final int getItemCount() {
        // Must match the cases in createFragment; positions from 3 on are never requested.
        return 3;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        switch(position) {
            case 0:
                fragment = new OnboardActivity.OnboardWelcomeFragment();
                break;
            case 1:
                fragment = new OnboardActivity.OnboardFeaturesFragment();
                break;
            case 2:
                fragment = new OnboardActivity.OnboardQuoteFragment();
                break;
            // Any other position falls back to the welcome page instead of returning null.
            default:
                fragment = new OnboardActivity.OnboardWelcomeFragment();
        }

        return fragment;
    }

    public OnboardPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
