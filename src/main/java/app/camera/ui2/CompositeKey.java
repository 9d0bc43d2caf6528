/*
 * Immutable key bundling a segment list with a flag, weight, tag and label; its hash depends only
 * on flag, label and tag.
 */
package app.camera.ui2;

import app.render4.TextureBinder;
import segment.Segment;

import java.util.ArrayList;
import java.util.List;

public final class CompositeKey {
    public final List<Segment> items;
    public final String tag;
    public final String label;
    public final char flag;
    public final double weight;

    public CompositeKey(ArrayList items, char flag, double weight, String tag, String label) {
        this.items = items;
        this.flag = flag;
        this.weight = weight;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public final int hashCode() {
        return combineHash(this.flag, this.label, this.tag);
    }

    /**
     * Passes label and flag times 31 to TextureBinder.accumulateHash with 31 as the third
     * argument, then adds the tag's hash, so a null tag throws.
     */
    public static int combineHash(char flag, String label, String tag) {
        return TextureBinder.accumulateHash(label, flag * '\u001f', 31) + tag.hashCode();
    }
}
