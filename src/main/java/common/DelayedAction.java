package common;

import com.google.firebase.firestore.WriteBatch;
import com.symelor.tasks.ui.fragments.MainFragment;

import com.google.firebase.auth.FirebaseAuth;
import app.sheets.DeletingDataSheet;
import app.task.jobs.SignOutAction;

/**
 * Actions posted to run later. Kind 9 ends the deletion of the account's data: the deletes the
 * sheet queued are committed, the user is signed out, the sheet closes and the main screen shows
 * that the data was deleted.
 */
public final class DelayedAction implements Runnable {
    /**
     * kind is stored, but run() takes the same steps whatever its value.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DelayedAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // second must be the DeletingDataSheet and first its WriteBatch; any other pair throws
        // ClassCastException here.
        DeletingDataSheet sheet = (DeletingDataSheet) second;
        // A sheet destroyed with its activity left the work to the sheet restored in its place.
        if (!sheet.isAdded()) return;
        ((WriteBatch) first).commit();
        FirebaseAuth.getInstance().signOut();
        sheet.dismiss();
        // The sheet's owner must be a MainFragment, or this cast throws.
        new SignOutAction((MainFragment) sheet.owner, 1).invoke();
    }
}
