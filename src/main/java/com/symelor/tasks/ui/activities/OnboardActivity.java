/*
 * Runs the three-page onboarding screen. onCreate applies the theme, inflates the layout and looks
 * up four required child views, failing with a NullPointerException that names the first one
 * absent; only when all are found does it build the binding, call the base onCreate and show the
 * root. It then lays the window out edge to edge, gives the ViewPager2 an OnboardPagerAdapter
 * whose pages are the three nested fragments, registers a page-change callback and attaches click
 * listeners to both floating buttons. The binding field is read again before each use and must
 * still hold the value set earlier in onCreate.
 */
package com.symelor.tasks.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.Fragment;

import com.symelor.tasks.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rd.PageIndicatorView2;

import databinding.OnboardBinding;

import ui.view.PageChangeCallback;

import androidx.viewbinding.ViewBindings;

import androidx.core.view.WindowCompat;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.callbacks.BaseActivity;
import app.tasks.callbacks.OnboardClickListener;

public final class OnboardActivity extends BaseActivity {

    /**
     * Set to 0 in the static initializer; position 0 is the welcome page in OnboardPagerAdapter.
     */
    public static final int START_PAGE_INDEX;

    public OnboardBinding binding;

    /**
     * Each nested page fragment only inflates its layout without attaching it, and the cast on
     * return throws ClassCastException if that layout's root is another type. They are public
     * static with the default constructor, which the fragment manager needs to recreate them
     * without an outer activity instance.
     */
    public static final class OnboardFeaturesFragment extends Fragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            View rootView = inflater.inflate(R.layout.fragment_onboard_features, container, false);
            if (rootView == null) {
                throw new NullPointerException("rootView");
            }
            return (NestedScrollView) rootView;
        }
    }

    public static final class OnboardQuoteFragment extends Fragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            View rootView = inflater.inflate(R.layout.fragment_onboard_quote, container, false);
            if (rootView == null) {
                throw new NullPointerException("rootView");
            }
            return (LinearLayoutCompat) rootView;
        }
    }

    public static final class OnboardWelcomeFragment extends Fragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            View rootView = inflater.inflate(R.layout.fragment_onboard_welcome, container, false);
            if (rootView == null) {
                throw new NullPointerException("rootView");
            }
            return (LinearLayoutCompat) rootView;
        }
    }

    public OnboardActivity() {
        super(3);
    }

    static {
        START_PAGE_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before the base onCreate and before inflation, so the layout is
        // inflated with this theme's attributes.
        this.setTheme(R.style.Theme_Cassata);
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_onboard, null, false);
        // missingId is moved to each view's ID just before that view is looked up, so on failure
        // it names the first view not found: with fab and fab_go present but pageIndicatorView
        // absent, it still holds pageIndicatorView when the error path below reads it.
        int missingId = R.id.fab;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab);
        if (fab != null) {
            missingId = R.id.fab_go;
            ExtendedFloatingActionButton fabGo = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView,
                    R.id.fab_go);
            if (fabGo != null) {
                missingId = R.id.pageIndicatorView;
                PageIndicatorView2 pageIndicatorView = (PageIndicatorView2) ViewBindings.findChildViewById(rootView,
                        R.id.pageIndicatorView);
                if (pageIndicatorView != null) {
                    missingId = R.id.view_pager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.view_pager);
                    if (viewPager != null) {
                        // The cast assumes the layout's top element is a LinearLayoutCompat.
                        this.binding = new OnboardBinding((LinearLayoutCompat) rootView, fab, fabGo,
                                pageIndicatorView, viewPager, 2);
                        // The base onCreate is reached only on this all-views-found path; the
                        // error path below never calls it.
                        super.onCreate(savedInstanceState);
                        OnboardBinding onboardBinding = this.binding;
                        if (onboardBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        LinearLayoutCompat view;
                        // Both cases choose the root, so the content view is the binding's root
                        // whatever its type value.
                        switch (onboardBinding.type) {
                            case 2:
                                view = onboardBinding.root;
                                break;
                            default:
                                view = onboardBinding.root;
                                break;
                        }

                        this.setContentView(view);
                        // On API 29 exactly, the window is allowed to extend into the overscan
                        // area; on every other level the decor stops fitting system windows, so
                        // content draws behind the status and navigation bars.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);
                        } else {
                            WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
                        }

                        // The adapter gets this activity's fragment manager and lifecycle, so the
                        // page fragments are hosted by and follow the lifecycle of this activity.
                        OnboardPagerAdapter pagerAdapter = new OnboardPagerAdapter(this.getSupportFragmentManager(),
                                this.getLifecycle());
                        onboardBinding = this.binding;
                        if (onboardBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        onboardBinding.viewPager.setAdapter(pagerAdapter);
                        onboardBinding = this.binding;
                        if (onboardBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        ViewPager2 pager = onboardBinding.viewPager;
                        PageChangeCallback pageChangeCallback = new PageChangeCallback(this, 2);
                        // Adds the callback straight to the pager's list of page change callbacks
                        pager.registerOnPageChangeCallback(pageChangeCallback);
                        onboardBinding = this.binding;
                        if (onboardBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        // Both buttons use the same listener class, told apart only by the int
                        // passed along with the activity.
                        onboardBinding.fab.setOnClickListener(new OnboardClickListener(this, 0));
                        onboardBinding = this.binding;
                        if (onboardBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        onboardBinding.fabGo.setOnClickListener(
                                new OnboardClickListener(this, 1));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns missingId into its
        // full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
