package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * What a user sees of a screen (run the test with {@code @Config(qualifiers = "w360dp-h780dp-xhdpi")}):
 * whether a control shows inside the window, apart from the others, so that a tap at its centre reaches it.
 */
public final class Screen {
    private Screen() {}

    /** Each view of these id names shows inside the window, and a tap at its centre reaches it. */
    public static void assertTappable(Activity activity, String... idNames) {
        View root = activity.getWindow().getDecorView();
        for (String idName : idNames) {
            View view = AppStart.find(activity, idName);
            assertNotNull(idName + " shows", view);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
            String where = idName + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
            assertTrue(where + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(where + " lies inside the window " + root.getWidth() + "x" + root.getHeight(),
                    x > 0 && y > 0 && x < root.getWidth() && y < root.getHeight());
            View target = tapTarget(root, x, y);
            assertTrue(where + ": a tap at its centre reaches " + describe(target), reaches(target, view));
        }
    }

    /** A finger's tap at the centre of the view of this id name, down and up through the window, as a user taps it. */
    public static void finger(Activity activity, String idName) {
        View view = AppStart.find(activity, idName);
        assertNotNull(idName + " shows", view);
        finger(view);
    }

    /** A finger on the view: a touch down and up at its centre, through its window. */
    public static void finger(View view) {
        finger(view, view.getWidth() / 2f, view.getHeight() / 2f, 0f);
    }

    /** A finger down at (x, y) of the view, moving dy down (a tap when 0) in five steps, and up, through its window. */
    public static void finger(View view, float x, float y, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        x += at[0];
        y += at[1];
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; dy != 0f && i <= 5; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The view that takes a tap at (x, y) of the window: the topmost clickable view under that point. */
    public static View tapTarget(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = tapTarget(group.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean reaches(View target, View view) {
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) return true;
        }
        // a control that is not clickable itself (a label, an image) is reached when nothing above it takes the tap
        return target == null || !view.isClickable() && isAncestor(target, view);
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) return true;
        }
        return false;
    }

    private static String describe(View view) {
        if (view == null) return "nothing";
        String name;
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            name = view.getClass().getSimpleName();
        }
        return name;
    }

    /** Saves what the window shows, at its size, as target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
