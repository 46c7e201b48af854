/*
 * Bottom-sheet callback that keeps the sheet's content clear of the status bar whenever the sheet
 * slides, changes state or lays out. Once the sheet's top rises above the top system inset, it
 * adds top padding for the gap and sets the status bar icon appearance from the sheet's color.
 * Below that it removes the padding and restores the window's own setting. The icon changes only
 * happen after setWindow has been given a window.
 */
package ui.bottomsheet;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import helpers.AppHelpers;

import insets.BackgroundTintCompat;
import insets.ViewCompat;

import java.util.WeakHashMap;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class StatusBarInsetCallback
extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * The window's own light-status-bar setting, captured in setWindow and restored when the sheet
     * leaves the top.
     */
    public boolean defaultLightStatus;
    /**
     * Result of AppHelpers.isLightColor on the sheet's background color; null when no color could
     * be found, in which case defaultLightStatus is used.
     */
    public final Boolean lightStatusBar;
    public final WindowInsetsCompat insets;
    public Window window;

    public StatusBarInsetCallback(FrameLayout frameLayout, WindowInsetsCompat windowInsetsCompat) {
        this.insets = windowInsetsCompat;
        MaterialShapeDrawable shapeDrawable = BottomSheetBehavior.from(frameLayout).materialShapeDrawable;
        ColorStateList backgroundColor;
        // The color comes from the behavior's shape drawable fill, then the view's background
        // tint, then a plain ColorDrawable background, first match wins.
        if (shapeDrawable != null) {
            backgroundColor = shapeDrawable.drawableState.fillColor;
        } else {
            WeakHashMap map = ViewCompat.a;
            backgroundColor = BackgroundTintCompat.getTintList(frameLayout);
        }
        if (backgroundColor != null) {
            this.lightStatusBar = AppHelpers.isLightColor(backgroundColor.getDefaultColor());
        } else if (frameLayout.getBackground() instanceof ColorDrawable) {
            this.lightStatusBar = AppHelpers.isLightColor(((ColorDrawable)frameLayout.getBackground()).getColor());
        } else {
            this.lightStatusBar = null;
        }
    }

    // Pads the sheet below the status bar once it reaches the top inset.
    public final void applyInsetPadding(View view) {
        int top = view.getTop();
        WindowInsetsCompat insets = this.insets;
        // Padding makes up the gap. For example, a top inset of 80 and a top of 30 give 50 of top
        // padding.
        if (top < insets.getSystemWindowInsetTop()) {
            Window window = this.window;
            if (window != null) {
                Boolean lightStatusBar = this.lightStatusBar;
                boolean light = lightStatusBar == null ? this.defaultLightStatus : lightStatusBar.booleanValue();
                View decorView = window.getDecorView();
                new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(light);
            }
            view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            // Once the top is at or below the inset, the default appearance and zero top padding
            // return. A top of exactly 0 with a zero inset matches neither branch and changes
            // nothing.
            Window window = this.window;
            if (window != null) {
                boolean light = this.defaultLightStatus;
                View decorView = window.getDecorView();
                new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(light);
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    public final void onSlide(View view, float offset) {
        this.applyInsetPadding(view);
    }

    @Override
    public final void onStateChanged(View view, int state) {
        this.applyInsetPadding(view);
    }

    @Override
    public final void onLayout(View view) {
        this.applyInsetPadding(view);
    }

    public final void setWindow(Window window) {
        // The same window again is a no-op, so defaultLightStatus is not re-read from a window
        // this callback may already have changed. A null window keeps the old default.
        if (this.window == window) {
            return;
        }
        this.window = window;
        if (window != null) {
            View decorView = window.getDecorView();
            this.defaultLightStatus = new WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars();
        }
    }
}
