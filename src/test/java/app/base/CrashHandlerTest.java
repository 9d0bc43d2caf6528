/*
 * Tests that CrashHandler, on an uncaught exception, finishes the activities in its recorded list
 * and then passes the same throwable on to the handler stored as its default.
 */
package app.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashFinishesTheRecordedPagesThenReachesThePreviousHandler() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        final Throwable[] passedOn = new Throwable[1];
        CrashHandler handler = new CrashHandler();
        // A null sits between the two activities, so the test also shows that a null entry does
        // not stop the later activity from being finished.
        handler.activities = new ArrayList<>(Arrays.asList(first, null, second));
        // A lambda records whatever reaches the previous handler, in place of the system one.
        handler.defaultHandler = (thread, e) -> passedOn[0] = e;

        RuntimeException crash = new RuntimeException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertSame(crash, passedOn[0]);
    }
}
