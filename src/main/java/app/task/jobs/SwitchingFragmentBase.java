/*
 * Shared injection base for ten screens, told apart by the fragmentKind integer: in injectFragment
 * 0 is About, 1 Main, 2 ManageTaskLists, 3 NewTask, 4 TaskList, 5 Pro, 6 RemindersNotWorking, 7
 * Settings, 8 Theme and any other value Themes. Each onAttach calls super.onAttach, then creates
 * the context wrapper, then injects once, which builds the cached component manager through
 * componentManager. The per-kind component manager helpers and ensure methods all do the same work
 * on the same four fields. So the kind only decides which casts injectFragment makes and which
 * fields it fills.
 */
package app.task.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.premium.BillingManager;
import app.tasks.di.ScreenComponent;
import com.symelor.tasks.ui.fragments.AboutFragment;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.symelor.tasks.ui.fragments.ManageTaskListsFragment;
import com.symelor.tasks.ui.fragments.NewTaskFragment;
import com.symelor.tasks.ui.fragments.ProFragment;
import com.symelor.tasks.ui.fragments.RemindersNotWorkingFragment;
import com.symelor.tasks.ui.fragments.SettingsFragment;
import com.symelor.tasks.ui.fragments.ThemeFragment;
import com.symelor.tasks.ui.fragments.ThemesFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class SwitchingFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Must match the subclass's real class, because injectFragment casts this to the screen type
     * for its kind; a mismatch throws ClassCastException on first attach.
     */
    public final int fragmentKind;

    /**
     * Used only to serialize the first creation of cachedComponentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Shared by all ensure methods: whichever runs first creates it, and the rest leave it in
     * place for the life of the instance.
     */
    public ContextWrapper contextWrapper;

    /**
     * Lets getContext keep returning the wrapper after the framework's context goes null, when
     * isFragmentGetContextFixDisabled reported true for the original context.
     */
    public boolean needsContextWrapper;

    /**
     * Volatile so the unlocked first check in the component manager helpers sees a fully
     * constructed object.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    /**
     * Set before the casts in injectFragment, so if a cast throws, a later attach will not try
     * injection again.
     */
    public boolean injected = false;

    public SwitchingFragmentBase(int fragmentKind) {
        this.fragmentKind = fragmentKind;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;

        // On a second attach the existing wrapper must lead to the same activity; otherwise
        // IllegalStateException ends the attach before injection.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // every per-screen ensure...ContextWrapper variant does the same work
        ensureThemesContextWrapper();
        // The wrapper has to exist before injection, since generatedComponent() builds its component
        // from this fragment.
        injectFragment();
    }

    /**
     * Same steps as the Activity overload, without the same-activity check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureThemesContextWrapper();
        injectFragment();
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
        // First reached from injectFragment during onAttach, so the manager normally exists from
        // the first attach on.
        return componentManager().generatedComponent();
    }

    /**
     * Chosen for kind 5. Double-checked locking: the outer null test skips the lock once the
     * manager exists, and the inner one stops two threads that both saw null from building two
     * managers.
     */
    private FragmentComponentManager proComponentManager() {

        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Chosen for kind 4; identical to the other helpers.
     */
    private FragmentComponentManager taskListComponentManager() {

        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Chosen by the default branch of componentManager, which covers kind 3, kinds 6 and above,
     * and negative kinds.
     */
    private FragmentComponentManager newTaskComponentManager() {

        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Chosen for kind 2; like every helper it returns the shared cachedComponentManager, not a
     * per-screen one.
     */
    private FragmentComponentManager manageTaskListsComponentManager() {

        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Chosen for kind 1, with the same locking as the kind 5 helper.
     */
    private FragmentComponentManager mainComponentManager() {

        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Chosen for kind 0, with the same locking as the kind 5 helper.
     */
    private FragmentComponentManager aboutComponentManager() {

        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Routes by kind only to pick a helper, and every path returns the one cached manager.
     * Example: kind 7 has no case, so it falls to default and newTaskComponentManager. On the
     * first call that runs the default branch of createComponentManager, and every later call
     * returns that same object.
     */
    public final FragmentComponentManager componentManager() {
        // the per-screen variants all lazily create the same manager
        switch (fragmentKind) {
            case 0:
                return aboutComponentManager();
            case 1:
                return mainComponentManager();
            case 2:
                return manageTaskListsComponentManager();
            case 4:
                return taskListComponentManager();
            case 5:
                return proComponentManager();
            default:
                return newTaskComponentManager();
        }
    }

    /**
     * Each branch builds new FragmentComponentManager(this), so the kind changes nothing about the
     * result; the helpers call this only while holding componentLock with the cache still null.
     */
    public final FragmentComponentManager createComponentManager() {
        switch (fragmentKind) {
            case 0:
                return new FragmentComponentManager(this);
            case 1:
                return new FragmentComponentManager(this);
            case 2:
                return new FragmentComponentManager(this);
            case 4:
                return new FragmentComponentManager(this);
            case 5:
                return new FragmentComponentManager(this);
            default:
                return new FragmentComponentManager(this);
        }
    }

    @Override
    public final Context getContext() {
        // Each branch returns null before attach unless isFragmentGetContextFixDisabled marked the
        // wrapper as usable without a base context.
        switch (fragmentKind) {
            case 0:
                // Example: a detached fragment whose base context reported the fix disabled skips
                // this return and still gets back its earlier wrapper.
                if (super.getContext() == null && !needsContextWrapper) {
                    return null;
                }
                // If the framework context exists but no wrapper has been made yet, the wrapper is
                // created here instead of in onAttach.
                ensureAboutContextWrapper();
                return contextWrapper;
            case 1:
                if (super.getContext() == null && !needsContextWrapper) {
                    return null;
                }
                ensureMainContextWrapper();
                return contextWrapper;
            case 2:
                if (super.getContext() == null && !needsContextWrapper) {
                    return null;
                }
                ensureManageTaskListsContextWrapper();
                return contextWrapper;
            case 3:
                if (super.getContext() == null && !needsContextWrapper) {
                    return null;
                }
                ensureNewTaskContextWrapper();
                return contextWrapper;
            case 4:
                if (super.getContext() == null && !needsContextWrapper) {
                    return null;
                }
                ensureTaskListContextWrapper();
                return contextWrapper;
            case 5:
                if (super.getContext() == null && !needsContextWrapper) {
                    return null;
                }
                ensureProContextWrapper();
                return contextWrapper;
            case 6:
                if (super.getContext() == null && !needsContextWrapper) {
                    return null;
                }
                ensureRemindersContextWrapper();
                return contextWrapper;
            case 7:
                if (super.getContext() == null && !needsContextWrapper) {
                    return null;
                }
                ensureSettingsContextWrapper();
                return contextWrapper;
            case 8:
                if (super.getContext() == null && !needsContextWrapper) {
                    return null;
                }
                ensureThemeContextWrapper();
                return contextWrapper;
            // Covers kind 9 and above and negative kinds, matching the Themes cast in the default
            // case of injectFragment.
            default:
                if (super.getContext() == null && !needsContextWrapper) {
                    return null;
                }
                ensureThemesContextWrapper();
                return contextWrapper;
        }
    }

    /**
     * Creates the wrapper only when none exists, so a wrapper from an earlier attach survives.
     * needsContextWrapper is computed from the same base context at the same moment and is not
     * changed afterwards by any method here.
     */
    public final void ensureAboutContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by getContext for kind 1; same body as every other ensure method.
     */
    public final void ensureMainContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called by both onAttach overloads whatever the kind, and by getContext for the default
     * kinds.
     */
    public final void ensureThemesContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by getContext for kind 2.
     */
    public final void ensureManageTaskListsContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by getContext for kind 3.
     */
    public final void ensureNewTaskContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by getContext for kind 4.
     */
    public final void ensureTaskListContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by getContext for kind 5.
     */
    public final void ensureProContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by getContext for kind 6.
     */
    public final void ensureRemindersContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by getContext for kind 7.
     */
    public final void ensureSettingsContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Used by getContext for kind 8.
     */
    public final void ensureThemeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Runs at most once per instance; kinds 1 to 4 receive the sign-in helper and kind 5 the billing
     * manager from the singleton component.
     */
    public final void injectFragment() {
        // Each case casts the generated component to that screen's entry point interface and this
        // to the screen's fragment class. Kind 0, kinds 6 to 8 and the default case stop after
        // those casts and assign no field.
        switch (fragmentKind) {
            case 0:
                if (!injected) {
                    injected = true;
                    // nothing to inject for this screen
                    AboutEntryPoint entryPoint = (AboutEntryPoint) generatedComponent();
                    // Throws ClassCastException when a kind 0 instance is not an AboutFragment,
                    // even though nothing is assigned to it.
                    AboutFragment fragment = (AboutFragment) this;
                    entryPoint.getClass();
                }
                break;
            case 1:
                if (!injected) {
                    injected = true;
                    // Needs the component to implement MainEntryPoint and also be a
                    // ScreenComponent; the helper assigned next comes from its singletonComponent.
                    MainEntryPoint entryPoint = (MainEntryPoint) generatedComponent();
                    ((MainFragment) this).googleAuthenticator = ((ScreenComponent) entryPoint).singletonComponent.googleSignInHelper();
                }
                break;
            case 2:
                if (!injected) {
                    injected = true;
                    ManageTaskListsEntryPoint entryPoint = (ManageTaskListsEntryPoint) generatedComponent();
                    ((ManageTaskListsFragment) this).googleAuthenticator = ((ScreenComponent) entryPoint).singletonComponent.googleSignInHelper();
                }
                break;
            case 3:
                if (!injected) {
                    injected = true;
                    NewTaskEntryPoint entryPoint = (NewTaskEntryPoint) generatedComponent();
                    ((NewTaskFragment) this).googleAuthenticator = ((ScreenComponent) entryPoint).singletonComponent.googleSignInHelper();
                }
                break;
            case 4:
                if (!injected) {
                    injected = true;
                    TaskListEntryPoint entryPoint = (TaskListEntryPoint) generatedComponent();
                    ((TaskListFragment) this).googleAuthenticator = ((ScreenComponent) entryPoint).singletonComponent.googleSignInHelper();
                }
                break;
            case 5:
                if (!injected) {
                    injected = true;
                    // The billing manager comes from a provider on the singleton component and is
                    // cast to BillingManager before it is stored in billingEngine.
                    ProEntryPoint entryPoint = (ProEntryPoint) generatedComponent();
                    ((ProFragment) this).billingEngine =
                            (BillingManager) ((ScreenComponent) entryPoint).singletonComponent.billingManagerProvider.get();
                }
                break;
            case 6:
                if (!injected) {
                    injected = true;
                    // nothing to inject for this screen
                    RemindersEntryPoint entryPoint = (RemindersEntryPoint) generatedComponent();
                    // Kind 6 only checks types through these casts.
                    RemindersNotWorkingFragment fragment = (RemindersNotWorkingFragment) this;
                    entryPoint.getClass();
                }
                break;
            case 7:
                if (!injected) {
                    injected = true;
                    // nothing to inject for this screen
                    SettingsEntryPoint entryPoint = (SettingsEntryPoint) generatedComponent();
                    SettingsFragment fragment = (SettingsFragment) this;
                    entryPoint.getClass();
                }
                break;
            case 8:
                if (!injected) {
                    injected = true;
                    // nothing to inject for this screen
                    ThemeEntryPoint entryPoint = (ThemeEntryPoint) generatedComponent();
                    ThemeFragment fragment = (ThemeFragment) this;
                    entryPoint.getClass();
                }
                break;
            // Every kind without its own case lands here and must be a ThemesFragment, for example
            // kind 9.
            default:
                if (!injected) {
                    injected = true;
                    // nothing to inject for this screen
                    ThemesEntryPoint entryPoint = (ThemesEntryPoint) generatedComponent();
                    ThemesFragment fragment = (ThemesFragment) this;
                    entryPoint.getClass();
                }
                break;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is handed to DefaultViewModelFactories.getFragmentFactory along with
        // this fragment, and whatever it returns is used as the factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
