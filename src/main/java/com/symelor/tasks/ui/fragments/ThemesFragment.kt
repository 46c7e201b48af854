/*
 * Theme picker screen: it shows a grid of theme cards and marks the card for the stored theme
 * code. When a card is tapped, it marks that card, saves the scroll offset in the shared view
 * model and navigates to the theme detail destination with the code. onClick turns a card id into
 * an integer code, and showThemeCard turns that code back into an index in its list of marker
 * images, so both tables must stay in the same order. onAttach must run before onViewCreated reads
 * preferences through the cached context. onDestroy clears the shared scroll value.
 */
package com.symelor.tasks.ui.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import app.task.jobs.CollectThemeContinuation
import app.task.jobs.SwitchingFragmentBase
import com.symelor.tasks.R
import com.symelor.tasks.ui.MainViewModel
import databinding.ThemesBinding
import androidx.core.view.WindowCompat
import helpers.AppHelpers
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Implements View.OnClickListener so one handler serves all fourteen cards registered in
 * onViewCreated.
 */
class ThemesFragment : SwitchingFragmentBase(9), View.OnClickListener {

	/**
	 * Scoped to the activity, so scrollState outlives this fragment while the detail screen is
	 * shown.
	 */
	val viewModel: MainViewModel by activityViewModels()
	lateinit var binding: ThemesBinding
	/**
	 * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var context: Context

	fun showThemeCard(theme: Int) {
		val cards = listOf(
			binding.ivCassata,
			binding.ivCherry,
			binding.ivAzure,
			binding.ivMidnight,
			binding.ivMaterialYou,
			binding.ivTictactoe,
			binding.ivDoubleBubbles,
			binding.ivInterlaced,
			binding.ivCheese,
			binding.ivWinter,
			binding.ivSkyline,
			binding.ivBirds,
			binding.ivSea,
			binding.ivBlur
		)
		// Hides every marker first so at most one stays visible; a code with no branch below, such
		// as 150, leaves all of them hidden.
		cards.forEachIndexed { _, imageView ->
			imageView.visibility = View.INVISIBLE
		}
		// Each code selects the list index in declaration order, e.g. 199 gives index 4, the
		// Material You marker, and 300 gives index 10.
		when (theme) {
			100 -> cards[0].visibility = View.VISIBLE
			101 -> cards[1].visibility = View.VISIBLE
			102 -> cards[2].visibility = View.VISIBLE
			103 -> cards[3].visibility = View.VISIBLE
			199 -> cards[4].visibility = View.VISIBLE
			200 -> cards[5].visibility = View.VISIBLE
			201 -> cards[6].visibility = View.VISIBLE
			202 -> cards[7].visibility = View.VISIBLE
			203 -> cards[8].visibility = View.VISIBLE
			204 -> cards[9].visibility = View.VISIBLE
			300 -> cards[10].visibility = View.VISIBLE
			301 -> cards[11].visibility = View.VISIBLE
			302 -> cards[12].visibility = View.VISIBLE
			303 -> cards[13].visibility = View.VISIBLE
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// All four transitions use the Z axis at 500 ms; the forward flag is true for enter and
		// exit and false for return and reenter.
		enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).setDuration(500)
		returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).setDuration(500)
		exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).setDuration(500)
		reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).setDuration(500)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = ThemesBinding.inflate(inflater)
		return binding.root
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		this.context = context
	}

	override fun onClick(v: View) {
		// Starts at 100, so a view id matching no branch falls back to the first card's code.
		var theme = 100
		when (v.id) {
			R.id.card_cassata -> theme = 100
			R.id.card_cherry -> theme = 101
			R.id.card_azure -> theme = 102
			R.id.card_midnight -> theme = 103
			R.id.card_material_you -> theme = 199
			R.id.card_tictactoe -> theme = 200
			R.id.card_double_bubbles -> theme = 201
			R.id.card_interlaced -> theme = 202
			R.id.card_cheese -> theme = 203
			R.id.card_winter -> theme = 204
			R.id.card_skyline -> theme = 300
			R.id.card_birds -> theme = 301
			R.id.card_sea -> theme = 302
			R.id.card_blur -> theme = 303
		}
		// Marks the choice here, before navigation starts.
		showThemeCard(theme)
		// Remember the scroll position so the list can be restored when coming back
		viewModel.scrollState.value = binding.nestedScrollView.scrollY
		val args = Bundle()
		args.putInt("theme", theme)
		// Sends the code under the "theme" key, together with this screen's destination id and the
		// action id.
		AppHelpers.navigateSafely(findNavController(), R.id.themesFragment, R.id.action_themesFragment_to_themeFragment, args, null)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val navigation = findNavController()
		val navOpts = AppBarConfiguration.Builder(navigation.graph).build()
		binding.toolbar.setupWithNavController(navigation, navOpts)
		// Compares the resource string, which can differ by configuration, so the three textured
		// cards switch to their dark images only when it reads "Night".
		if (getString(R.string.mode) == "Night") {
			binding.ivBackTictactoe.setImageResource(R.drawable.img_texture_tictactoe_dark)
			binding.ivBackDoubleBubbles.setImageResource(R.drawable.img_texture_bubble_dark)
			binding.ivBackInterlaced.setImageResource(R.drawable.img_texture_interlaced_dark)
		}
		// The Material You card and its label appear only on API 31 (Android 12) and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			binding.containerMaterialYou.visibility = View.VISIBLE
			binding.tvMaterialYou.visibility = View.VISIBLE
		}
		val prefs = PreferenceManager.getDefaultSharedPreferences(context)
		// Falls back to 100 when the preference is absent, the same default onClick uses.
		showThemeCard(prefs.getInt("pref_key_theme", 100))
		binding.cardCassata.setOnClickListener(this)
		binding.cardCherry.setOnClickListener(this)
		binding.cardAzure.setOnClickListener(this)
		binding.cardMidnight.setOnClickListener(this)
		binding.cardMaterialYou.setOnClickListener(this)
		binding.cardTictactoe.setOnClickListener(this)
		binding.cardDoubleBubbles.setOnClickListener(this)
		binding.cardInterlaced.setOnClickListener(this)
		binding.cardCheese.setOnClickListener(this)
		binding.cardWinter.setOnClickListener(this)
		binding.cardSkyline.setOnClickListener(this)
		binding.cardBirds.setOnClickListener(this)
		binding.cardSea.setOnClickListener(this)
		binding.cardBlur.setOnClickListener(this)
		// On API 30 and above, the layout draws behind the system bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// Keep the content clear of the navigation bar
			binding.bottomSpace.updateLayoutParams<ViewGroup.MarginLayoutParams> {
				// Adds the navigation bar height on top of the margin already set in the layout.
				bottomMargin += AppHelpers.navigationBarHeight(resources)
			}
			activity?.window?.let { window ->
				WindowCompat.setDecorFitsSystemWindows(window, false)
			}
		}
		// Runs in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle is
		// destroyed.
		lifecycleScope.launch(block = CollectThemeContinuation(this, null))
	}

	override fun onDestroy() {
		super.onDestroy()
		// Resets the shared offset so the next fresh visit starts at the top.
		viewModel.scrollState.value = 0
	}

	companion object {
		const val DEFAULT_ZERO = 0
	}

}
