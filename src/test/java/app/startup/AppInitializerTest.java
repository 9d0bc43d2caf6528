/*
 * Checks that AppInitializer builds an Initializer only after the initializers it depends on,
 * builds each one once, and reports a dependency loop as an InitializationException. The nested
 * initializers have no link to a test instance, so they record each create call in the static
 * created list. setUp clears that list and makes a new AppInitializer over the Robolectric
 * application, so each test sees only its own creation order and a fresh initialized record.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Static because the static nested initializers have no test instance to write to; it keeps
     * its contents across tests unless setUp clears it.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Initializer<String> {
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }

        public String create(Context context) {
            created.add("base");
            return "base";
        }
    }

    /**
     * Top names Base as its only dependency, so initializing Top must run Base's create first.
     */
    public static class Top implements Initializer<String> {
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(Base.class);
        }

        public String create(Context context) {
            created.add("top");
            return "top";
        }
    }

    /**
     * CycleA and CycleB each name the other as their only dependency, which makes a loop of two.
     */
    public static class CycleA implements Initializer<Object> {
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(CycleB.class);
        }

        public Object create(Context context) {
            return this;
        }
    }

    public static class CycleB implements Initializer<Object> {
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(CycleA.class);
        }

        public Object create(Context context) {
            return this;
        }
    }

    private AppInitializer initializer;

    @Before
    public void setUp() {
        created.clear();
        initializer = new AppInitializer(RuntimeEnvironment.getApplication());
    }

    @Test
    public void dependenciesAreCreatedFirstAndOnce() {
        assertEquals("top", initializer.initializeRecursively(Top.class, new HashSet()));
        // Both "base" literals are the same interned String, so this assertion cannot tell reuse
        // from a second create; the list check below is what proves Base ran once.
        assertSame("base", initializer.initializeRecursively(Base.class, new HashSet()));
        // Two entries in this order: Base was created for Top, and the later direct request for
        // Base reused it.
        assertEquals(Arrays.asList("base", "top"), created);
    }

    @Test
    public void aCycleFailsWithInitializationException() {
        try {
            initializer.initializeRecursively(CycleA.class, new HashSet());
            fail("cycle not detected");
        } catch (InitializationException e) {
            // Walks to the innermost cause, because the IllegalStateException can be wrapped in
            // one or more exceptions.
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof IllegalStateException);
            assertTrue(cause.getMessage().contains("Cycle detected"));
        }
        // The failed attempt leaves nothing marked as initialized.
        assertTrue(initializer.initialized.isEmpty());
    }
}
