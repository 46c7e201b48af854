/*
 * Main screen fragment of the tasks app. It hosts the task-list pager with its tabs, the bottom
 * app bar and FAB, a hidden bottom-sheet navigation view with a sign-in header, a time-of-day
 * greeting and an optional themed background image. onCreateView builds the binding and
 * onViewCreated loads the default preferences; other methods read both fields, so they depend on
 * those two steps having run. The MainViewModel is scoped to the activity and holds the action
 * mode across view recreation. For pro users, onStart attaches Firestore snapshot listeners on the
 * account's lists and tasks, and onStop removes them.
 */
package com.symelor.tasks.ui.fragments;

import app.tasks.adapters.TaskListPagerAdapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import androidx.navigation.fragment.FragmentNavigator;

import app.premium.GoogleSignInHelper;
import app.sync.tasks.SortMode;
import app.task.jobs.EventSink;
import app.task.jobs.MainActionModeCallback;
import app.task.jobs.MainFragmentAction;
import app.task.jobs.MainFragmentCallbacks;
import app.task.jobs.ProgressHiderKt;
import app.task.jobs.SortModeCoroutine;
import app.task.jobs.SwitchingFragmentBase;
import app.task.jobs.UpdateTaskListsSuspend;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.symelor.tasks.R;
import com.symelor.tasks.data.local.entity.Task;
import com.symelor.tasks.ui.MainViewModel;
import com.symelor.tasks.ui.activities.EditTaskActivity;
import com.symelor.tasks.ui.activities.MainActivity;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.transition.MaterialElevationScale;
import com.google.android.material.transition.MaterialFadeThrough;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import databinding.FragmentMainBinding;

import fragmentsupport.MainBackCallback;

import java.util.Calendar;
import java.util.LinkedHashMap;

import helpers.AppHelpers;

import jobs.MainAppBarListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.firebase.firestore.ListenerRegistration;

import app.task.jobs.MainFragmentClickListener;
import mainscreen.NavigationSheetCallback;
import mainscreen.ShortcutNavigationBlock;

import androidx.preference.PreferenceManager;

import runnables.AnimationRunnable;

