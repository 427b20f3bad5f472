/*
 * Runs the app's launch path outside the normal suite and reports the screen the user would land
 * on. startServer and stopServer bracket the run with an ApiServer, but only when no API URL is
 * already set. The server's base URL is published in apptourism.api.url. Runner chooses the
 * Application according to whether the manifest's class is compiled in. start() then follows
 * intents: each activity that Host opens is idled until it finishes, its next started activity
 * becomes the next intent, and the chain ends at a screen that stays open, a screen that starts
 * nothing, or a class that is missing.
 */
package fr.galmezo.apptourism;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import host.Host;
import server.ApiServer;

/**
 * Starts the app: Robolectric creates the Application named in the manifest, then this launches
 * the LAUNCHER activity, follows the activities that it starts while it finishes (through the host,
 * which destroys the finished ones), and prints the one that ends in front with the texts it shows,
 * and saves a PNG of its window. Not in the default
 * test run (the name doesn't end in Test): mvn test -Dtest=StartApp [-Dscreenshot=path.png]
 * [-Dlocation=latitude,longitude]. The host has Play services, binds the app's services, and knows
 * the given location.
 * The app talks to the API server stand-in, started here on the sample data folder, unless
 * -Dapptourism.api.url names another back end.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    static final String APPLICATION = "fr.galmezo.apptourism.app.MyAppDelegate";
    /**
     * Stays null when an outside back end was named, so stopServer then has nothing to stop.
     */
    private static ApiServer.Running server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("apptourism.api.url") != null) return;
        // -Ddata overrides the sample data folder, which by default is relative to the working
        // directory.
        server = ApiServer.start(Paths.get(System.getProperty("data", "stubs/server/data")), 0);
        // Set before any test method runs, so the app that start() creates uses this server.
        System.setProperty("apptourism.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
    }

    /** Starts a plain Application, and says so, while the manifest's one is not in the build. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            // Swaps in this runner's global config provider through Robolectric's injector, so the
            // Application is chosen the same way for every class this runner runs.
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class, Runner::globalConfig).build());
        }

        static Config globalConfig() {
            try {
                // Only checks that the manifest's Application class is compiled in; the empty
                // Config then lets Robolectric take the Application from the manifest.
                Class.forName(APPLICATION);
                return new Config.Builder().build();
            } catch (ClassNotFoundException e) {
                // Otherwise a plain Application lets the app start without its own class.
                return new Config.Builder().setApplication(Application.class).build();
            }
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName()
                + (app.getClass().getName().equals(APPLICATION) ? "" : " (" + APPLICATION + " is not in the build yet)"));
        Host.prepare(app);
        String location = System.getProperty("location");
        if (location != null) {
            String[] latLon = location.split(",");
            // The value is split on the comma into latitude and longitude; a value without a comma
            // throws ArrayIndexOutOfBoundsException.
            Host.setLocation(app, Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]));
        }
        // The manifest's launcher intent gives the first screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            String name = intent.getComponent().getClassName();
            try {
                // A class that is not compiled in ends the chain, and activity keeps the last
                // screen that was opened.
                Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Activity " + name + ": not in the build yet");
                break;
            }
            System.out.println("Starting " + name);
            activity = Host.open(intent);
            // A screen that routes may decide in the background: give it a few seconds.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                Host.idle(app);
            }
            // Only a finishing screen hands over to the next one. getNextStartedActivity returns
            // the first recorded start, so a screen that starts several activities is followed
            // along its first, and a finishing screen that started nothing is itself reported.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        // Null only when the first activity's class is missing from the build.
        if (activity == null) return;

        View decor = activity.getWindow().getDecorView();
        System.out.println("Shown activity: " + activity.getClass().getName() + " (finishing=" + activity.isFinishing() + ")");
        printTexts(decor);
        // Sized from the decor view's layout, which the screen qualifiers fix; in NATIVE graphics
        // mode the draw renders real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/screenshots/launch.png"));
        // The absolute file is used so that a bare file name still has a parent folder to create.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE cuts off its whole subtree; any non-empty TextView is
        // printed, buttons included, since Button extends TextView.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
