package com.dalrotia.mdesmdp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.io.File;
import java.net.Socket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import testsupport.AppStart;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.Screen;

/**
 * The start command (README): runs the app from the manifest's launcher activity, with the stand-in
 * backend up on the host the app's data names, prints what the screen shows and saves a screenshot
 * (target/start-screen.png). With -Dcountry=CODE -Dlanguage=CODE (e.g. FR, GB) a first run picks them
 * on the launch page and goes on into MainActivity, showing the home tab. The sticky connectivity
 * broadcast is delivered as a device does. Not part of the test run (pom: surefire excludes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        if (!portOpen(8089)) backend.before();
        try {
            String country = System.getProperty("country"), language = System.getProperty("language");
            Activity activity = country != null && language != null ? AppStart.main(country, language) : launch();
            if (activity instanceof com.dalrotia.mdesmdp.activities.MainActivity) MainLooper.runFor(3000);
            System.out.println("=== " + activity.getClass().getSimpleName() + " shows:");
            for (String text : Screen.texts(activity)) System.out.println("  " + text);
            File png = new File("target/start-screen.png");
            Screen.save(activity, png.getPath());
            System.out.println("=== screenshot: " + png.getAbsolutePath());
        } finally {
            backend.after();
        }
    }

    /** From the manifest's launcher activity, on to the activity it starts. */
    private static Activity launch() throws Exception {
        testsupport.ManifestProviders.start();
        AppStart.deliverConnectivity();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        MainLooper.runFor(3000);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(started, next).setup().get();
            MainLooper.runFor(3000);
        }
        return activity;
    }

    private static boolean portOpen(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
