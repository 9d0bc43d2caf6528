/*
 * A ShaderFilter subclass that passes width and height to its parent and adds a weight field.
 */
package app.layout;

import app.filter5.ShaderFilter;

public final class WeightedLayoutParams extends ShaderFilter {
    public float weight;

    public WeightedLayoutParams(int width, int height) {
        super(width, height);
    }
}
