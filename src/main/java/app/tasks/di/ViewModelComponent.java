package app.tasks.di;

import lb.m0_2;

import app.tasks.callbacks.ActivityComponentInjector;
import app.tasks.callbacks.ActivityEntryPoint;
import app.tasks.callbacks.ActivityInjector;
import app.tasks.callbacks.ActivityMembersInjector;
import app.tasks.callbacks.TaskSaveContinuation;

/**
 * Holds the app and data components so members can reach singletons and data-scoped objects
 * without rebuilding them.
 */
public final class ViewModelComponent implements TaskSaveContinuation, ActivityInjector, ActivityEntryPoint,
        ActivityMembersInjector, ActivityComponentInjector, ye.a_2, ze.h_2, bf.a_2 {
    public final ViewModelComponent viewModelComponent = this;
    public final AppComponent appComponent;
    public final DataComponent dataComponent;

    public ViewModelComponent(AppComponent appComponent, DataComponent dataComponent) {
        this.appComponent = appComponent;
        this.dataComponent = dataComponent;
    }

    /**
     * Returns the set of view model keys together with a builder bound to the app and data
     * components.
     */
    public final vd.a_2 a() {
        // Keys of the view models that can be injected
        Object[] entries = new Object[2];
        entries[0] = "com.symelor.tasks.ui.MainViewModel";
        // The key is stored next to a TRUE value, so the map built below has one key-value pair.
        com.bumptech.glide.d_2.i("com.symelor.tasks.ui.MainViewModel", entries[1] = Boolean.TRUE);
        // The count of one matches the single key-value pair in entries.
        m0_2 keyMap = m0_2.b(1, entries, null);
        cf.b_2 viewModelKeys = new cf.b_2(keyMap);
        x5.h_2 builder = new x5.h_2(appComponent, dataComponent, 0);
        return new vd.a_2(3, viewModelKeys, builder);
    }
}
