/*
 * Lazily builds the app's singletons for AppComponent. The kind chosen at construction selects
 * either the Room database or the billing manager, and both use the application context from
 * appModule. AppComponent wraps each provider in DoubleCheck, so each singleton is built only
 * once.
 */
package app.tasks.di;

import android.content.Context;

import com.symelor.tasks.data.local.RoomEngine;

import app.premium.BillingManager;
import app.tasks.data.Migration5To6;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SingletonProvider implements Provider {
    public final AppComponent app;
    public final int kind;

    public SingletonProvider(AppComponent app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    // Kind 0 builds the Room database, kind 1 the billing manager
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(app.appModule);
                Preconditions.checkNotNullFromProvides(context);
                // Every build with this file name opens the same on-disk database.
                RoomDatabase.Builder<RoomEngine> builder = Room.databaseBuilder(context, RoomEngine.class, "TasksDB");
                // Registers Migration5To6 so Room can apply it when the stored schema version
                // matches its start version.
                builder.addMigrations(Migration5To6.INSTANCE);
                // When Room finds no migration path, it drops and recreates the tables instead of
                // failing, and the stored data is lost.
                builder.fallbackToDestructiveMigration();
                return builder.build();
            case 1:
                Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(app.appModule);
                Preconditions.checkNotNullFromProvides(appContext);
                return new BillingManager(appContext);
            default:
                // Any kind other than 0 or 1 fails with AssertionError on the first get.
                throw new AssertionError(kind);
        }
    }
}
