package com.symelor.tasks.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.symelor.tasks.R;

/**
 * The what's-new dialog shown once after the app is updated; its host hears when it is dismissed.
 */
public class VersionDialogFragment extends DialogFragment {

    /** The host activity, told when the dialog goes away. */
    public interface DialogListener {
        void onDialogDismissed(DialogFragment dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null click listener on OK just closes the dialog, which then goes through onDismiss.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.whats_new_title)
                .setMessage(R.string.whats_new_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host activity has to implement DialogListener, or the cast below throws a
        // ClassCastException.
        super.onDismiss(dialog);
        // A dialog dismissed as its activity is destroyed (a configuration change) has no
        // activity left; the dialog restored in its place reports instead.
        if (isAdded()) {
            ((DialogListener) getActivity()).onDialogDismissed(this);
        }
    }
}
