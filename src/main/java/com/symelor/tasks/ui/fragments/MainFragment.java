package com.symelor.tasks.ui.fragments;

import adapters.TaskItemListener;
import adapters.TaskListListener;
import app.tasks.adapters.TaskListPagerAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.protobuf.s1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import auth.GoogleAuthenticator;

import builders.SharedElementsBuilder;

import callbacks.FragmentCallback;
import callbacks.HostCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.MainViewModel;
import com.symelor.tasks.ui.activities.MainActivity;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;

import contracts.ResultContract;

import coroutines.CoroutineBuilders;

import databinding.FragmentMainBinding;

import fragmentsupport.ActivityViewModelProducer;
import fragmentsupport.MainBackCallback;

import java.util.Calendar;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Reflection;

import ktx.FragmentKtx;

import listeners.SnapshotRegistration;

import mainscreen.ActivityExtrasProducer;
import mainscreen.AppBarOffsetListener;
import mainscreen.BaseMainFragment;
import mainscreen.HideSyncProgressBlock;
import mainscreen.InitialStateBlock;
import app.task.jobs.MainFragmentClickListener;
import mainscreen.MainFragmentListener;
import mainscreen.MainFragmentRunnable;
import mainscreen.NavigationSheetCallback;
import mainscreen.PagerCollectBlock;
import mainscreen.PagerStateBlock;
import mainscreen.ShortcutNavigationBlock;
import mainscreen.SnapshotUpdateListener;
import mainscreen.SortUpdateBlock;
import mainscreen.TaskActionModeCallback;
import mainscreen.TasksCollectBlock;

import navigation.NavigatorExtras;

import prefs.PreferenceHelper;

import runnables.AnimationRunnable;

import session.AuthSession;

import sorting.SortType;

import state.AppFlags;

import text.StringChecks;

import transitions.ElevationTransition;
import transitions.FadeTransition;

import userdata.SessionUserImpl;

import users.SessionUser;

