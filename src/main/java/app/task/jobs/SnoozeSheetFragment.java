/*
 * Fragment that offers six snooze choices for the task identified by taskId. onAttach keeps the
 * context and casts it to SnoozeSheetListener, so the host must implement that interface.
 * onCreateView binds six text views, sets this fragment as their click listener, and blocks on
 * SnoozeSheetLoader before returning the view. Each click plays feedback and launches
 * SnoozeClickJob with the clicked view. Dismissing the fragment finishes the host, cast to
 * SnoozeActivity. MainViewModel comes from the activity's view model store, so it is shared with
 * the activity.
 */
package app.task.jobs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import com.symelor.tasks.R;
import com.symelor.tasks.data.local.entity.Task;
import com.symelor.tasks.ui.MainViewModel;
import com.symelor.tasks.ui.activities.SnoozeActivity;
import com.google.android.material.textview.MaterialTextView;

import app.premium.GoogleSignInHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import helpers.AppHelpers;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import viewsets.ViewSet;

public final class SnoozeSheetFragment extends HiltFragmentBase implements View.OnClickListener {
    /**
     * Set in onAttach. onClick throws an uninitialized-property exception if it is still null.
     */
    public Context context;
    public Task task;
    public GoogleSignInHelper googleAuthenticator;
    public SnoozeSheetListener listener;
    public final String taskId;
    public final kotlin.Lazy viewModel;

    /**
     * taskId is fixed when the sheet is built; the view model is created lazily on first
     * getValue.
     */
    public SnoozeSheetFragment(String taskId) {
        this.taskId = taskId;
        // The three suppliers resolve the activity's view model store, creation extras and factory
        // only on the first getValue. Reading the view model before the fragment is attached
        // therefore fails in requireActivity.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class),
            () -> requireActivity().getViewModelStore(),
            () -> requireActivity().getDefaultViewModelCreationExtras(),
            () -> requireActivity().getDefaultViewModelProviderFactory()
        );
    }

    /**
     * Static accessor for the lazy view model, so the first call through it creates or fetches the
     * activity-scoped MainViewModel.
     */
    public static final MainViewModel getViewModel(SnoozeSheetFragment fragment) {
        return (MainViewModel) fragment.viewModel.getValue();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host context does not implement
        // SnoozeSheetListener.
        this.listener = (SnoozeSheetListener) context;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        Context context = this.context;
        if (context != null) {
            AppHelpers.clickFeedback(context, false);
            // The clicked view is passed to SnoozeClickJob, and the job runs on this fragment's
            // lifecycle scope.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SnoozeClickJob(v, this, null));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The layout is inflated without a parent, and the view returned below is the GridLayout
        // root that ViewSet holds.
        View view = inflater.inflate(R.layout.sheet_snooze, null, false);

        // id always tracks the view currently being looked up, so the exception at the end names
        // the first missing one.
        int id = R.id.tv_15;
        MaterialTextView fifteenMinutes = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_15);
        if (fifteenMinutes != null) {
            id = R.id.tv_1h;
            MaterialTextView oneHour = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_1h);
            if (oneHour != null) {
                id = R.id.tv_30;
                MaterialTextView thirtyMinutes = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_30);
                if (thirtyMinutes != null) {
                    id = R.id.tv_3h;
                    MaterialTextView threeHours = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_3h);
                    if (threeHours != null) {
                        id = R.id.tv_5h;
                        MaterialTextView fiveHours = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_5h);
                        if (fiveHours != null) {
                            id = R.id.tv_tomorrow;
                            MaterialTextView tomorrow = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_tomorrow);
                            if (tomorrow != null) {
                                ViewSet views = new ViewSet((GridLayout) view, fifteenMinutes, oneHour, thirtyMinutes, threeHours, fiveHours, tomorrow);
                                // All six views get this fragment as click listener. The first is
                                // set directly and the other five through ViewSet's fields.
                                fifteenMinutes.setOnClickListener(this);
                                ((MaterialTextView) views.thirdView)
                                        .setOnClickListener(this);
                                ((MaterialTextView) views.secondView)
                                        .setOnClickListener(this);
                                ((MaterialTextView) views.fourthView)
                                        .setOnClickListener(this);
                                ((MaterialTextView) views.fifthView)
                                        .setOnClickListener(this);
                                ((MaterialTextView) views.sixthView)
                                        .setOnClickListener(this);
                                try {
                                    // runBlocking holds the calling thread until SnoozeSheetLoader
                                    // finishes, so its work is complete before the view is
                                    // returned. An interruption is rethrown as a RuntimeException.
                                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SnoozeSheetLoader(this, null));
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }

                                GridLayout root = (GridLayout) views.root;
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        // Reached only when one of the six lookups returned null. The message uses the resource
        // name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        SnoozeSheetListener listener = this.listener;
        // Throws if onAttach never ran. The cast below requires the host to be a SnoozeActivity,
        // not just any SnoozeSheetListener, and finishing it closes the screen along with the
        // sheet.
        Intrinsics.checkNotNull(listener);
        ((SnoozeActivity) listener).finish();
    }

    /**
     * Throws an uninitialized-property exception when googleAuthenticator has not been assigned
     * yet.
     */
    public final GoogleSignInHelper getGoogleAuthenticator() {
        GoogleSignInHelper authenticator = this.googleAuthenticator;
        if (authenticator != null) {
            return authenticator;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("googleAuthenticator");
            throw null;
        }
    }
}
