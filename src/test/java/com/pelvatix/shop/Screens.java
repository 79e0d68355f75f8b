/*
 * Turns an intent that one screen sent into a running Robolectric activity, so a test can act on
 * that screen and then return its result to the screen that asked for it.
 */
package com.pelvatix.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Back-office screens started from an intent the app sent, kept so they can be left and returned to. */
final class Screens {
    private Screens() { }

    /**
     * The intent must name an explicit component, because the class is loaded by that name and
     * then driven through setup so the screen is created, started and resumed.
     */
    static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // Idling the main looper runs the work the screen posted while starting, so its views
            // are filled before the test reads them.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The cast is unchecked, so a wrong type parameter fails with a ClassCastException at the
     * caller.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        return (T) launch(intent).get();
    }

    /** The result a screen finished with, handed to the screen that asked for it. */
    static void answer(Activity asker, Intent asked, Activity answerer) {
        // The asker's result callback gets the answerer's finished result code and data, and the
        // idle that follows lets it act on them.
        Shadows.shadowOf(asker).receiveResult(asked, Shadows.shadowOf(answerer).getResultCode(), Shadows.shadowOf(answerer).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
