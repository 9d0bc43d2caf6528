package app.lens;

import app.render.lens.LensListConfig;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;

import java.util.Comparator;

/**
 * Comparator selected by kind: 0 compares lens beans by their index in the
 * lens config.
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
        // Kind 0 (the one its caller makes) expects LensIntroduceBean items and a LensListConfig
        // key; other types throw ClassCastException. The entry sort of the other kinds is taken
        // out (README).
        LensListConfig s = (LensListConfig) key;
        LensIntroduceBean i1 = (LensIntroduceBean) o1;
        LensIntroduceBean i2 = (LensIntroduceBean) o2;
        int c1 = s.getLensIndexById(i1.lensId);
        int c2 = s.getLensIndexById(i2.lensId);
        return Integer.compare(c1, c2);
    }
}
