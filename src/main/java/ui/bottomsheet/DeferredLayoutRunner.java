/*
 * Holds a target, a callback object and a pending state, with type telling which kind of target it
 * was built for: 0 bottom sheet, 1 side sheet, 2 application context, 3 an o_2 owner with a
 * Dispatcher. For the sheet types, scheduleUpdate records the wanted state and posts the callback
 * runnable on the sheet's view for the next animation frame, at most once while scheduled stays
 * set.
 */
package ui.bottomsheet;

import android.app.Application;
import android.view.View;

import com.google.android.gms.common.api.internal.f0_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import dispatch.Dispatcher;
import dispatch.Dispatchers;

import insets.ViewCompat;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import runnables.SwitchRunnable;

public final class DeferredLayoutRunner {
    /**
     * A Runnable for the sheet types, an ArrayList for type 2 and a Dispatcher for type 3, so its
     * meaning depends on type.
     */
    public final Object callback;
    public int pendingState;
    /**
     * Set once a runnable is posted; while it stays true, scheduleUpdate posts nothing more.
     */
    public boolean scheduled;
    public final Object target;
    public int type;

    public DeferredLayoutRunner(Application application) {
        this.type = 2;
        this.callback = new ArrayList();
        this.pendingState = 0;
        this.target = application.getApplicationContext();
    }

    public DeferredLayoutRunner(o_2 owner) {
        // Delegates with scheduled false, the default dispatcher and Integer.MAX_VALUE as the
        // pending state.
        this(owner, false, Dispatchers.DEFAULT, Integer.MAX_VALUE);
        this.type = 3;
    }

    public DeferredLayoutRunner(o_2 owner, boolean scheduled, Dispatcher dispatcher, int pendingState) {
        this.target = owner;
        this.scheduled = scheduled;
        this.callback = dispatcher;
        this.pendingState = pendingState;
        this.type = 3;
    }

    public DeferredLayoutRunner(SideSheetBehavior sideSheetBehavior) {
        this.type = 1;
        this.target = sideSheetBehavior;
        this.callback = new SwitchRunnable(this, 20);
    }

    public DeferredLayoutRunner(BottomSheetBehavior bottomSheetBehavior) {
        this.type = 0;
        this.target = bottomSheetBehavior;
        this.callback = new f0_2(this, 3);
    }

    public DeferredLayoutRunner(BottomSheetBehavior bottomSheetBehavior, int unused) {
        this(bottomSheetBehavior);
        this.type = 0;
    }

    // Posts the settle runnable once per pending state change while the sheet view is attached.
    public final void scheduleUpdate(int state) {
        int type = this.type;
        Object callback = this.callback;
        Object target = this.target;
        switch (type) {
            case 0: {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)target;
                Reference viewRef = bottomSheetBehavior.viewRef;
                // A detached or collected sheet view leaves pendingState and scheduled unchanged,
                // so the request is dropped. Repeated calls before the post runs only overwrite
                // pendingState: 3 then 4 gives one post and pendingState 4.
                if (viewRef != null && viewRef.get() != null) {
                    this.pendingState = state;
                    if (!this.scheduled) {
                        View view = (View)bottomSheetBehavior.viewRef.get();
                        Runnable runnable = (Runnable)callback;
                        WeakHashMap map = ViewCompat.a;
                        view.postOnAnimation(runnable);
                        this.scheduled = true;
                    }
                }
                return;
            }
            // Every type other than 0 takes the target as a SideSheetBehavior.
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)target;
                Reference viewRef = sideSheetBehavior.viewRef;
                if (viewRef != null && viewRef.get() != null) {
                    this.pendingState = state;
                    if (!this.scheduled) {
                        View view = (View)sideSheetBehavior.viewRef.get();
                        Runnable runnable = (Runnable)callback;
                        WeakHashMap map = ViewCompat.a;
                        view.postOnAnimation(runnable);
                        this.scheduled = true;
                    }
                }
                return;
            }
        }
    }
}
