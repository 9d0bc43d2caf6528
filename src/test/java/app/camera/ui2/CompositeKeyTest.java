/*
 * Tests which CompositeKey fields enter its hash code: the list and the double are left out, while
 * the char flag, the label and the tag are included.
 */
package app.camera.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;

import org.junit.Test;

public class CompositeKeyTest {

    @Test
    public void onlyFlagLabelAndTagFeedTheHash() {
        CompositeKey key = new CompositeKey(new ArrayList(), 'A', 1.0, "tag", "label");
        ArrayList<Object> otherItems = new ArrayList<>();
        otherItems.add(new Object());
        assertEquals(key.hashCode(), new CompositeKey(otherItems, 'A', 2.5, "tag", "label").hashCode());
        assertNotEquals(key.hashCode(), new CompositeKey(new ArrayList(), 'B', 1.0, "tag", "label").hashCode());
        assertNotEquals(key.hashCode(), new CompositeKey(new ArrayList(), 'A', 1.0, "tag", "other").hashCode());
        // The hash is (label hash + flag*31)*31 + tag hash, and the char 'A' counts as 65, so the
        // middle term is 65*31 = 2015.
        assertEquals(("label".hashCode() + 'A' * 31) * 31 + "tag".hashCode(), key.hashCode());
    }
}
