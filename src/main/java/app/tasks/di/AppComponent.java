package app.tasks.di;

import android.content.Context;

import com.symelor.tasks.data.local.RoomEngine;

import app.premium.PremiumState;
import app.sync.tasks.MainDaoImpl;
import app.sync.tasks.TaskDaoImpl;
import app.sync.tasks.TaskListDaoImpl;
import app.tasks.dao.MainDao;
import app.tasks.dao.TaskDao;
import app.tasks.dao.TaskListDao;
import app.widget.actions.ActionEntryPoint;
import app.widget.actions.ReceiverEntryPoint;
import app.widget.actions.WidgetEntryPoint;

import lc.z1_2;

public final class AppComponent implements TasksInjector, WidgetEntryPoint, ActionEntryPoint, ReceiverEntryPoint,
        we.a_2, ze.c_2, ze.j_2, bf.a_2 {
    public final AppComponent appComponent = this;
    public final af.a_2 appModule;
    public final cf.c_2 roomEngineProvider;
    public final cf.c_2 cacheProvider;

    public AppComponent(af.a_2 appModule) {
        this.appModule = appModule;
        // Both singletons are wrapped so the database and billing manager are each built at most
        // once per component.
        roomEngineProvider = cf.a_2.a(new SingletonProvider(this, 0));
        cacheProvider = cf.a_2.a(new SingletonProvider(this, 1));
    }

    public final MainDaoImpl createMainDaoImpl() {
        RoomEngine engine = (RoomEngine) roomEngineProvider.get();
        // The name in this check is the name shown if the engine is null.
        wf.b_2.u(engine, "roomEngine");
        MainDao dao = engine.mainDao();
        z1_2.s(dao);
        return new MainDaoImpl(dao);
    }

    public final PremiumState createPremiumState() {
        // Premium state comes from its companion getInstance, not from a cached provider here.
        Context context = appModule.a;
        z1_2.s(context);
        return PremiumState.Companion.getInstance(context);
    }

    public final TaskListDaoImpl createTaskStore() {
        RoomEngine engine = (RoomEngine) roomEngineProvider.get();
        wf.b_2.u(engine, "roomEngine");
        TaskListDao dao = engine.taskListDao();
        z1_2.s(dao);
        // Each store gets its own new dispatcher object, while the DAO comes from the shared
        // engine.
        kd.e_2 dispatcher = new kd.e_2(0);
        return new TaskListDaoImpl(dao, dispatcher);
    }

    public final TaskDaoImpl createTaskDaoImpl() {
        RoomEngine engine = (RoomEngine) roomEngineProvider.get();
        wf.b_2.u(engine, "roomEngine");
        TaskDao dao = engine.taskDao();
        z1_2.s(dao);
        kd.e_2 dispatcher = new kd.e_2(0);
        return new TaskDaoImpl(dao, dispatcher);
    }
}
