/*
 * Tests DoubleBufferList, which keeps its items in two copies. Edits between beginEdit and endEdit
 * go through updateItem callbacks whose boolean result marks whether the item changed, and
 * getItems shows the outcome. An edit that reports true must survive a later edit in the same
 * batch that reports false.
 */
package app.doublebuffer;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DoubleBufferListTest {

    static final class Item implements BufferItem<String, Item> {
        final String id;
        int value;

        Item(String id, int value) {
            this.id = id;
            this.value = value;
        }

        @Override
        public String getUtilItemId() {
            return id;
        }

        @Override
        public void copyValueFromAnoUtilItem(Item back) {
            value = back.value;
        }
    }

    @Test
    public void anEditNeedingARebuildStaysVisibleAfterALaterEditThatNeedsNone() {
        DoubleBufferList<String, Item> list = new DoubleBufferList<>();
        // The second argument copies an item, which gives the list its second set of item objects.
        list.setItems(Arrays.asList(new Item("a", 1), new Item("b", 2)), i -> new Item(i.id, i.value));
        list.getItems();

        list.beginEdit();
        // This callback changes the src copy and returns true, leaving dst untouched.
        list.updateItem("a", (index, src, dst) -> {
            ((Item) src).value = 10;
            return true;
        });
        list.updateItem("b", (index, src, dst) -> false);
        list.endEdit();

        List<Item> items = list.getItems();
        assertEquals(10, items.get(0).value);
        assertEquals(2, items.get(1).value);
    }
}
