package app.tasks.di;

import app.task.jobs.ComponentMarker;
import app.task.jobs.DialogInjector;
import app.task.jobs.FragmentEntryPoint;
import app.task.jobs.FragmentInjector;
import app.task.jobs.MarkerInterface;
import app.task.jobs.PageInjector;
import app.task.jobs.PanelInjector;
import app.task.jobs.PlaceholderInterface;
import app.task.jobs.ScreenInjector;
import app.task.jobs.SheetInjector;
import app.task.jobs.ViewInjector;

/**
 * Fragment, dialog, sheet and view injection all go through this component. It keeps the view
 * model component so those targets share view-model-scoped objects.
 */
public final class ScreenComponent implements FragmentInjector, FragmentEntryPoint, DialogInjector, SheetInjector,
        PlaceholderInterface, PageInjector, PanelInjector, ComponentMarker, ViewInjector, MarkerInterface,
        ScreenInjector, ye.b_2, bf.a_2 {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;

    public ScreenComponent(AppComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
