package com.callarex.kredit.tunai.callarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLog;

import java.net.BindException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LoanBackend;

/**
 * What the tests and the start share: the backend replacement, started in this JVM on the address
 * that the JVM's hosts file gives the app's backend names, a wait that lets the main looper
 * deliver the answers, lookups of what a screen shows, and the app events that the app logged.
 */
public class Stubs {
    private static LoanBackend backend;

    /** Starts the replacement once; null when one started apart already serves that address. */
    public static synchronized LoanBackend backend() throws Exception {
        if (backend == null) {
            String address = InetAddress.getByName("lender.example").getHostAddress();
            try {
                backend = LoanBackend.start(address, 443, System.getProperty("stub.keystore"), "changeit", System.getProperty("stub.data"));
            } catch (BindException e) {
                return null;
            }
        }
        return backend;
    }

    /**
     * Runs the main looper, its clock kept about level with real time, until the condition holds
     * while the network answers.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The rows of the list with that id; 0 while it has no adapter. */
    public static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first view of that type under view, with that text unless text is null. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Facebook app events of that name that this test has logged so far, with their parameters. */
    public static List<JsonObject> appEvents(String name) {
        List<JsonObject> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            if (item.msg.startsWith("Created app event '")) {
                JsonObject event = JsonParser.parseString(item.msg.substring(19, item.msg.length() - 1)).getAsJsonObject();
                if (name.equals(event.get("_eventName").getAsString())) {
                    events.add(event);
                }
            }
        }
        return events;
    }
}
