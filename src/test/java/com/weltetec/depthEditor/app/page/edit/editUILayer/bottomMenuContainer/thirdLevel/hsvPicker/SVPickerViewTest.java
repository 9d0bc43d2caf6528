/*
 * Lays out a 300 by 300 SVPickerView, counts onActionUp calls through its listener, and sends it a
 * down, a move and then a cancel. Exactly one release is expected, so a cancelled drag ends the
 * same way a lift does.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SVPickerViewTest {

    @Test
    public void aCancelledDragIsReleasedLikeALift() {
        SVPickerView view = new SVPickerView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 300, 300);
        // The count is held in a one-element array because the anonymous listener can only capture
        // effectively final locals.
        final int[] releases = {0};
        view.setSvPickListener(new SVPickerView.SvPickListener() {
            @Override
            public void onSaturationValueChanged(float saturation, float value) {
            }

            @Override
            public void onActionUp() {
                releases[0]++;
            }
        });

        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 160, 140, 0));
        // No ACTION_UP is sent, so the single count must come from this cancel alone.
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 160, 140, 0));

        assertEquals(1, releases[0]);
    }
}
