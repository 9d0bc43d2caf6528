/*
 * Tests the histogram panel's tap handling against a real camera page context started through
 * AppStart. A synthetic down and up pair on the histogram area must step the frame state's mode
 * and move the indicator view's current dot.
 */
package app.camera.histogram;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.camera.CameraPageContext;

import app.base.PageNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old camera page's histogram panel: a tap on the histogram moves it to the next mode and dot. */
@RunWith(RobolectricTestRunner.class)
public class HistogramPanelViewTest {

    /**
     * AppStart.close runs after each test, so the started app state does not carry into the next
     * test.
     */
    @After
    public void leave() throws InterruptedException {
        AppStart.close();
    }

    @Test
    public void aTapOnTheHistogramCyclesTheModeAndMovesTheIndicator() throws Exception {
        // The app is started first, then the page context is built; its sensor controller supplies
        // the frame state that the panel reads and changes.
        AppStart.returningStart();
        HistogramPanelView panel = new HistogramPanelView(RuntimeEnvironment.getApplication());
        panel.setState(new CameraPageContext(PageNavigator.Holder.instance).sensorController.getFrameState());
        // The indicator has three dots, and the tap moves it from the first dot to the second,
        // index 1.
        panel.getBinding().vHistogramIndicator.setPointCount(3);

        View histogram = panel.getBinding().clHistogram;
        long now = SystemClock.uptimeMillis();
        // The down and up events land at one point 50 ms apart, forming a single tap.
        histogram.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        histogram.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0));

        assertEquals("mode 2 steps to 1", 1, panel.getState().getMode());
        assertEquals("the indicator moves to its second dot", 1, panel.getBinding().vHistogramIndicator.currentIndex);
    }
}
