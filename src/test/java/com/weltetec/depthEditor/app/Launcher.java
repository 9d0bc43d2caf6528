package com.weltetec.depthEditor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric creates App from the manifest, the host gives the device
 * a phone's memory (AppStart.phone), then this starts the
 * manifest's launcher activity the way Android does, brings it to resumed, prints the views
 * that show and saves a screenshot to target/screens. It then moves Robolectric's clock on, so
 * that the splash's delays run out, and opens, prints and saves each activity that the app
 * starts, until no new screen comes for ten seconds of the app's time. The protection guide
 * waits for the user: the launcher ticks its box and agrees, as the user would. Then it starts
 * the app a second time, as a user who has agreed and seen the first-run guide. Where a start
 * stops on an exception, the launcher prints it, goes on with the second start and fails at the end.
 * The splash's package and the native shader loader's (com.prilaren.utils) are instrumented
 * (robolectric.properties) so
 * that their System.loadLibrary calls do what Robolectric does with them (nothing), and a native
 * method answers its type's default: the host JVM has none of the app's native libraries.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /** Clock step, and the steps without a new screen after which a start is done. */
    static final Duration STEP = AppStart.STEP;
    static final int QUIET_STEPS = 100;
    /** The launcher opens at most this many screens in all (a start that keeps opening screens ends). */
    static final int MAX_SCREENS = 20;

    int screens;
    Activity agreedOn;

    @Test
    public void start() throws Exception {
        // the host's part: a phone's memory and the first-run guide's pages (AppStart.phone)
        App app = AppStart.phone();
        System.out.println("started " + app.getClass().getName());
        Intent intent = AppStart.launcherIntent(app);
        Throwable stopped = null;
        for (int start = 1; start <= 2; start++) {
            System.out.println("start " + start);
            try {
                Activity activity = open(intent);
                if (activity == null) return;
                follow(app, activity);
            } catch (Exception | Error e) {
                // the second start still shows where a returning user gets to; the command fails at the end
                System.out.println("start " + start + " stopped: " + e);
                e.printStackTrace(System.out);
                if (stopped == null) stopped = e;
            }
        }
        if (stopped != null) throw new AssertionError("the start stopped", stopped);
    }

    /** Moves the clock on and opens each activity that the app starts, until it goes quiet. */
    void follow(App app, Activity current) throws Exception {
        int quiet = 0;
        while (quiet < QUIET_STEPS && current != null && screens < MAX_SCREENS) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            // background tasks run on real threads and post to the main looper when done
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = open(next);
                quiet = 0;
            } else if (current != agreedOn && AppStart.agree(current)) {
                System.out.println("agreed to the protection guide");
                agreedOn = current;
                quiet = 0;
            } else {
                quiet++;
            }
        }
    }

    /** Builds the activity that the intent names, brings it to resumed and shows it. */
    Activity open(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("the activity " + name + " is not built yet");
            return null;
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, ++screens + "-" + type.getSimpleName());
        return activity;
    }

    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + name + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "  ");
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
