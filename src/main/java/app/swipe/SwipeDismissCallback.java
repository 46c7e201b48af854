/*
 * Drives horizontal swipe-to-dismiss for a view managed by a SwipeDismissBehavior, as the callback
 * ViewDragHelper invokes during a drag. Capture records the pointer and the view's starting left
 * edge, and clamping, the fade in onViewPositionChanged and the release decision all measure from
 * that edge. On release the view either settles back to that edge or slides one full width to the
 * side. A dismissal reaches the behavior's listener either directly or through a runnable posted
 * while settling continues. Drag-state changes pause or resume the snackbar record held by that
 * listener, so the snackbar stays up while the view is touched or moving.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.z0_2;

import com.google.android.gms.common.api.internal.o_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import snackbar.SnackbarManager;
import snackbar.SnackbarRecord;

public final class SwipeDismissCallback extends ViewDragHelper.Callback {
    /**
     * -1 means no pointer is captured, so tryCaptureView accepts any pointer; otherwise only the captured one.
     */
    public int activePointer;
    /**
     * Left edge at capture; the clamp range, the fade distance, the dismiss threshold and the
     * snap-back target are all measured from it.
     */
    public int initialLeft;
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissCallback(SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
        this.activePointer = -1;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // A second pointer is refused while another is captured, and the behavior still decides
        // whether this child may be swiped at all.
        return (this.activePointer == -1 || this.activePointer == pointerId) && swipeBehavior.canSwipeDismissView(child);
    }

    @Override
    public final void onViewCaptured(View child, int activePointerId) {
        this.activePointer = activePointerId;
        // Recorded per gesture, so every later callback compares against the position this drag
        // began from.
        this.initialLeft = child.getLeft();
        // Asking the parent to stop intercepting keeps ancestors from taking the gesture once the
        // drag has begun.
        ViewParent v = child.getParent();
        if (v != null) {
            // requestingDisallowInterceptTouchEvent is true only while the request is made.
            swipeBehavior.requestingDisallowInterceptTouchEvent = true;
            v.requestDisallowInterceptTouchEvent(true);
            swipeBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        o_2 onSwipeDismissCallback = swipeBehavior.listener;
        if (onSwipeDismissCallback != null) {
            // ViewDragHelper state 0 is idle, 1 is dragging and 2 is settling. The snackbar record
            // is paused while the view moves and resumed once it comes to rest.
            if (state == 0) {
                SnackbarManager snackbarManager = SnackbarManager.getInstance();
                SnackbarRecord snackbarRecord = (SnackbarRecord) onSwipeDismissCallback.b;
                snackbarManager.resume(snackbarRecord.record);
            } else if (state == 1 || state == 2) {
                SnackbarManager snackbarManager = SnackbarManager.getInstance();
                SnackbarRecord snackbarRecord = (SnackbarRecord) onSwipeDismissCallback.b;
                snackbarManager.pause(snackbarRecord.record);
            }
        }
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        boolean dismiss = false;
        // Releasing frees the capture, so the next gesture may use any pointer.
        this.activePointer = -1;
        int childWidth = child.getWidth();
        int targetLeft;
        // A fling decides by direction: swipe direction 2 dismisses either way, 0 only toward the
        // end side, 1 only toward the start side; other values keep it.
        if (xvel != 0.0f) {
            boolean isRtl;
            // Layout direction 1 is right-to-left, which swaps the velocity sign that counts as
            // the end side.
            if (child.getLayoutDirection() == 1) {
                isRtl = true;
            } else {
                isRtl = false;
            }
            if (swipeBehavior.swipeDirection == 2) {
                dismiss = true;
            } else if (swipeBehavior.swipeDirection == 0) {
                if ((isRtl && xvel < 0.0f) || (!isRtl && xvel > 0.0f)) {
                    dismiss = true;
                }
            } else if (swipeBehavior.swipeDirection == 1) {
                if ((isRtl && xvel > 0.0f) || (!isRtl && xvel < 0.0f)) {
                    dismiss = true;
                }
            }
        } else {
            // With no velocity, the drag distance decides; e.g. width 400 and a threshold of 0.5
            // need at least 200 px.
            int offsetToStartDismissing = Math.round((float) child.getWidth() * swipeBehavior.dragDismissThreshold);
            if (Math.abs(child.getLeft() - this.initialLeft) >= offsetToStartDismissing) {
                dismiss = true;
            } else {
                dismiss = false;
            }
        }
        if (dismiss) {
            // A leftward fling or a leftward offset sends the view one width to the left; anything
            // else sends it one width to the right. For example, initialLeft 0, width 300,
            // released at -120 with no velocity gives a target of -300.
            if (xvel < 0.0f || child.getLeft() < this.initialLeft) {
                targetLeft = this.initialLeft - childWidth;
            } else {
                targetLeft = this.initialLeft + childWidth;
            }
        } else {
            // Kept: the view snaps back to the edge where the drag started.
            targetLeft = this.initialLeft;
        }
        // settleCapturedViewAt returns true while motion remains, so a runnable carrying the
        // dismiss flag is posted for the next animation frame. If the view is already in place, a
        // dismissal is reported straight to the listener.
        if (swipeBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            z0_2 settleRunnable = new z0_2(2, swipeBehavior, child, dismiss);
            child.postOnAnimation(settleRunnable);
        } else if (dismiss) {
            o_2 onSwipeDismissCallback = swipeBehavior.listener;
            if (onSwipeDismissCallback != null) {
                onSwipeDismissCallback.i(child);
            }
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        int min;
        int max;
        boolean isRtl;
        if (child.getLayoutDirection() == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        // Swipe direction 0 allows only end-ward drag, 1 only start-ward, anything else both; e.g.
        // LTR, direction 0, initialLeft 0, width 300 gives [0, 300].
        if (swipeBehavior.swipeDirection == 0) {
            if (isRtl) {
                min = this.initialLeft - child.getWidth();
                max = this.initialLeft;
            } else {
                min = this.initialLeft;
                max = this.initialLeft + child.getWidth();
            }
        } else if (swipeBehavior.swipeDirection == 1) {
            if (isRtl) {
                min = this.initialLeft;
                max = this.initialLeft + child.getWidth();
            } else {
                min = this.initialLeft - child.getWidth();
                max = this.initialLeft;
            }
        } else {
            min = this.initialLeft - child.getWidth();
            max = this.initialLeft + child.getWidth();
        }
        // Forces left into [min, max]; with the range [0, 300], a proposed -50 becomes 0 and 420
        // becomes 300.
        int clamped = Math.min(Math.max(min, left), max);
        return clamped;
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top pins the view vertically.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        // A nonzero range lets horizontal movement pass ViewDragHelper's touch-slop check and
        // start a drag.
        return child.getWidth();
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        // Fades between the alpha start and end fractions of the width; e.g. width 400, start 0.1,
        // end 0.6: opaque up to 40 px, gone at 240 px, alpha 0.5 at 140 px. If start equals end,
        // the first two branches cover every distance, so the division never runs.
        float startAlphaDistance = (float) child.getWidth() * swipeBehavior.alphaStartSwipeDistance;
        float endAlphaDistance = (float) child.getWidth() * swipeBehavior.alphaEndSwipeDistance;
        // The distance ignores direction, so the fade is the same whichever way the view moves.
        float distance = (float) Math.abs(left - this.initialLeft);
        if (distance <= startAlphaDistance) {
            child.setAlpha(1.0f);
        } else if (distance >= endAlphaDistance) {
            child.setAlpha(0.0f);
        } else {
            float alpha = Math.min(Math.max(0.0f, (1.0f - ((distance - startAlphaDistance)
                    / (endAlphaDistance - startAlphaDistance)))), 1.0f);
            child.setAlpha(alpha);
        }
    }
}
