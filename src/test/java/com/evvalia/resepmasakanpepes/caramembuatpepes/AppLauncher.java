package com.evvalia.resepmasakanpepes.caramembuatpepes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start, not a test: runs the app as its user does, from the launcher on, prints the screen
 * that shows and saves it as target/start.png. Run with: mvn -B -ntp test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Android creates lifecycle-process's initializer at process start; Robolectric does not.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup() takes the splash through create, start and resume.
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what is posted to the main looper within 3 seconds, so a start the splash scheduled
        // in that time has happened before it is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The screen the splash asked for, started as Android would.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the intent's component, so whatever screen the splash targets is
        // the one built.
        Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Building with next hands the screen the splash's extras.
        Activity shown = Robolectric.buildActivity(screenClass, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Showing: " + shown.getClass().getSimpleName() + (splash.isFinishing() ? " (splash finished)" : ""));

        View screen = shown.getWindow().getDecorView();
        // Uses the decor's laid-out size; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // target/ is taken from the working directory and must exist; FileOutputStream creates no
        // folders.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: target/start.png");
    }
}
