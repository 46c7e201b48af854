/*
 * Shows the user's task lists as a two-column grid and lets each card be renamed or deleted
 * through a popup menu that opens a bottom sheet. The sheet buttons, the create button, drag
 * handling and ad callbacks are handed to listener objects that receive this fragment, so they can
 * reach its binding, adapter, view model and helpers. onAttach stores the context first,
 * onCreateView creates the binding, and onViewCreated then reads default SharedPreferences to
 * style the toolbar, load a theme background and add a banner ad. After that it wires the adapter
 * and starts the list load.
 */
package com.symelor.tasks.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.task.jobs.ItemDragCallback
import app.task.jobs.ManageListsClickListener
import app.task.jobs.loadManageLists
import app.task.jobs.TaskListDialogClickListener
import app.task.jobs.SwitchingFragmentBase
import app.tasks.adapters.TaskListAdapter
import app.tasks.adapters.TaskListDiffCallback
import adapters.TaskListItemListener
import app.tasks.callbacks.AdLoadListener
import app.tasks.callbacks.TaskClickListener
import app.premium.GoogleSignInHelper
import helpers.AppHelpers
import com.symelor.tasks.R
import com.symelor.tasks.databinding.FragmentManageTasklistsBinding
import com.symelor.tasks.ui.MainViewModel
import com.symelor.tasks.data.local.entity.TaskList
import dialogbinding.TaskListDialogBinding
import dialogs.TextDialogBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import androidx.navigation.ui.NavigationUI
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.transition.MaterialFadeThrough
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.preference.PreferenceManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.ump.UserMessagingPlatform
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.snackbar.Snackbar
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.navigation.Navigation
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The class is the adapter's TaskListItemListener: onViewCreated sets adapter.listener to this, so
 * card menu taps arrive in showPopupMenu.
 */
