/*
 * Tests two lookups. ConverterRegistry lists the output classes of entries, grouped under keys,
 * whose input accepts the given class and whose output fits the asked class. ConverterTable
 * returns the writer of the first entry whose type accepts a class.
 */
package converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import resource.ResourceDecoder;
import resource.ResourceWriter;

public class ConverterLookupTest {

    /**
     * One empty decoder serves every entry, since the lookups read only the entries' classes.
     */
    private static final ResourceDecoder<Object, Object> DECODER = new ResourceDecoder<Object, Object>() { };

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void add(ConverterRegistry registry, String key, Class in, Class out) {
        // getOrAddList makes a key's list on first use and returns the same list after that, so a
        // repeated key adds no new key.
        registry.getOrAddList(key).add(new ConverterRegistry.ConverterEntry(in, out, DECODER));
    }

    @Test
    public void outputsFollowKeyOrderWithoutRepeats() {
        ConverterRegistry registry = new ConverterRegistry();
        add(registry, "Bitmap", CharSequence.class, String.class);
        add(registry, "Gif", Object.class, Integer.class);
        add(registry, "Bitmap", Object.class, StringBuilder.class);
        add(registry, "Gif", CharSequence.class, String.class);
        // Input must accept the caller's type; the output must fit the asked class.
        add(registry, "Gif", Integer.class, Long.class);

        // Keys keep their insertion order, Bitmap then Gif. Bitmap gives String and StringBuilder,
        // and Gif gives Integer; Gif's String is a repeat and is dropped. Integer to Long is left
        // out because Integer can't take a String.
        assertEquals(Arrays.asList(String.class, StringBuilder.class, Integer.class),
                registry.findConverters(String.class, Object.class));
        // Asking for CharSequence drops Integer, which is not one.
        assertEquals(Arrays.asList(String.class, StringBuilder.class),
                registry.findConverters(String.class, CharSequence.class));
        assertEquals(2, registry.keys.size());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void firstWriterWhoseTypeAcceptsTheClassWins() {
        ResourceWriter<Object> general = new ResourceWriter<Object>() { };
        ResourceWriter<String> strings = new ResourceWriter<String>() { };
        ConverterTable table = new ConverterTable();
        table.entries.add(new ConverterTable.TypedEntry(CharSequence.class, general));
        table.entries.add(new ConverterTable.TypedEntry(String.class, strings));

        // CharSequence accepts String and comes first, so it wins over the exact String entry.
        assertSame(general, table.findConverter(String.class));
        // No entry's type accepts Integer, so nothing is found.
        assertNull(table.findConverter(Integer.class));
    }
}
