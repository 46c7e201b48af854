package app.tasks.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class DataComponent implements ve.a_2, ze.a_2, ze.e_2, bf.a_2 {
    public final DataComponent dataComponent = this;
    public final AppComponent appComponent;
    public final cf.c_2 lifecycleProvider;

    public DataComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // Wrapped so the holder is created at most once for this component rather than on every
        // get.
        lifecycleProvider = cf.a_2.a(new ListenerHolder2());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ComponentBuilders.Activity(appComponent, this);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
