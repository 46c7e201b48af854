// Stand-in for the crash reporter's handle on the default Firebase app (its internals, reached by
// Tasks.java under this name): the application context, and a check that the app is in use.
package appcore;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class AppInstance {
    public final Context context;

    AppInstance(Context context) {
        this.context = context;
    }

    /** The default app of this process. */
    public static AppInstance getInstance() {
        return new AppInstance(FirebaseApp.getInstance().getApplicationContext());
    }

    /** The default app is never deleted in this process. */
    public void checkNotDeleted() {
    }
}
