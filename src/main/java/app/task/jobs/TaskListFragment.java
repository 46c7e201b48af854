/*
 * Fragment that shows one task list in a recycler view, with a sort header, drag-to-move support
 * and an optional banner ad. onAttach stores the context. onCreateView inflates the layout, binds
 * its views by hand and opens the default shared preferences. onViewCreated then reads the theme
 * and sort settings, builds the adapter, and launches three lifecycle-scoped coroutines that load
 * the list, observe the sort mode and collect flags. The view model comes from the host activity's
 * store, so it is shared with other fragments of that activity. The list setup runs only when the
 * arguments carry a list id, but the ad step runs either way.
 */
package app.task.jobs;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.MainViewModel;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.ump.UserMessagingPlatform;

import app.premium.GoogleSignInHelper;
import app.sync.tasks.SortMode;
import app.tasks.adapters.TaskAdapter;
import app.tasks.adapters.TaskDiffCallback;
import app.tasks.callbacks.AdLoadListener;
import headers.HeaderBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import pager.FragmentPagerBinding;

public final class TaskListFragment extends SwitchingFragmentBase {
    /**
     * Each supplier calls requireActivity, so the view model is scoped to the activity and the
     * first read must come after the fragment is attached.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());
    /**
     * Built in onViewCreated. The parent fragment is set on it as both listener and task-action
     * listener.
     */
    public TaskAdapter adapter;
    public boolean firstAttach = true;
    /**
     * Null until onCreateView. onViewCreated dereferences it with no check, so it depends on that
     * call order.
     */
    public FragmentPagerBinding binding;
    /**
     * Set in onAttach. onCreateView and onViewCreated throw if it is still null, and nothing in
     * this class clears it.
     */
    public Context context;
    public SharedPreferences sharedPreferences;
    public Parcelable savedState;
    public GoogleSignInHelper googleAuthenticator;

