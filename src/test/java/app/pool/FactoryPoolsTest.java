/*
 * Checks FactoryPools.FactoryPool. A released object comes back from the next acquire after its
 * resetter ran, and an empty pool makes a new object with its factory. A Poolable's state verifier
 * is flagged released while the object sits in the pool.
 */
package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * The smallest Poolable: it only hands out a verifier whose released flag the test reads.
     */
    static final class Item implements FactoryPools.Poolable {
        final StateVerifier.StateVerifierImpl verifier = new StateVerifier.StateVerifierImpl();

        public StateVerifier.StateVerifierImpl getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void releasedObjectsAreResetAndReused() {
        FactoryPools.FactoryPool<List<String>> pool = new FactoryPools.FactoryPool<>(
                new Pools.SynchronizedPool<>(2), new ArrayListFactory(), new ListClearingResetter());
        List<String> first = pool.acquire();
        first.add("x");
        assertTrue(pool.release(first));
        List<String> again = pool.acquire();
        assertSame(first, again);
        assertTrue(again.isEmpty());
        // The pool is empty again, so this acquire makes a new list.
        assertNotSame(again, pool.acquire());
    }

    @Test
    public void releaseMarksAPoolableReleasedUntilAcquiredAgain() {
        FactoryPools.FactoryPool<Item> pool = FactoryPools.createPool(1, Item::new);
        Item item = pool.acquire();
        assertFalse(item.verifier.released);
        pool.release(item);
        assertTrue(item.verifier.released);
        assertSame(item, pool.acquire());
        assertFalse(item.verifier.released);
    }
}
