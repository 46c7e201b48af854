package app.tasks.di

/** The app component's role of injecting the Application ([com.symelor.tasks.Tasks]). */
interface TasksInjector
