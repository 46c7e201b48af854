/*
 * Runs one of several unrelated tasks, chosen by the type given to the constructor. run casts the
 * three stored values to whatever that case expects, so a type paired with the wrong values fails
 * with ClassCastException when it runs. The tasks include starting the emoji font load, finishing
 * view transitions, navigating, resetting the notification sound, delivering listener events,
 * writing mutations locally and allocating listen targets.
 */
package emoji;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import b4.h1_2;
import b4.n1_2;

import cd.e0_2;
import cd.f0_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.symelor.tasks.ui.fragments.SettingsFragment;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;

import ed.x0_2;

import h.i0_2;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class TaskDispatcher implements Runnable {
    /**
     * Values 0 to 9 pick a specific case; any other value goes to the default consumer call.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskDispatcher(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                k.a_2 loader = (k.a_2) this.first;
                ce.v_2 callback = (ce.v_2) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    // Builds the default EmojiCompat config from loader.b; a null config means no
                    // font provider is available, and it is reported through the catch below like
                    // any other failure.
                    FontProviderResult config = androidx.emoji2.text.DefaultEmojiCompatConfig.create(loader.b);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) config.metadataLoader;
                    // The executor is handed to the metadata loader under that loader's own lock,
                    // before load is called.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }
                    // Wrapping the callback makes the executor shut down after the load reports
                    // either success or failure.
                    config.metadataLoader.load(new ShutdownAfterCallback(callback, executor));
                } catch (Throwable e) {
                    callback.O0(e);
                    executor.shutdown();
                }
                break;
            }
            // Acts only while the operation is still pending; because it is removed first, running
            // again for the same operation does nothing.
            case 1:
                Intrinsics.checkNotNullParameter((List) this.first, "$awaitingContainerChanges");
                Intrinsics.checkNotNullParameter((n1_2) this.second, "$operation");
                Intrinsics.checkNotNullParameter((b4.l_2) this.third, "this$0");
                if (((List) this.first).contains((n1_2) this.second)) {
                    ((List) this.first).remove((n1_2) this.second);

                    View view = ((n1_2) this.second).c.X;
                    int i4 = ((n1_2) this.second).a;
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    a0.a_2.a(i4, view);

                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter((h1_2) this.first, "$impl");
                Intrinsics.checkNotNullParameter((Rect) this.third, "$lastInEpicenterRect");
                h1_2.g((Rect) this.third, (View) this.second);
                break;
            // Ends the view transition on the controller's a before animationInfo.b is called.
            case 3: {
                b4.l_2 controller = (b4.l_2) this.first;
                View view = (View) this.second;
                i0_2 animationInfo = (b4.h_2) this.third;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
                controller.a.endViewTransition(view);
                animationInfo.b();
                break;
            }
            case 4:
                Intrinsics.checkNotNullParameter((z4.y_2) this.first, "this$0");
                Intrinsics.checkNotNullParameter((String) this.second, "$sql");
                Intrinsics.checkNotNullParameter((List) this.third, "$inputArguments");
                throw null;
            // Navigates from the main fragment along the new-task action, passing args and
            // navOptions through.
            case 5: {
                MainFragment fragment = (MainFragment) this.first;
                Bundle args = (Bundle) this.second;
                n4.h_2 navOptions = (n4.h_2) this.third;
                int ignored = NavHostFragment.u0;
                ce.v_2.Y0(NavHostFragment.findNavController(fragment), R.id.mainFragment, R.id.action_mainFragment_to_newTaskFragment, args, navOptions);
                break;
            }
            // Resets a custom reminder sound to the default, then dismisses the dialog in either
            // case.
            case 6: {
                SettingsFragment.SettingsPreferenceFragment fragment = (SettingsFragment.SettingsPreferenceFragment) this.first;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.second;
                BottomSheetDialog dialog = (BottomSheetDialog) this.third;
                int ignored = SettingsFragment.SettingsPreferenceFragment.FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                SharedPreferences preferences = fragment.sharedPreferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // A custom sound is reset by recreating the reminders channel under the next id.
                if (Intrinsics.areEqual(preferences.getString("pref_key_notif_sound", fragment.getString(R.string.default_notification_sound)),
                        fragment.getString(R.string.custom_notification_sound))) {
                    NotificationManager notificationManager = fragment.requireContext()
                            .getSystemService(NotificationManager.class);
                    SharedPreferences currentPreferences = fragment.sharedPreferences;
                    if (currentPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    String channelId = currentPreferences.getString("reminders_notification_channel_id",
                            fragment.getString(R.string.notif_channel_reminders_id));
                    // The system keeps a deleted channel's settings and restores them if the same
                    // id is created again, so the channel comes back under a new id.
                    notificationManager.deleteNotificationChannel(channelId);
                    Intrinsics.checkNotNull(channelId);
                    // The stored id must be a decimal integer or parseInt throws; for example, "3"
                    // becomes "4".
                    String newChannelId = String.valueOf(Integer.parseInt(channelId) + 1);
                    editor.putString("pref_key_notif_sound", fragment.getString(R.string.default_notification_sound));
                    editor.putString("reminders_notification_channel_id", newChannelId);
                    // apply writes to disk in the background, but readers of these preferences see
                    // the new values at once.
                    editor.apply();
                    String name = fragment.getString(R.string.notif_channel_reminders);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                    String description = fragment.getString(R.string.notif_channel_reminders_descrip);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                    fragment.createNotificationChannel(newChannelId, name, description);
                    // The preference must be bound, or checkNotNull throws.
                    Preference preference = fragment.notificationSoundPreference;
                    Intrinsics.checkNotNull(preference);
                    preference.setSummary(fragment.getString(R.string.default_notification_sound));
                }
                dialog.dismiss();
                break;
            }
            // Delivers the value and error to the listener's b unless c is set, in which case the
            // event is dropped.
            case 7: {
                cd.e_2 listener = (cd.e_2) this.first;
                Object value = this.second;
                ad.p_2 error = (ad.p_2) this.third;
                if (!listener.c) {
                    listener.b.a(value, error);
                }
                break;
            }
            // Writes the mutations locally in one task stamped with the current time, then
            // registers completionSource under the new batch id for the current user.
            case 8: {
                cd.r_2 client = (cd.r_2) this.first;
                List mutations = (List) this.second;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.third;
                e0_2 syncEngine = client.f;
                syncEngine.g("writeMutations");
                ed.k_2 localStore = syncEngine.a;
                pb.q_2 timestamp = new pb.q_2(new Date());
                // Keys from mutation.a are collected in a set, so a repeated key is stored only
                // once.
                HashSet keys = new HashSet<>();
                for (gd.h_2 mutation : (List<gd.h_2>) mutations) {
                    keys.add(mutation.a);
                }
                b4.g_2 writeTask = new b4.g_2(localStore, keys, mutations, timestamp);
                ed.h_2 result = (ed.h_2) localStore.a.W0("Locally write mutations", writeTask);
                int batchId = result.a;
                HashMap callbacksByUser = syncEngine.j;
                Map callbacks = (Map) callbacksByUser.get(syncEngine.m);
                // The callback map for user m is created the first time it is needed.
                if (callbacks == null) {
                    callbacks = new HashMap<>();
                    callbacksByUser.put(syncEngine.m, callbacks);
                }
                callbacks.put(batchId, completionSource);
                // h and b.b run only after the callback has been registered, so completionSource
                // is already in place for anything that follows for this batch.
                syncEngine.h(result.b, null);
                syncEngine.b.b();
                break;
            }
            // Allocates a listen target, stores its id and target data in holder, and passes the
            // data to store.i.c.
            case 9: {
                ed.k_2 store = (ed.k_2) this.first;
                h.k_2 holder = (h.k_2) this.second;
                f0_2 target = (f0_2) this.third;
                e3.w_2 idGenerator = store.l;
                int targetId = idGenerator.a;
                // Ids step by two, so starting from 4 the next ids are 6 and 8, and every id keeps
                // the same parity as the first.
                idGenerator.a = targetId + 2;
                holder.b = targetId;
                x0_2 targetData = new x0_2(target, targetId, store.a.u0().h(), ed.z_2.LISTEN);
                holder.c = targetData;
                store.i.c(targetData);
                break;
            }
            // Any other type passes key and value to the consumer.
            default: {
                BiConsumer consumer = (BiConsumer) this.first;
                String key = (String) this.second;
                ud.e_2 value = (ud.e_2) this.third;
                Pattern ignored = ud.i_2.e;
                consumer.accept(key, value);
                break;
            }
        }
    }
}
