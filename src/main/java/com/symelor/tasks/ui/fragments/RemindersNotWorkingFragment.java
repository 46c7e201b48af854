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
 * Screen of settings shortcuts for when reminders do not fire. It holds the view binding built in
 * onCreateView and the Context from onAttach, and both must be set before onViewCreated or onClick
 * read them.
 */
public final class RemindersNotWorkingFragment extends SwitchingFragmentBase implements View.OnClickListener {
    public FragmentRemindersNotWorkingBinding binding;
    public Context context;

    public RemindersNotWorkingFragment() {
        // The constructor argument is passed unchanged to SwitchingFragmentBase, and its meaning
        // is defined there.
        super(6);
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The Context is stored so onClick can read the package name when it builds the settings
        // intents.
        this.context = context;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NavController navController = NavHostFragment.findNavController(this);
        AppBarConfiguration config = new AppBarConfiguration.Builder(navController.getGraph()).build();
        // binding is only assigned in onCreateView, so reaching here without it throws rather than
        // returning quietly.
        FragmentRemindersNotWorkingBinding taskListInsertContinuation = this.binding;
        if (taskListInsertContinuation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Toolbar navigation is wired to the NavController using an app bar config built from the
        // whole graph.
        MaterialToolbar toolbar = (MaterialToolbar) taskListInsertContinuation.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        NavigationUI.setupWithNavController(toolbar, navController, config);
        FragmentRemindersNotWorkingBinding taskListInsertContinuation2 = this.binding;
        if (taskListInsertContinuation2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialToolbar) taskListInsertContinuation2.toolbar).setNavigationIcon(R.drawable.vd_back);
        FragmentRemindersNotWorkingBinding taskListInsertContinuation3 = this.binding;
        if (taskListInsertContinuation3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The exact-alarm access section is only shown from API 31 on
        MaterialTextView materialTextView = (MaterialTextView) taskListInsertContinuation3.tvSpecialAppAccess;
        // A single SDK check drives three views, so the label, button and separator are shown or
        // hidden together. 0 is VISIBLE and 8 is GONE, so below API 31 none of them take up space.
        int i = Build.VERSION.SDK_INT;
        boolean z = true;
        int i2;
        if (i >= 31) {
            i2 = 0;
        } else {
            i2 = 8;
        }
        materialTextView.setVisibility(i2);
        MaterialButton materialButton = (MaterialButton) taskListInsertContinuation3.btnSpecialAccess;
        if (i >= 31) {
            i2 = 0;
        } else {
            i2 = 8;
        }
        materialButton.setVisibility(i2);
        // The separator uses the same rule through a flag, so it disappears together with the
        // section it divides.
        View view2 = (View) taskListInsertContinuation3.separator;
        if (i < 31) {
            z = false;
        }
        if (!z) {
            i = 8;
        } else {
            i = 0;
        }
        view2.setVisibility(i);
        ((MaterialButton) taskListInsertContinuation3.btnOpenNotifSettings).setOnClickListener(this);
        ((MaterialButton) taskListInsertContinuation3.btnSpecialAccess).setOnClickListener(this);
        ((MaterialButton) taskListInsertContinuation3.btnIgnoreBattery).setOnClickListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated without a parent, and the fragment returns its root to be
        // attached.
        View view = getLayoutInflater().inflate(R.layout.fragment_reminders_not_working, null, false);
        // i always holds the id being looked up, so the exception below names the first required
        // view that is missing.
        int i = R.id.btn_ignore_battery;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_ignore_battery);
        if (materialButton != null) {
            i = R.id.btn_open_notif_settings;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_open_notif_settings);
            if (materialButton2 != null) {
                i = R.id.btn_special_access;
                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_special_access);
                if (materialButton3 != null) {
                    // The root is the CoordinatorLayout and is stored as both root and
                    // coordinatorLayout.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    i = R.id.separator;
                    View separator = ViewBindings.findChildViewById(view, R.id.separator);
                    if (separator != null) {
                        i = R.id.toolbar;
                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (materialToolbar != null) {
                            i = R.id.tv_special_app_access;
                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_special_app_access);
                            if (materialTextView != null) {
                                FragmentRemindersNotWorkingBinding taskListInsertContinuation = new FragmentRemindersNotWorkingBinding();
                                taskListInsertContinuation.root = coordinatorLayout;
                                taskListInsertContinuation.btnIgnoreBattery = materialButton;
                                taskListInsertContinuation.btnOpenNotifSettings = materialButton2;
                                taskListInsertContinuation.btnSpecialAccess = materialButton3;
                                taskListInsertContinuation.coordinatorLayout = coordinatorLayout;
                                taskListInsertContinuation.separator = separator;
                                taskListInsertContinuation.toolbar = materialToolbar;
                                taskListInsertContinuation.tvSpecialAppAccess = materialTextView;
                                this.binding = taskListInsertContinuation;
                                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                                return coordinatorLayout;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a findChildViewById call above returned null. The message is
        // built from the resource name of the id in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * All three buttons share this listener and are told apart by view id. A click from any other
     * view does nothing.
     */
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        if (id == R.id.btn_ignore_battery) {
            Intent intent_battery_optimization = new Intent();
            // This opens the system list of battery optimization exemptions. It is not a request
            // for one app, so no package is attached.
            intent_battery_optimization.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            startActivity(intent_battery_optimization);
        } else if (id == R.id.btn_open_notif_settings) {
            Intent intent_notification = new Intent();
            intent_notification.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            Context context2 = this.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The settings screen uses this extra to show the notification settings of this app.
            intent_notification.putExtra("android.provider.extra.APP_PACKAGE", context2.getPackageName());
            startActivity(intent_notification);
        } else if (id == R.id.btn_special_access) {
            Intent intent_schedule_exact_alarm = new Intent();
            intent_schedule_exact_alarm.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
            Context context3 = this.context;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            // The exact-alarm request takes the app as a package: URI in the intent data, not as
            // an extra.
            intent_schedule_exact_alarm.setData(Uri.parse("package:" + context3.getPackageName()));
            startActivity(intent_schedule_exact_alarm);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter transition lasts 500 ms.
        setEnterTransition(new MaterialFadeThrough().setDuration(500L));
    }
}
