/*
 * Walks through up to five screens. Each Intent is resolved to its activity class, and the
 * activity is built through setup. The main looper then runs three seconds forward so timed work
 * fires, and the next activity started becomes the next Intent. Each screen's shown texts and a
 * rendered PNG are written out before moving on, and the walk stops at the first screen that
 * starts nothing.
 */
package com.dranoren.travel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranoren.travel.service.ExitAppService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import travelserver.TravelServer;

/**
 * Starts the app as Android would, in Robolectric: the server stand-in, the manifest's LAUNCHER
 * activity, the clock past the splash, then each activity started in turn. Prints each screen's
 * class and visible texts and saves a PNG of it under target/screens. Run it with
 * `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The server is started before the first activity, so the app's calls have something to
        // answer them.
        System.out.println("server stand-in: " + TravelServer.start());
        Application app = RuntimeEnvironment.getApplication();
        // The host binds the app's own service, as Android does for bindService.
        ExitAppService service = Robolectric.buildService(ExitAppService.class).create().get();
        // This registers the binder from onBind for the service's component, so a bindService call
        // to ExitAppService receives it under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExitAppService.class),
                service.onBind(new Intent(app, ExitAppService.class)));

        // The manifest's launcher intent; if it is null, the loop never runs.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of five stops a chain of screens that keep starting activities from looping
        // forever.
        for (int screen = 1; next != null && screen <= 5; screen++) {
            // next must name an explicit component, otherwise getComponent returns null here.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            // Three seconds of simulated time; the test does not actually wait that long.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            show(screen, activity);
            // Takes one intent from the queue of started activities; null ends the walk.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("screen " + screen + ": " + activity.getClass().getName());
        System.out.println("  " + String.join(" | ", texts));
        // The size is clamped to at least 1x1 because createBitmap rejects a zero width or height,
        // as a view that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are named by screen number and class, such as 2-LoginActivity.png, so each run
        // overwrites the same files.
        File png = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens on the first run.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png.getPath());
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        // The walk is depth-first, so texts come out in tree order. Buttons and EditTexts are
        // included too, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
