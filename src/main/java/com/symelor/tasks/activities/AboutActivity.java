/*
 * Shows an About screen whose rows and buttons open dialogs, share and feedback choosers, store
 * and social pages, and web pages in a Chrome custom tab. onCreate must apply the saved theme and
 * request window transitions before super.onCreate and setContentView, then wire every clickable
 * view to this activity and animate the cards in. All clicks go through one onClick that
 * dispatches on view id; each app-specific link falls back to a custom tab when no app handles it.
 * The custom tab fields are shared between the bind callback and later taps, and the last bound
 * connection is released in onDestroy.
 */
package com.symelor.tasks.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symelor.tasks.R;
import com.symelor.tasks.dialogs.ChangeLogDialog;
import com.symelor.tasks.dialogs.OpenSourceDialog;
import com.symelor.tasks.dialogs.TranslatorsDialog;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Kept as fields only so setupClickListeners can register this activity on them; onClick
     * compares view ids, not these references.
     */
    TextView changeLogText;
    TextView openSourceText;
    TextView translatorsText;
    TextView rateText;
    TextView shareText;
    TextView feedbackText;
    TextView codeSwitchText;

    /**
     * Written by the service connection callback and read by the next openInCustomTab call;
     * customTabsConnection holds the single bound connection so it can be unbound.
     */
    private CustomTabsClient customTabsClient;
    private CustomTabsSession customTabsSession;
    private CustomTabsServiceConnection customTabsConnection;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences are loaded first because applyThemeFromPreferences reads them, and the theme
        // has to be set before any view is inflated.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        applyThemeFromPreferences();
        setupWindowTransitions();

        // Calling super.onCreate or setContentView before this point would be too late for
        // setTheme to style the views, and requestFeature throws once content has been added.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Non-null here because the toolbar was installed as the action bar just above; the up
        // arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupClickListeners();
        startCardsAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no custom tab was ever opened, since only openInCustomTab assigns it.
        if (customTabsConnection != null) {
            unbindService(customTabsConnection);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch(item.getItemId()) {
            case android.R.id.home:
                // Finishes after playing the window's return transition instead of closing at
                // once.
                supportFinishAfterTransition();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChangeLog:
                showChangeLog();
                break;
            case R.id.tvOpenSource:
                showOpenSource();
                break;
            case R.id.tvTranslators:
                showTranslators();
                break;
            case R.id.tvRate:
                // openInMarket throws ActivityNotFoundException when no app handles market: links,
                // for example with no store app installed, so the web listing opens instead.
                try {
                    openInMarket();
                } catch (ActivityNotFoundException e) {
                    openInCustomTab("https://play.google.com/store/apps/details?id=com.example.tasks");
                }
                break;
            case R.id.tvShare:
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_body));
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));
                break;
            case R.id.tvFeedback:
                Intent feedbackIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The rfc822 type narrows the chooser to apps that handle email messages.
                feedbackIntent.setType("message/rfc822");
                // EXTRA_EMAIL expects a String array of recipients, even for a single address.
                feedbackIntent.putExtra(android.content.Intent.EXTRA_EMAIL  , new String[]{getResources().getString(R.string.email)});
                feedbackIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                startActivity(Intent.createChooser(feedbackIntent, getResources().getString(R.string.pref_title_email)));
                break;
            case R.id.tvCodeSwitch:
                openInCustomTab("http://www.example-software.example");
                break;
            case R.id.btnApp:
                // Same store-or-web behaviour as the rate row.
                try {
                    openInMarket();
                } catch (ActivityNotFoundException e) {
                    openInCustomTab("https://play.google.com/store/apps/details?id=com.example.tasks");
                }
                break;
            case R.id.btnFacebook:
                try {
                    // The fb: scheme only resolves when an app registers it; otherwise the web
                    // page opens.
                    openFacebook();
                } catch (ActivityNotFoundException e) {
                    openInCustomTab("http://www.facebook.com/ExampleSoftware");
                }
                break;
            case R.id.btnGooglePlus:
                try {
                    // Throws when the targeted package is absent because openGooglePlus pins the
                    // intent to it.
                    openGooglePlus();
                } catch (ActivityNotFoundException e) {
                    openInCustomTab("https://plus.google.com/100000000000000000000");
                }
                break;
        }
    }

    private void applyThemeFromPreferences() {
        // Apply the chosen theme if its pack is owned
        if (preferences.getBoolean("mIsPremium", false)) {
            if (preferences.getString("pref_key_theme", "1").equals("0")) {
                setTheme(R.style.BlueDark);
            } else if (preferences.getString("pref_key_theme", "1").equals("1")) {
                setTheme(R.style.BlueLight);
            }
        }
        if (preferences.getBoolean("mHasRedPack", false)) {
            if (preferences.getString("pref_key_theme", "1").equals("2")) {
                setTheme(R.style.RedDark);
            } else if (preferences.getString("pref_key_theme", "1").equals("3")) {
                setTheme(R.style.RedLight);
            }
        }
        if (preferences.getBoolean("mHasGreenPack", false)) {
            if (preferences.getString("pref_key_theme", "1").equals("4")) {
                setTheme(R.style.GreenDark);
            } else if (preferences.getString("pref_key_theme", "1").equals("5")) {
                setTheme(R.style.GreenLight);
            }
        }
        if (preferences.getBoolean("mHasPurplePack", false)) {
            if (preferences.getString("pref_key_theme", "1").equals("6")) {
                setTheme(R.style.PurpleDark);
            } else if (preferences.getString("pref_key_theme", "1").equals("7")) {
                setTheme(R.style.PurpleLight);
            }
        }
    }

    private void setupWindowTransitions() {
        // Lets the activity's content play the Fade enter transition set below.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setAllowEnterTransitionOverlap(true);
        getWindow().setEnterTransition(new Fade());
    }

    private void setupClickListeners() {
        Button appButton = (Button) findViewById(R.id.btnApp);
        appButton.setOnClickListener(this);

        changeLogText = (TextView) findViewById(R.id.tvChangeLog);
        changeLogText.setOnClickListener(this);

        openSourceText = (TextView) findViewById(R.id.tvOpenSource);
        openSourceText.setOnClickListener(this);

        translatorsText = (TextView) findViewById(R.id.tvTranslators);
        translatorsText.setOnClickListener(this);

        rateText = (TextView) findViewById(R.id.tvRate);
        rateText.setOnClickListener(this);

        shareText = (TextView) findViewById(R.id.tvShare);
        shareText.setOnClickListener(this);


        feedbackText = (TextView) findViewById(R.id.tvFeedback);
        feedbackText.setOnClickListener(this);

        codeSwitchText = (TextView) findViewById(R.id.tvCodeSwitch);
        codeSwitchText.setOnClickListener(this);

        Button facebookButton = (Button) findViewById(R.id.btnFacebook);
        facebookButton.setOnClickListener(this);

        Button googlePlusButton = (Button) findViewById(R.id.btnGooglePlus);
        googlePlusButton.setOnClickListener(this);

    }

    private void startCardsAnimation() {
        // True makes every animation in the set share the set's interpolator.
        AnimationSet set = new AnimationSet(true);

        Animation moveUpAnimation = AnimationUtils.loadAnimation(this, R.anim.card_move_up);
        set.addAnimation(moveUpAnimation);

        // The controller runs the set on each child of the container in turn, giving the cards a
        // staggered move-up.
        LayoutAnimationController allCardsAnimationController = new LayoutAnimationController(set);

        LinearLayout allCardsContainer = (LinearLayout) findViewById(R.id.cardsContainer);
        allCardsContainer.setLayoutAnimation(allCardsAnimationController);
        allCardsAnimationController.start();
    }

    private void openInCustomTab(String url) {
        // Runs later on the main thread once Chrome's service binds, so it cannot affect the
        // intent built in this same call.
        CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                customTabsClient = client;
                // Warm up the browser and open a session for the custom tab.
                customTabsClient.warmup(0L);
                // A null callback means no navigation events are reported for this session.
                customTabsSession = customTabsClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                customTabsClient = null;
            }
        };

        // The previous tap's connection is released here, the last one in onDestroy.
        if (customTabsConnection != null) {
            unbindService(customTabsConnection);
        }
        customTabsConnection = connection;

        // Binding is asynchronous and targets the Chrome package by name; the result arrives
        // through the connection above.
        CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", connection);


        // Uses whatever session an earlier connection callback stored, which is null if none has
        // connected yet.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
        // Reads colorPrimary from the theme applied in onCreate so the tab's toolbar matches it,
        // falling back to dark gray when the attribute is not set.
        TypedArray a = this.obtainStyledAttributes(new int[] {R.attr.colorPrimary});
        int color = a.getColor(0, Color.DKGRAY);
        builder.setToolbarColor(color).setShowTitle(true);
        // The TypedArray is recycled only after getColor has read from it, since its values cannot
        // be read afterwards.
        a.recycle();
        // The start pair animates the tab in from the right; the exit pair reverses it when the
        // tab closes.
        builder.setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left);
        builder.setExitAnimations(this, R.anim.slide_in_left, R.anim.slide_out_right);
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.vector_cancel));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    private void openFacebook() {
        // NEW_TASK starts the external app in its own task rather than on this activity's back
        // stack.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openGooglePlus() {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/" + getResources().getString(R.string.google_plus_page_id)));
        // Restricting the intent to this package keeps a browser from handling the https link, so
        // a missing app surfaces as ActivityNotFoundException in onClick.
        viewIntent.setPackage("com.google.android.apps.plus");
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(viewIntent);
    }

    private void openInMarket() {
        // Uses the market: scheme, which only an installed store app resolves; callers catch the
        // failure and open the web listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.tasks"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showChangeLog() {
        // All three dialogs use the same fragment tag, so the tag cannot tell them apart in the
        // fragment manager.
        ChangeLogDialog changeLogDialog = new ChangeLogDialog();
        changeLogDialog.show(getFragmentManager(), "tag");
    }

    private void showTranslators() {
        TranslatorsDialog translatorDialog = new TranslatorsDialog();
        translatorDialog.show(getFragmentManager(), "tag");
    }

    private void showOpenSource() {
        OpenSourceDialog openSourceDialog = new OpenSourceDialog();
        openSourceDialog.show(getFragmentManager(), "tag");
    }
}
