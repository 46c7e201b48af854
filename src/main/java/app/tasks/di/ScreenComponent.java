/*
 * Component for fragment-level injection targets that keeps the app and activity components. Its
 * view-model factory input comes from the activity component, so it carries the same single
 * view-model key and the same retained-component link.
 */
package app.tasks.di;

import app.task.jobs.AboutEntryPoint;
import app.task.jobs.SettingsEntryPoint;
import app.task.jobs.MainEntryPoint;
import app.task.jobs.ManageTaskListsEntryPoint;
import app.task.jobs.ThemeEntryPoint;
import app.task.jobs.NewTaskEntryPoint;
import app.task.jobs.PlaceholderInterface;
import app.task.jobs.ProEntryPoint;
import app.task.jobs.RemindersEntryPoint;
import app.task.jobs.SnoozeEntryPoint;
import app.task.jobs.TaskListEntryPoint;
import app.task.jobs.ThemesEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment, dialog, sheet and view injection all go through this component. It keeps the
 * activity component so those targets share the activity's view model factories.
 */
public final class ScreenComponent implements AboutEntryPoint, MainEntryPoint, ManageTaskListsEntryPoint, NewTaskEntryPoint,
        PlaceholderInterface, TaskListEntryPoint, ProEntryPoint, SettingsEntryPoint, RemindersEntryPoint, ThemeEntryPoint,
        ThemesEntryPoint, SnoozeEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final AppComponent singletonComponent;
    /**
     * The activity component whose fragmentComponentBuilder created this instance; all view-model
     * factory requests go through it.
     */
    public final ActivityComponentImpl activityComponent;

    public ScreenComponent(AppComponent appComponent, ActivityComponentImpl activityComponent) {
        this.singletonComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates instead of building its own input, so each call still makes a new factory
        // input through the activity component.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
