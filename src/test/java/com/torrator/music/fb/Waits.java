/*
 * until polls every 20 ms for up to 10 s and idles the main looper before each check. A result
 * counts as reached when it is neither null nor Boolean.FALSE, so the same helper serves boolean
 * conditions and ones that return the object found. Waits.until(() -> true) therefore amounts to a
 * single looper idle.
 */
package com.torrator.music.fb;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

import server.StubServer;

/**
 * Test support: starts the stand-in server and runs the main looper until a condition holds (the
 * app's server answers arrive on OkHttp threads and are posted to the main looper).
 */
public final class Waits {
    public static void server() {
        StubServer.start();
    }

    public static <T> T until(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // fail throws, so the return below is never reached.
        fail("condition not reached in 10 s");
        return null;
    }
}
