/*
 * Keeps the standard below-the-app-bar scrolling behavior and adds floating action buttons as
 * dependencies. A vertical nested scroll then hides every dependent button while the content moves
 * toward its end, and shows them again when it moves back.
 */
package com.symelor.tasks.ui;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

/**
 *
 * This class is a {@link android.support.design.widget.AppBarLayout.ScrollingViewBehavior}
 * extension which handles FloatingActionButton hide and restore animation when a scroll happens
 *
 */
public class FABAwareScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

  public FABAwareScrollingViewBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    // Counting a FloatingActionButton as a dependency is what puts it in getDependents(child)
    // inside onNestedScroll. Without this, the loops there would find no buttons.
    return super.layoutDependsOn(parent, child, dependency)
        || dependency instanceof FloatingActionButton;
  }

  @Override
  public boolean onStartNestedScroll(
      CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
      View target, int nestedScrollAxes) {
    // Only a value of exactly the vertical axis is accepted here; any other value falls back to
    // the app bar's own rule. Returning true is what makes onNestedScroll get called for this
    // scroll.
    return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
            || super.onStartNestedScroll(
                coordinatorLayout, child, directTargetChild, target, nestedScrollAxes
              );
  }

  @Override
  public void onNestedScroll(
      CoordinatorLayout coordinatorLayout, View child, View target,
      int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(
        coordinatorLayout, child, target,
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed
        );

    // dyConsumed above zero means the scrolled view moved toward its end, so the buttons hide;
    // below zero they show; zero leaves them as they are.
    if (dyConsumed > 0) {
      for (View dependency : coordinatorLayout.getDependents(child)) {
        if (dependency instanceof FloatingActionButton) {
          ((FloatingActionButton) dependency).hide();
        }
      }
    } else if (dyConsumed < 0) {
      for (View dependency : coordinatorLayout.getDependents(child)) {
        if (dependency instanceof FloatingActionButton) {
          ((FloatingActionButton) dependency).show();
        }
      }
    }
  }

}
