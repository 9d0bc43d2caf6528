/*
 * Checks FxBean, a params map plus a tag. copyFrom drops the target's old keys and copies nested
 * LinkedHashMap and ArrayList values, so edits to the copy stay out of the template. getFloat and
 * getInt read Double and Integer values and give 0 for other types or missing keys. getFloatArray
 * turns a list of doubles into floats, a non-list into an empty list and a missing key into null.
 */
package app.fx.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The effect parameters that flare templates are copied from and the sliders write into. */
@RunWith(RobolectricTestRunner.class)
public class FxBeanTest {

    @Test
    public void copyFromReplacesKeysAndCopiesNestedMapsAndLists() {
        FxBean template = new FxBean();
        LinkedHashMap<String, Object> lens = new LinkedHashMap<>();
        lens.put("opacity", 0.5);
        template.params.put("lens", lens);
        ArrayList<Object> pos = new ArrayList<>(Arrays.asList(0.25, 0.75));
        template.params.put("uLightPos", pos);
        template.tag = "DalnoZa1";

        FxBean target = new FxBean();
        target.params.put("stale", 1);
        target.copyFrom(template);

        assertFalse(target.params.containsKey("stale"));
        // The tag is the same String instance, not a copy.
        assertSame("DalnoZa1", target.tag);
        assertNotSame(lens, target.params.get("lens"));
        assertNotSame(pos, target.params.get("uLightPos"));
        ((ArrayList<Object>) target.params.get("uLightPos")).set(0, 9.0);
        ((LinkedHashMap<String, Object>) target.params.get("lens")).put("opacity", 1.0);
        // The copies were changed through casts, yet the template's list and map still hold their
        // first values.
        assertEquals(0.25, pos.get(0));
        assertEquals(0.5, lens.get("opacity"));
    }

    @Test
    public void numbersFromJsonAreReadAsFloatsAndInts() {
        FxBean fx = new FxBean();
        fx.params.put("d", 1.5);
        fx.params.put("i", 3);
        fx.params.put("l", 4L);
        fx.setFloat("f", 2.5f);
        assertEquals(1.5f, fx.getFloat("d"), 0f);
        assertEquals(3f, fx.getFloat("i"), 0f);
        assertEquals(2.5f, fx.getFloat("f"), 0f);
        // A type the reader does not know, and a missing key, read as 0.
        assertEquals(0f, fx.getFloat("l"), 0f);
        assertEquals(0f, fx.getFloat("none"), 0f);
        // Non-integer numbers are truncated toward zero.
        fx.params.put("neg", -2.7);
        // -2.7 gives -2, where rounding down would give -3.
        assertEquals(-2, fx.getInt("neg"));
        assertEquals(3, fx.getInt("i"));
    }

    @Test
    public void floatArraysConvertDoublesAndFallBackToEmpty() {
        FxBean fx = new FxBean();
        fx.params.put("pos", new ArrayList<Object>(Arrays.asList(0.5, 0.25)));
        fx.params.put("bad", "text");
        // 0.5 and 0.25 are exact in float, so the lists compare equal.
        assertEquals(Arrays.asList(0.5f, 0.25f), fx.getFloatArray("pos"));
        assertTrue(fx.getFloatArray("bad").isEmpty());
        // A missing key reads as null, unlike a wrong type, which reads as empty.
        assertNull(fx.getFloatArray("none"));
    }
}
