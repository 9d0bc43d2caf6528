/*
 * Pairs a GlTexture with a float array, storing both as given without copying.
 */
package tracking2;

import app.gl6.GlTexture;

public final class FrameBinding {
    public final float[] values;

    public final GlTexture model;

    public FrameBinding(GlTexture model, float[] arr) {
        this.values = arr;
        this.model = model;
    }
}
