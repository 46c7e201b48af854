package app.task.jobs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.tasks.di.ScreenComponent;
import base.BaseFragment;

/**
 * Single-screen variant of the switching base; injection always casts this to SnoozeSheetFragment,
 * so only that subclass may extend it.
 */
public abstract class HiltFragmentBase extends BaseFragment implements bf.b_2 {
    public final Object componentLock = new Object();

    public ze.l_2 contextWrapper;

    public boolean needsContextWrapper;

    public volatile ze.g_2 cachedComponentManager;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ze.l_2 wrapper = contextWrapper;

        // A second attach is allowed only to the same activity the existing wrapper was built
        // around.
        lc.z1_2.t(
                wrapper == null || ze.g_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        // Flag set first so repeated attach calls inject once.
        if (!injected) {
            injected = true;
            SnoozeEntryPoint entryPoint = (SnoozeEntryPoint) a();
            ((SnoozeSheetFragment) this).googleAuthenticator = ((ScreenComponent) entryPoint).singletonComponent.repository();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SnoozeEntryPoint entryPoint = (SnoozeEntryPoint) a();
            ((SnoozeSheetFragment) this).googleAuthenticator = ((ScreenComponent) entryPoint).singletonComponent.repository();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cachedInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see the wrapped context rather than the plain one.
        return cachedInflater.cloneInContext(new ze.l_2(cachedInflater, this));
    }

    @Override
    public final Object a() {
        // Double-checked creation; the volatile field makes the unlocked first read valid.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ze.g_2(this);
                }
            }
        }

        return cachedComponentManager.a();
    }

    @Override
    public final Context getContext() {
        // After detach this returns null unless v0 flagged the original context.
        if (super.getContext() == null && !needsContextWrapper) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ze.l_2(super.getContext(), this);
            needsContextWrapper = lc.z1_2.v0(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pb.b_2.F(this, super.getDefaultViewModelProviderFactory());
    }
}
