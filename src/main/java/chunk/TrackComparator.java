package chunk;

import java.util.Comparator;

import tracking2.ShapeFrame;

/**
 * Compares ShapeFrame by extra[0]; kind is kept for its creators. Elements of another type throw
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
            default:
                // extra[0] must be non-empty.
                return Float.compare(((ShapeFrame) left).extra[0], ((ShapeFrame) right).extra[0]);
        }
    }
}
