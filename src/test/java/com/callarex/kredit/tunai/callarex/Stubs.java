package com.callarex.kredit.tunai.callarex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.BindException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.LoanBackend;

/**
 * What the tests and the start share: the backend replacement, started in this JVM on the address
 * that the JVM's hosts file gives the app's backend names, and a wait that lets the main looper
 * deliver the answers.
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
}
