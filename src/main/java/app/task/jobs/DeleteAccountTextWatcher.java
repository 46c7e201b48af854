package app.task.jobs;

import android.text.Editable;
import android.text.TextWatcher;

import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;

import app.layouts.DeleteAccountDialogBinding;

/**
 * Listens for changes in the confirm deletion input field and enables the delete button only if the input matches the confirmation text.
 * @param binding  ViewBinding holding the delete account dialog views.
 * @param fragment MainFragment used to load confirmation text resource.
 */
public final class DeleteAccountTextWatcher implements TextWatcher {
    public final DeleteAccountDialogBinding binding;
    public final MainFragment fragment;

    /**
     * Holds the binding and fragment only; the fragment must stay attached, since getString runs
     * on each edit.
     */
    public DeleteAccountTextWatcher(DeleteAccountDialogBinding binding, MainFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The comparison is exact and case-sensitive against the localized string, so surrounding
        // spaces or a different letter case keep the button disabled. Every edit re-evaluates it,
        // so deleting a character disables the button again.
        boolean isMatching = s.toString().equals(fragment.getString(R.string.delete_my_account));
        binding.btnDeleteData.setEnabled(isMatching);
    }
}
