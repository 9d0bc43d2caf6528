/*
 * Color-override drawer that also sends its threshold field as the threshold uniform in
 * beforeDraw, after the parent's setup.
 */
package app.effect2;

import app.gl.filter.ColorOverrideDrawer;

public final class ThresholdFilter extends ColorOverrideDrawer {
    public float threshold;

    @Override
    public final void beforeDraw() {
        super.beforeDraw();
        setFloat("threshold", this.threshold);
    }

    public ThresholdFilter(String fragmentShader) {
        super(fragmentShader);
    }
}
