/*
 * An immutable Quality with a fixed integer value and name. It equals any Quality with the same
 * value and name, and its hash mixes both fields.
 */
package quality;

import util.MessageHelper;

public final class ConstantQuality extends VideoQuality.Quality {
    public final int value;
    public final String name;

    public ConstantQuality(int value, String name) {
        this.value = value;
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Any Quality subclass can be equal to this one, not only another ConstantQuality.
        if (obj instanceof Quality) {
            Quality quality = (Quality) obj;
            int value = quality.getValue();
            if (this.value != value || !name.equals(quality.getName())) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the xored value by 1000003, then xors in the name's hash. A null name throws
        // NullPointerException here and in equals.
        return ((this.value ^ 1000003) * 1000003) ^ name.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConstantQuality{value=");
        sb.append(value);
        sb.append(", name=");
        return MessageHelper.appendBoth(sb, name, "}");
    }
}
