package app.tasks.di;

public final class MainViewModelHolder implements ye.e_2, bf.a_2 {
    public final MainViewModelProvider provider;

    /**
     * The data component is accepted but not used here.
     */
    public MainViewModelHolder(AppComponent app, DataComponent data) {
        provider = new MainViewModelProvider(app);
    }
}
