package com.prilaren.focus.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The focus test screen (nothing in the program opens it; a developer starts it by name): dragging
 * a bar shows its value, and letting go stores it in the focus settings that the preview takes.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusTestActivityTest {

    /** A finger put down at the bar's left end, dragged to its right end and lifted. */
    private static void drag(SeekBar bar) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
    }

    private static void lift(SeekBar bar) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth(), bar.getHeight() / 2f, 0));
    }

    @Test
    public void aDraggedBarShowsItsValueAndLettingGoStoresItClamped() throws Exception {
        AppStart.firstStart();
        FocusTestActivity screen = (FocusTestActivity) AppStart.open(new Intent(App.instance, FocusTestActivity.class));
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        SeekBar blur = screen.binding.seekBlurRadius;

        drag(blur);
        // the bar runs to its end (1.00); the blur radius is kept within 0.01..0.6
        assertEquals(blur.getMax(), blur.getProgress());
        assertEquals("0.6", screen.binding.blurRadiusLabel.getText().toString());
        lift(blur);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.6f, screen.settings.blurRadius, 0.0001f);
        assertEquals("Blur Radius", screen.binding.blurRadiusLabel.getText().toString());
    }
}
