/*
 * Shows the settings screen. The outer fragment inflates a layout holding a toolbar and a child
 * container, connects the toolbar to the navigation controller, and puts a nested preference
 * fragment into that container. The nested fragment loads preferences from XML and fills in row
 * summaries from shared preferences and from the reminder notification channel. It handles clicks
 * on the rows it registers with a single switch on the row key. A click opens a bottom sheet,
 * navigates to another destination after setting exit transitions, or shows the consent privacy
 * form. The sharedPreferences field must be set in onCreatePreferences before any click handler or
 * helper reads it, because each read checks it and throws otherwise.
 */
package com.symelor.tasks.ui.fragments;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentContainerView;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.task.jobs.PlanReminderCheckListener;
import app.task.jobs.PlanReminderDismissListener;
import app.task.jobs.SettingsResultCallback;
import app.task.jobs.SettingsOptionClickListener;
import app.task.jobs.SwitchingFragmentBase;
import app.task.jobs.VibrateOnCheckedListener;

import app.premium.ConsentErrorLogger;

import helpers.AppHelpers;

import androidx.navigation.ui.NavigationUI;
import com.symelor.tasks.R;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;
import com.symelor.tasks.ui.activities.MainActivityKt;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import com.google.android.material.transition.MaterialFadeThrough;
import com.google.android.material.transition.MaterialSharedAxis;

import databinding.BindingHolder;

import java.util.concurrent.Executor;

import kotlin.UninitializedPropertyAccessException;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.text.StringsKt;

import androidx.navigation.NavController;

import androidx.navigation.ui.AppBarConfiguration;

import androidx.viewbinding.ViewBindings;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricManager;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.callbacks.DispatchClickListener;
import app.tasks.callbacks.TaskClickListener;

import databinding.PlanReminderBinding;

/**
 * Holds only the toolbar and the child container. All preference rows live in the nested
 * SettingsPreferenceFragment, and a new one is placed in the container each time this fragment's
 * view is created.
 */
public final class SettingsFragment extends SwitchingFragmentBase {
    /**
     * Set in onCreateView, with the fragment container as first and the toolbar as second. It
     * stays null until the view is inflated, so onViewCreated checks it before use.
     */
    public BindingHolder binding;

    /**
     * The system can recreate a fragment only through a public no-argument constructor. The value
     * passed to the base class is fixed for every instance.
     */
    public SettingsFragment() {
        super(7);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fade-through entrance runs for 500 ms, the same length as the container fade started
        // in onViewCreated.
        setEnterTransition(new MaterialFadeThrough().setDuration(500));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without a parent and its root has to be a CoordinatorLayout.
        // missingId keeps track of the id being looked up, so a missing view is named in the
        // exception.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_settings, null, false);
        int missingId = R.id.fragment_container;
        // Searches the views below the inflated root, not the root itself. A null result skips the
        // rest of the chain and reaches the exception at the end of the method.
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (fragmentContainer != null) {
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                // The holder stores the container as first and the toolbar as second, and
                // onViewCreated relies on that order when it casts them back.
                this.binding = new BindingHolder(coordinatorLayout, fragmentContainer, toolbar, 23);
                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                return coordinatorLayout;
            }
        }
        // Example: if the container is found but the toolbar is not, missingId already holds
        // R.id.toolbar, so the message names the toolbar's resource and not the container's.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Finds the controller of the enclosing navigation host. If this fragment is not inside a
        // NavHostFragment, the call throws IllegalStateException.
        NavController navController = NavHostFragment.findNavController(this);
        // A configuration built from the whole graph treats only the graph's start destination as
        // top level. The toolbar therefore shows an Up arrow on this screen unless settings is the
        // start destination.
        AppBarConfiguration config = new AppBarConfiguration.Builder(navController.getGraph()).build();

        BindingHolder bindingHolder = this.binding;
        Intrinsics.checkNotNull(bindingHolder);
        MaterialToolbar materialToolbar = (MaterialToolbar) bindingHolder.second;
        Intrinsics.checkNotNullExpressionValue(materialToolbar, "toolbar");
        // Keeps the toolbar title and Up button in step with the current destination, and pressing
        // Up navigates through the same controller.
        NavigationUI.setupWithNavController(materialToolbar, navController, config);

