// Adapter: b4.BackStackRecord is androidx.fragment's FragmentTransaction (BackStackRecord) under the
// name the first commit calls it by; a wrapper of the transaction that FragmentManager.beginTransaction
// opens: e is replace(containerViewId, fragment, tag), g(allowStateLoss) commits it.
package b4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class BackStackRecord {
    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager fragmentManager) { transaction = fragmentManager.beginTransaction(); }

    public BackStackRecord e(int containerViewId, Fragment fragment, String tag) { transaction.replace(containerViewId, fragment, tag); return this; }

    public int g(boolean allowStateLoss) { return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit(); }
}