public final class MainFragment extends SwitchingFragmentBase {
    public static final int ZERO_CODE;
    /**
     * Drives the navigation view as a bottom sheet; onViewCreated creates it in the hidden state.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public TaskListPagerAdapter pagerAdapter;
    public ImageView userImageView;
    public MaterialTextView userNameView;
    /**
     * Set in onStart only for a pro user signed in both to Firebase and to the sign-in helper;
     * otherwise it stays null, so every remover checks for null first.
     */
    public ListenerRegistration taskListsListener;
    public ListenerRegistration tasksListener;
    /**
     * Read from "pref_key_theme" with a default of 100; onViewCreated makes the toolbar title
     * white for values of 300 and above.
     */
    public int themeId;
    public GoogleSignInHelper googleAuthenticator;
    /**
     * Stored by onAttach; onViewCreated uses it to load the greeting animation.
     */
    public Context context;
    /**
     * Assigned in onCreateView, so methods that use it work only while a view exists.
     */
    public FragmentMainBinding binding;
    /**
     * Assigned in onViewCreated; saveSortOrder, onStart and onDestroyView read it and so rely on
     * that having run first.
     */
    public SharedPreferences sharedPreferences;
    /**
     * The three suppliers use the activity's store, factory and extras, so the fragment gets the
     * activity's MainViewModel instance, which outlives this fragment's view.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class), () -> requireActivity().getViewModelStore(),
            () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());
    public final ActivityResultLauncher activityResultLauncher;
    public final MainActionModeCallback actionModeCallback;

    static {
        ZERO_CODE = 0;
    }

    public MainFragment() {
        super(1);
        // registerForActivityResult has to run before the fragment is created, so the launcher is
        // built in the constructor; results from an intent sender are handed to
        // MainFragmentCallbacks in mode 0.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new MainFragmentCallbacks(this, 0));
        actionModeCallback = new MainActionModeCallback(this);
    }

    public final GoogleSignInHelper getGoogleAuthenticator() {
        return googleAuthenticator;
    }

    public final MainViewModel getViewModel() {
        // The first call creates or fetches the model through requireActivity, so it throws if the
        // fragment is not attached.
        return (MainViewModel) viewModelLazy.getValue();
    }

    /**
     * Showing the sync progress happens at once. Hiding it is delegated to hideProgress in a
     * coroutine in the fragment's lifecycle scope, using the binding captured at the time of the
     * call.
     */
    public final void setSyncing(boolean syncing) {
        FragmentMainBinding binding = this.binding;
        if (syncing) {
            binding.progressSync.setVisibility(View.VISIBLE);
        } else {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ProgressHiderKt.hideProgress(binding, c));
        }
    }

    /**
     * Type 500 sets an elevation-scale exit and reenter, each lasting 500 ms. Type 502 sets only a
     * fade-through exit. Any other type leaves the transitions unchanged.
     */
    public final void applyTransition(int type) {
        if (type != 500) {
            if (type == 502) {
                setExitTransition(new MaterialFadeThrough());
            }
        } else {
            setExitTransition(new MaterialElevationScale(false).setDuration(500L));
            setReenterTransition(new MaterialElevationScale(true).setDuration(500L));
        }
    }

    public final void updateUserInfo() {
        getGoogleAuthenticator();
        // A blank id means no account is signed in, and the header keeps its sign-in content.
        // Otherwise the name is shown and the photo is loaded circle-cropped with Glide into the
        // header views found in onViewCreated.
        if (!StringsKt.isBlank(GoogleSignInHelper.getCurrentUser().getId())) {
            getGoogleAuthenticator();
            String name = GoogleSignInHelper.getCurrentUser().getName();
            getGoogleAuthenticator();
            Uri image = GoogleSignInHelper.getCurrentUser().getImage();
            userNameView.setText(name);
            RequestBuilder request = Glide.with(requireContext()).load(image).circleCrop();
            request.into(userImageView);
        }
    }

    /**
     * Stops following the account's lists and tasks in the store: before a sign-out, and after a
     * sign-in, whose refresh job then brings the account's data in.
     */
    public final void removeStoreListeners() {
        if (taskListsListener != null) {
            taskListsListener.remove();
        }
        if (tasksListener != null) {
            tasksListener.remove();
        }
    }

    /**
     * Writes the chosen sort under "pref_key_sort" and then applies it through SortModeCoroutine
     * in the lifecycle scope. The mapping keeps the ordinal as the stored value, for example
     * ordinal 2 stores 2. An ordinal above 3 throws before anything is written.
     */
    public final void saveSortOrder(SortMode sortType) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int ordinal = sortType.ordinal();
        // Stored preference value for each sort type
        int sortValue;
        if (ordinal != 0) {
            sortValue = 1;
            if (ordinal != 1) {
                sortValue = 2;
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    sortValue = 3;
                }
            }
        } else {
            sortValue = 0;
        }
        editor.putInt("pref_key_sort", sortValue);
        // apply() writes to disk in the background, so the coroutine launched next does not wait
        // for the write.
        editor.apply();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SortModeCoroutine(this, sortType, null));
    }

    /**
     * The host must be MainActivity, or the cast fails. The returned mode is kept in the view
     * model so that onViewCreated can restart it after the view is recreated. The bottom bar
     * slides away and the FAB hides while the mode is active.
     */
    public final void startActionMode() {
        MainActivity activity = (MainActivity) getActivity();
        MainViewModel model = getViewModel();
        model.setActionMode(activity.getDelegate().startSupportActionMode(actionModeCallback));
        BottomAppBar bottomAppBar = binding.bottomAppBar;
        bottomAppBar.getBehavior().slideDown(bottomAppBar);
        binding.fab.hide();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated without a parent; the fragment manager attaches the returned root itself.
        binding = FragmentMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Saves the pager's visible page under "curr_choice" each time the view is torn down.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("curr_choice", binding.viewPager.getCurrentItem());
        editor.apply();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Listeners are attached only when three checks pass: the "pro_user" flag is set, the
        // Firebase uid is non-empty and the sign-in helper's id is not blank.
        if (sharedPreferences.getBoolean("pro_user", false)) {
            getGoogleAuthenticator();
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            String userId;
            // A missing user or uid becomes an empty string, so the length check below skips the
            // listeners.
            if (currentUser == null || (userId = currentUser.getUid()) == null) {
                userId = "";
            }
            if (userId.length() > 0) {
                getGoogleAuthenticator();
                if (!StringsKt.isBlank(GoogleSignInHelper.getCurrentUser().getId())) {
                    getGoogleAuthenticator();
                    String id = GoogleSignInHelper.getCurrentUser().getId();
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    // Listen for remote changes of the user's lists and tasks
                    taskListsListener = firestore.collection("Users").document(id).collection("TaskLists").addSnapshotListener(new EventSink(this, 0));
                    tasksListener = firestore.collection("Users").document(id).collection("Tasks").addSnapshotListener(new EventSink(this, 1));
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with onStart, which assigns new registrations on every start, so no snapshot
        // listener runs while the fragment is stopped.
        ListenerRegistration listsRegistration = taskListsListener;
        if (listsRegistration != null) {
            listsRegistration.remove();
        }
        ListenerRegistration tasksRegistration = tasksListener;
        if (tasksRegistration != null) {
            tasksRegistration.remove();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        this.sharedPreferences = preferences;
        themeId = preferences.getInt("pref_key_theme", 100);
        MainBackCallback backCallback = new MainBackCallback(this);
        // Bound to the view lifecycle owner, so the callback is dropped with the view and a
        // recreated view adds only one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        binding.appbar.addOnOffsetChangedListener(new MainAppBarListener(this));
        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.navigationView);
        bottomSheetBehavior = behavior;
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.addBottomSheetCallback(new NavigationSheetCallback(this));
        // Mode 3 of MainFragmentCallbacks handles menu items from both the toolbar and the bottom
        // app bar.
        binding.toolbar.setOnMenuItemClickListener(new MainFragmentCallbacks(this, 3));
        binding.navigationView.setNavigationItemSelectedListener(new MainFragmentCallbacks(this, 1));
        binding.scrim.setOnClickListener(new MainFragmentClickListener(this, 0));
        binding.bottomAppBar.setNavigationOnClickListener(new MainFragmentClickListener(this, 1));
        binding.bottomAppBar.setOnMenuItemClickListener(new MainFragmentCallbacks(this, 3));
        // A mode still held by the shared view model, for example after the view was recreated, is
        // started again.
        if (getViewModel().getActionMode() != null) {
            startActionMode();
        }
        View header = binding.navigationView.getHeaderView(0);
        View signInLayout = (ConstraintLayout) header.findViewById(R.id.layout_sign_in);
        userNameView = header.findViewById(R.id.tv_user_name);
        userImageView = header.findViewById(R.id.iv_user);
        signInLayout.setOnClickListener(new MainFragmentClickListener(this, 2));
        // The hour of day is 0 to 23. Hours 0 to 1 and 22 to 23 both show the night
        // greeting. For example, 14 gives the noon greeting and 22 the night one.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 2) {
            binding.toolbarTitle.setText(getString(R.string.greeting_night));
        } else if (2 <= hour && hour < 12) {
            binding.toolbarTitle.setText(getString(R.string.greeting_morning));
        } else if (12 <= hour && hour < 17) {
            binding.toolbarTitle.setText(getString(R.string.greeting_noon));
        } else if (17 <= hour && hour < 22) {
            binding.toolbarTitle.setText(getString(R.string.greeting_evening));
        } else {
            binding.toolbarTitle.setText(getString(R.string.greeting_night));
        }
        // This range includes the image themes 300 to 303 chosen below.
        if (themeId >= 300) {
            binding.toolbarTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.greeting_anim);
        // The greeting animation is posted to the main looper and starts 700 ms after view
        // creation.
        new Handler(Looper.getMainLooper()).postDelayed(new AnimationRunnable(this, animation), 700L);
        binding.fab.setOnClickListener(new MainFragmentClickListener(this, 3));
        // A new adapter is built for each view, and it must be set on the pager before the tab
        // mediator attaches.
        TaskListPagerAdapter adapter = pagerAdapter = new TaskListPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        // collectLatest cancels a still-running UpdateTaskListsSuspend when new lists arrive, so
        // only the latest emission finishes updating the pager.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> FlowKt.collectLatest(getViewModel().observeTaskLists(), new UpdateTaskListsSuspend(this, null), c));
        // attach() requires the pager to already have its adapter; mode 4 of the callbacks
        // configures each tab.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new MainFragmentCallbacks(this, 4)).attach();
        // Runs mode 1 of MainFragmentAction on the FAB 200 ms after layout.
        binding.fab.postDelayed(new MainFragmentAction(this, 1), 200L);
        boolean proUser = sharedPreferences.getBoolean("pro_user", false);
        boolean themesUnlocked = sharedPreferences.getBoolean("semipro_user_themes", false);
        // Background images are shown only to pro users or users with unlocked themes.
        if (proUser || themesUnlocked) {
            int theme = sharedPreferences.getInt("pref_key_theme", 100);
            String imageUrl;
            // Theme 203 and themes 300 to 303 each map to an image; any other value gives null and
            // leaves the background untouched. For example, 301 loads its image with the dark
            // overlay.
            if (theme != 203) {
                switch (theme) {
                    case 300:
                        imageUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/themes%2Fskyline.jpg?alt=media";
                        break;
                    case 301:
                        imageUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/themes%2Fbirds.jpg?alt=media";
                        break;
                    case 302:
                        imageUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/themes%2Fsea.jpg?alt=media";
                        break;
                    case 303:
                        imageUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/themes%2Fblur.jpg?alt=media";
                        break;
                    default:
                        imageUrl = null;
                        break;
                }
            } else {
                imageUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/themes%2Fcheese.jpg?alt=media";
            }
            if (imageUrl != null) {
                binding.ivBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RequestBuilder request = Glide.with(requireContext()).load(imageUrl).centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                request.into(binding.ivBackground);
                // Theme 203 gets a light overlay at 80 percent white; every other image theme gets
                // a 20 percent black one.
                binding.ivBackground.setForeground(ContextCompat.getDrawable(requireContext(),
                        theme == 203 ? R.color.alpha_white_80
                        : R.color.alpha_black_20));
            }
        }
        // The header shows account details only for pro users.
        if (proUser) {
            updateUserInfo();
        }
        BaseBundle extras = requireActivity().getIntent().getExtras();
        // The flag is reset to 0 on the activity's intent, so a recreated view does not repeat the
        // shortcut navigation.
        if (extras != null && extras.getInt("extra_invoked_from_shortcut") == 1) {
            requireActivity().getIntent().putExtra("extra_invoked_from_shortcut", 0);
            LinkedHashMap sharedElements = new LinkedHashMap();
            // The FAB is the shared element, matched by its transition name string, for the
            // navigation started by ShortcutNavigationBlock.
            sharedElements.put(binding.fab, getString(R.string.shared_transition_fab));
            FragmentNavigator.Extras navigatorExtras = new FragmentNavigator.Extras.Builder().addSharedElements(sharedElements).build();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShortcutNavigationBlock(this, navigatorExtras));
        }
        // The global flag is consumed once: the reveal view is shown, mode 0 of MainFragmentAction
        // runs after layout, and the flag is cleared.
        if (AppHelpers.manageListsOpened) {
            binding.revealView.setVisibility(View.VISIBLE);
            binding.revealView.post(new MainFragmentAction(this, 0));
            AppHelpers.manageListsOpened = false;
        }
    }

    /**
     * A tapped task opens in EditTaskActivity, which reads it as Gson JSON from "extra_task"; its
     * card is the shared element of the container transform.
     */
    public final void launchTaskInEditMode(Task task, MaterialCardView card) {
        Intent intent = new Intent(requireContext(), EditTaskActivity.class);
        intent.putExtra("extra_task", new Gson().toJson(task));
        // The transition name must match the name given to makeSceneTransitionAnimation, which is
        // the task id.
        card.setTransitionName(task.getTaskId());
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(requireActivity(), card, task.getTaskId()).toBundle());
    }
}
