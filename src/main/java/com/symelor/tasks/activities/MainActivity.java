/*
 * Runs the app's main screen: a navigation drawer and tabbed pager over the task lists stored in
 * TaskDatabase, with a sort menu, a rating prompt, banner ads and themes that depend on purchases.
 * onCreate reads preferences, refreshes purchase flags on some launches, applies a theme, and then
 * either builds the screen at once or first requires device credentials through an Android
 * Keystore key that needs user authentication. listIds and listNames are parallel lists whose
 * index is also the pager page and the drawer item order, and the stored curr_choice index ties
 * pages to lists across launches. Results from child screens arrive in onActivityResult, which
 * forwards them to EventBus or continues the unlock flow. Sort changes and list refreshes rebuild
 * the pager and refresh home-screen widgets.
 */
package com.symelor.tasks.activities;

import android.app.KeyguardManager;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.appbrain.d_2;
import com.symelor.tasks.R;
import com.symelor.tasks.billing.BillingHelper;
import com.symelor.tasks.billing.BillingInventory;
import com.symelor.tasks.billing.BillingResult;
import com.symelor.tasks.database.TaskDatabase;
import com.symelor.tasks.dialogs.ListDialog;
import com.symelor.tasks.dialogs.RatingDialog;
import com.symelor.tasks.events.ActivityResultEvent;
import com.symelor.tasks.events.EventBus;
import com.symelor.tasks.fragments.TaskListFragment;
import com.symelor.tasks.widgetprovider.MainAppWidgetProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Callbacks that touch views rely on setupMainScreen having run, because the view fields stay null
 * until then; onDestroy copes with that case by catching the resulting NullPointerException.
 */
public class MainActivity extends AppCompatActivity implements ListDialog.ListsRefreshListener, RatingDialog.RatingDialogListener {

  /**
   * The layout views.
   */
  private DrawerLayout drawerLayout;
  /**
   * Created in setupDrawer; it drives the toolbar home icon, is synced in setupMainScreen and is
   * told about configuration changes.
   */
  private ActionBarDrawerToggle drawerToggle;
  private NavigationView navigationView;
  private TabLayout tabLayout;
  /**
   * The page index is also the index into listIds and listNames and the drawer item order; the
   * current index is saved as curr_choice in onDestroy.
   */
  private ViewPager viewPager;
  /**
   * The fab button.
   */
  private FloatingActionButton floatingActionButton;

  /**
   * The list database.
   */
  private TaskDatabase listDatabase;


  /**
   * A list of ids and names from all the task lists.
   */
  private ArrayList<Integer> listIds;
  /**
   * Entry i is the title of the list whose ID is listIds.get(i); loadLists fills both in database
   * order, and both are passed whole to the pager fragments and to ManageTaskListsActivity.
   */
  private ArrayList<String> listNames;

  /**
   * Preferences instance.
   */
  private SharedPreferences prefs;
  /**
   * Shared by every preference write, but each write path calls prefs.edit() again first, so no
   * pending edit carries over between methods.
   */
  private SharedPreferences.Editor prefsEditor;


  /**
   * A custom tabs instance for sending to the browser in rating dialog.
   */
  private CustomTabsClient customTabsClient;
  private CustomTabsSession customTabsSession;
  /**
   * Kept so the binding can be released, both before a new bind in openInCustomTab and in
   * onDestroy.
   */
  private CustomTabsServiceConnection customTabsConnection;

  /**
   * This is the keyguard manager for the app.
   */
  private KeyguardManager keyguardManager;

  /**
   * If there are extras passed from the widget.
   */
  private Bundle launchExtras;

  /**
   * The billing helper object.
   */
  private BillingHelper billingHelper;

  private final int placeholderInt = 0;

