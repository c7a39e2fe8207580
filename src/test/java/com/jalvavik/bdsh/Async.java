/*
 * Polls a condition for tests whose results arrive through the main looper. Each round drains the
 * queued work, checks the condition, then sleeps briefly. It fails with an AssertionError after
 * about 10 seconds or if the thread is interrupted.
 */
package com.jalvavik.bdsh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** HTTP callbacks are posted to the main looper: run it until the condition holds (10 s at most). */
public final class Async {
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first lets a condition already met by queued work pass without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short pause gives background threads time to post more results before the
                // next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
