package app.lens;

import app.bitmap.KeyedEntries;
import app.order.SortKeyParser;
import app.render.lens.LensListConfig;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;

import java.util.Comparator;

/**
 * Comparator selected by kind: 0 compares lens beans by their index in the
 * lens config, any other kind compares entries by their parsed sort key.
 */
public final class KeyComparator implements Comparator {
    public final int kind;
    public final Object key;

    public KeyComparator(Object key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Kind 0 expects LensIntroduceBean items and a LensListConfig key; other types throw
        // ClassCastException.
        if (kind == 0) {
            LensListConfig s = (LensListConfig) key;
            LensIntroduceBean i1 = (LensIntroduceBean) o1;
            LensIntroduceBean i2 = (LensIntroduceBean) o2;
            int c1 = s.getLensIndexById(i1.lensId);
            int c2 = s.getLensIndexById(i2.lensId);
            return Integer.compare(c1, c2);
        }
        // Any other kind expects KeyedEntries.Entry items with String keys.
        KeyedEntries.Entry e1 = (KeyedEntries.Entry) o1;
        KeyedEntries.Entry e2 = (KeyedEntries.Entry) o2;
        int k1 = SortKeyParser.parseSortKey((String) e1.key);
        int k2 = SortKeyParser.parseSortKey((String) e2.key);
        // Integer.compare avoids the overflow that subtracting two keys could hit.
        return Integer.compare(k1, k2);
    }
}
