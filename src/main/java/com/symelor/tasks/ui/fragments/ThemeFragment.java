package com.symelor.tasks.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.preference.PreferenceManager;

import app.bindings.ThemeFragmentBinding;
import app.task.jobs.ImageLoadProgressListener;
import app.task.jobs.SwitchingFragmentBase;
import app.task.jobs.ThemeModeSelectionListener;
import app.tasks.callbacks.DispatchClickListener;

import com.bumptech.glide.Glide;
import androidx.navigation.ui.NavigationUI;
import com.symelor.tasks.R;

import com.google.android.material.transition.MaterialSharedAxis;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One theme, opened from the themes list with its code under "theme": a preview of the theme in
 * the chosen mode, the light / dark / system mode buttons and the apply button. Applying stores the
 * theme and its mode ("pref_key_theme", "pref_key_theme_mode") and recreates the activity, which
 * takes both as it starts again; themes from 199 on need a purchase (DispatchClickListener kind 5).
 */
public final class ThemeFragment extends SwitchingFragmentBase {
    /** The theme shown when no code comes with the navigation, as in the navigation graph. */
    public static final int DEFAULT_THEME = 100;
    public ThemeFragmentBinding binding;
    public SharedPreferences sharedPreferences;
    public int theme;
    /** 0 light, 1 dark, 2 as the system; the same codes as the stored "pref_key_theme_mode". */
    public int themeMode;

    public ThemeFragment() {
        super(8);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, true).setDuration(500L));
        setReturnTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, false).setDuration(500L));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = ThemeFragmentBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NavController navController = NavHostFragment.findNavController(this);
        AppBarConfiguration config = new AppBarConfiguration.Builder(navController.getGraph()).build();
        NavigationUI.setupWithNavController(this.binding.toolbar, navController, config);

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // 100 has no case in themeStyle, so the default theme previews with Theme_Cassata.
        this.theme = requireArguments().getInt("theme", DEFAULT_THEME);
        // The mode buttons start from the stored mode, which is "as the system" until one is applied.
        this.themeMode = this.sharedPreferences.getInt("pref_key_theme_mode", 2);
        // Any stored mode other than 0 or 1 checks the third button, the same as mode 2.
        int checkedId = this.themeMode == 0 ? R.id.first_mode_button
                : this.themeMode == 1 ? R.id.second_mode_button : R.id.third_mode_button;
        // The button is checked before the listener is added, so this first check does not reach
        // the listener.
        this.binding.toggleThemeMode.check(checkedId);
        this.binding.toggleThemeMode.addOnButtonCheckedListener(new ThemeModeSelectionListener(this));
        this.binding.btnApply.setOnClickListener(new DispatchClickListener(this, 5));
        updatePreview(this.theme, this.themeMode);
    }

    /**
     * Shows the theme as it looks in the given mode: its primary colour over its background, both
     * taken from the theme's style under that mode. The progress indicator shows until Glide has
     * the image in place.
     */
    public final void updatePreview(int theme, int themeMode) {
        this.binding.layoutPreview.progressIndicator.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(previewOf(theme, themeMode))
                .listener(new ImageLoadProgressListener(this.binding, themeMode))
                .into(this.binding.layoutPreview.ivPreview);
    }

    /**
     * Stores the theme and its mode, sets the app's night mode to match (light, dark or as the
     * system) and has the activity recreated, which sets the stored theme as it starts. A night
     * mode that changes how the activity looks recreates it by itself; otherwise it is recreated
     * here.
     */
    public final void applyTheme(int theme, int themeMode) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putInt("pref_key_theme", theme);
        editor.putInt("pref_key_theme_mode", themeMode);
        // apply() writes to disk in the background, but the values are in memory at once, so the
        // recreated activity reads them.
        editor.apply();
        // Compared with the mode that is about to be set, to decide whether the recreate below is
        // needed.
        boolean nightNow = isNight(getResources().getConfiguration());
        boolean nightNext = themeMode == 1
                || (themeMode == 2 && isNight(requireContext().getApplicationContext().getResources().getConfiguration()));
        AppCompatDelegate.setDefaultNightMode(nightMode(themeMode));
        // setDefaultNightMode recreates the activity by itself only when the night mode changes.
        // When it does not change, the activity is recreated here instead, so it is never
        // recreated twice. For example, when it is dark now and light is chosen, nightNext is
        // false and differs, so nothing is done here.
        if (nightNow == nightNext) {
            requireActivity().recreate();
        }
    }

    private static boolean isNight(Configuration configuration) {
        // Only NIGHT_YES counts, so both undefined and NO read as day.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    private static int nightMode(int themeMode) {
        if (themeMode == 0) {
            return AppCompatDelegate.MODE_NIGHT_NO;
        } else if (themeMode == 1) {
            return AppCompatDelegate.MODE_NIGHT_YES;
        }
        return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }

    private Drawable previewOf(int theme, int themeMode) {
        // A copy, so the fragment's own resources keep their configuration.
        Configuration configuration = new Configuration(getResources().getConfiguration());
        if (themeMode != 2) {
            int night = themeMode == 1 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            // Only the night bits are replaced, and the UI type bits stay. For example, 0x21
            // (normal, night) set to light gives 0x11.
            configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        }
        // The style is laid over the night-adjusted context, so its attributes resolve to the
        // resources for that mode.
        Context context = new ContextThemeWrapper(requireContext().createConfigurationContext(configuration), themeStyle(theme));
        // An attribute the style leaves unset reads as 0, which is fully transparent.
        TypedArray colours = context.obtainStyledAttributes(new int[]{R.attr.colorPrimary, android.R.attr.colorBackground});
        int primary = colours.getColor(0, 0);
        int background = colours.getColor(1, 0);
        colours.recycle();
        // The stops are spaced evenly: primary at the top fades into background by the middle, and
        // the lower half is solid background.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{primary, background, background});
    }

    /** The style of each theme code, as the main activity sets it. */
    private static int themeStyle(int theme) {
        // Any code not listed, 100 included, falls back to Theme_Cassata.
        switch (theme) {
            case 101: return R.style.Theme_Cherry;
            case 102: return R.style.Theme_Azure;
            case 103: return R.style.Theme_Midnight;
            case 199: return R.style.Theme_MaterialYou;
            case 200: return R.style.Theme_TicTacToe;
            case 201: return R.style.Theme_DoubleBubbles;
            case 202: return R.style.Theme_Interlaced;
            case 203: return R.style.Theme_Cheese;
            case 204: return R.style.Theme_Winter;
            case 300: return R.style.Theme_Skyline;
            case 301: return R.style.Theme_Birds;
            case 302: return R.style.Theme_Sea;
            case 303: return R.style.Theme_Blur;
            default: return R.style.Theme_Cassata;
        }
    }
}
