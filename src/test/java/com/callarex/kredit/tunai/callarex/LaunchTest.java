/*
 * Checks, under Robolectric and against the shared test backend, two posts the app makes without
 * any user action. The first is the activation event logged at start-up, which must carry the
 * manifest's UMENG_VALUE channel and vestId "235". The second is the install referrer taken from
 * the store's broadcast, which must be posted the first time only. The helpers filter the payloads
 * the backend recorded by call name. activatedBefore, read once before the tests, separates this
 * class's activations from earlier ones.
 */
package com.callarex.kredit.tunai.callarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.LoanBackend;

/** What the app posts when its process starts and when the store hands it a referrer. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static LoanBackend backend;
    private static int activatedBefore;

    @BeforeClass
    public static void backend() throws Exception {
        backend = Stubs.backend();
        // The backend instance is shared by every test class in this JVM, so it may already hold
        // activations from earlier classes; this count marks where this class's own activations
        // begin.
        activatedBefore = activations().size();
    }

    private static List<JsonObject> activations() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject event : backend.received("insertAppEventLog")) {
            // insertAppEventLog carries every kind of app event, so only event_activate_begin
            // counts as an activation.
            if ("event_activate_begin".equals(event.get("eventName").getAsString())) {
                out.add(event);
            }
        }
        return out;
    }

    private static List<String> referrers() {
        List<String> out = new ArrayList<>();
        for (JsonObject call : backend.received("installReferrer")) {
            out.add(call.get("referrer").getAsString());
        }
        return out;
    }

    @Test
    public void launchPostsActivationWithTheManifestsChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String channel = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("UMENG_VALUE");
        assertNotNull(channel);
        // Every App started since this class began (this test's at least) posted its activation.
        Stubs.waitFor(() -> activations().size() > activatedBefore);
        // Only the activations recorded after the class began are checked. For example, with 3
        // before and 5 now, entries 3 and 4 are checked.
        for (JsonObject event : activations().subList(activatedBefore, activations().size())) {
            assertEquals(channel, event.get("channel").getAsString());
            assertEquals("235", event.get("vestId").getAsString());
        }
    }

    @Test
    public void referrerBroadcastIsPostedOnlyOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The time suffix makes the referrer unique, so no referrer recorded earlier can satisfy
        // the wait below.
        String first = "utm_source=launch_test&t=" + System.nanoTime();
        String second = first + "&again=1";
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", first));
        // Runs the receiver that the broadcast queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Stubs.waitFor(() -> referrers().contains(first));

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", second));
        shadowOf(Looper.getMainLooper()).idle();
        // A post would arrive within this time, as the first one did.
        Thread.sleep(1500);
        assertFalse(referrers().contains(second));
        // Exactly one copy of the first referrer proves that the second broadcast did not post the
        // first one again either.
        assertEquals(1, referrers().stream().filter(first::equals).count());
    }
}
