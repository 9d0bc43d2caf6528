/*
 * Tests ValueFuture's completion rules. The first set completes the future and returns true, and
 * later sets return false and change nothing. A null value still counts as done and runs the
 * registered listeners.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValueFutureTest {

    @Test
    public void onlyTheFirstSetWins() throws Exception {
        ValueFuture<String> future = new ValueFuture<>();
        assertFalse(future.isDone());
        assertTrue(future.set("first"));
        assertFalse(future.set("second"));
        assertEquals("first", future.get());
    }

    @Test
    public void nullIsAValueThatCompletesTheFuture() throws Exception {
        ValueFuture<String> future = new ValueFuture<>();
        final int[] ran = {0};
        // Using Runnable::run as the executor runs the listener on the thread that calls set, so
        // the count is already 1 when set returns.
        future.addListener(() -> ran[0]++, Runnable::run);
        assertTrue(future.set(null));
        assertTrue(future.isDone());
        assertNull(future.get());
        assertEquals(1, ran[0]);
    }
}
