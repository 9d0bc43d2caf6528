/*
 * Dual-texture filter whose fragment shader source comes from the caller.
 */
package app.beauty.preset;

import app.gl.filter.DualTextureFilter;

public final class MaskMergeShader extends DualTextureFilter {

    public MaskMergeShader(String frag) {
        super(frag);
    }
}
