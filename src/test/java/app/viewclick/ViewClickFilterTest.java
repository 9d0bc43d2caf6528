package app.viewclick;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewClickFilterTest {

    private static ImageView view(int id) {
        // ViewClickFilter tells clicks apart by view id, so each call gets a new view carrying the
        // id.
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setId(id);
        return view;
    }

    @Test
    public void aSecondClickWithinASecondIsRapidPerViewId() {
        // The first click on id 7001 passes, and a second within a second is rapid. Id 7002 has
        // its own record and passes. A null view is never rapid.
        assertFalse(ViewClickFilter.isRapidClick(view(7001)));
        assertTrue(ViewClickFilter.isRapidClick(view(7001)));
        assertFalse(ViewClickFilter.isRapidClick(view(7002)));
        assertFalse(ViewClickFilter.isRapidClick(null));
    }

    @Test
    public void aClockMovedBackIsNotThrottled() {
        // A last time of Long.MAX_VALUE puts the previous click in the future, as when the clock
        // is moved back. The first call is not throttled and records the current time, so the
        // immediate second call is.
        ClickThrottle throttle = new ClickThrottle(1);
        throttle.lastTime = Long.MAX_VALUE;
        assertFalse(throttle.isThrottled());
        assertTrue(throttle.isThrottled());
    }
}
