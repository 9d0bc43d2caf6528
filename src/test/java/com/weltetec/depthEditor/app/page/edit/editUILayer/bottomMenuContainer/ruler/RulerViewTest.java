/*
 * Feeds a RulerView a down event and two moves that are each one pixel apart, then checks its
 * scroller's final x, so that a drag made of very small steps still moves the ruler.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulerViewTest {

    @Test
    public void dragOfOnePixelPerMoveStillScrolls() {
        RulerView ruler = new RulerView(RuntimeEnvironment.getApplication());
        // All three events share down time 0, and the finger goes from x 100 to 99 to 98 while y
        // stays at 10.
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 10f, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 99f, 10f, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 98f, 10f, 0));
        // The finger went 2 px left, so the ruler scrolls 2 px.
        assertEquals(2, ruler.scroller.getFinalX());
    }
}
