/*
 * Runs the whole app under Robolectric with native graphics. start points server_url at a
 * StandInServer and opens the launcher intent. openAll then keeps idling the main looper and
 * opening every started activity until a two-second wait brings no new start. The opened list is
 * the shared state: find looks up screens in it, and its last unfinished entry is the screen that
 * gets printed and drawn. With the login property set, the privacy and login screens are driven
 * through tap, which waits a second before each click so the app counts every tap.
 */
package com.pelvatix.huijiedan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.huijiedan.ui.activity.PrivacyProtectDialogActivity;
import com.pelvatix.user.ui.activity.login.LoginActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import stubs.server.StandInServer;

/**
 * README's start command (not part of the test suite): starts the app the way Android does, its
 * Application and then the launcher activity and every screen that opens after it, against the
 * server stand-in (answers from -Dresponses=FOLDER, else empty successes); with -Dlogin=PHONE,CODE
 * it then agrees to the privacy terms and logs in by SMS code as a person would. It prints the texts
 * of the screen shown last, saves it as target/start.png and prints the requests the stand-in got.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String folder = System.getProperty("responses", "");
        StandInServer server = new StandInServer(folder.isEmpty() ? null : new File(folder)).start();
        PreferenceStore.INSTANCE.putString("server_url", server.url());
        Context app = RuntimeEnvironment.getApplication();
        List<Activity> opened = new ArrayList<>();
        // The launcher intent resolves the activity the manifest marks as the launcher, so the
        // first screen matches a real start.
        opened.add(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        // ShadowApplication records every startActivity call, and openAll drains these records.
        ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
        openAll(started, opened);
        // Exactly two comma-separated parts, phone then code, enable the scripted login. Anything
        // else, including the default "" which splits into one part, skips it.
        String[] login = System.getProperty("login", "").split(",");
        if (login.length == 2) {
            // Agree on the privacy dialog first, then fill in the login screen's phone and code
            // fields and press next.
            tap(find(opened, PrivacyProtectDialogActivity.class).findViewById(R.id.mAgreeBtn));
            Activity screen = find(opened, LoginActivity.class);
            ((TextView) screen.findViewById(R.id.mPhoneNumberEt)).setText(login[0]);
            ((TextView) screen.findViewById(R.id.mGetVerifyCodeEt)).setText(login[1]);
            tap(screen.findViewById(R.id.mNextStepBtn));
            // Opens whatever screens the login starts, in start order.
            openAll(started, opened);
        }
        Activity shown = null;
        // Keeps the latest activity in opening order that is not finishing.
        for (Activity activity : opened) if (!activity.isFinishing()) shown = activity;
        View screen = shown.getWindow().getDecorView();
        System.out.println("Screen shown: " + shown.getClass().getName());
        printTexts(screen);
        // Both sizes are floored at 1 because createBitmap rejects a zero width or height, which a
        // view that was never laid out would give.
        Bitmap picture = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png\nRequests the stand-in got:");
        for (StandInServer.Received request : server.requests()) {
            System.out.println(request);
        }
        server.stop();
    }

    private static void openAll(ShadowApplication started, List<Activity> opened) throws Exception {
        // Repeats until a round brings no new start, so a chain such as splash, then login, then
        // the dialog over it is opened step by step.
        for (List<Intent> next; !(next = idleAndStarted(started)).isEmpty(); ) {
            for (Intent intent : next) opened.add(open(intent));
        }
    }

    private static Activity find(List<Activity> opened, Class<? extends Activity> screen) {
        // Returns the first opened instance of the class; if there is none, an AssertionError
        // names the missing screen.
        for (Activity activity : opened) if (screen.isInstance(activity)) return activity;
        throw new AssertionError(screen.getName() + " is not open");
    }

    /** A tap at a person's pace: the app takes taps less than a second apart as one. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(1000);
        view.performClick();
        // Idling runs the work the click posted before tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activities started since the last call, oldest first (Robolectric gives the newest first),
     *  waiting up to two seconds for the app's background work to answer. */
    private static List<Intent> idleAndStarted(ShadowApplication started) throws InterruptedException {
        List<Intent> intents = new ArrayList<>();
        // Up to 20 rounds of 100 ms each, stopping at the first round that sees any start, so a
        // quiet app costs two seconds.
        for (int wait = 0; wait < 20 && intents.isEmpty(); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // Inserting at index 0 reverses Robolectric's newest-first order, so starts A then B
            // come back as [A, B].
            for (Intent intent; (intent = started.getNextStartedActivity()) != null; ) intents.add(0, intent);
        }
        return intents;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, whose class is loaded by name and checked to
        // be an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Opened " + screen.getName());
        // Building with the intent keeps its extras, and setup runs the screen up to resumed.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void printTexts(View view) {
        // Hidden or gone subtrees are skipped whole, their children included.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first, so texts print in child order within each parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
