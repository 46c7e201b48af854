// Adapter: ze.l_2 is Hilt's fragment context wrapper (ViewComponentManager.FragmentContextWrapper,
// which is final) under the name the first commit holds it by: a ContextWrapper around the one that
// FragmentComponentManager.createContextWrapper makes.
package ze;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class l_2 extends ContextWrapper {
    public l_2(Context base, Fragment fragment) { super(FragmentComponentManager.createContextWrapper(base, fragment)); }

    public l_2(LayoutInflater inflater, Fragment fragment) { super(FragmentComponentManager.createContextWrapper(inflater, fragment)); }
}
