/*
 * Checks ObjectPool's capacity and order. release stores an instance while there is room and
 * returns false once the pool is full. acquire returns the most recently released instance first
 * and null when the pool is empty. Releasing one instance twice throws IllegalStateException, and
 * a capacity of 0 throws IllegalArgumentException.
 */
package pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectPoolTest {

    @Test
    public void theLastReleasedInstanceComesBackFirstAndAFullPoolRefuses() {
        ObjectPool<Object> pool = new ObjectPool<>(2);
        Object a = new Object();
        Object b = new Object();
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        // A capacity of 2 is already used by a and b, so the third instance is refused.
        assertFalse(pool.release(new Object()));
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test(expected = IllegalStateException.class)
    public void releasingAnInstanceTwiceFails() {
        ObjectPool<Object> pool = new ObjectPool<>(4);
        Object a = new Object();
        // A capacity of 4 leaves room, so the second release fails because of the duplicate, not
        // because the pool is full.
        pool.release(a);
        pool.release(a);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aPoolNeedsRoomForOne() {
        new ObjectPool<Object>(0);
    }
}