  /**
   * Order matters: prefs must exist before checkPurchases and applyThemeFromPrefs, the theme must
   * be set before the content view is inflated, and the window feature must be requested before
   * setContentView.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {

    prefs = PreferenceManager.getDefaultSharedPreferences(this);

    // Before applying the theme, check purchases.
    // But first check if google play is installed.
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS)
      checkPurchases();

    applyThemeFromPrefs();

    setupWindowFeatures();

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // Any extras at all count as a widget launch; restoreSelectedPage later reads
    // extra_widget_list_id from the same bundle.
    launchExtras = getIntent().getExtras();
    boolean widgetLaunch = launchExtras != null;

    boolean lock = prefs.getBoolean("pref_key_lock", false);

    // The lock applies only when the pref is on, the device runs API 23 or later (which
    // KeyGenParameterSpec and the authentication-bound key need) and the activity was launched
    // with extras; in every other case the screen is built straight away.
    if (lock && Build.VERSION.SDK_INT >= 23 && widgetLaunch) {
      requireLockScreen();
    } else {
      setupMainScreen();
    }

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Keeps the drawer toggle icon in step with the new configuration.
    drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {

    // Only show sub-menu items.
    boolean isDrawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START);
    // Menu.findItem returns null for an item that is not in the menu, so a missing item ends these
    // setVisible calls with a NullPointerException that is swallowed, and any item after it keeps
    // its old visibility.
    try {
      menu.findItem(R.id.menu_sort).setVisible(!isDrawerOpen);
      menu.findItem(R.id.menu_share_list).setVisible(!isDrawerOpen);
      menu.findItem(R.id.menu_clear).setVisible(!isDrawerOpen);
    } catch (NullPointerException ignored) {
    }

    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean isConsumed = true;
    switch (item.getItemId()) {
      // The toolbar home button toggles the drawer instead of navigating up.
      case android.R.id.home:
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
          drawerLayout.closeDrawer(GravityCompat.START);
        } else {
          drawerLayout.openDrawer(GravityCompat.START);
        }
        break;
      case R.id.menu_sort:
        showSortMenu();
        break;
      default:
        // Items not handled here go to the superclass, and its result is returned.
        isConsumed = super.onOptionsItemSelected(item);
        break;
    }
    return isConsumed;
  }

  @Override
  public void onRateNowClicked(DialogFragment fragment) {
    // A market: URI needs an app that can handle it; when none is installed startActivity throws
    // ActivityNotFoundException, and the same listing is opened as a web page in a custom tab
    // instead.
    try {
      openPlayStore();
    } catch (ActivityNotFoundException e) {
      openInCustomTab("https://play.google.com/store/apps/details?id=com.symelor.tasks");
    }
  }

  @Override
  public void onRatedConfirmed(DialogFragment fragment) {
    // The rating dialog is shown in place of the back-press exit, so setting isRated stops
    // handleBackPress from showing it again, and finish completes the exit that was held back.
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("isRated", true);
    editor.apply();
    finish();
  }

  @Override
  public void onRateCancelled(DialogFragment fragment) {
    // Cancelling leaves isRated false, so the dialog can return after another round of back
    // presses.
    finish();
  }

  @Override
  public void onListsRefresh(DialogFragment fragment) {
    // Exit contextual action mode, if visible.
    if (TaskListFragment.current != null) {
      // Clearing current after c() stops onBackPressed, the drawer listener and the page listener
      // from acting on the same fragment again.
      TaskListFragment.current.c();
      TaskListFragment.current = null;
    }
    // Refresh lists.
    setupViewPager();
    // The adapter is rebuilt from the listIds and listNames held in memory, then the page stored
    // as curr_choice is selected again and the widgets are refreshed.
    viewPager.setCurrentItem(prefs.getInt("curr_choice", 0), true);
    updateWidgets();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 comes from the floating action button's launch of NewTaskActivity; forwarding
    // through EventBus lets subscribers react without holding this activity. Results for these
    // codes that are not RESULT_OK are dropped.
    super.onActivityResult(requestCode, resultCode, data);
    // Forward positive results (with the result code -1) of request codes 0, 1 and 2 to the event bus.
    if ((requestCode == 0 ||
      requestCode == 1 ||
      requestCode == 2) &&
      resultCode == RESULT_OK) {
      EventBus.getInstance().post(new ActivityResultEvent(requestCode, resultCode, data));
    } else if (requestCode == 99) {
      if (resultCode == RESULT_OK) {
        authenticateWithKey();
      } else {
        // If the user has failed to provide accurate credentials, exit completely.
        finish();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back presses are handled in priority order: an open drawer closes; else, when a current
    // fragment exists and its a() returns true, c() is called and current is cleared; only
    // otherwise does handleBackPress choose between exiting and the rating dialog.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      drawerLayout.closeDrawer(GravityCompat.START);
    } else if (TaskListFragment.current != null) {
      if (TaskListFragment.current.a()) {
        TaskListFragment.current.c();
        TaskListFragment.current = null;
      } else {
        handleBackPress();
      }
    } else {
      handleBackPress();
    }
  }

  @Override
  public void onDestroy() {
    // viewPager is null when the main screen was never built, for example when the lock flow ended
    // in finish, so the NullPointerException is caught and nothing is saved.
    try {
      prefsEditor = prefs.edit();
      prefsEditor.putInt("curr_choice", viewPager.getCurrentItem());
      prefsEditor.apply();
    } catch (NullPointerException ignored) {
    }
    // Releases the last custom tab binding; earlier bindings are released in openInCustomTab.
    if (customTabsConnection != null) {
      unbindService(customTabsConnection);
    }
    super.onDestroy();
  }

  /**
   * Applies the theme according to the preference.
   */
  private void applyThemeFromPrefs() {
    getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
    // Each theme needs its purchase flag: pref_key_theme values 0 and 1 need premium, 2 and 3 the
    // red pack, 4 and 5 the green pack, 6 and 7 the purple pack. With the default "1" and premium
    // owned, BlueLight is set. With "2" but no red pack, no setTheme runs and the activity keeps
    // its declared theme. The values exclude each other, so at most one setTheme call happens.
    if (prefs.getBoolean("mIsPremium", false)) {
      if (prefs.getString("pref_key_theme", "1").equals("0")) {
        setTheme(R.style.BlueDark);
      } else if (prefs.getString("pref_key_theme", "1").equals("1")) {
        setTheme(R.style.BlueLight);
      }
    }
    if (prefs.getBoolean("mHasRedPack", false)) {
      if (prefs.getString("pref_key_theme", "1").equals("2")) {
        setTheme(R.style.RedDark);
      } else if (prefs.getString("pref_key_theme", "1").equals("3")) {
        setTheme(R.style.RedLight);
      }
    }
    if (prefs.getBoolean("mHasGreenPack", false)) {
      if (prefs.getString("pref_key_theme", "1").equals("4")) {
        setTheme(R.style.GreenDark);
      } else if (prefs.getString("pref_key_theme", "1").equals("5")) {
        setTheme(R.style.GreenLight);
      }
    }
    if (prefs.getBoolean("mHasPurplePack", false)) {
      if (prefs.getString("pref_key_theme", "1").equals("6")) {
        setTheme(R.style.PurpleDark);
      } else if (prefs.getString("pref_key_theme", "1").equals("7")) {
        setTheme(R.style.PurpleLight);
      }
    }
  }

