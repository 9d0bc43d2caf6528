/*
 * Checks that AnimationQueue runs animators strictly in sequence. The first enqueued animator
 * starts at once and becomes current, and later ones wait until the one before reports its end. An
 * animator that is already running cannot be enqueued. Robolectric supplies the Android animation
 * classes the queue drives.
 */
package anim.queue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationQueueTest {

    @Test
    public void animatorsPlayOneAfterAnother() {
        AnimationQueue queue = new AnimationQueue();
        ValueAnimator first = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        ValueAnimator second = ValueAnimator.ofFloat(0f, 1f).setDuration(100);

        queue.enqueue(first);
        queue.enqueue(second);
        assertSame(first, queue.current);
        assertTrue(first.isStarted());
        assertFalse(second.isStarted());

        // Ending the first animator by hand is what passes control to the second, because no time
        // passes in the test.
        first.end();
        assertSame(second, queue.current);
        assertTrue(second.isStarted());

        // A cancelled animator reports its end too, so the queue empties.
        second.cancel();
        assertSame(null, queue.current);
    }

    @Test
    public void startedAnimatorIsRefused() {
        ValueAnimator running = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        running.start();
        // The queue refuses an animator that has already started by throwing
        // IllegalStateException, rather than chaining onto it.
        assertThrows(IllegalStateException.class, () -> new AnimationQueue().enqueue(running));
    }
}
