package com.norsalix.art.devtools;

import android.app.Activity;
import android.content.Intent;
import com.sun.net.httpserver.HttpServer;
import standin.StandInServer;
import java.io.File;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (`mvn -q -Pstart`): starts the stand-in server, then runs the app as a device does,
 * Application first, then the launcher activity named in args[0]; lets the clock run and follows each
 * activity the app starts, writing target/screenshots/<Activity>.png and printing each view tree.
 * Surefire skips it (name does not end in Test); exec:exec runs main().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RunActivity {
    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("activity", args[0]);
        // Port 0 lets the OS pick a free port, so the address is read back from the running server
        // before the test starts.
        HttpServer server = StandInServer.start(0, Paths.get("stubs/server/data"));
        System.setProperty("app.base_url", StandInServer.baseUrl(server));
        // Running the method through JUnitCore gives it the Robolectric runner and the class's
        // Config and GraphicsMode settings, which main itself does not have.
        Result r = new JUnitCore().run(Request.method(RunActivity.class, "launch"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop(0);
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), System.getProperty("activity"));
        // The loop ends when no further activity was started or after four screens. For example, a
        // launcher that starts A, which starts B, gives three screens.
        for (int screen = 0; intent != null && screen < 4; screen++) {
            // A class name that cannot be found throws ClassNotFoundException and fails the run.
            final Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The app's crash trap loops the main looper as on a device (looperMode=INSTRUMENTATION_TEST),
            // so the activity is driven on the main thread.
            final Intent launch = intent;
            // The reference carries the controller out of the lambda, since a lambda can only
            // capture effectively final locals.
            final AtomicReference<ActivityController<? extends Activity>> c = new AtomicReference<>();
            InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> c.set(Robolectric.buildActivity(cls, launch).setup()));
            // Posted and delayed main-looper work runs for up to 10 seconds of clock before the
            // screen is captured.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
            System.out.println("== " + cls.getName());
            InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
                try {
                    File png = Screenshot.write(c.get().get(), new File("target/screenshots/" + cls.getSimpleName() + ".png"));
                    dump(c.get().get().getWindow().getDecorView(), "");
                    System.out.println("Screenshot: " + png.getAbsolutePath());
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            });
            // Takes the next recorded start intent, or null when there is none. Only one is
            // followed per screen.
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void dump(android.view.View v, String indent) {
        // Views without an id have getId of -1 and get no name. An id without a resource entry
        // makes the lookup throw, so it also prints no name.
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        // Prints a line such as: TextView #title [0,42 1233x147] "Hello".
        System.out.println(indent + v.getClass().getSimpleName() + id + " [" + v.getLeft() + "," + v.getTop() + " "
                + v.getWidth() + "x" + v.getHeight() + "]" + text);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Each level of the tree adds two spaces of indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(android.view.View v) {
        try { return " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return ""; }
    }
}
