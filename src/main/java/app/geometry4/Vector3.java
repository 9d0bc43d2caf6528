/*
 * Stores three floats in a fixed-length array, zeroed or given; add() changes this vector in place
 * by summing components, and toString prints the array.
 */
package app.geometry4;

import java.util.Arrays;

public final class Vector3 {
    public final float[] values;

    public Vector3() {
        values = new float[3];
    }

    public final void add(Vector3 other) {
        values[0] += other.values[0];
        values[1] += other.values[1];
        values[2] += other.values[2];
    }

    public Vector3(float x, float y, float z) {
        this.values = new float[]{x, y, z};
    }

    @Override
    public final String toString() {
        return "Vector3{vec3=" + Arrays.toString(values) + '}';
    }
}
