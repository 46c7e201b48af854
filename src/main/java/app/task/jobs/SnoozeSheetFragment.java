package app.task.jobs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.symelor.tasks.R;
import com.symelor.tasks.data.local.entity.Task;
import com.symelor.tasks.ui.MainViewModel;
import com.symelor.tasks.ui.activities.SnoozeActivity;
import com.google.android.material.textview.MaterialTextView;

import app.premium.GoogleSignInHelper;
import kotlin.jvm.internal.Intrinsics;
import helpers.AppHelpers;
import cg.ClassRefs;
import launch.Coroutines;
import viewsets.ViewSet;
import viewutil.ViewHelpers;

public final class SnoozeSheetFragment extends HiltFragmentBase implements View.OnClickListener {
    public Context context;
    public Task task;
    public GoogleSignInHelper googleAuthenticator;
    public SnoozeSheetListener listener;
    public final String listTag;
    public final kotlin.Lazy viewModel;

    /**
     * listTag is fixed when the sheet is built; the view model is created lazily on first
     * getValue.
     */
    public SnoozeSheetFragment(String listTag) {
        this.listTag = listTag;
        this.viewModel = ViewHelpers.lazyViewModel(
            this,
            ClassRefs.kotlinClass(MainViewModel.class),
            () -> requireActivity().getViewModelStore(),
            () -> requireActivity().getDefaultViewModelCreationExtras(),
            () -> requireActivity().getDefaultViewModelProviderFactory()
        );
    }

    public static final MainViewModel getViewModel(SnoozeSheetFragment fragment) {
        return (MainViewModel) fragment.viewModel.getValue();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = context;
        // The host context must implement SnoozeSheetListener; any other host fails this cast on
        // attach.
        this.listener = (SnoozeSheetListener) context;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        Context context = this.context;
        if (context != null) {
            AppHelpers.clickFeedback(context, false);
            // Snooze choices are handled in a coroutine tied to this fragment's lifecycle;
            // SnoozeClickJob gets the clicked view to tell the options apart.
            Coroutines.launch(com.bumptech.glide.c_2.u(this), null, 0, new SnoozeClickJob(v, this, null), 3);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View inflate = inflater.inflate(R.layout.sheet_snooze, null, false);

        // id tracks the view being looked up, so the exception names the first missing child.
        int id = R.id.tv_15;
        MaterialTextView textView = (MaterialTextView) ViewHelpers.findChild(inflate, R.id.tv_15);
        if (textView != null) {
            id = R.id.tv_1h;
            MaterialTextView textView_2 = (MaterialTextView) ViewHelpers.findChild(inflate, R.id.tv_1h);
            if (textView_2 != null) {
                id = R.id.tv_30;
                MaterialTextView textView_3 = (MaterialTextView) ViewHelpers.findChild(inflate, R.id.tv_30);
                if (textView_3 != null) {
                    id = R.id.tv_3h;
                    MaterialTextView textView_4 = (MaterialTextView) ViewHelpers.findChild(inflate, R.id.tv_3h);
                    if (textView_4 != null) {
                        id = R.id.tv_5h;
                        MaterialTextView textView_5 = (MaterialTextView) ViewHelpers.findChild(inflate, R.id.tv_5h);
                        if (textView_5 != null) {
                            id = R.id.tv_tomorrow;
                            MaterialTextView textView_6 = (MaterialTextView) ViewHelpers.findChild(inflate, R.id.tv_tomorrow);
                            if (textView_6 != null) {
                                ViewSet views = new ViewSet((GridLayout) inflate, textView, textView_2, textView_3, textView_4, textView_5, textView_6);
                                // All six snooze options share this fragment as their click
                                // listener.
                                textView.setOnClickListener(this);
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
                                // Blocks the thread creating the view until SnoozeSheetLoader
                                // finishes, so its work is done before the root returns.
                                Coroutines.runBlocking(new SnoozeSheetLoader(this, null));

                                GridLayout root = (GridLayout) views.root;
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }

        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Dismissing the sheet finishes the host; the listener is cast to SnoozeActivity, so any
        // other host fails here.
        super.onDismiss(dialog);
        SnoozeSheetListener listener = this.listener;
        Intrinsics.checkNotNull(listener);
        ((SnoozeActivity) listener).finish();
    }

    /**
     * Throws if read before googleAuthenticator is assigned.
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
