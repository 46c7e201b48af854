/*
 * Shows a help screen for reminders that do not fire, with three buttons that each open a system
 * settings page. onCreateView inflates the layout, checks that every required child view exists
 * and stores them in the binding field. onViewCreated then wires the toolbar to the navigation
 * controller, shows the exact-alarm section only from API 31 on, and registers the fragment as the
 * click listener for the three buttons. onClick picks a settings Intent by the clicked view's id
 * and uses the context saved in onAttach for the package name. onAttach and onCreateView must have
 * set context and binding before the later callbacks read them, or those reads throw.
 */
package com.symelor.tasks.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.task.jobs.SwitchingFragmentBase;

import androidx.navigation.ui.NavigationUI;
import com.symelor.tasks.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.google.android.material.transition.MaterialFadeThrough;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavController;

import androidx.navigation.ui.AppBarConfiguration;

import androidx.viewbinding.ViewBindings;

import databinding.FragmentRemindersNotWorkingBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements View.OnClickListener itself so one onClick method serves all three buttons, which it
 * tells apart by view id.
 */
public final class RemindersNotWorkingFragment extends SwitchingFragmentBase implements View.OnClickListener {
    /**
     * Set by onCreateView and read by onViewCreated; it stays null until the layout has been
     * inflated.
     */
    public FragmentRemindersNotWorkingBinding binding;
    /**
     * Saved in onAttach; onClick reads it for the package name and throws if it is still null.
     */
    public Context context;

    public RemindersNotWorkingFragment() {
        super(6);
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Built from the whole graph, the configuration treats the graph's start destination as
        // top level, so on this screen the toolbar shows an Up button that navigates back through
        // the controller.
        NavController navController = NavHostFragment.findNavController(this);
        AppBarConfiguration config = new AppBarConfiguration.Builder(navController.getGraph()).build();
        FragmentRemindersNotWorkingBinding toolbarBinding = this.binding;
        // Each read of binding repeats this null check, which throws if onViewCreated runs without
        // onCreateView having stored a binding.
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MaterialToolbar toolbar = toolbarBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        NavigationUI.setupWithNavController(toolbar, navController, config);
        FragmentRemindersNotWorkingBinding iconBinding = this.binding;
        if (iconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Called after setupWithNavController so the custom back drawable is applied on top of the
        // icon that setup installed.
        iconBinding.toolbar.setNavigationIcon(R.drawable.vd_back);
        FragmentRemindersNotWorkingBinding sectionBinding = this.binding;
        if (sectionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The exact-alarm access section is only shown from API 31 on
        MaterialTextView specialAccessLabel = sectionBinding.tvSpecialAppAccess;
        // A single SDK check drives three views, so the label, button and separator are shown or
        // hidden together, and below API 31 none of them take up space.
        int i = Build.VERSION.SDK_INT;
        boolean atLeastS = true;
        int visibility;
        // Example: on API 30 the check 30 >= 31 fails and the label becomes GONE; on API 33 it
        // passes and the label is VISIBLE.
        if (i >= Build.VERSION_CODES.S) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        specialAccessLabel.setVisibility(visibility);
        MaterialButton specialAccessButton = sectionBinding.btnSpecialAccess;
        if (i >= Build.VERSION_CODES.S) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        specialAccessButton.setVisibility(visibility);
        View separator = sectionBinding.separator;
        // Same comparison as above, expressed through the atLeastS flag; i is then reused to hold
        // the separator's visibility instead of the SDK level.
        if (i < Build.VERSION_CODES.S) {
            atLeastS = false;
        }
        if (!atLeastS) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        separator.setVisibility(i);
        sectionBinding.btnOpenNotifSettings.setOnClickListener(this);
        // The special access button gets a listener even below API 31, but there it is GONE and
        // cannot be tapped.
        sectionBinding.btnSpecialAccess.setOnClickListener(this);
        sectionBinding.btnIgnoreBattery.setOnClickListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with no parent and without attaching, so the fragment framework adds the
        // returned root to its container itself.
        View view = getLayoutInflater().inflate(R.layout.fragment_reminders_not_working, null, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // required view that is missing.
        int missingId = R.id.btn_ignore_battery;
        // Each lookup is nested inside the previous one's success, so the first missing view stops
        // the chain and leaves its id in missingId.
        MaterialButton btnIgnoreBattery = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_ignore_battery);
        if (btnIgnoreBattery != null) {
            missingId = R.id.btn_open_notif_settings;
            MaterialButton btnOpenNotifSettings = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_open_notif_settings);
            if (btnOpenNotifSettings != null) {
                missingId = R.id.btn_special_access;
                MaterialButton btnSpecialAccess = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_special_access);
                if (btnSpecialAccess != null) {
                    // The cast requires the layout root to be a CoordinatorLayout; any other root
                    // type throws ClassCastException here.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    missingId = R.id.separator;
                    View separator = ViewBindings.findChildViewById(view, R.id.separator);
                    if (separator != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            missingId = R.id.tv_special_app_access;
                            MaterialTextView tvSpecialAppAccess = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_special_app_access);
                            if (tvSpecialAppAccess != null) {
                                // Reached only once all six child views were found, so every
                                // binding field is non-null; root and coordinatorLayout hold the
                                // same view.
                                FragmentRemindersNotWorkingBinding binding = new FragmentRemindersNotWorkingBinding();
                                binding.root = coordinatorLayout;
                                binding.btnIgnoreBattery = btnIgnoreBattery;
                                binding.btnOpenNotifSettings = btnOpenNotifSettings;
                                binding.btnSpecialAccess = btnSpecialAccess;
                                binding.coordinatorLayout = coordinatorLayout;
                                binding.separator = separator;
                                binding.toolbar = toolbar;
                                binding.tvSpecialAppAccess = tvSpecialAppAccess;
                                // Stored before returning because onViewCreated runs after this
                                // method and reads it.
                                this.binding = binding;
                                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                                return coordinatorLayout;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a findChildViewById call above returned null. The message is
        // built from the resource name of the id in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        // An id other than the three buttons matches no branch, and the click does nothing.
        if (id == R.id.btn_ignore_battery) {
            Intent intent_battery_optimization = new Intent();
            // This settings page covers battery optimization for apps in general, so no package is
            // attached.
            intent_battery_optimization.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            startActivity(intent_battery_optimization);
        } else if (id == R.id.btn_open_notif_settings) {
            Intent intent_notification = new Intent();
            intent_notification.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The package name extra makes the settings page open on this app's own notification
            // settings.
            intent_notification.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            startActivity(intent_notification);
        } else if (id == R.id.btn_special_access) {
            Intent intent_schedule_exact_alarm = new Intent();
            intent_schedule_exact_alarm.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // Here the package is passed as a package: URI in the Intent data rather than as an
            // extra; for a package named a.b the data is package:a.b.
            intent_schedule_exact_alarm.setData(Uri.parse("package:" + context.getPackageName()));
            startActivity(intent_schedule_exact_alarm);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fade-through enter transition runs for 500 milliseconds each time this fragment is
        // shown.
        setEnterTransition(new MaterialFadeThrough().setDuration(500L));
    }
}