public final class MainFragment extends BaseMainFragment implements TaskItemListener, TaskListListener, FragmentCallback, HostCallback {
    public static final int INITIAL_STATE;
    public BottomSheetBehavior bottomSheetBehavior;
    public TaskListPagerAdapter pagerAdapter;
    public ImageView userImageView;
    public MaterialTextView userNameView;
    public SnapshotRegistration taskListsListener;
    public SnapshotRegistration tasksListener;
    public int themeId;
    public GoogleAuthenticator googleAuthenticator;
    public Context context;
    public FragmentMainBinding binding;
    public SharedPreferences sharedPreferences;
    public final ViewModelLazy viewModelLazy = FragmentKtx.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class), new ActivityViewModelProducer(this, 1),
            new ActivityExtrasProducer(this, 0), new ActivityViewModelProducer(this, 2));
    public final ActivityResultLauncher activityResultLauncher;
    public final TaskActionModeCallback actionModeCallback;

    static {
        INITIAL_STATE = 0;
    }

    public MainFragment() {
        super(1);
        activityResultLauncher = registerForActivityResult(new ResultContract(), new MainFragmentListener(this, 0));
        actionModeCallback = new TaskActionModeCallback(this);
    }

    public final GoogleAuthenticator getGoogleAuthenticator() {
        return googleAuthenticator;
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) viewModelLazy.getValue();
    }

    /**
     * Showing the sync indicator is immediate. Hiding it goes through a coroutine tied to this
     * fragment, so the hide step can run later and stops with the fragment.
     */
    public final void setSyncing(boolean syncing) {
        FragmentMainBinding binding = this.binding;
        if (syncing) {
            binding.progressSync.setVisibility(View.VISIBLE);
        } else {
            // Coroutine builder arguments stay as given: no context, mode 0 and flag 3.
            CoroutineBuilders.launch(c_2.u(this), null, 0, new HideSyncProgressBlock(binding, null), 3);
        }
    }

    /**
     * Only types 500 and 502 set transitions. Any other value leaves the current exit and reenter
     * transitions unchanged.
     */
    public final void setupTransitions(int type) {
        if (type != 500) {
            if (type == 502) {
                setExitTransition(new FadeTransition());
            }
        } else {
            setExitTransition(new ElevationTransition(false).setDuration(500L));
            setReenterTransition(new ElevationTransition(true).setDuration(500L));
        }
    }

    /**
     * Name and avatar are filled in only when the signed-in user id is not blank. The header views
     * must already be looked up, so this is called after onViewCreated sets them.
     */
    public final void updateUserInfo() {
        getGoogleAuthenticator();
        if (!StringChecks.isBlank(GoogleAuthenticator.getUser().getId())) {
            getGoogleAuthenticator();
            String name = GoogleAuthenticator.getUser().getName();
            getGoogleAuthenticator();
            Uri image = GoogleAuthenticator.getUser().getImage();
            TextView nameView = userNameView;
            nameView.setText(name);
            RequestBuilder request = (RequestBuilder) Glide.with(requireContext()).load(image).circleCrop();
            ImageView imageView = userImageView;
            request.into(imageView);
        }
    }

    public final void setSortType(SortType sortType) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored int follows the enum order: ordinal 0 to 3 map to 0 to 3. Any other ordinal
        // throws before anything is written, so the preference never holds an unknown value.
        int ordinal = sortType.ordinal();
        // Stored preference value for each sort type
        int sortValue;
        if (ordinal != 0) {
            sortValue = 1;
            if (ordinal != 1) {
                sortValue = 2;
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new s1_2(0, 0);
                    }
                    sortValue = 3;
                }
            }
        } else {
            sortValue = 0;
        }
        // The int is written with apply, which returns at once, and the coroutine below updates
        // the lists with the chosen sort type.
        editor.putInt("pref_key_sort", sortValue);
        editor.apply();
        CoroutineBuilders.launch(c_2.u(this), null, 0, new SortUpdateBlock(this, sortType, null), 3);
    }

    /**
     * The action mode is stored in the view model so it outlives view recreation. When starting
     * it, the bottom bar and the FAB are moved out of the way.
     */
    public final void startActionMode() {
        MainActivity activity = (MainActivity) getActivity();
        MainViewModel model = getViewModel();
        model.actionMode = activity.getDelegate().startSupportActionMode(actionModeCallback);
        BottomAppBar bottomAppBar = binding.bottomAppBar;
        bottomAppBar.getBehavior().w(bottomAppBar);
        binding.fab.g(null, true);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context from attach is kept for loading the greeting animation in onViewCreated.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        binding = FragmentMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The current tab is saved here, while the binding still holds the pager, so that the same
        // page can be offered again on the next view creation. Without it, the choice is lost
        // whenever the view is torn down.
        editor.putInt("curr_choice", binding.viewPager.getCurrentItem());
        editor.apply();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (sharedPreferences.getBoolean("pro_user", false)) {
            getGoogleAuthenticator();
            SessionUser currentUser = AuthSession.getInstance().currentUser;
            String userId;
            // Both a missing session user and a missing user id fall back to an empty string, so
            // the length check below treats them alike and no listener is attached.
            if (currentUser == null || (userId = ((SessionUserImpl) currentUser).details.userId) == null) {
                userId = "";
            }
            if (userId.length() > 0) {
                getGoogleAuthenticator();
                if (!StringChecks.isBlank(GoogleAuthenticator.getUser().getId())) {
                    getGoogleAuthenticator();
                    String id = GoogleAuthenticator.getUser().getId();
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    // Listen for remote changes of the user's lists and tasks
                    taskListsListener = firestore.a().d(id).a("TaskLists").a(new SnapshotUpdateListener(this, 0));
                    tasksListener = firestore.a().d(id).a("Tasks").a(new SnapshotUpdateListener(this, 1));
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        SnapshotRegistration listsRegistration = taskListsListener;
        if (listsRegistration != null) {
            listsRegistration.remove();
        }
        SnapshotRegistration tasksRegistration = tasksListener;
        if (tasksRegistration != null) {
            tasksRegistration.remove();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SharedPreferences preferences = PreferenceHelper.getDefaultSharedPreferences(requireContext());
        this.sharedPreferences = preferences;
        themeId = preferences.getInt("pref_key_theme", 100);
        MainBackCallback backCallback = new MainBackCallback(this);
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback);
        binding.appbar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.navigationView);
        bottomSheetBehavior = behavior;
        behavior.J(5);
        bottomSheetBehavior.addBottomSheetCallback(new NavigationSheetCallback(this, 0));
        binding.toolbar.setOnMenuItemClickListener(new MainFragmentListener(this, 1));
        binding.navigationView.setNavigationItemSelectedListener(new MainFragmentListener(this, 2));
        binding.scrim.setOnClickListener(new MainFragmentClickListener(this, 0));
        binding.bottomAppBar.setNavigationOnClickListener(new MainFragmentClickListener(this, 1));
        binding.bottomAppBar.setOnMenuItemClickListener(new MainFragmentListener(this, 3));
        CoroutineBuilders.runCoroutine(new InitialStateBlock(this, null));
        // A view model that still holds an action mode means one was active before the view was
        // rebuilt, so it is started again for the new views.
        if (getViewModel().actionMode != null) {
            startActionMode();
        }
        View header = binding.navigationView.getHeaderView(0);
        View signInLayout = (ConstraintLayout) header.findViewById(R.id.layout_sign_in);
        userNameView = (MaterialTextView) header.findViewById(R.id.tv_user_name);
        userImageView = (ImageView) header.findViewById(R.id.iv_user);
        signInLayout.setOnClickListener(new MainFragmentClickListener(this, 2));
        // Field 11 is the hour of day, 0 to 23. Hours 0 to 1 and 22 to 23 both show the night
        // greeting. For example, 14 gives the noon greeting and 22 the night one.
        int hour = Calendar.getInstance().get(11);
        if (hour < 2) {
            binding.toolbarTitle.setText(getString(R.string.greeting_night));
        } else if (2 <= hour && hour < 12) {
            String string = getString(R.string.greeting_morning);
            binding.toolbarTitle.setText(string);
        } else if (12 <= hour && hour < 17) {
            String string = getString(R.string.greeting_noon);
            binding.toolbarTitle.setText(string);
        } else if (17 <= hour && hour < 22) {
            String string = getString(R.string.greeting_evening);
            binding.toolbarTitle.setText(string);
        } else {
            binding.toolbarTitle.setText(getString(R.string.greeting_night));
        }
        // Theme ids from 300 upward use a white title colour. For example, 302 turns the title
        // white and 203 leaves it as it is.
        if (themeId >= 300) {
            int color = ContextCompat.getColor(requireContext(), R.color.white);
            binding.toolbarTitle.setTextColor(color);
        }
        Context context = this.context;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.greeting_anim);
        Looper mainLooper = Looper.getMainLooper();
        // The greeting animation starts 700 ms later on the main thread, after the title text
        // above is set.
        new Handler(mainLooper).postDelayed(new AnimationRunnable(10, this, animation), 700L);
        binding.fab.setOnClickListener(new MainFragmentClickListener(this, 3));
        TaskListPagerAdapter adapter = pagerAdapter = new TaskListPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        CoroutineBuilders.launch(c_2.u(this), null, 0, new PagerCollectBlock(this, null), 3);
        // The mediator is attached after the adapter is set on the pager, since the tabs are built
        // from the pager's adapter.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new MainFragmentListener(this, 4)).attach();
        binding.fab.postDelayed(new MainFragmentRunnable(this, 1), 200L);
        CoroutineBuilders.launch(c_2.u(this), null, 0, new PagerStateBlock(this, null), 3);
        CoroutineBuilders.launch(c_2.u(this), null, 0, new TasksCollectBlock(this, null), 3);
        boolean proUser = sharedPreferences.getBoolean("pro_user", false);
        boolean themesUnlocked = sharedPreferences.getBoolean("semipro_user_themes", false);
        // Theme images load only for pro users or users with themes unlocked. Theme 203 and themes
        // 300 to 303 have an image. Any other id gives null, and the background stays untouched.
        if (proUser || themesUnlocked) {
            int theme = sharedPreferences.getInt("pref_key_theme", 100);
            String s;
            if (theme != 203) {
                switch (theme) {
                    case 300:
                        s = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/themes%2Fskyline.jpg?alt=media";
                        break;
                    case 301:
                        s = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/themes%2Fbirds.jpg?alt=media";
                        break;
                    case 302:
                        s = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/themes%2Fsea.jpg?alt=media";
                        break;
                    case 303:
                        s = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/themes%2Fblur.jpg?alt=media";
                        break;
                    default:
                        s = null;
                        break;
                }
            } else {
                s = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/themes%2Fcheese.jpg?alt=media";
            }
            if (s != null) {
                binding.ivBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(requireContext()).load(s).b())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                request.into(binding.ivBackground);
                // Theme 203 gets a light overlay over the image, and the other image themes get a
                // dark one.
                Drawable drawable = ContextCompat.getDrawable(requireContext(),
                        theme == 203 ? R.color.alpha_white_80
                        : R.color.alpha_black_20);
                binding.ivBackground.setForeground(drawable);
            }
        }
        if (proUser) {
            updateUserInfo();
        }
        BaseBundle extras = requireActivity().getIntent().getExtras();
        // The shortcut flag is reset to 0 in the activity intent before navigating, so a later
        // view recreation with the same intent does not navigate again.
        if (extras != null && extras.getInt("extra_invoked_from_shortcut") == 1) {
            requireActivity().getIntent().putExtra("extra_invoked_from_shortcut", 0);
            SharedElementsBuilder builder = new SharedElementsBuilder(14);
            FloatingActionButton fab = binding.fab;
            String string = getString(R.string.shared_transition_fab);
            ((LinkedHashMap) builder.sharedElements).put(fab, string);
            LinkedHashMap sharedElements = (LinkedHashMap) builder.sharedElements;
            NavigatorExtras navigatorExtras = new NavigatorExtras(sharedElements);
            CoroutineBuilders.launch(c_2.u(this), null, 0, new ShortcutNavigationBlock(this, navigatorExtras, null), 3);
        }
        // The reveal runs once: the flag is cleared right after the runnable is posted. The view
        // is made visible first so the posted runnable has a shown view to work on.
        if (AppFlags.pendingReveal) {
            binding.revealView.setVisibility(View.VISIBLE);
            MainFragmentRunnable revealRunnable = new MainFragmentRunnable(this, 0);
            binding.revealView.post(revealRunnable);
            AppFlags.pendingReveal = false;
        }
    }
}
