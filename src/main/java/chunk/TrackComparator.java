package chunk;

import java.util.Comparator;

import manifest.SourceEntry;

import tracking2.ShapeFrame;

/**
 * One comparator for two element types, picked by kind. Elements of the wrong type throw
 * ClassCastException.
 */
public final class TrackComparator implements Comparator {
    public final int kind;

    public TrackComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                SourceEntry leftEntry = (SourceEntry) left;
                SourceEntry rightEntry = (SourceEntry) right;
                // Lower priority values sort first. Equal priorities fall back to the name, so the
                // order is deterministic.
                int compare = Integer.compare(leftEntry.priority, rightEntry.priority);
                if (compare == 0) {
                    return leftEntry.name.compareTo(rightEntry.name);
                }
                return compare;
            default:
                // Any kind other than 0 compares ShapeFrame by extra[0], which must be
                // non-empty.
                return Float.compare(((ShapeFrame) left).extra[0], ((ShapeFrame) right).extra[0]);
        }
    }
}
