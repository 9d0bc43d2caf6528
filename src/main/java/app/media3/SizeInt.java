/*
 * Mutable pair of integer width and height whose ordering compares areas, while equality and
 * hashing compare both sides.
 */
package app.media3;

import util.ViewHelpers;

public final class SizeInt implements Comparable<SizeInt> {
    public int width;
    public int height;

    @Override
    public final int compareTo(SizeInt other) {
        SizeInt otherSize = other;
        // With ordering by area, 2x3 and 3x2 compare as 0 while equals is false, so sorted sets
        // and maps would treat them as one key.
        return Integer.compare(this.width * this.height, otherSize.width * otherSize.height);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SizeInt.class == obj.getClass()) {
            SizeInt sizeInt = (SizeInt) obj;
            return this.width == sizeInt.width && this.height == sizeInt.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (31 * this.width) + this.height;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Size{width=");
        builder.append(this.width);
        builder.append(", height=");
        return ViewHelpers.appendCharAndGet(builder, this.height, '}');
    }
}
