package com.dream.at.the.home.game.fifa.tax.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Background work (AsyncTask, loaders, the data-center stand-in, Picasso) runs on real threads and
 * posts its results to the main looper: this lets both go on until a condition holds.
 */
public final class Waiting {
    private Waiting() {
    }

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            pass();
        }
        if (!done.getAsBoolean()) throw new AssertionError("the condition did not come about");
    }

    /** One short step of background work and main-looper time. */
    public static void pass() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void passes(int count) {
        for (int i = 0; i < count; i++) pass();
    }
}