    /**
     * Computed once, on first read, from the screen width in dp. A 411 dp wide screen, for
     * example, asks for an anchored adaptive banner 411 dp wide. context must already be set by
     * then.
     */
    public final Lazy adSize = LazyKt.lazy(() -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, getResources().getConfiguration().screenWidthDp));

    public TaskListFragment() {
        super(4);
    }

    public final MainViewModel getViewModel() {
        // The first call creates or fetches the activity-scoped view model, and later calls return
        // the cached instance.
        return (MainViewModel)this.viewModelDelegate.getValue();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Stored after super.onAttach so that onCreateView, onViewCreated and the lazy adSize can
        // read it.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_pager, container, false);
        // missingId always holds the id currently being looked up, so whichever lookup fails, the
        // exception below names that view's resource.
        int missingId = R.id.ad_container;
        final FrameLayout adContainer = (FrameLayout)ViewBindings.findChildViewById(root, missingId);
        if (adContainer != null) {
            missingId = R.id.header_sort;
            final View headerSort = ViewBindings.findChildViewById(root, missingId);
            if (headerSort != null) {
                missingId = R.id.iv_close;
                // The close icon and the sort label are looked up inside headerSort, not inside
                // root.
                final ImageView closeImageView = (ImageView)ViewBindings.findChildViewById(headerSort, missingId);
                if (closeImageView != null) {
                    missingId = R.id.tv_sort_mode;
                    final MaterialTextView sortModeTextView = (MaterialTextView)ViewBindings.findChildViewById(headerSort, missingId);
                    if (sortModeTextView != null) {
                        // The header's three views get their own binding, which is then nested in
                        // the outer binding.
                        final HeaderBinding headerSortBinding = new HeaderBinding((LinearLayoutCompat)headerSort, closeImageView, sortModeTextView);
                        missingId = R.id.house_ad;
                        final ImageView houseAd = (ImageView)ViewBindings.findChildViewById(root, missingId);
                        if (houseAd != null) {
                            missingId = R.id.panda;
                            final LottieAnimationView pandaImageView = (LottieAnimationView)ViewBindings.findChildViewById(root, missingId); // panda animated
                            if (pandaImageView != null) {
                                missingId = R.id.parent_container;
                                final LinearLayoutCompat parentContainer = (LinearLayoutCompat)ViewBindings.findChildViewById(root, missingId);
                                if (parentContainer != null) {
                                    missingId = R.id.recycler_view;
                                    final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(root, missingId);
                                    if (recyclerView != null) {
                                        // Reached only when all seven views were found. The cast
                                        // requires the layout's root to be a CoordinatorLayout.
                                        this.binding = new FragmentPagerBinding((CoordinatorLayout) root, adContainer, headerSortBinding, houseAd, pandaImageView, parentContainer, recyclerView);
                                        final Context context = this.context;
                                        if (context != null) {
                                            // Opens the same file that PreferenceManager uses for
                                            // default preferences, in private mode. onViewCreated
                                            // reads theme, sort and pro flags from it.
                                            this.sharedPreferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
                                            final CoordinatorLayout rootLayout = this.binding.root;
                                            Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                                            return rootLayout;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("context");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when houseAd, panda, parentContainer or recyclerView is missing.
                        String resourceName = root.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
                // Reached when the close icon or the sort label is missing from the header.
                String resourceName = headerSort.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Reached when the ad container or the sort header itself is missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        LayoutTransition transition = this.binding.parentContainer.getLayoutTransition();
        // Requires parentContainer to have a LayoutTransition set in the layout. With this flag,
        // child changes animate inside the container without also animating its parents.
        transition.setAnimateParentHierarchy(false);

        Bundle args = this.getArguments();
        String listId;
        int themeIndex;
        int sortMode;
        // Without arguments or a list id, no adapter, touch helper or loaders are set up, and only
        // the ad code below runs.
        if (args != null && (listId = args.getString("extra_list_id")) != null) {
            // Missing keys default to theme 100 and sort 0. sharedPreferences was opened in
            // onCreateView.
            themeIndex = this.sharedPreferences.getInt("pref_key_theme", 100);
            sortMode = this.sharedPreferences.getInt("pref_key_sort", 0);
            this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));

            Context context = this.context;
            if (context != null) {
                adapter = new TaskAdapter(context, new TaskDiffCallback(), themeIndex, getViewModel());
                this.binding.recyclerView.setAdapter(adapter);
                SortMode mode;
                // Maps the stored sort index to the enum. For example, a stored 2 gives Priority,
                // and any value outside 0 to 3 falls back to Default.
                switch (sortMode) {
                    case 0 -> {
                        mode = SortMode.Default;
                    }
                    case 1 -> {
                        mode = SortMode.DueDate;
                    }
                    case 2 -> {
                        mode = SortMode.Priority;
                    }
                    case 3 -> {
                        mode = SortMode.Alphabetically;
                    }
                    default -> {
                        mode = SortMode.Default;
                    }
                }
                // The saved mode is pushed into the shared view model before the coroutines below
                // are launched.
                getViewModel().getSortModeState().setValue(mode);

                this.binding.headerSort.ivClose.setOnClickListener(new FragmentClickListener(this, 0));

                // The cast throws if the parent is a different fragment type. A null parent passes
                // the cast and leaves both listeners null.
                adapter.listener = (MainFragment) this.getParentFragment();
                adapter.taskActionListener = (MainFragment) this.getParentFragment();
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }


            // The drag callback is given this fragment, and the helper below attaches it to the
            // recycler view's touch handling.
            final ItemDragCallback itemTouchCallback = new ItemDragCallback(this);

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
            itemTouchHelper.attachToRecyclerView(this.binding.recyclerView);

            // All three jobs run in the fragment's lifecycle scope, so they are cancelled when the
            // fragment is destroyed. Each captures the listId read from the arguments.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TaskListLoaderKt.loadTaskList(this, listId, continuation));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ObserveSortModeContinuationKt.observeSortMode(this, continuation));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectFlagsContinuationKt.collectFlags(this, continuation));
        }

        // loading ads
        SharedPreferences pref = this.sharedPreferences;
        // The same null check is repeated before each preference read below.
        if (pref != null) {
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }

        // Either the pro flag or the ad-free flag turns the banner off. Both default to false when
        // missing.
        boolean proUser = pref.getBoolean("pro_user", false);

        pref = this.sharedPreferences;
        if (pref != null) {
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }

        boolean proAdFree = pref.getBoolean("semipro_user_adfree", false);

        // The banner is built only when neither flag is set and the consent state allows ad
        // requests. The consent lookup reads the context field before the null check below.
        if (!proUser && !proAdFree && UserMessagingPlatform.getConsentInformation(context).canRequestAds()) {
            // Create a new ad view.
            Context context = this.context;
            BaseAdView adContainerView;
            if (context != null) {

                adContainerView = new AdView(context);
                adContainerView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

                // Reads the lazy adSize, which is computed here on first use from the current
                // screen width.
                adContainerView.setAdSize((AdSize) adSize.getValue());
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            // AdLoadListener is given this fragment, so load events can reach it.
            adContainerView.setAdListener(new AdLoadListener(this, 4));
            // Released with the view, so a recreated view leaves no live banner behind.
            getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    adContainerView.destroy();
                }
            });

            ((FrameLayout) this.binding.adContainer).removeAllViews();
            ((FrameLayout) this.binding.adContainer).addView(adContainerView);


            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Throws if the builder returns null, before any request is sent.
            Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");

            // Start loading the ad in the background.
            adContainerView.loadAd(adRequest);
        }
    }
}
