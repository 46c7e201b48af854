/*
 * Runs a BillingManager through its lifecycle under Robolectric, where the billing library finds
 * no billing service, and checks what the manager exposes afterward. A private LifecycleOwner
 * drives the manager as an observer from created to resumed to destroyed. Between those states the
 * test calls refresh and queryActiveSubscriptions and drains the main looper. It then inspects the
 * client's connection state, the library's log lines, the product-details flow and the
 * purchase-event flow. The last step reads the default shared preferences to check that the three
 * paid flags stayed false.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * With no Play Store the billing library answers unavailable: the manager must take its error
 * path and leave every paid flag false. A plain Application keeps the app's own start-up out of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingManagerTest {

    /**
     * A minimal LifecycleOwner whose registry the test moves by hand, so the manager's lifecycle
     * callbacks run exactly when setCurrentState is called.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void noStoreLeavesProFlagsFalse() {
        Context context = RuntimeEnvironment.getApplication();
        // Makes the library's verbose messages under the BillingClient tag recordable, so the
        // count of unavailable-service lines below can be read from ShadowLog.
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE);
        BillingManager manager = new BillingManager(context);
        Owner owner = new Owner();
        // The observer is registered while the registry is still INITIALIZED, so it receives every
        // event from ON_CREATE onward once the state moves.
        owner.registry.addObserver(manager);

        // Jumping straight to RESUMED dispatches ON_CREATE, ON_START and ON_RESUME in that order.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        manager.refresh();
        manager.queryActiveSubscriptions();
        // Connection work and its callbacks are posted to the main looper; idling runs them before
        // the assertions read any state.
        shadowOf(Looper.getMainLooper()).idle();

        // The manager asked the real library to connect, on create and on refresh, and each time
        // the library found no billing service.
        assertNotNull(manager.billingClient);
        assertFalse(manager.billingClient.isReady());
        assertEquals(BillingClient.ConnectionState.DISCONNECTED, manager.billingClient.getConnectionState());
        // An exact count of 2, so one connection attempt more or less fails the test.
        assertEquals(2, ShadowLog.getLogsForTag("BillingClient").stream()
                .filter(log -> log.msg.equals("Billing service unavailable on device.")).count());
        assertTrue(manager.productDetailsFlow.getValue().isEmpty());

        // A failed or canceled purchase is reported as such, never as a success.
        manager.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE).build(), null);
        // The response code reaches the PaymentFailed event unchanged.
        assertEquals(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                ((PaymentFailed) manager.purchaseEventsFlow.getValue()).getResponseCode());
        manager.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        // USER_CANCELED is mapped to the shared Dismissed object rather than to PaymentFailed, so
        // the check is by identity.
        assertSame(Dismissed.INSTANCE, manager.purchaseEventsFlow.getValue());
        manager.finishPurchaseFlow();
        // finishPurchaseFlow puts the PurchaseEventNone singleton back, clearing the last event.
        assertSame(PurchaseEventNone.INSTANCE, manager.purchaseEventsFlow.getValue());

        // Moving to DESTROYED dispatches ON_PAUSE, ON_STOP and ON_DESTROY to the manager; the
        // preferences are read only after that teardown has run.
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With a default of false, a missing key also passes; these checks fail only if something
        // wrote true.
        assertFalse(preferences.getBoolean("pro_user", false));
        assertFalse(preferences.getBoolean("semipro_user_themes", false));
        assertFalse(preferences.getBoolean("semipro_user_adfree", false));
    }
}
