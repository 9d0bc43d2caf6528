/*
 * Checks TimedQueue, which holds values in time order. pollUntil returns the entry nearest a
 * target time, or only one at or before it when the flag is set, and discards those before. Adding
 * a time not after the last one empties the queue first. Order survives when the storage wraps and
 * grows, and poll on an empty queue throws.
 */
package util.timed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TimedQueueTest {

    private static TimedQueue<String> queueOf(long... times) {
        TimedQueue<String> queue = new TimedQueue<>();
        for (long time : times) {
            queue.add(time, "t" + time);
        }
        return queue;
    }

    @Test
    public void pollUntilTakesTheNearestEntryUnlessOnlyEarlierOnesAreAllowed() {
        // For a target of 100, 95 is 5 away and 110 is 10 away, so 95 wins.
        assertEquals("t95", queueOf(90, 95, 110).pollUntil(100, false));
        // 101 is 1 away and 98 is 2 away, so the later entry wins.
        assertEquals("t101", queueOf(90, 98, 101).pollUntil(100, false));
        assertEquals("t98", queueOf(90, 98, 101).pollUntil(100, true));
        // The only entry is later than 100, so nothing may be taken.
        assertNull(queueOf(150).pollUntil(100, true));
    }

    @Test
    public void aTimeNotAfterTheLastOneDropsWhatWasQueued() {
        TimedQueue<String> queue = queueOf(10, 20, 30);
        // 20 is not after 30, so the three queued entries are dropped first.
        queue.add(20, "again");
        assertEquals(1, queue.size);
        assertEquals("again", queue.poll());
    }

    @Test
    public void entriesKeepTheirOrderWhenTheBufferWrapsAndGrows() {
        TimedQueue<String> queue = queueOf(0, 1, 2, 3, 4, 5, 6, 7);
        // Removes 0 to 4, leaving 5 to 7 at the back of the storage before twelve more are added.
        queue.pollUntil(4, true);
        for (long t = 8; t < 20; t++) {
            queue.add(t, "t" + t);
        }
        for (long t = 5; t < 20; t++) {
            assertEquals("t" + t, queue.poll());
        }
    }

    @Test(expected = IllegalStateException.class)
    public void pollingAnEmptyQueueFails() {
        new TimedQueue<String>().poll();
    }
}
