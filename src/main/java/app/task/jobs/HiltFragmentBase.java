/*
 * Hilt injection base for a bottom sheet dialog fragment. Either onAttach overload wraps the host
 * context once. On the first attach only, it then pulls the generated component and copies a
 * sign-in helper into the subclass, which has to be a SnoozeSheetFragment. The component manager
 * is built lazily under a lock and cached. getContext, the layout inflater and the default view
 * model factory all go through Hilt helpers tied to this fragment.
 */
package app.task.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.tasks.di.ScreenComponent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean needsContextWrapper;

    /**
     * Volatile so the unlocked read in generatedComponent sees a fully built manager that another
     * thread created.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    /**
     * Stops injection from running twice when both onAttach overloads run or the fragment attaches
     * again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;

        // A wrapper left from an earlier attach must lead to this same activity; otherwise this
        // throws IllegalStateException before injection.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component must implement SnoozeEntryPoint and also be a ScreenComponent, and
            // this must be a SnoozeSheetFragment, or a ClassCastException is thrown.
            SnoozeEntryPoint entryPoint = (SnoozeEntryPoint) generatedComponent();
            ((SnoozeSheetFragment) this).googleAuthenticator = ((ScreenComponent) entryPoint).singletonComponent.googleSignInHelper();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SnoozeEntryPoint entryPoint = (SnoozeEntryPoint) generatedComponent();
            ((SnoozeSheetFragment) this).googleAuthenticator = ((ScreenComponent) entryPoint).singletonComponent.googleSignInHelper();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cachedInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped for it instead of the inflater's
        // own context.
        return cachedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(cachedInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }

        return cachedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach this returns null unless isFragmentGetContextFixDisabled flagged the
        // original context.
        if (super.getContext() == null && !needsContextWrapper) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Creates at most one wrapper per instance, and needsContextWrapper is computed once from
        // the same base context at that moment.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
