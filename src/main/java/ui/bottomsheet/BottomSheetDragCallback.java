package ui.bottomsheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import numbers.ResultKt;

/**
 * Drag callback for a BottomSheetBehavior. It chooses the state after release, limits movement and
 * decides which view and pointer may be captured.
 */
public final class BottomSheetDragCallback
extends ViewDragHelper.Callback {
    public final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // 1 is BottomSheetBehavior.STATE_DRAGGING. The behavior is switched to it only while its Z
        // flag is set.
        if (state == 1) {
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior.Z) {
                bottomSheetBehavior.K(1);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int x, int y, int dx, int dy) {
        // Only the new top is forwarded, and the horizontal position is ignored.
        this.behavior.z(y);
    }

    // Picks the state the sheet settles into after it is released.
    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        // 6 is STATE_HALF_EXPANDED. It is the result whenever no branch below picks 3 (expanded),
        // 4 (collapsed) or 5 (hidden).
        int state = 6;
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // Upward flings, where yVelocity is negative, are handled by the last two branches.
        if (!(yVelocity < 0.0f)) {
            if (bottomSheetBehavior.X && bottomSheetBehavior.L(view, yVelocity)) {
                if (!(Math.abs(xVelocity) < Math.abs(yVelocity)) || !(yVelocity > bottomSheetBehavior.d)) {
                    int top = view.getTop();
                    int offset = bottomSheetBehavior.i0;
                    // Below the midpoint between D() and i0 the sheet hides. For example, D()=100
                    // and i0=900 give 500, so a top of 600 hides. Above the midpoint it expands
                    // when b is set or D() is nearer than T.
                    if (top <= (bottomSheetBehavior.D() + offset) / 2) {
                        if (bottomSheetBehavior.b || Math.abs(view.getTop() - bottomSheetBehavior.D()) < Math.abs(view.getTop() - bottomSheetBehavior.T)) {
                            state = 3;
                        }
                    } else {
                        state = 5;
                    }
                } else {
                    state = 5;
                }
            } else if (yVelocity != 0.0f && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                int top;
                if (bottomSheetBehavior.b || Math.abs((top = view.getTop()) - bottomSheetBehavior.T) >= Math.abs(top - bottomSheetBehavior.V)) {
                    state = 4;
                }
            } else {
                // With zero or mostly horizontal velocity, the nearest resting offset wins.
                int top = view.getTop();
                if (bottomSheetBehavior.b) {
                    if (Math.abs(top - bottomSheetBehavior.S) < Math.abs(top - bottomSheetBehavior.V)) {
                        state = 3;
                    } else {
                        state = 4;
                    }
                } else {
                    int midOffset = bottomSheetBehavior.T;
                    if (top < midOffset) {
                        // top itself stands for its distance from offset 0.
                        if (top < Math.abs(top - bottomSheetBehavior.V)) {
                            state = 3;
                        }
                    } else if (Math.abs(top - midOffset) >= Math.abs(top - bottomSheetBehavior.V)) {
                        state = 4;
                    }
                }
            }
        } else if (!bottomSheetBehavior.b) {
            int top = view.getTop();
            System.currentTimeMillis();
            if (top <= bottomSheetBehavior.T) {
                state = 3;
            }
        } else {
            state = 3;
        }
        bottomSheetBehavior.M(view, state, true);
    }

    /**
     * Refuses capture while dragging or while q0 is set. It also refuses the active pointer on an
     * expanded sheet whose scrolling child can still scroll up. Otherwise only the behavior's own
     * view is accepted.
     */
    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int state = bottomSheetBehavior.a0_3;
        if (state == 1) {
            return false;
        }
        if (bottomSheetBehavior.q0) {
            return false;
        }
        if (state == 3 && bottomSheetBehavior.o0 == pointerId) {
            Reference scrollingChildRef = bottomSheetBehavior.k0;
            View scrollingChild;
            if (scrollingChildRef != null) {
                scrollingChild = (View)scrollingChildRef.get();
            } else {
                scrollingChild = null;
            }
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        System.currentTimeMillis();
        Reference viewRef = bottomSheetBehavior.j0;
        return viewRef != null && viewRef.get() == view;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        // Horizontal movement is pinned to the current left edge.
        return view.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        return ResultKt.n(top, this.behavior.D(), this.getViewVerticalDragRange(view));
    }

    /**
     * Returns i0 when X is set and V otherwise. clampViewPositionVertical passes this as its upper
     * argument.
     */
    @Override
    public final int getViewVerticalDragRange(View view) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior.X) {
            return bottomSheetBehavior.i0;
        }
        return bottomSheetBehavior.V;
    }
}
