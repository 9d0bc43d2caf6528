/*
 * One sentence: checks that a new CdnSwitcher has its timer set once the main looper has run what
 * was posted to it, and stops the switcher's worker thread afterwards.
 */
package cdn.dispatch;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CdnSwitcherTest {

    @Test
    public void aNewSwitcherKeepsTheTimerThatResetsItsErrorCount() throws Exception {
        CdnSwitcher switcher = new CdnSwitcher();
        try {
            // Runs the tasks posted to the main thread, where the timer may be set.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(switcher.timer);
        } finally {
            // Sets the stop flag before the interrupt, so the worker sees it once it is woken from
            // any sleep or wait and does not outlive the test.
            switcher.stopped = true;
            switcher.workerThread.interrupt();
        }
    }
}
