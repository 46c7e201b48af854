/*
 * Opens the Pro screen on MainActivity with the real billing library and no store to answer. It
 * checks what the screen shows for a free user, for a pro user, for prices handed over as
 * ProductDetails, and for a failed purchase. Every test first calls start, directly or through
 * proFromTheNavigationSheet, because navHost reads the activity that start assigns. Prices reach
 * the screen by writing the billing engine's productDetails value, and purchase results by calling
 * its onPurchasesUpdated. The tests then read the screen's views, the latest toast and the stored
 * preferences.
 */
package com.symelor.tasks

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.premium.PurchaseEventNone
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.symelor.tasks.ui.activities.MainActivity
import com.symelor.tasks.ui.fragments.MainFragment
import com.symelor.tasks.ui.fragments.ProFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The Pro screen (ProFragment and its jobs) on the real billing library, with no store to answer. */
@RunWith(RobolectricTestRunner::class)
class ProScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var activity: MainActivity

    @Before
    fun startOnTheMainScreen() {
        // Committed before any activity is built, so MainActivity opens on the main screen.
        prefs.edit().putBoolean("pref_first_open", false).commit()
    }

    /**
     * Recomputed on every read, so it follows whichever activity start created last.
     */
    private val navHost
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(300)
    }

    // Opened as a free user does: the navigation sheet's Pro entry.
    private fun proFromTheNavigationSheet(): ProFragment {
        start()
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        main.binding.navigationView.menu.performIdentifierAction(R.id.menu_pro, 0)
        idle(1000)
        return navHost.childFragmentManager.primaryNavigationFragment as ProFragment
    }

    private fun product(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

    /**
     * One subscription offer in the JSON form that constructor reads, with a single monthly
     * pricing phase; formattedPrice is the text the screen is expected to show, and basePlan tells
     * monthly from yearly.
     */
    private fun offer(basePlan: String, price: String) =
        """{"basePlanId":"$basePlan","offerIdToken":"token-$basePlan","pricingPhases":[{"billingPeriod":"P1M",""" +
            """"priceCurrencyCode":"EUR","formattedPrice":"$price","priceAmountMicros":1990000,"recurrenceMode":1,"billingCycleCount":0}]}"""

    @Test
    fun aFreeUserOpensProFromTheNavigationSheetAndWithNoStoreSeesNoPrices() {
        val pro = proFromTheNavigationSheet()

        assertEquals(View.VISIBLE, pro.binding.purchaseOptionsLayout.visibility)
        assertEquals(View.GONE, pro.binding.proActiveLayout.visibility)
        // With nothing from a store, both price views stay empty.
        assertEquals("", pro.binding.proLayout.tvPriceMonthly.text.toString())
        assertEquals("", pro.binding.proLayout.tvPriceYearly.text.toString())
    }

    @Test
    fun theFreeUsersAccountRowOpensPro() {
        start()
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        // The account row in the navigation header is tapped, not a menu item, and the current
        // destination must become the Pro screen.
        main.binding.navigationView.getHeaderView(0).findViewById<View>(R.id.layout_sign_in).performClick()
        idle(1000)

        assertEquals(R.id.proFragment, navHost.navController.currentDestination!!.id)
    }

    @Test
    fun thePricesTheBillingLibraryGivesAreShown() {
        val pro = proFromTheNavigationSheet()

        // The list written here holds one product with a pro-monthly and a pro-yearly offer, and
        // the screen shows their two prices.
        pro.billingEngine.productDetails.value = listOf(product(
            """{"productId":"pro","type":"subs","title":"Pro","name":"Pro","description":"",""" +
                """"subscriptionOfferDetails":[${offer("pro-monthly", "€1.99")},${offer("pro-yearly", "€9.99")}]}"""))
        idle()

        assertEquals("€1.99", pro.binding.proLayout.tvPriceMonthly.text.toString())
        assertEquals("€9.99", pro.binding.proLayout.tvPriceYearly.text.toString())
    }

    @Test
    fun aProUserSeesProActive() {
        // The pro flag is stored before the activity starts, and the screen is reached by a
        // navigation action rather than the sheet.
        prefs.edit().putBoolean("pro_user", true).commit()
        start()
        navHost.navController.navigate(R.id.action_mainFragment_to_proFragment)
        idle()
        val pro = navHost.childFragmentManager.primaryNavigationFragment as ProFragment

        assertEquals(View.GONE, pro.binding.purchaseOptionsLayout.visibility)
        assertEquals(View.VISIBLE, pro.binding.proActiveLayout.visibility)
    }

    @Test
    fun aFailedPurchaseIsReportedAndTheUserStaysFree() {
        val pro = proFromTheNavigationSheet()

        // A purchase update with the ERROR response code and no purchases.
        pro.billingEngine.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build(), null)
        idle()

        assertEquals(app.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast())
        // No purchase event is left pending, the pro flag stays unset, and the purchase options
        // are still shown.
        assertEquals(PurchaseEventNone, pro.billingEngine.purchaseEventsFlow.value)
        assertFalse(prefs.getBoolean("pro_user", false))
        assertEquals(View.VISIBLE, pro.binding.purchaseOptionsLayout.visibility)
    }
}
