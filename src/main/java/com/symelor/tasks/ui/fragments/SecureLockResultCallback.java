/*
 * Handles a successful BiometricPrompt authentication for changing the app lock setting. It writes
 * the requested on or off value under pref_key_lock in the settings fragment's preferences, gives
 * click feedback, updates the lock preference summary and shows a bottom sheet that confirms the
 * new state. The enabled flag, fixed at construction, selects which summary and message are used.
 */
package com.symelor.tasks.ui.fragments;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.biometric.BiometricPrompt;
import androidx.preference.Preference;

import app.task.jobs.DismissDialogClickListener;

import helpers.AppHelpers;

import com.symelor.tasks.R;

import kotlin.jvm.internal.Intrinsics;

import dialogs.TextDialogBinding;

public final class SecureLockResultCallback extends BiometricPrompt.AuthenticationCallback {
    public final SettingsFragment.SettingsPreferenceFragment fragment;
    /**
     * The value stored once authentication succeeds; true turns the lock on.
     */
    public final boolean enabled;

    public SecureLockResultCallback(SettingsFragment.SettingsPreferenceFragment preferenceFragment, boolean enabled) {
        this.fragment = preferenceFragment;
        this.enabled = enabled;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        SettingsFragment.SettingsPreferenceFragment fragment = this.fragment;
        SharedPreferences sharedPreferences = fragment.sharedPreferences;
        // If the fragment's sharedPreferences was never set, nothing is written and an exception
        // is thrown instead.
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("pref_key_lock", this.enabled);
            // apply writes asynchronously, so feedback and the dialog follow without waiting for
            // the disk write.
            editor.apply();
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // A short click buzz follows right after the preference is written.
            AppHelpers.clickFeedback(context, false);
            // Both branches build the same dialog and differ only in summary text, message and the
            // number passed to DismissDialogClickListener.
            if (this.enabled) {
                Preference preference = fragment.lockPreference;
                // Throws if lockPreference is null, so the fragment must have found its lock
                // preference before authentication completes.
                Intrinsics.checkNotNull(preference);
                preference.setSummary(fragment.getString(R.string.enabled));
                BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                TextDialogBinding dialogBinding = TextDialogBinding.inflate(fragment.getLayoutInflater());
                dialogBinding.title.setText(fragment.getString(R.string.setting_secure_lock));
                dialogBinding.message.setText(fragment.getString(R.string.secure_lock_enabled));
                dialogBinding.button.setText(fragment.getString(android.R.string.ok));
                // The OK button closes the sheet through a listener that holds a reference to this
                // dialog.
                dialogBinding.button.setOnClickListener(new DismissDialogClickListener(dialog, 4));
                dialog.setContentView(dialogBinding.getRoot());
                dialog.show();
                return;
            }
            Preference preference = fragment.lockPreference;
            Intrinsics.checkNotNull(preference);
            preference.setSummary(fragment.getString(R.string.disabled));
            BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
            TextDialogBinding dialogBinding = TextDialogBinding.inflate(fragment.getLayoutInflater());
            dialogBinding.title.setText(fragment.getString(R.string.setting_secure_lock));
            dialogBinding.message.setText(fragment.getString(R.string.secure_lock_disabled));
            dialogBinding.button.setText(fragment.getString(android.R.string.ok));
            dialogBinding.button.setOnClickListener(new DismissDialogClickListener(dialog, 5));
            dialog.setContentView(dialogBinding.getRoot());
            dialog.show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }
}
