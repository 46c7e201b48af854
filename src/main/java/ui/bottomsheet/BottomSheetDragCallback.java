/*
 * ViewDragHelper callback that drives a Material bottom sheet's drag. It decides which touch may
 * grab the sheet, keeps the drag vertical and within bounds, and reports each new top to the
 * behavior as a slide. On release it chooses the resting state and starts settling there. All
 * decisions read and update fields of the one BottomSheetBehavior it is built with.
 */
package ui.bottomsheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import androidx.core.math.MathUtils;

public final class BottomSheetDragCallback
extends ViewDragHelper.Callback {
    public final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // 1 is BottomSheetBehavior.STATE_DRAGGING. The behavior is switched to it only while it is
        // draggable.
        if (state == 1) {
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior.draggable) {
                bottomSheetBehavior.setStateInternal(1);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int x, int y, int dx, int dy) {
        // The new top (y) is what the behavior turns into slide callbacks; x and the deltas are
        // unused.
        this.behavior.dispatchOnSlide(y);
    }

    // Picks the state the sheet settles into after it is released.
    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        // Defaults to 6 (half expanded) when no branch below picks 3 (expanded), 4 (collapsed) or
        // 5 (hidden).
        int state = 6;
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // A negative yVelocity is an upward fling: with fitToContents it always expands, otherwise
        // it expands only if the top is at or above halfExpandedOffset.
        if (!(yVelocity < 0.0f)) {
            if (bottomSheetBehavior.hideable && bottomSheetBehavior.shouldHide(view, yVelocity)) {
                // A fast, mostly vertical downward fling past significantVelocityThreshold hides
                // the sheet at once; slower or sideways releases fall back to where the sheet was
                // let go.
                if (!(Math.abs(xVelocity) < Math.abs(yVelocity)) || !(yVelocity > bottomSheetBehavior.significantVelocityThreshold)) {
                    int top = view.getTop();
                    int offset = bottomSheetBehavior.parentHeight;
                    // Below the midpoint between the expanded offset and parentHeight the sheet
                    // hides. For example, 100 and 900 give 500, so a top of 600 hides. Above the
                    // midpoint it expands when fitToContents is set or the expanded offset is
                    // nearer than halfExpandedOffset.
                    if (top <= (bottomSheetBehavior.getExpandedOffset() + offset) / 2) {
                        if (bottomSheetBehavior.fitToContents || Math.abs(view.getTop() - bottomSheetBehavior.getExpandedOffset()) < Math.abs(view.getTop() - bottomSheetBehavior.halfExpandedOffset)) {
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
                // A downward, mostly vertical release that may not hide collapses when
                // fitToContents is set or the top is no nearer halfExpandedOffset than
                // collapsedOffset; otherwise it half-expands. For example, halfExpandedOffset 400,
                // collapsedOffset 800 and top 700 give 300 against 100, so it collapses.
                if (bottomSheetBehavior.fitToContents || Math.abs((top = view.getTop()) - bottomSheetBehavior.halfExpandedOffset) >= Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                    state = 4;
                }
            } else {
                int top = view.getTop();
                // With no vertical velocity, or a mostly horizontal one, the sheet goes to the
                // nearest resting position. For example, fitToContentsOffset 200, collapsedOffset
                // 800 and top 450 give 250 against 350, so it expands.
                if (bottomSheetBehavior.fitToContents) {
                    if (Math.abs(top - bottomSheetBehavior.fitToContentsOffset) < Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                        state = 3;
                    } else {
                        state = 4;
                    }
                } else {
                    int midOffset = bottomSheetBehavior.halfExpandedOffset;
                    if (top < midOffset) {
                        if (top < Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                            state = 3;
                        }
                    } else if (Math.abs(top - midOffset) >= Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                        state = 4;
                    }
                }
            }
        } else if (!bottomSheetBehavior.fitToContents) {
            int top = view.getTop();
            System.currentTimeMillis();
            if (top <= bottomSheetBehavior.halfExpandedOffset) {
                state = 3;
            }
        } else {
            state = 3;
        }
        bottomSheetBehavior.startSettling(view, state, true);
    }

    /**
     * Refuses capture while dragging or while touchingScrollingChild is set. It also refuses the
     * active pointer on an expanded sheet whose scrolling child can still scroll up. Otherwise only
     * the behavior's own view is accepted.
     */
    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int state = bottomSheetBehavior.state;
        if (state == 1) {
            return false;
        }
        if (bottomSheetBehavior.touchingScrollingChild) {
            return false;
        }
        if (state == 3 && bottomSheetBehavior.activePointerId == pointerId) {
            Reference scrollingChildRef = bottomSheetBehavior.nestedScrollingChildRef;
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
        Reference viewRef = bottomSheetBehavior.viewRef;
        // Capture also fails once viewRef is missing or cleared.
        return viewRef != null && viewRef.get() == view;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        // Returning the current left pins the sheet horizontally.
        return view.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        // For example, an expanded offset of 100 and a drag range of 1000 turn a requested top of
        // 1200 into 1000 and 50 into 100.
        return MathUtils.clamp(top, this.behavior.getExpandedOffset(), this.getViewVerticalDragRange(view));
    }

    /**
     * Returns parentHeight when hideable is set and collapsedOffset otherwise.
     * clampViewPositionVertical passes this as its upper argument.
     */
    @Override
    public final int getViewVerticalDragRange(View view) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior.hideable) {
            return bottomSheetBehavior.parentHeight;
        }
        return bottomSheetBehavior.collapsedOffset;
    }
}
