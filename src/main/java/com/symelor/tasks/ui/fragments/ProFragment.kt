package com.symelor.tasks.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import app.premium.BillingManager
import app.task.jobs.CollectProStateJob
import app.task.jobs.SwitchingFragmentBase
import app.task.jobs.loadProFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import probinding.ProFragmentBinding

/**
 * The Pro screen: the monthly and yearly plans with the prices the billing engine has loaded, or,
 * for a Pro user, the Pro-active layout. Purchase events are handled while the view exists.
 */
class ProFragment : SwitchingFragmentBase(5) {

	lateinit var billingEngine: BillingManager
	/**
	 * Set in onCreateView. Reading it before then throws an UninitializedPropertyAccessException.
	 */
	lateinit var binding: ProFragmentBinding
	@JvmField
	var progressDialog: BottomSheetDialog? = null
	@JvmField
	var context: Context? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		this.context = context
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// No container is passed, so the root's XML layout params are dropped.
		binding = ProFragmentBinding.inflate(inflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val navigation = findNavController()
		// Only the graph's start counts as top-level, so the toolbar shows Up on this screen.
		val navOpts = AppBarConfiguration.Builder(navigation.graph).build()
		binding.toolbar.setupWithNavController(navigation, navOpts)
		// A Pro user sees the active layout in place of the plans.
		if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("pro_user", false)) {
			binding.purchaseOptionsLayout.visibility = View.GONE
			binding.proActiveLayout.visibility = View.VISIBLE
		}
		// A price label stays empty until the billing engine has the product's details.
		viewLifecycleOwner.lifecycleScope.launch { CollectProStateJob(this@ProFragment).execute() }
		// Both jobs run in the view's lifecycle scope and are cancelled when the view is
		// destroyed, even if the fragment lives on.
		viewLifecycleOwner.lifecycleScope.launch { loadProFragment() }
	}
}
