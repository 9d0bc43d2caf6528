/*
 * Checks that the zoom dial reports a defined value when it is turned before it has ever been laid
 * out or drawn. A listener records every value passed to onAngleChanged, and after one rotate and
 * one onValueChanged the list must hold exactly 0f.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.view2.DialListener;

/** The zoom dial's value callback. */
@RunWith(RobolectricTestRunner.class)
public class ZoomSemicircleViewTest {

    @Test
    public void aTurnBeforeTheFirstDrawReportsTheStartNotNaN() {
        ZoomSemicircleView dial = new ZoomSemicircleView(RuntimeEnvironment.getApplication(), null);
        List<Float> values = new ArrayList<>();
        dial.setCallback(new DialListener() {
            @Override public void onReset() {}
            @Override public void onAngleChanged(float changedValue) { values.add(changedValue); }
            @Override public void onDragEnd() {}
        });
        // Turned while still unmeasured, since the dial was never laid out.
        dial.rotate(-4f);
        dial.onValueChanged();
        assertEquals(List.of(0f), values);
    }
}
