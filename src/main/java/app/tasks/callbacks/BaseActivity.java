/*
 * Gives several activities one shared base for dependency injection, chosen by the integer variant
 * passed to the constructor. The casts in injectActivity tie 0 to AppWidgetConfigureComponent, 1
 * to EditTaskActivity, 2 to MainActivity, 3 to OnboardActivity, and 4 or any other value to
 * SnoozeActivity. One ActivityComponentManager is created lazily and cached, and
 * generatedComponent, onCreate and injectActivity all reach it through getComponent. onCreate
 * takes the saved-state holder from that manager, onDestroy clears it, and the view-model factory
 * wraps the default one with Hilt's activity factory. Apart from the constructor and
 * injectActivity, each switch on the variant runs the same code in every branch.
 */
package app.tasks.callbacks;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import base.ContextAvailableListener;

import com.symelor.tasks.ui.activities.EditTaskActivity;
import com.symelor.tasks.ui.activities.MainActivity;
import com.symelor.tasks.ui.activities.OnboardActivity;
import com.symelor.tasks.ui.activities.SnoozeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import app.tasks.di.ActivityComponentImpl;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.premium.BillingManager;


/**
 * Shared injection base for the app's activities; {@code variant} selects which activity an instance serves.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Cached manager, held in a volatile field so a thread that reads it as non-null also sees it
     * fully built, which lets the fast path skip the lock.
     */
    public volatile ActivityComponentManager componentInstance;
    /**
     * Guards creation of componentInstance so that only one manager is built per activity.
     */
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so repeat calls to injectActivity do nothing.
     */
    public boolean injected = false;
    /**
     * Null until onCreate fetches it, and it stays null when the application is not a
     * GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHolder;

    /**
     * Fixed at construction; it picks the listener argument, the injector type and the activity
     * cast in injectActivity.
     */
    public final int variant;

    public BaseActivity(int variant) {
        this.variant = variant;
        // Registers a ContextAvailableListener whose second argument is the variant plus one for
        // variants 0 to 4, and 1 for any other value. For example, variant 2 passes 3 and variant
        // 7 passes 1.
        switch (variant) {
            case 0:
                addOnContextAvailableListener(new ContextAvailableListener(this, 1));
                break;
            case 1:
                addOnContextAvailableListener(new ContextAvailableListener(this, 2));
                break;
            case 2:
                addOnContextAvailableListener(new ContextAvailableListener(this, 3));
                break;
            case 3:
                addOnContextAvailableListener(new ContextAvailableListener(this, 4));
                break;
            case 4:
                addOnContextAvailableListener(new ContextAvailableListener(this, 5));
                break;
            default:
                addOnContextAvailableListener(new ContextAvailableListener(this, 1));
                break;
        }
    }

    /** Create the {@link ActivityComponentManager} or return the cached instance. */
    public final ActivityComponentManager getComponent() {
        // The check is made twice. The unlocked read returns at once after the first call, and the
        // second read inside the lock stops two threads that both saw null from each building a
        // manager. Variant 0 routes through lazyComponent, which runs the same steps.
        switch (variant) {
            case 0:
                return lazyComponent();
            case 1:
                if (componentInstance == null) {
                    synchronized (componentLock) {
                        if (componentInstance == null) {
                            componentInstance = createComponent();
                        }
                    }
                }
                return componentInstance;
            case 2:
                if (componentInstance == null) {
                    synchronized (componentLock) {
                        if (componentInstance == null) {
                            componentInstance = createComponent();
                        }
                    }
                }
                return componentInstance;
            case 3:
                if (componentInstance == null) {
                    synchronized (componentLock) {
                        if (componentInstance == null) {
                            componentInstance = createComponent();
                        }
                    }
                }
                return componentInstance;
            case 4:
                if (componentInstance == null) {
                    synchronized (componentLock) {
                        if (componentInstance == null) {
                            componentInstance = createComponent();
                        }
                    }
                }
                return componentInstance;
            default:
                if (componentInstance == null) {
                    synchronized (componentLock) {
                        if (componentInstance == null) {
                            componentInstance = createComponent();
                        }
                    }
                }
                return componentInstance;
        }
    }

    private ActivityComponentManager lazyComponent() {
        if (componentInstance == null) {
            synchronized (componentLock) {
                if (componentInstance == null) {
                    componentInstance = createComponent();
                }
            }
        }
        return componentInstance;
    }

    /** Create the {@link ActivityComponentManager}. */
    public final ActivityComponentManager createComponent() {
        // Builds a fresh manager bound to this activity on every call; only getComponent stores
        // the first result as the single cached instance.
        switch (variant) {
            case 0:
                return new ActivityComponentManager(this);
            case 1:
                return new ActivityComponentManager(this);
            case 2:
                return new ActivityComponentManager(this);
            case 3:
                return new ActivityComponentManager(this);
            case 4:
                return new ActivityComponentManager(this);
            default:
                return new ActivityComponentManager(this);
        }
    }


    @Override
    public final Object generatedComponent() {
        // Each call runs generatedComponent() on the one cached manager, whatever the variant.
        switch (variant) {
            case 0:
                return getComponent().generatedComponent();
            case 1:
                return getComponent().generatedComponent();
            case 2:
                return getComponent().generatedComponent();
            case 3:
                return getComponent().generatedComponent();
            case 4:
                return getComponent().generatedComponent();
            default:
                return getComponent().generatedComponent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only when the application is a GeneratedComponentManager; otherwise savedStateHolder stays null,
        // which onDestroy checks.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Calling getComponent here means the manager exists by the end of onCreate at the
            // latest.
            savedStateHolder = getComponent().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default view-model creation extras before
            // it is used.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded because onCreate sets the holder only when the application is a
        // GeneratedComponentManager.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform default factory from super is handed to Hilt's activity factory, which
        // builds on it for this activity.
        switch (variant) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Runs the injection for this activity, at most once.
     */
    public final void injectActivity() {
        // Each branch casts the generated component to its variant's injector type. Variant 2 also
        // copies the billing manager from the singleton component's provider into
        // MainActivity.billingEngine, while the other branches only cast. A variant that does not
        // match the activity's class makes a cast throw ClassCastException.
        switch (variant) {
            case 0:
                if (!injected) {
                    injected = true;
                    AppWidgetConfigureComponent injector = (AppWidgetConfigureComponent) generatedComponent();
                    injector.getClass();
                }
                break;
            case 1:
                if (!injected) {
                    injected = true;
                    EditTaskComponent injector = (EditTaskComponent) generatedComponent();
                    EditTaskActivity activity = (EditTaskActivity) this;
                    injector.getClass();
                }
                break;
            case 2:
                if (!injected) {
                    injected = true;
                    // The provider is reached through ActivityComponentImpl, so the generated
                    // component must be that implementation.
                    MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector) generatedComponent();
                    ((MainActivity) this).billingEngine =
                            (BillingManager) ((ActivityComponentImpl) injector).singletonComponent.billingManagerProvider.get();
                }
                break;
            case 3:
                if (!injected) {
                    injected = true;
                    OnboardComponent injector = (OnboardComponent) generatedComponent();
                    OnboardActivity activity = (OnboardActivity) this;
                    injector.getClass();
                }
                break;
            case 4:
                if (!injected) {
                    injected = true;
                    SnoozeComponent injector = (SnoozeComponent) generatedComponent();
                    SnoozeActivity activity = (SnoozeActivity) this;
                    injector.getClass();
                }
                break;
            default:
                if (!injected) {
                    injected = true;
                    SnoozeComponent injector = (SnoozeComponent) generatedComponent();
                    SnoozeActivity activity = (SnoozeActivity) this;
                    injector.getClass();
                }
                break;
        }
    }
}
