// Adapter: com.bumptech.glide.d_2.P is androidx.navigation.ui's NavigationUI.setupWithNavController
// (Toolbar, NavController, AppBarConfiguration) under the name the first commit calls it by.
package com.bumptech.glide;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

public final class d_2 {
    private d_2() {}

    public static void P(Toolbar toolbar, NavController navController, AppBarConfiguration configuration) { NavigationUI.setupWithNavController(toolbar, navController, configuration); }
}
