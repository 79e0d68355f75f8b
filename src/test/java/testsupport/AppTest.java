package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.base.event.EventBus;
import com.pelvatix.base.util2.ClickThrottle;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServer;

/**
 * Base of the job tests: the app (its manifest's Application) against the server stand-in, which
 * it reaches through its own "server_url" setting. Background work runs in place, so a request is
 * sent and answered before the main looper is idled; screens open by their ARouter routes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final StandInServer server = new StandInServer();

    @Before public void startServer() throws Exception {
        // So is the event bus, which screens of earlier tests would still answer: start a new one.
        field(EventBus.class, "instance").set(null, null);
        // ARouter is set up once per run too and would start screens from the first test's application.
        field(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext").set(null, RuntimeEnvironment.getApplication());
        // FileProvider keeps the folders it read for each authority, the first test's: let it read them anew.
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        // Work the app schedules on Schedulers.io() runs at once on the calling thread, so a click
        // has sent its request and had it answered before click returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server.start();
        // Set anew in every test, since teardown clears the preferences.
        PreferenceStore.INSTANCE.putString("server_url", server.url());
    }

    @After public void stopServer() throws Exception {
        RxJavaPlugins.reset();
        server.stop();
        // The store is made once per run: the next test starts with what its application saves alone.
        clearPreferences();
    }

    private static void clearPreferences() throws ReflectiveOperationException {
        ((SharedPreferences) field(PreferenceStore.class, "prefs").get(null)).edit().clear().commit();
    }

    /** Navigates as the app does and returns the screen the navigation started. */
    protected <T extends Activity> T open(Postcard postcard) {
        // Robolectric only records the started intent; started turns it into a live activity.
        postcard.navigation();
        return started();
    }

    protected <T extends Activity> T open(String path) {
        return open(ARouter.getInstance().build(path));
    }

    /** The next activity the app started, created and resumed; null when none was started. */
    protected <T extends Activity> T started() {
        return started(nextStarted());
    }

    /** The activity this intent (one the app started) opens, created and resumed. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T started(Intent intent) {
        if (intent == null) return null;
        try {
            // Needs an explicit intent: one without a component fails here with a
            // NullPointerException.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected Intent nextStarted() {
        // Runs posted work first, so a start that the app posts has been recorded. Each call takes
        // the recorded intent off the queue, so two calls give two starts.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tap at a person's pace: the app's one-second double-tap guard (ClickThrottle) lets it through. */
    protected void click(View view) {
        try {
            // Zero makes the last click look long past, whatever the clock reads.
            field(ClickThrottle.class, "lastClickTime").setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request the stand-in got for path. */
    protected StandInServer.Received request(String path) {
        StandInServer.Received last = null;
        // Keeps overwriting, so the latest matching request wins.
        for (StandInServer.Received r : server.requests()) if (r.path.equals(path)) last = r;
        if (last == null) throw new AssertionError("no request to " + path + " in " + server.requests());
        return last;
    }
}