class ManageTaskListsFragment : SwitchingFragmentBase(2),
    TaskListItemListener {

    /**
     * Scoped to the activity, so every fragment of that activity shares this MainViewModel; its
     * taskRepo is passed to the adapter.
     */
    val viewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; hideKeyboard, showSnackbar and the sheets depend on it, so calling
     * them before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentManageTasklistsBinding
    lateinit var adapter: TaskListAdapter
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Set in onAttach and used for the ad size, click feedback, the AdView and the grid layout
     * manager.
     */
    internal lateinit var context: Context
    /**
     * Filled by the injector, not assigned anywhere in this class.
     */
    @Inject
    lateinit var googleAuthenticator: GoogleSignInHelper

    /**
     * Computed once on first access in onViewCreated, after onAttach has set context, from the
     * current screen width in dp; later reads reuse that size.
     */
    private val adSize: AdSize by lazy { AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, resources.configuration.screenWidthDp) }

    fun hideKeyboard() {
        val inputMethodManager: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so it only works while the binding's view is
        // attached.
        inputMethodManager.hideSoftInputFromWindow(
            binding.root.windowToken,
            ZERO
        )
    }

    /**
     * The card's options: rename opens the list-name sheet, delete asks first in a message sheet.
     */
    override fun showPopupMenu(taskList: TaskList, view: View) {
        // Anchored to the tapped card view.
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.menu_tasklist)
        popupMenu.setOnMenuItemClickListener { item ->
            AppHelpers.clickFeedback(context, false)
            // A new sheet is built on every menu click and handed to the button's listener along
            // with the list.
            val bottomSheetDialog = BottomSheetDialog(requireContext())
            // Any item other than rename falls through to the delete confirmation.
            if (item.itemId == R.id.menu_rename) {
                val dialogBinding = TaskListDialogBinding.inflate(layoutInflater)
                dialogBinding.title.text = getString(R.string.rename_list)
                // Prefills the current title so the user edits rather than retypes it.
                dialogBinding.etTitle.setText(taskList.listTitle)
                dialogBinding.etTitle.requestFocusFromTouch()
                dialogBinding.button.text = getString(R.string.menu_save)
                dialogBinding.button.setOnClickListener(
                    TaskListDialogClickListener(this, bottomSheetDialog, dialogBinding, taskList, 1)
                )
                bottomSheetDialog.setContentView(dialogBinding.root)
            } else {
                val dialogBinding = TextDialogBinding.inflate(layoutInflater)
                dialogBinding.title.text = getString(R.string.delete_list)
                dialogBinding.message.text = getString(R.string.delete_list_descrip)
                dialogBinding.button.text = getString(R.string.dialog_delete)
                dialogBinding.button.setOnClickListener(
                    TaskClickListener(this, bottomSheetDialog, taskList, 4)
                )
                bottomSheetDialog.setContentView(dialogBinding.root)
            }
            bottomSheetDialog.show()
            // Returning true marks the menu click as handled.
            true
        }
        popupMenu.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fades through over 500 ms when this fragment enters.
        enterTransition = MaterialFadeThrough().setDuration(500)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the framework attaches the returned root to the container.
        binding = FragmentManageTasklistsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        binding.btnCreateList.setOnClickListener(
            ManageListsClickListener(
                0,
                this
            )
        )

        //Handle edge to edge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val params: ViewGroup.MarginLayoutParams =
                binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // On API 30 and above the root's bottom margin grows by the navigation bar height, so
            // the content sits above the bar; older versions keep the layout margin.
            params.bottomMargin += AppHelpers.navigationBarHeight(resources)
            binding.root.layoutParams = params
        }

        // Built from the whole graph, only the start destination counts as top level, so the
        // toolbar shows an up arrow elsewhere.
        val navController: NavController = Navigation.findNavController(view)
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph).build()
        NavigationUI.setupWithNavController(
            binding.toolbar,
            navController,
            appBarConfiguration
        )
        // A missing key reads as 100 and leaves the toolbar unchanged; only the stored value 302
        // swaps in the vd_back icon and makes the icon and title white.
        if (sharedPreferences.getInt("pref_key_theme", 100) == 302) {
            binding.toolbar.navigationIcon =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.vd_back
                )
            binding.toolbar.setNavigationIconTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            binding.tvTitle.setTextColor(
                Color.WHITE
            )
        }

        // All three flags default to false, so a fresh install gets no theme image and does get
        // the banner path.
        val isProUser = sharedPreferences.getBoolean("pro_user", false)
        val isSemiProAdFree = sharedPreferences.getBoolean("semipro_user_adfree", false)
        val isSemiProThemes = sharedPreferences.getBoolean("semipro_user_themes", false)
        if (isProUser || isSemiProThemes) {
            // Background image of the selected premium theme, if it has one
            val theme = sharedPreferences.getInt("pref_key_theme", 100)
            var mediaUrl: String? = null
            // Only 300, 301, 203, 303 and 302 map to an image; any other value, such as the
            // default 100, leaves mediaUrl null and skips the whole block.
            when (theme) {
                300 -> {
                    mediaUrl =
                        "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/themes%2Fskyline.jpg?alt=media"
                }

                301 -> {
                    mediaUrl =
                        "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/themes%2Fbirds.jpg?alt=media"
                }

                203 -> {
                    mediaUrl =
                        "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/themes%2Fcheese.jpg?alt=media"
                }

                303 -> {
                    mediaUrl =
                        "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/themes%2Fblur.jpg?alt=media"
                }

                302 -> {
                    mediaUrl =
                        "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/themes%2Fsea.jpg?alt=media"
                }
            }
            if (mediaUrl != null) {
                binding.ivBackground.scaleType = ImageView.ScaleType.FIT_CENTER
                // Caching both the source and the transformed image on disk lets a revisit avoid
                // downloading it again; the cross-fade hides the swap from the empty view.
                Glide.with(requireContext()).load(mediaUrl).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivBackground)
                // A foreground overlay is drawn over the image: the light one for 203, the dark
                // one for every other mapped theme.
                if (theme == 203) {
                    binding.ivBackground.foreground = ContextCompat.getDrawable(
                        requireContext(),
                        R.color.alpha_white_80
                    )
                } else {
                    binding.ivBackground.foreground = ContextCompat.getDrawable(
                        requireContext(),
                        R.color.alpha_black_20
                    )
                }
            }
        }

        // Configure AdView
        if (!(isProUser || isSemiProAdFree)) {
            // Without ad consent nothing is added and the container stays as laid out.
            if (UserMessagingPlatform.getConsentInformation(requireContext()).canRequestAds()) {
                var adView: AdView? = AdView(context)
                // Released with the view, so a recreated view leaves no live banner behind.
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) { adView?.destroy() }
                })
                adView!!.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX") // Set your ad unit ID
                adView.setAdSize(adSize)
                adView.setAdListener(AdLoadListener(this, 2))
                // Clearing the container first leaves only this banner in it.
                binding.adContainer.removeAllViews()
                binding.adContainer.addView(adView)
                val adRequest: AdRequest = AdRequest.Builder().build()
                // Loading is asynchronous; AdLoadListener receives the callbacks.
                adView.loadAd(adRequest)
            }
        }

        // Lists are laid out in two columns.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // TaskListDiffCallback lets the adapter compute item changes when it receives new lists;
        // the repository comes from the shared view model.
        adapter = TaskListAdapter(
            requireContext(),
            TaskListDiffCallback(),
            viewModel.taskRepo
        )
        binding.recyclerView.adapter = adapter
        adapter.listener = this
        val touchHelper = ItemTouchHelper(ItemDragCallback(this))
        // Attaching the helper lets drag gestures on list items be handled by ItemDragCallback.
        touchHelper.attachToRecyclerView(binding.recyclerView)

        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment, not its
        // view, is destroyed.
        lifecycleScope.launch { loadManageLists() }
    }

    companion object {
        /**
         * Passed as the flags argument to hideSoftInputFromWindow.
         */
        const val ZERO: Int = 0
    }

    fun showSnackbar(message: String) {
        // Anchored to the grid; shown briefly with LENGTH_SHORT, and needs the binding to exist.
        Snackbar.make(
            binding.recyclerView,
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