  /**
   * Sets up custom window features.
   */
  private void setupWindowFeatures() {
    // The fade becomes the exit transition for the scene-transition launches this activity starts
    // from the fab and the drawer.
    getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    getWindow().setExitTransition(new Fade());
  }

  /**
   * Sets up main screen for the app.
   */
  private void setupMainScreen() {
    /* Inserts a custom toolbar */
    final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // Order matters: loadLists must fill listIds and listNames before setupDrawer and
    // setupViewPager read them, and restoreSelectedPage needs the adapter that setupViewPager
    // installs.
    setSupportActionBar(toolbar);

    // Bind views.
    bindViews();

    // Loads lists.
    loadLists();

    // Sets up navigation drawer.
    setupDrawer(toolbar);

    // Sets up the view pager.
    setupViewPager();

    // Re-position the selected tab.
    restoreSelectedPage();

    // Load ads only if the user isn't ad free.
    if (!prefs.getBoolean("mIsAdFree", false)) {
      // mIsAdFree is written by inventoryListener from the remove_ads purchase.
      loadBannerAd();
    }

    // syncState runs after the toggle exists, so the toolbar icon matches the drawer's state,
    // including the first-run opening done in setupDrawer.
    drawerToggle.syncState();

    // Setup Animation
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.fab_appear);
    // The fab animation starts 1000 ms after this call rather than at once.
    animation.setStartOffset(1000);
    floatingActionButton.startAnimation(animation);

  }

  /**
   * Binds the views on the screen.
   */
  private void bindViews() {
    // Connect to the task list database.
    listDatabase = new TaskDatabase(this);
    // The database is opened here but queried and closed in loadLists, so bindViews must run
    // first.
    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    navigationView = (NavigationView) findViewById(R.id.navigation_view);
    tabLayout = (TabLayout) findViewById(R.id.tabs);
    viewPager = (ViewPager) findViewById(R.id.pager);
    floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);

    floatingActionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent i = new Intent(MainActivity.this, NewTaskActivity.class);
        // Send list ID to NewTaskActivity so that it knows what list it should add a task to.
        i.putExtra("currlistID", listIds.get(viewPager.getCurrentItem()));
        i.putExtra("isInvokedFromWidget", false);
        ActivityOptionsCompat options = ActivityOptionsCompat
          .makeSceneTransitionAnimation(MainActivity.this, floatingActionButton, "transition_fab");
        // Request code 0 routes the result to onActivityResult, which forwards a RESULT_OK result
        // to EventBus; the fab is the shared element named transition_fab.
        ActivityCompat.startActivityForResult(MainActivity.this, i, 0, options.toBundle());
      }
    });

  }

  /**
   * Loads task list information from the database.
   */
  private void loadLists() {
    // Retrieve list IDs and names from the database.
    String[] projection = {"ID", "TITLE"};
    // Lists are read in SERIAL order, with ID as the tie-breaker, and that order becomes the page
    // and drawer order.
    String sortOrder = "SERIAL ASC, ID ASC";
    Cursor c = listDatabase.query(
      projection,       // The columns to return
      null,          // The columns for the WHERE clause
      null,       // The values for the WHERE clause
      null,           // Don't group the rows
      null,         // Don't filter by row groups
      sortOrder         // The sort order
    );
    // A null cursor is treated the same as an empty table. Three rows are inserted with SERIAL 1
    // to 3 and titles from default_lists, which must hold at least three strings or the loop
    // throws ArrayIndexOutOfBoundsException.
    if (c == null || c.getCount() == 0) {
      // If there are no lists, fill in 3 default lists.
      String[] defaultTitle = getResources().getStringArray(R.array.default_lists);
      String[] serials = {"1", "2", "3"};
      for (int i = 0; i < 3; i++) {
        ContentValues values = new ContentValues();
        values.put("TITLE", defaultTitle[i]);
        values.put("SERIAL", serials[i]);
        listDatabase.insert(values);
      }
      c = listDatabase.query(
        projection,       /* The columns to return */
        null,          /* The columns for the WHERE clause */
        null,       /* The values for the WHERE clause */
        null,           /* Don't group the rows */
        null,         /* Don't filter by row groups */
        null         /* The sort order */
      );
    }

    // The cursor is walked by its count, and columns are read by position: 0 is ID and 1 is TITLE,
    // following the projection.
    c.moveToFirst();

    listIds = new ArrayList<>(c.getCount());
    listNames = new ArrayList<>(c.getCount());
    for (int i = 0; i < c.getCount(); i++) {
      listIds.add(i, c.getInt(0));
      listNames.add(i, c.getString(1));
      c.moveToNext();
    }
    c.close();
    // No later code in this class uses listDatabase, so it is closed together with the cursor.
    listDatabase.close();
  }

  /**
   * Sets up navigation drawer.
   */
  private void setupDrawer(final Toolbar toolbar) {
    // Set up actionbar with drawer toggle.
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
      @Override
      public void onDrawerOpened(View drawerView1) {
        super.onDrawerOpened(drawerView1);
        // Invalidating the menu makes onPrepareOptionsMenu hide the sort, share and clear items
        // while the drawer is open.
        supportInvalidateOptionsMenu();
        // Exit contextual mode when the drawer is open.
        if (TaskListFragment.current != null) {
          TaskListFragment.current.c();
          TaskListFragment.current = null;
        }
      }

      @Override
      public void onDrawerClosed(View drawerView1) {
        super.onDrawerClosed(drawerView1);
        // Invalidating again brings those items back once the drawer has closed.
        supportInvalidateOptionsMenu();
      }

    };

    drawerLayout.a(drawerToggle);

    // sp_firstuse defaults to true, so only the first run opens the drawer; the flag is then
    // cleared.
    if (prefs.getBoolean("sp_firstuse", true)) {
      // If first time running, open the drawer.
      drawerLayout.openDrawer(GravityCompat.START);
      prefsEditor = prefs.edit();
      prefsEditor.putBoolean("sp_firstuse", false);
      prefsEditor.apply();
    }

    // Populate drawer with lists and their properties.
    final Menu menu = navigationView.getMenu();
    for (int i = 0; i < listIds.size(); i++) {
      // Each list becomes a drawer item whose item ID is the list ID and whose order is the page
      // index; the default branch of the selection listener reads that order back to choose the
      // page.
      menu.add(R.id.group_lists, listIds.get(i), i, listNames.get(i));
      // The icon comes from the listIcon attribute of the current theme, so it follows the applied
      // theme; the TypedArray is recycled on each pass.
      TypedArray listIconArray = obtainStyledAttributes(new int[]{R.attr.listIcon});
      menu.getItem(i).setIcon(listIconArray.getDrawable(0));
      listIconArray.recycle();
    }
    // Try to select an item. If the number of lists is changed (lists are deleted) and
    // the index doesn't exist anymore, reset the index.
    try {
      menu.getItem(prefs.getInt("curr_choice", 0)).setChecked(true);
    } catch (IndexOutOfBoundsException e) {
      prefsEditor = prefs.edit();
      prefsEditor.putInt("curr_choice", 0);
      prefsEditor.apply();
      // Index 0 always exists because loadLists inserts default lists into an empty table.
      menu.getItem(0).setChecked(true);
    }

    // Set the navigation view listener up.
    navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
      // These two fields are reused by the manage and settings branches; the about branch uses
      // locals instead.
      Intent i;
      ActivityOptionsCompat options;

      @Override
      public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The drawer starts closing before any launch; startActivityDelayed then waits 250 ms
        // before starting the new screen.
        drawerLayout.closeDrawers();

        switch (menuItem.getItemId()) {
          case R.id.navigation_item_manage_lists:
            i = new Intent(MainActivity.this, ManageTaskListsActivity.class);
            // ManageTaskListsActivity receives the in-memory ID and name lists as extras.
            i.putExtra("extra_listIDs", listIds);
            i.putExtra("extra_lists", listNames);

            // Set up launch options.
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this);
            startActivityDelayed(i, options);
            break;
          case R.id.navigation_item_settings:
            i = new Intent(MainActivity.this, SettingsActivity.class);
            // Set up launch options.
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this);
            startActivityDelayed(i, options);
            break;
          case R.id.navigation_item_about: {
            Intent aboutIntent = new Intent(MainActivity.this, AboutActivity.class);
            // Set up launch options.
            ActivityOptionsCompat aboutOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this);
            startActivityDelayed(aboutIntent, aboutOptions);
            break;
          }
          default:
            // Deselect all items.
            for (int i = 0; i < menu.size(); i++) {
              menu.getItem(i).setChecked(false);
            }
            menuItem.setChecked(true);
            // Go to the selected list.
            viewPager.setCurrentItem(menuItem.getOrder(), true);
            break;
        }
        // Returning false means NavigationView does not mark the item as selected itself; check
        // marks are managed by hand here and in the page listener.
        return false;
      }
    });
  }

  /**
   * Sets up task list view pager.
   */
  private void setupViewPager() {
    // Installs a fresh adapter over the current listIds and links the tabs to it; tab titles come
    // from getPageTitle.
    viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
    tabLayout.setupWithViewPager(viewPager);
    // Add listener for ViewPager
    viewPager.a(new ViewPager.f() {
      // For the given position, c() is called on any current fragment, current is cleared, and the
      // drawer item at that same index becomes the only checked one, keeping drawer and pager in
      // step.
      @Override
      public void b(int position) {
        floatingActionButton.a();
        // Exit contextual mode when switching lists.
        if (TaskListFragment.current != null) {
          TaskListFragment.current.c();
          TaskListFragment.current = null;
        }

        Menu menu = navigationView.getMenu();
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
          menu.getItem(i).setChecked(false);
        }
        // The drawer item at index position is taken to be the list shown on page position,
        // matching the order set in setupDrawer.
        menu.getItem(position).setChecked(true);
      }

      @Override
      public void a(int i, float v, int i1) {

      }

      @Override
      public void a(int i) {

      }
    });
  }

  /**
   * Restores to the selected task list page.
   */
  private void restoreSelectedPage() {
    // Restore the current task list fragment.
    int currChoice;
    // Widget launches pick the page whose list ID equals extra_widget_list_id; Bundle.getInt
    // returns 0 when that key is absent. For example, listIds [4, 7, 9] and a widget ID of 7 give
    // page 1, which is also saved. With no match the first page is shown and curr_choice is left
    // as it was.
    if (launchExtras != null) {
      // When a launch intent is received, check for extra_widget_list_id.
      currChoice = 0;
      for (int i = 0; i < listIds.size(); i++) {
        // Compare the list ID in the intent and reposition the current fragment.
        if (launchExtras.getInt("extra_widget_list_id") == listIds.get(i)) {
          currChoice = i;
          // Update shared preferences.
          prefsEditor = prefs.edit();
          prefsEditor.putInt("curr_choice", currChoice);
          prefsEditor.apply();
          break;
        }
      }
    } else {
      // Normal launches reuse the page saved by onDestroy or by an earlier widget launch, or page
      // 0 when nothing is saved.
      currChoice = prefs.getInt("curr_choice", 0);
    }
    // Go to the desired task list fragment.
    viewPager.setCurrentItem(currChoice, true);

  }

  /**
   * Reads the activity's lists whenever it is asked, so the page count, the arguments and the
   * titles all follow listIds and listNames by index.
   */
  private class MainPagerAdapter extends FragmentPagerAdapter {

    MainPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Return the fragment for the corresponding page.
      Fragment fragment = new TaskListFragment();
      // Pass arguments to the task list fragment.
      Bundle bundle = new Bundle();
      // Each fragment gets its list ID and page index, plus both full lists.
      bundle.putInt("key_id", listIds.get(position));
      bundle.putInt("key_listPos", position);
      bundle.putIntegerArrayList("key_listIds", listIds);
      bundle.putStringArrayList("key_lists", listNames);
      fragment.setArguments(bundle);
      return fragment;
    }

    @Override
    public int getCount() {
      return listIds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return listNames.get(position);
    }
  }

  /**
   * Shows sort menu.
   */
  private void showSortMenu() {

    // The toolbar view of the sort action serves as the anchor for the popup.
    View view = findViewById(R.id.menu_sort);
    PopupMenu popupMenu = new PopupMenu(this, view);

    popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());

    // Select currently selected sort option.
    switch (prefs.getInt("pref_key_sort", 0)) {
      case 0:
        popupMenu.getMenu().findItem(R.id.sort_by_drag).setChecked(true);
        break;
      case 1:
        popupMenu.getMenu().findItem(R.id.sort_by_drag_alternate).setChecked(true);
        break;
      case 2:
        popupMenu.getMenu().findItem(R.id.sort_by_order).setChecked(true);
        break;
      case 3:
        popupMenu.getMenu().findItem(R.id.sort_by_reverse_order).setChecked(true);
        break;
      case 4:
        popupMenu.getMenu().findItem(R.id.sort_by_duedate).setChecked(true);
        break;
      default:
        popupMenu.getMenu().findItem(R.id.sort_by_drag).setChecked(true);
        break;

    }

    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {

        prefsEditor = prefs.edit();
        // The choice is saved with the same 0 to 4 mapping used above to check it; an unknown item
        // saves 0.
        switch (item.getItemId()) {
          case R.id.sort_by_drag:
            prefsEditor.putInt("pref_key_sort", 0);
            break;
          case R.id.sort_by_drag_alternate:
            prefsEditor.putInt("pref_key_sort", 1);
            break;
          case R.id.sort_by_order:
            prefsEditor.putInt("pref_key_sort", 2);
            break;
          case R.id.sort_by_reverse_order:
            prefsEditor.putInt("pref_key_sort", 3);
            break;
          case R.id.sort_by_duedate:
            prefsEditor.putInt("pref_key_sort", 4);
            break;
          default:
            prefsEditor.putInt("pref_key_sort", 0);
            break;

        }
        prefsEditor.apply();

        // The pager is rebuilt so its pages are created afresh under the new sort, the page that
        // was showing is selected again without animation, and the widgets are refreshed.
        int currChoice = viewPager.getCurrentItem();
        setupViewPager();
        viewPager.setCurrentItem(currChoice);
        updateWidgets();
        return true;
      }
    });

    popupMenu.show();
  }

  /**
   * Handles back press (shows rating dialog after certain number of count)
   */
  private void handleBackPress() {

    // ratingCounter defaults to 1, and each back press below 8 adds one and exits. From a fresh
    // install the seventh press stores 8, so the eighth shows the non-cancelable RatingDialog
    // instead of exiting and resets the counter to 1; the dialog's callbacks then finish the
    // activity. Once isRated is true, the counter stays at 8 and every press exits.
    int ratingCounter = prefs.getInt("ratingCounter", 1);
    boolean isRated = prefs.getBoolean("isRated", false);
    if (ratingCounter < 8) {
      ratingCounter++;
      super.onBackPressed();
    } else {
      if (!isRated) {
        // Reset the counter when the dialog is shown.
        ratingCounter = 1;
        DialogFragment dialogFragment = new RatingDialog();
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "tag");
      } else {
        super.onBackPressed();
      }
    }

    // Both values are written back on every call, isRated unchanged.
    prefsEditor = prefs.edit();
    prefsEditor.putInt("ratingCounter", ratingCounter);
    prefsEditor.putBoolean("isRated", isRated);
    prefsEditor.apply();
  }

  /**
   * Loads banner ad.
   */
  private void loadBannerAd() {
    final AdView adView = (AdView) findViewById(R.id.adView);
    adView.setVisibility(View.VISIBLE);
    adView.loadAd(new AdRequest.Builder().build());

    // On a load failure the banner is set to GONE, and the adView2 image view is shown and passed
    // to d_2 together with this activity.
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        adView.setVisibility(View.GONE);
        // Fall back to an AppBrain ad.
        final ImageView decoyAdView = (ImageView) findViewById(R.id.adView2);
        decoyAdView.setVisibility(View.VISIBLE);
        d_2.a().a(MainActivity.this, decoyAdView);
      }
    });
  }

  /**
   * Starts browser.
   */
  private void openInCustomTab(String url) {
    final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    // Release the connection of an earlier tap; the last one is released in onDestroy.
    if (customTabsConnection != null) {
      unbindService(customTabsConnection);
    }
    // Create a custom tab connection.
    CustomTabsClient.bindCustomTabsService(this, CUSTOM_TAB_PACKAGE_NAME,
      customTabsConnection = new CustomTabsServiceConnection() {
        @Override
        public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient1) {

          customTabsClient = customTabsClient1;
          customTabsClient.warmup(0L);
          customTabsSession = customTabsClient.newSession(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
          customTabsClient = null;
        }
      });

    // The builder takes customTabsSession as it stands when this line runs; the binding callback
    // sets it only after the service connects.
    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder(customTabsSession);
    TypedArray themeColorArray = obtainStyledAttributes(new int[]{R.attr.colorPrimary});
    // The toolbar uses the theme's colorPrimary, or dark grey when the attribute holds no colour.
    intentBuilder.setToolbarColor(themeColorArray.getColor(0, Color.DKGRAY)).setShowTitle(true);
    themeColorArray.recycle();
    intentBuilder.setStartAnimations(MainActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
    intentBuilder.setExitAnimations(MainActivity.this, R.anim.slide_in_left, R.anim.slide_out_right);
    Bitmap backArrow = BitmapFactory.decodeResource(getResources(), R.drawable.vector_cancel);
    intentBuilder.setCloseButtonIcon(backArrow);
    CustomTabsIntent customTabsIntent = intentBuilder.build();
    customTabsIntent.launchUrl(this, Uri.parse(url));
  }

  /**
   * Open Play Store.
   */
  private void openPlayStore() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.symelor.tasks"));
    // FLAG_ACTIVITY_NEW_TASK opens the store listing in its own task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /**
   * Update widgets to match changes made in the main activity.
   */
  private void updateWidgets() {
    AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
    int[] widgetIDs = widgetManager.getAppWidgetIds(new ComponentName(this, MainAppWidgetProvider.class));
    // Runs the provider's onUpdate only when at least one MainAppWidgetProvider widget is placed,
    // calling it directly on a new provider instance with those IDs.
    if (widgetIDs.length > 0) {
      new MainAppWidgetProvider().onUpdate(this, widgetManager, widgetIDs);
    }
  }

  /**
   * Starts new activity with a delay.
   */
  private void startActivityDelayed(final Intent intent, final ActivityOptionsCompat options) {
    // Inside runOnUiThread the new Handler binds to the main looper, and the launch is posted 250
    // ms later, after the drawer has begun closing.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            ActivityCompat.startActivity(MainActivity.this, intent, options.toBundle());
          }
        }, 250);
      }
    });
  }

  /**
   * Used during initialization of the billing helper. Decodes the given Base64 string and
   * returns the decoded text reversed.
   */
  private String decodeBase64Reversed(String encodedString) {
    // The decoded bytes become a String in the platform's default charset before the characters
    // are reversed.
    byte[] cipherValue = Base64.decode(encodedString.getBytes(), Base64.DEFAULT);
    String key = new String(cipherValue);
    return new StringBuilder(key).reverse().toString();
  }

  /**
   * Check in-app purchases (only checks every 3 runs).
   */
  private void checkPurchases() {
    // inAppPurchaseCheckCounter counts skipped launches: it is stored as 1, then 2, and on the
    // third launch the stored 2 resets it to 0 and the store is queried. So one launch in three
    // queries, and the others only bump the counter.
    int checkinTimes = prefs.getInt("inAppPurchaseCheckCounter", 0);
    prefsEditor = prefs.edit();
    if (checkinTimes >= 2) {
      prefsEditor.putInt("inAppPurchaseCheckCounter", 0);
      prefsEditor.apply();
      // The key consists of several parts.
      String part1 = decodeBase64Reversed("OUIvQnUrVktOcm5MQjRxOUhyOWUzT1dRWXZNM3hUOHV3VUs0U1pDNmpoV3NrQmJjeEphaE5DanZBRVFBQ0tnQ0JJSU1BOFFBQ09BQUZFUUFCMHc5R2lraHFrZ0JOQWpJQklJTQ==");
      String part2 = decodeBase64Reversed("dExSamtFTFM5Y0U2WHEwYjFwV0R6UDF4eWYyS25KZFgzbEtEME1qVWxoMDNhcktpWkxTSVhmbUhweUlXMnZZb3pWSkM2MEtpcmZrSjNDa29jVVkyVGd3WEwwdFUxL3lkQU5pLw==");
      String part3 = decodeBase64Reversed("QWx3c2VjY1ZRMkNSUkJkV0dtcFBZWGRuYXBkK1dTNmhHbWRWWVNjSVVLSXIzSFV3ejY4dW1MN1VsYTRvdGg5YkxOSlFrNWZNbVRsTXZ4bm5XMndWSm9uazJQZVkwRWQzUGxILw==");
      String part4 = decodeBase64Reversed("QkFRQURJUVhsWmlzZ3EwM1kvLzg5VDlrMkVsU052WTZMcHFma3gzblFlcXZ5RG1NUFhXeWdHK2xKN0loVGVyMDdkWGhqa1JXRm9LcER2NTVZVVpXbDRPbkdaa3Y=");
      // The four decoded parts are joined in order 1 to 4 into the string given to BillingHelper.
      String key = part1 + part2 + part3 + part4;
      billingHelper = new BillingHelper(this, key);
      // The inventory is queried only after a successful setup; inventoryListener writes the
      // purchase flags to prefs, and applyThemeFromPrefs and the ad check read whatever flags are
      // stored when they run.
      billingHelper.startSetup(new BillingHelper.SetupListener() {
        // Connect to billing helper.
        @Override
        public void onSetupFinished(BillingResult result) {
          if (result.isSuccess()) {
            if (billingHelper != null) {
              // Get inventory list from Play Store.
              billingHelper.queryInventory(inventoryListener);
            }
          }
        }
      });
    } else {
      prefsEditor.putInt("inAppPurchaseCheckCounter", checkinTimes + 1);
      prefsEditor.apply();
    }
  }

  /**
   * Request user to lock the app when launched.
   */
  private void requireLockScreen() {

    keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

    // Without a secure lock screen the lock preference is turned off and the main screen is built
    // with no check.
    if (!keyguardManager.isKeyguardSecure()) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("pref_key_lock", false);
      editor.apply();
      setupMainScreen();
    } else {
      // The key is generated before each check; authenticateWithKey then builds the screen or asks
      // for credentials.
      createAuthKey();
      authenticateWithKey();
    }
  }

  /**
   * Initialize and request a key before app launch.
   */
  private void createAuthKey() {
    // Generates an AES/CBC/PKCS7 key named my_key in AndroidKeyStore that can only be used within
    // 10 seconds after the user last authenticated to the device; authenticateWithKey relies on
    // that window. Any setup failure is rethrown as a RuntimeException.
    try {
      KeyStore keyStore;
      keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);

      KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

      KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder("my_key",
        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        .setUserAuthenticationRequired(true)
        .setUserAuthenticationValidityDurationSeconds(10)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        .build();

      keyGenerator.init(keyGenParameterSpec);
      keyGenerator.generateKey();
    } catch (NoSuchAlgorithmException | NoSuchProviderException
      | InvalidAlgorithmParameterException | KeyStoreException | CertificateException | IOException exc) {
      throw new RuntimeException("Failed to create a symmetric key", exc);
    }
  }

  /**
   * Check the given authentication key and set up the main screen on success.
   */
  private boolean authenticateWithKey() {
    // Encrypting with my_key succeeds only inside the key's 10-second authentication window; the
    // plaintext is StartActivity.cipherInput and the ciphertext is discarded.
    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      SecretKey key = (SecretKey) keyStore.getKey("my_key", null);
      // Initialize the cipher for use.
      Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
        + KeyProperties.BLOCK_MODE_CBC + "/"
        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
      cipher.init(Cipher.ENCRYPT_MODE, key);

      // Encrypting triggers the authentication check.
      cipher.doFinal(StartActivity.cipherInput);
      // Reached only when encryption succeeded, so the main screen is built and true returned.
      setupMainScreen();
      return true;
    } catch (UserNotAuthenticatedException e) {
      // Outside the window the device credential screen is requested; its result returns as
      // request code 99, which calls this method again.
      requestCredential();
    } catch (KeyPermanentlyInvalidatedException e) {
      // With an invalidated key only the toast is shown: the main screen is not built and false is
      // returned.
      Toast.makeText(this, "Secure lock screen hasn't set up.\n"
          + "Go to 'Settings -> Security -> Screenlock' to set up a lock screen",
        Toast.LENGTH_LONG).show();
    } catch (BadPaddingException | IllegalBlockSizeException | KeyStoreException |
      CertificateException | UnrecoverableKeyException | IOException
      | NoSuchPaddingException | NoSuchAlgorithmException |
      InvalidKeyException e) {
      // Every other failure is rethrown unchecked.
      throw new RuntimeException(e);
    }
    return false;
  }

  /**
   * Starts request user credentials using keyguard manager.
   */
  private void requestCredential() {
    // keyguardManager is set by requireLockScreen before this runs. When the returned intent is
    // null nothing is started, and the main screen is not built on this path.
    Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null);
    if (intent != null)
      startActivityForResult(intent, 99);
  }

  /**
   * Retrieves in-app purchase inventory from Google Play, and change preference object.
   */
  BillingHelper.InventoryListener2 inventoryListener = new BillingHelper.InventoryListener2() {
    @Override
    public void onInventoryQueried(BillingResult result, BillingInventory inventory) {
      // On a failed query the stored flags stay as they were; otherwise each flag is true exactly
      // when the inventory holds a purchase for its product ID, so a product missing from the
      // inventory sets its flag to false.
      if (!result.isFailure()) {
        boolean mIsPremium = (inventory.getPurchase("premium_content") != null);
        boolean mHasRedPack = (inventory.getPurchase("red_theme_pack") != null);
        boolean mHasGreenPack = (inventory.getPurchase("green_theme_pack") != null);
        boolean mHasPurplePack = (inventory.getPurchase("purple_theme_pack") != null);
        boolean mIsAdFree = (inventory.getPurchase("remove_ads") != null);

        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("mIsPremium", mIsPremium);
        prefsEditor.putBoolean("mHasRedPack", mHasRedPack);
        prefsEditor.putBoolean("mHasGreenPack", mHasGreenPack);
        prefsEditor.putBoolean("mHasPurplePack", mHasPurplePack);
        prefsEditor.putBoolean("mIsAdFree", mIsAdFree);
        // These flags are read in the onCreate path, by applyThemeFromPrefs and by the ad check in
        // setupMainScreen.
        prefsEditor.apply();
      }
    }
  };

}
