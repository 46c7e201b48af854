/*
 * Shows the About screen and handles its four action cards. onCreateView inflates the layout and
 * checks that eight child views exist, throwing a NullPointerException that names the first
 * missing one; the binding it stores is what onViewCreated then uses. onViewCreated routes all
 * card clicks to this fragment's onClick, fills the version and credit texts, and ties the toolbar
 * to the navigation controller. onClick picks an intent by the clicked view's ID: open the
 * website, compose feedback mail, rate in the store, or share the app.
 */
package com.symelor.tasks.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.task.jobs.SwitchingFragmentBase;

import androidx.navigation.Navigation;

import androidx.navigation.ui.NavigationUI;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import com.symelor.tasks.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import com.google.android.material.transition.MaterialFadeThrough;

import java.util.Calendar;

import androidx.viewbinding.ViewBindings;

import databinding.FragmentAboutBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends SwitchingFragmentBase implements View.OnClickListener {

    /**
     * Holds the eight looked-up views; reading it while null makes Kotlin's Intrinsics throw
     * UninitializedPropertyAccessException.
     */
    public FragmentAboutBinding binding;

    public AboutFragment() {
        super(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment's own layout inflater is used and no parent is given, so the layout is not
        // attached here and the container argument goes unused.
        View rootView = this.getLayoutInflater().inflate(R.layout.fragment_about, null, false);
        // Each step sets missingId before its lookup, so a null result leaves it on that view:
        // with the four cards and cardsContainer present but no toolbar, the message names
        // toolbar.
        int missingId = R.id.cardCodeSwitch;
        MaterialCardView cardCodeSwitch = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardCodeSwitch);
        if (cardCodeSwitch != null) {
            missingId = R.id.cardFeedback;
            MaterialCardView cardFeedback = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardFeedback);
            if (cardFeedback != null) {
                missingId = R.id.cardRate;
                MaterialCardView cardRate = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardRate);
                if (cardRate != null) {
                    missingId = R.id.cardShare;
                    MaterialCardView cardShare = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardShare);
                    if (cardShare != null) {
                        missingId = R.id.cardsContainer;
                        LinearLayout cardsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                R.id.cardsContainer);
                        if (cardsContainer != null) {
                            missingId = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView,
                                    R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.tvCodeSwitch;
                                MaterialTextView tvCodeSwitch = (MaterialTextView) ViewBindings.findChildViewById(rootView,
                                        R.id.tvCodeSwitch);
                                if (tvCodeSwitch != null) {
                                    missingId = R.id.tv_version;
                                    MaterialTextView tvVersion = (MaterialTextView) ViewBindings.findChildViewById(rootView,
                                            R.id.tv_version);
                                    if (tvVersion != null) {
                                        // The cast assumes the layout's top element is a
                                        // CoordinatorLayout; any other root throws
                                        // ClassCastException.
                                        CoordinatorLayout root = (CoordinatorLayout) rootView;
                                        this.binding = new FragmentAboutBinding(root, cardCodeSwitch, cardFeedback,
                                                cardRate, cardShare, cardsContainer, toolbar, tvCodeSwitch, tvVersion,
                                                1);
                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen fades through over 500 ms as it enters.
        this.setEnterTransition(new MaterialFadeThrough().setDuration(500L));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The binding was set in onCreateView, which runs before this callback. The version label
        // is a fixed string and must be edited by hand. The credit line gets a space and the
        // current year appended. Each view creation inflates a fresh text view, so the suffix does
        // not pile up.
        FragmentAboutBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // All four cards share this fragment as listener; onClick tells them apart by view ID.
        binding.cardRate.setOnClickListener(this);
        binding.cardShare.setOnClickListener(this);
        binding.cardFeedback.setOnClickListener(this);
        binding.cardCodeSwitch.setOnClickListener(this);
        binding.tvVersion.setText("v5.3");
        binding.tvCodeSwitch.append(" " + Calendar.getInstance().get(Calendar.YEAR));
        // The controller is found from the fragment's view, so this view must sit inside a
        // navigation host.
        NavController navController = Navigation.findNavController(view);
        // Built from the whole graph, so only the graph's start destination counts as top level;
        // on other destinations the toolbar shows an up arrow.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();
        FragmentAboutBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        MaterialToolbar toolbar = currentBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // From here on the toolbar title follows the current destination's label.
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // IDs not handled below fall to the default case and nothing happens.
        switch(v.getId()) {
            case R.id.cardCodeSwitch: {
                String url = this.getString(R.string.website);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                // Opens the website string as a URI in whatever app handles viewing it.
                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                break;
            }
            case R.id.cardFeedback: {
                Intent feedbackIntent = new Intent("android.intent.action.SEND");
                // The message/rfc822 type narrows the choices to apps that handle mail.
                feedbackIntent.setType("message/rfc822");
                // The recipient extra takes an array, here holding the single address string; the
                // subject is the app name.
                feedbackIntent.putExtra("android.intent.extra.EMAIL", new String[]{this.getString(R.string.email)});
                feedbackIntent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.app_name));
                // Wrapping in a chooser shows the app picker every time, under the feedback title.
                this.startActivity(Intent.createChooser(feedbackIntent, this.getString(R.string.feedback)));
                break;
            }
            case R.id.cardRate:
                // The store app's market link is tried first; if starting it throws
                // ActivityNotFoundException, the catch opens the store's web page (app_link) as a
                // plain view intent. A failure of that is not caught.
                try {
                    Intent marketIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.symelor.tasks"));
                    // The store app is started as a new task rather than inside this activity's
                    // task.
                    marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    String appLink = this.getString(R.string.app_link);
                    Intrinsics.checkNotNullExpressionValue(appLink, "getString(...)");
                    this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appLink)));
                }
                break;
            case R.id.cardShare: {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                // Only the share_body text is sent; the chooser is titled with share_via.
                shareIntent.putExtra("android.intent.extra.TEXT", this.getString(R.string.share_body));
                this.startActivity(Intent.createChooser(shareIntent, this.getString(R.string.share_via)));
                break;
            }
            default:
                break;
        }

    }

}
