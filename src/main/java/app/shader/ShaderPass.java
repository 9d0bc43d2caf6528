/*
 * Wraps a two-input shader that also receives the output resolution and an optional float array.
 * draw records the incoming texture's size before drawing. onBindUniforms sends that size as
 * iResolution and uploads the whole uniformValues array to uParams.
 */
package app.shader;

import android.opengl.GLES20;

import app.filter2.BaseFilter;
import app.filter2.DualInputFilter;
import app.gl6.GlTexture;

public final class ShaderPass extends DualInputFilter {
    /**
     * Set from the texture most recently passed to draw, and zero before the first draw.
     */
    public int textureWidth;
    public int textureHeight;
    public float[] uniformValues;
    /**
     * Stays -1 until onInitLocations looks up the uniforms.
     */
    public int resolutionLocation = -1;
    public int paramsLocation = -1;

    @Override // app.filter2.DualInputFilter, app.filter2.BaseFilter
    public final boolean onInitLocations() {
        // The base class sets up its own uniform locations first; this class only adds two.
        super.onInitLocations();
        this.resolutionLocation = getUniformLocation("iResolution");
        this.paramsLocation = getUniformLocation("uParams");
        return true;
    }

    @Override // app.filter2.DualInputFilter, app.filter2.BaseFilter
    public final void onBindUniforms() {
        super.onBindUniforms();
        BaseFilter.setUniform2fv(this.resolutionLocation, new float[]{this.textureWidth, this.textureHeight});
        float[] values = this.uniformValues;
        // With no array set, uParams is left untouched. Otherwise the element count follows the
        // array length, for example 16 values upload 16 floats.
        if (values != null) {
            GLES20.glUniform1fv(this.paramsLocation, values.length, values, 0);
        }
    }

    @Override // app.filter2.DualInputFilter, app.filter2.BaseFilter
    public final boolean draw(GlTexture texture) {
        // The size is stored before super.draw so that iResolution reflects this texture.
        this.textureWidth = texture.width;
        this.textureHeight = texture.height;
        return super.draw(texture);
    }

    public ShaderPass(String source) {
        super(source);
    }
}