        // Uses the child fragment manager so the preference list is tied to this fragment's
        // lifecycle and is torn down with it.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        // replace removes whatever the container already holds, such as a child restored from
        // saved state, so the container shows one preference list after this transaction runs.
        fragmentTransaction.replace(
                R.id.fragment_container,
                new SettingsPreferenceFragment(),
                null);
        // commit is asynchronous, so the child is attached on a later pass of the main thread and
        // not before this method returns.
        fragmentTransaction.commit();

        BindingHolder bindingHolder2 = this.binding;
        Intrinsics.checkNotNull(bindingHolder2);
        ((FragmentContainerView) bindingHolder2.first).animate().alpha(1.0f).setDuration(500);
    }

    /**
     * Both supplies the preference hierarchy and acts as the click listener for each row it
     * registers, so onPreferenceClick tells rows apart by their key.
     */
    public static final class SettingsPreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {
        public static final int DEFAULT_CODE;
        /**
         * Kept in fields because onCreatePreferences and updateNotificationSoundSummary set their
         * summaries after the lookup. A field is null if the XML has no row with that key.
         */
        public Preference notificationSoundPreference;
        public Preference lockPreference;
        /**
         * Replaced each time the plan reminder sheet is built, so it always refers to the most
         * recently opened sheet.
         */
        public PlanReminderBinding planReminderBinding;
        /**
         * Assigned in onAttach. updateNotificationSoundSummary reads it for the ringtone lookup
         * and throws UninitializedPropertyAccessException if it is still null.
         */
        public Context context;
        /**
         * Assigned in onCreatePreferences from the default shared preferences. Every read below
         * checks it and throws UninitializedPropertyAccessException while it is null.
         */
        public SharedPreferences sharedPreferences;

        /**
         * registerForActivityResult must be called before the fragment is created, and field
         * initialisers meet that rule; a later call throws IllegalStateException. All three
         * launchers use SettingsResultCallback, told apart only by the second argument 0, 1 or 2.
         */
        public final ActivityResultLauncher resultLauncher = registerForActivityResult((ActivityResultContract) new ActivityResultContracts.RequestPermission(), new SettingsResultCallback(this, 0));
        public final ActivityResultLauncher contentPickLauncher = registerForActivityResult((ActivityResultContract) new ActivityResultContracts.StartActivityForResult(), new SettingsResultCallback(this, 1));
        /**
         * Uses the same contract as contentPickLauncher, so the callback's selector value is the
         * only thing that separates their results.
         */
        public final ActivityResultLauncher secondContentPickLauncher = registerForActivityResult((ActivityResultContract) new ActivityResultContracts.StartActivityForResult(), new SettingsResultCallback(this, 2));

        static {
            DEFAULT_CODE = 0;
        }

        @Override
        public final boolean onPreferenceClick(Preference preference) {
            Intrinsics.checkNotNullParameter(preference, "preference");
            // A row without a key skips the switch and falls through to return true without doing
            // anything.
            String key = preference.getKey();
            if (key != null) {
                switch (key) {
                    case "pref_key_plan_reminder":
                        // requireContext throws IllegalStateException if the fragment is not
                        // attached, so the sheet can only be built while it is attached.
                        final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
                        View sheetView = getLayoutInflater().inflate(R.layout.sheet_dialog_plan_reminder, null, false);
                        // The cast happens before any lookup, so a sheet layout whose root is not
                        // a CoordinatorLayout fails with ClassCastException before any id is
                        // checked.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) sheetView;
                        // missingId moves forward before each lookup. Example: if tv_morning is
                        // absent, missingId holds R.id.tv_morning when the chain stops, and the
                        // exception names that view.
                        int missingId = R.id.container_time;
                        LinearLayout containerTime = (LinearLayout) ViewBindings.findChildViewById(sheetView, R.id.container_time);
                        if (containerTime != null) {
                            missingId = R.id.layout_plan_reminder;
                            LinearLayoutCompat layoutPlanReminder = (LinearLayoutCompat) ViewBindings.findChildViewById(sheetView, R.id.layout_plan_reminder);
                            if (layoutPlanReminder != null) {
                                missingId = R.id.switch_plan_reminder;
                                SwitchMaterial switchPlanReminder = (SwitchMaterial) ViewBindings.findChildViewById(sheetView, R.id.switch_plan_reminder);
                                if (switchPlanReminder != null) {
                                    missingId = R.id.tv_afternoon;
                                    MaterialTextView tvAfternoon = (MaterialTextView) ViewBindings.findChildViewById(sheetView, R.id.tv_afternoon);
                                    if (tvAfternoon != null) {
                                        missingId = R.id.tv_evening;
                                        MaterialTextView tvEvening = (MaterialTextView) ViewBindings.findChildViewById(sheetView, R.id.tv_evening);
                                        if (tvEvening != null) {
                                            missingId = R.id.tv_morning;
                                            MaterialTextView tvMorning = (MaterialTextView) ViewBindings.findChildViewById(sheetView, R.id.tv_morning);
                                            if (tvMorning != null) {
                                                missingId = R.id.tv_night;
                                                MaterialTextView tvNight = (MaterialTextView) ViewBindings.findChildViewById(sheetView, R.id.tv_night);
                                                if (tvNight != null) {
                                                    missingId = R.id.tv_plan_reminder_message;
                                                    MaterialTextView tvPlanReminderMessage = (MaterialTextView) ViewBindings.findChildViewById(sheetView, R.id.tv_plan_reminder_message);
                                                    if (tvPlanReminderMessage != null) {
                                                        // Collects every view the sheet's listeners work
                                                        // with. It is stored in planReminderBinding so that
                                                        // the later steps, and other members holding this
                                                        // fragment, can read it.
                                                        PlanReminderBinding binding = new PlanReminderBinding(
                                                                coordinatorLayout,
                                                                coordinatorLayout,
                                                                containerTime,
                                                                layoutPlanReminder,
                                                                switchPlanReminder,
                                                                tvAfternoon,
                                                                tvEvening,
                                                                tvMorning,
                                                                tvNight,
                                                                tvPlanReminderMessage,
                                                                2);
                                                        this.planReminderBinding = binding;

                                                        SharedPreferences sharedPreferences = this.sharedPreferences;
                                                        if (sharedPreferences == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                                            throw null;
                                                        }
                                                        // One editor is shared by the click listener and the
                                                        // check listener, so their writes go to the same
                                                        // editor instance. Those listeners decide when the
                                                        // writes are committed.
                                                        final SharedPreferences.Editor editor = sharedPreferences.edit();
                                                        // The same listener object handles the reminder row
                                                        // and all four time labels, and it gets the shared
                                                        // editor and the dialog as well as this fragment.
                                                        final TaskClickListener clickListener = new TaskClickListener(this, editor, dialog, 6);

                                                        PlanReminderBinding reminderBinding = this.planReminderBinding;
                                                        // The field was assigned a few lines above in this
                                                        // same call, so this check and the repeated ones
                                                        // below pass here.
                                                        if (reminderBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                                                            throw null;
                                                        }
                                                        reminderBinding.layoutPlanReminder.setOnClickListener(clickListener);

                                                        PlanReminderBinding reminderBinding2 = this.planReminderBinding;
                                                        if (reminderBinding2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                                                            throw null;
                                                        }
                                                        reminderBinding2.tvMorning.setOnClickListener(clickListener);

                                                        PlanReminderBinding reminderBinding3 = this.planReminderBinding;
                                                        if (reminderBinding3 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                                                            throw null;
                                                        }
                                                        reminderBinding3.tvAfternoon.setOnClickListener(clickListener);

                                                        PlanReminderBinding reminderBinding4 = this.planReminderBinding;
                                                        if (reminderBinding4 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                                                            throw null;
                                                        }
                                                        reminderBinding4.tvEvening.setOnClickListener(clickListener);

                                                        PlanReminderBinding reminderBinding5 = this.planReminderBinding;
                                                        if (reminderBinding5 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                                                            throw null;
                                                        }
                                                        reminderBinding5.tvNight.setOnClickListener(clickListener);

                                                        PlanReminderBinding reminderBinding6 = this.planReminderBinding;
                                                        if (reminderBinding6 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                                                            throw null;
                                                        }
                                                        // The listener is attached before setChecked below.
                                                        // When the saved value is true, restoring it changes
                                                        // the switch from off to on, and this listener fires
                                                        // as the sheet opens.
                                                        reminderBinding6.switchPlanReminder.setOnCheckedChangeListener(new PlanReminderCheckListener(editor, this, dialog));

                                                        PlanReminderBinding reminderBinding7 = this.planReminderBinding;
                                                        if (reminderBinding7 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                                                            throw null;
                                                        }
                                                        SwitchCompat reminderSwitch = reminderBinding7.switchPlanReminder;
                                                        SharedPreferences sharedPreferences1 = this.sharedPreferences;
                                                        if (sharedPreferences1 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                                            throw null;
                                                        }
                                                        // Defaults to off when the key has never been
                                                        // written.
                                                        reminderSwitch.setChecked(sharedPreferences1.getBoolean("pref_key_plan_reminder", false));

                                                        PlanReminderBinding reminderBinding8 = this.planReminderBinding;
                                                        if (reminderBinding8 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                                                            throw null;
                                                        }
                                                        // The time choices are shown only while the switch
                                                        // is on. This reads the switch after setChecked, so
                                                        // it reflects the saved value.
                                                        reminderBinding8.containerTime.setVisibility(reminderBinding8.switchPlanReminder.isChecked() ? View.VISIBLE : View.GONE);

                                                        // A dismiss listener runs however the sheet closes,
                                                        // whether by swipe, back press or an explicit
                                                        // dismiss.
                                                        dialog.setOnDismissListener(new PlanReminderDismissListener(this));

                                                        PlanReminderBinding reminderBinding9 = this.planReminderBinding;
                                                        if (reminderBinding9 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("planReminderBinding");
                                                            throw null;
                                                        }
                                                        CoordinatorLayout root;
                                                        // Each branch picks the binding's root, so the sheet
                                                        // content is the inflated CoordinatorLayout whatever
                                                        // the type value.
                                                        switch (reminderBinding9.type) {
                                                            case 1:
                                                                root = reminderBinding9.root;
                                                                break;
                                                            default:
                                                                root = reminderBinding9.root;
                                                                break;
                                                        }
                                                        // The content must be set before show. The root has
                                                        // no parent because it was inflated with a null
                                                        // parent, so it can be attached to the dialog.
                                                        dialog.setContentView(root);

                                                        dialog.show();
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup failed, because the complete path breaks out
                        // of the switch before this line.
                        throw new NullPointerException("Missing required view with ID: ".concat(sheetView.getResources().getResourceName(missingId)));

                    case "pref_key_theme":
                        // Sets this list's exit and reenter transitions before navigating, so the
                        // outgoing view uses the shared-axis motion.
                        configureTransitions(501);
                        // Navigation goes through the parent SettingsFragment's controller,
                        // because this list was added by a child transaction and is not a
                        // destination itself.
                        Fragment requireParentFragment = requireParentFragment();
                        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment(...)");
                        AppHelpers.navigateSafely(
                                NavHostFragment.findNavController(requireParentFragment),
                                R.id.settingsFragment,
                                R.id.action_settingsFragment_to_themesFragment,
                                null,
                                null);
                        break;

                    case "pref_key_lock":
                        BottomSheetDialog lockDialog = new BottomSheetDialog(requireContext());
                        View lockView = getLayoutInflater().inflate(R.layout.sheet_dialog_secure_lock, null, false);
                        int lockMissingId = R.id.layout_secure_lock;
                        LinearLayoutCompat layoutSecureLock = (LinearLayoutCompat) ViewBindings.findChildViewById(lockView, R.id.layout_secure_lock);
                        if (layoutSecureLock != null) {
                            lockMissingId = R.id.switch_secure_lock;
                            // The variable is typed SwitchCompat while the cast is to
                            // SwitchMaterial, which extends SwitchCompat, so both the assignment
                            // and the later cast back succeed.
                            SwitchCompat switchSecureLock = (SwitchMaterial) ViewBindings.findChildViewById(lockView, R.id.switch_secure_lock);
                            if (switchSecureLock != null) {
                                // first is the row layout and second the switch, matching the
                                // casts when the listeners are attached below.
                                BindingHolder lockBinding = new BindingHolder((LinearLayoutCompat) lockView, layoutSecureLock, switchSecureLock, 26);
                                SharedPreferences sharedPreferences2 = this.sharedPreferences;
                                if (sharedPreferences2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                                // Set before any listener is attached, so restoring the saved
                                // value does not fire the vibrate listener, unlike the plan
                                // reminder switch.
                                switchSecureLock.setChecked(sharedPreferences2.getBoolean("pref_key_lock", false));
                                ((LinearLayoutCompat) lockBinding.first).setOnClickListener(new DispatchClickListener(lockBinding, 4));
                                ((SwitchMaterial) lockBinding.second).setOnCheckedChangeListener(new VibrateOnCheckedListener(this, lockDialog));
                                lockDialog.setContentView(lockBinding.getRoot());
                                // The lock switch listener gets this dialog, and it calls
                                // showSecureLockPrompt when authentication is needed.
                                lockDialog.show();
                                break;
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(lockView.getResources().getResourceName(lockMissingId)));

                    case "pref_key_notif_sound":
                        // Unlike the other sheets, this dialog is created after the views are
                        // found, so a missing view throws before any dialog exists.
                        View soundView = getLayoutInflater().inflate(R.layout.sheet_dialog_notification_sound, null, false);
                        int soundMissingId = R.id.radio_custom;
                        MaterialRadioButton radioCustom = (MaterialRadioButton) ViewBindings.findChildViewById(soundView, R.id.radio_custom);
                        if (radioCustom != null) {
                            soundMissingId = R.id.radio_nudge;
                            MaterialRadioButton radioNudge = (MaterialRadioButton) ViewBindings.findChildViewById(soundView, R.id.radio_nudge);
                            if (radioNudge != null) {
                                // first is the custom button and second the nudge button. The
                                // listener setup and the check below rely on that order.
                                BindingHolder soundBinding = new BindingHolder((LinearLayoutCompat) soundView, radioCustom, radioNudge, 25);
                                BottomSheetDialog soundDialog = new BottomSheetDialog(requireContext());
                                // The same listener object handles both radio buttons and gets
                                // this fragment and the dialog.
                                SettingsOptionClickListener optionClickListener = new SettingsOptionClickListener(this, soundDialog);
                                ((MaterialRadioButton) soundBinding.second).setOnClickListener(optionClickListener);
                                ((MaterialRadioButton) soundBinding.first).setOnClickListener(optionClickListener);

                                SharedPreferences sharedPreferences3 = this.sharedPreferences;
                                if (sharedPreferences3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                    throw null;
                                }
                                // An unset key reads as the default label. Example: the default
                                // label differs from the custom label, so the nudge button is
                                // checked. Only a stored value equal to the custom label checks
                                // the custom button.
                                if (Intrinsics.areEqual(sharedPreferences3.getString("pref_key_notif_sound", getString(R.string.default_notification_sound)), getString(R.string.custom_notification_sound))) {
                                    ((MaterialRadioButton) soundBinding.first).setChecked(true);
                                } else {
                                    ((MaterialRadioButton) soundBinding.second).setChecked(true);
                                }

                                // The view was inflated with a null parent, so the dialog can take
                                // it directly as its content.
                                soundDialog.setContentView(soundBinding.getRoot());

                                soundDialog.show();
                                break;
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(soundView.getResources().getResourceName(soundMissingId)));

                    case "pref_key_notif_not_working":
                        // 502 sets only a fade-through exit. A reenter transition set earlier by
                        // the theme route is left in place.
                        configureTransitions(502);

                        Fragment requireParentFragment2 = requireParentFragment();
                        Intrinsics.checkNotNullExpressionValue(requireParentFragment2, "requireParentFragment(...)");
                        AppHelpers.navigateSafely(
                                NavHostFragment.findNavController(requireParentFragment2),
                                R.id.settingsFragment,
                                R.id.action_settingsFragment_to_remindersNotWorkingFragment,
                                null,
                                null);
                        break;

                    case "pref_key_gdpr_options":
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                        // Shows the consent SDK's privacy options form over the activity. The
                        // listener is called when the form closes, with an error or null.
                        UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentErrorLogger());
                        break;

                    case "pref_key_pro":
                        // Uses the same fade-through exit as the reminders-not-working route
                        // before moving to the pro screen.
                        configureTransitions(502);

                        Fragment requireParentFragment3 = requireParentFragment();
                        Intrinsics.checkNotNullExpressionValue(requireParentFragment3, "requireParentFragment(...)");
                        AppHelpers.navigateSafely(
                                NavHostFragment.findNavController(requireParentFragment3),
                                R.id.settingsFragment,
                                R.id.action_settingsFragment_to_proFragment,
                                null,
                                null);
                        break;
                }
            }
            // Returning true marks every click as handled, including rows with an unknown key or
            // no key.
            return true;
        }

        @Override
        public final void onAttach(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            super.onAttach(context);
            // Keeps the context for updateNotificationSoundSummary, which reads this field and not
            // requireContext for the ringtone lookup.
            this.context = context;
        }

        @Override
        public final void onCreatePreferences(Bundle bundle, String str) {
            // The preference manager exists only after super.onCreate, so calling this any earlier
            // fails.
            // A non-null key selects a nested screen instead of the root. That key must name a
            // PreferenceScreen, or this throws IllegalArgumentException.
            setPreferencesFromResource(R.xml.preferences, str);

            // Must be set before any other member reads it, because onPreferenceClick and both
            // helper methods depend on it.
            this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());

            // findPreference returns null for a key missing from the loaded hierarchy. These rows
            // are checked with checkNotNull further down, so a missing row throws
            // NullPointerException there.
            Preference themePreference = findPreference("pref_key_theme");
            Preference planReminderPreference = findPreference("pref_key_plan_reminder");
            this.notificationSoundPreference = findPreference("pref_key_notif_sound");
            this.lockPreference = findPreference("pref_key_lock");
            Preference notWorkingPreference = findPreference("pref_key_notif_not_working");
            Preference proPreference = findPreference("pref_key_pro");

            SharedPreferences sharedPreferences = this.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // Both flags default to false, so a device with no stored purchase state counts as
            // non-paying and goes on to the consent check.
            boolean isProUser = sharedPreferences.getBoolean("pro_user", false);
            boolean isAdFree = sharedPreferences.getBoolean("semipro_user_adfree", false);
            Preference privacyOptionsPreference = findPreference("pref_key_gdpr_options");
            // The privacy options entry is shown only to non-paying users whose consent form requires it.
            try {
                // If consentInformation is still null, the UninitializedPropertyAccessException is
                // swallowed by the catch below and the row keeps the visibility it has in the XML.
                // The NullPointerException from checkNotNull is not caught.
                if (isProUser || isAdFree) {
                    Intrinsics.checkNotNull(privacyOptionsPreference);
                    privacyOptionsPreference.setVisible(false);
                } else {
                    // A top-level property of the main activity file, shared across screens. It is
                    // null until the activity assigns it.
                    ConsentInformation consentInformation = MainActivityKt.consentInformation;
                    if (consentInformation == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                        throw null;
                    }
                    // Only REQUIRED shows the row and registers the click listener. NOT_REQUIRED
                    // and UNKNOWN both hide it.
                    if (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                        Intrinsics.checkNotNull(privacyOptionsPreference);
                        privacyOptionsPreference.setVisible(true);
                        privacyOptionsPreference.setOnPreferenceClickListener(this);
                    } else {
                        Intrinsics.checkNotNull(privacyOptionsPreference);
                        privacyOptionsPreference.setVisible(false);
                    }
                }
            } catch (UninitializedPropertyAccessException ignored) {
            }

            if (themePreference != null) {
                SharedPreferences sharedPreferences3 = this.sharedPreferences;
                if (sharedPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // An unset key reads as 0, which no case matches, so the summary becomes empty.
                // Example: a stored 102 misses the first switch, matches the second and gives
                // theme_azure.
                int theme = sharedPreferences3.getInt("pref_key_theme", 0);
                switch (theme) {
                    case 100: str = getString(R.string.theme_cassata);
                        break;
                    case 101: str = getString(R.string.theme_cherry);
                        break;
                    case 200: str = getString(R.string.theme_tictactoe);
                        break;
                    case 201: str = getString(R.string.theme_double_bubbles);
                        break;
                    case 202: str = getString(R.string.theme_interlaced);
                        break;
                    case 203: str = getString(R.string.theme_cheese);
                        break;
                    case 204: str = getString(R.string.theme_winter);
                        break;
                    case 300: str = getString(R.string.theme_skyline);
                        break;
                    case 301: str = getString(R.string.theme_birds);
                        break;
                    default:
                        // Codes not matched above are tried in two more switches. Each code still
                        // maps to one string, so the nesting changes only the structure.
                        switch (theme) {
                            case 102: str = getString(R.string.theme_azure);
                                break;
                            case 103: str = getString(R.string.theme_midnight);
                                break;
                            default:
                                switch (theme) {
                                    case 302: str = getString(R.string.theme_sea);
                                        break;
                                    case 303: str = getString(R.string.theme_blur);
                                        break;
                                    default:
                                        // Reached for any unlisted code, including 0. The summary
                                        // is then blanked and does not keep the text from the XML.
                                        str = "";
                                        break;
                                }
                        }
                }
                // str reuses the method's second parameter, which is no longer needed once
                // setPreferencesFromResource has run.
                themePreference.setSummary(str);
            }

            // Needs sharedPreferences and notificationSoundPreference set above. It may also
            // rewrite stored keys and recreate the reminders channel.
            updateNotificationSoundSummary();

            SharedPreferences sharedPreferences4 = this.sharedPreferences;
            if (sharedPreferences4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // An unset lock key reads as false, so the summary says disabled.
            boolean lockEnabled = sharedPreferences4.getBoolean("pref_key_lock", false);
            Preference preference = this.lockPreference;
            Intrinsics.checkNotNull(preference);
            preference.setSummary(lockEnabled ? getString(R.string.enabled) : getString(R.string.disabled));

            // Listeners are attached only after the summaries are set. Any of these rows missing
            // from the XML throws NullPointerException here, before the rows after it get
            // listeners.
            Intrinsics.checkNotNull(themePreference);
            themePreference.setOnPreferenceClickListener(this);

            Intrinsics.checkNotNull(planReminderPreference);
            planReminderPreference.setOnPreferenceClickListener(this);

            Preference preference5 = this.notificationSoundPreference;
            Intrinsics.checkNotNull(preference5);
            preference5.setOnPreferenceClickListener(this);

            Preference preference7 = this.lockPreference;
            Intrinsics.checkNotNull(preference7);
            preference7.setOnPreferenceClickListener(this);

            Intrinsics.checkNotNull(notWorkingPreference);
            notWorkingPreference.setOnPreferenceClickListener(this);

            Intrinsics.checkNotNull(proPreference);
            proPreference.setOnPreferenceClickListener(this);
        }

        /**
         * Builds a high-importance reminders channel with lights, vibration and the sound chosen
         * in preferences. Registering an existing id later updates only some fields, such as name
         * and description, not the sound, which is why callers pass a new id.
         */
        public final void createReminderChannel(String channelId, String name, String description) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.argb(1, 255, 255, 255));

            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            SharedPreferences sharedPreferences = this.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // The sound is taken from the current stored preferences. Editor.apply updates the
            // in-memory values at once, so a caller's writes just before this call are seen here.
            notificationChannel.setSound(AppHelpers.notificationSoundUri(context, sharedPreferences), audioAttributes);
            notificationChannel.enableVibration(true);
            // The first value is a delay and the values then alternate on and off, in
            // milliseconds: wait 200, vibrate 100, wait 200, vibrate 100, wait 200, vibrate 100.
            notificationChannel.setVibrationPattern(new long[]{200, 100, 200, 100, 200, 100});
            // Lets the full notification content appear on a secure lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = requireContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        /**
         * Reads the stored reminders channel id. If that channel has no sound, the channel is
         * replaced with one under the next id and the sound choice is reset to the default.
         * Otherwise the stored choice and the summary follow the channel's sound URI.
         */
        public final void updateNotificationSoundSummary() {
            NotificationManager notificationManager = requireContext().getSystemService(NotificationManager.class);

            SharedPreferences sharedPreferences = this.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            // The default id comes from a string resource. The id is later parsed with
            // Integer.parseInt, so it must be a decimal integer string.
            String channelId = sharedPreferences.getString("reminders_notification_channel_id", getString(R.string.notif_channel_reminders_id));
            // getNotificationChannel returns null for an id with no channel, so the channel with
            // the stored id must already exist when this runs.
            Uri sound = notificationManager.getNotificationChannel(channelId).getSound();

            if (sound == null) {
                // A channel's sound cannot be changed once created, so the channel is replaced under a new id.
                notificationManager.deleteNotificationChannel(channelId);
                Intrinsics.checkNotNull(channelId);
                // Example: a stored id of 5 becomes 6. The old channel is deleted just above, so
                // the new id gives a new channel whose sound can be set.
                String newChannelId = String.valueOf(Integer.parseInt(channelId) + 1);

                SharedPreferences sharedPreferences2 = this.sharedPreferences;
                if (sharedPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }

                SharedPreferences.Editor editor = sharedPreferences2.edit();
                editor.putString("pref_key_notif_sound", getString(R.string.default_notification_sound));
                editor.putString("reminders_notification_channel_id", newChannelId);
                // apply writes to memory at once and to disk later, so createReminderChannel below
                // already sees the default sound choice and the new id.
                editor.apply();

                String name = getString(R.string.notif_channel_reminders);
                Intrinsics.checkNotNullExpressionValue(name, "getString(...)");

                String description = getString(R.string.notif_channel_reminders_descrip);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");

                createReminderChannel(newChannelId, name, description);

                Preference preference = this.notificationSoundPreference;
                Intrinsics.checkNotNull(preference);
                preference.setSummary(getString(R.string.default_notification_sound));
            } else {
                String uri = sound.toString();
                Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");

                // A sound URI containing the app's package name counts as the bundled default. The
                // third argument false makes the match case-sensitive.
                if (StringsKt.contains(uri, "com.symelor.tasks", false)) {
                    Preference preference2 = this.notificationSoundPreference;
                    Intrinsics.checkNotNull(preference2);
                    preference2.setSummary(getString(R.string.default_notification_sound));
                } else {
                    SharedPreferences sharedPreferences3 = this.sharedPreferences;
                    if (sharedPreferences3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }

                    // Any other URI is stored as a custom choice, so the saved preference is
                    // brought in line with the sound the channel actually has.
                    SharedPreferences.Editor editor2 = sharedPreferences3.edit();
                    editor2.putString("pref_key_notif_sound", getString(R.string.custom_notification_sound));
                    editor2.apply();

                    Context context = this.context;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    // The ringtone is looked up only to read its display title for the summary.
                    Ringtone ringtone = RingtoneManager.getRingtone(context, sound);

                    Preference preference3 = this.notificationSoundPreference;
                    Intrinsics.checkNotNull(preference3);
                    String customLabel = getString(R.string.custom_notification_sound);
                    Context context2 = this.context;
                    if (context2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }

                    // Example: the summary reads as the custom label, then a space, a dash and a
                    // space, then the ringtone's title.
                    preference3.setSummary(customLabel + " - " + ringtone.getTitle(context2));
                }
            }
        }

        /**
         * Only 501 and 502 change anything. Any other value leaves the current transitions as they
         * are.
         */
        public final void configureTransitions(int type) {
            if (type == 501) {
                // The Z axis moving forward on exit and backward on reenter gives a matching
                // forward and back motion, each lasting 500 ms.
                setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, true).setDuration(500L));
                setReenterTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, false).setDuration(500L));
            } else if (type == 502) {
                // No duration is set, so the transition's default length applies, and the reenter
                // transition is not touched.
                setExitTransition(new MaterialFadeThrough());
            }
        }

        /**
         * Starts an authentication prompt and passes the outcome, together with the requested
         * enabled state, to SecureLockResultCallback.
         */
        public final void showSecureLockPrompt(Context context, boolean enabled) {
            Executor mainExecutor = ContextCompat.getMainExecutor(requireContext());
            Intrinsics.checkNotNullExpressionValue(mainExecutor, "getMainExecutor(...)");

            // The given context has to be a FragmentActivity, or this cast throws. The result is
            // delivered on the main executor.
            BiometricPrompt biometricPrompt = new BiometricPrompt((FragmentActivity) context, mainExecutor, new SecureLockResultCallback(this, enabled));

            // The title is the app name and the subtitle is the secure lock label, both read from
            // string resources.
            BiometricPrompt.PromptInfo.Builder promptInfoBuilder = new BiometricPrompt.PromptInfo.Builder();
            promptInfoBuilder.setTitle(requireContext().getString(R.string.app_name));
            promptInfoBuilder.setSubtitle(requireContext().getString(R.string.setting_secure_lock));

            // Below Android 11 the biometric library does not accept strong biometrics combined
            // with device credential, so older versions allow weak biometrics with credential
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                promptInfoBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
            } else {
                promptInfoBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
            }

            // No negative button is set. PromptInfo allows that only because device credential is
            // among the allowed authenticators; otherwise build would throw.
            biometricPrompt.authenticate(promptInfoBuilder.build());
        }
    }
}
