/*
 * Drives a shader with one size value, tSize, and the output resolution. setParams takes the
 * value, and onBindUniforms uploads it with the filter's width and height.
 */
package app.shader;

import app.filter2.BaseFilter;

public final class TextureSizeEffect extends BaseFilter {
    public float textureSize;
    public int resolutionLocation;
    public int textureSizeLocation;

    @Override // app.filter2.BaseFilter
    public final boolean onInitLocations() {
        this.textureSizeLocation = getUniformLocation("tSize");
        this.resolutionLocation = getUniformLocation("iResolution");
        return true;
    }

    @Override // app.filter2.BaseFilter
    public final void onBindUniforms() {
        BaseFilter.setUniform1f(this.textureSize, this.textureSizeLocation);
        // iResolution comes from the BaseFilter dimensions, not from textureSize.
        BaseFilter.setUniform2fv(this.resolutionLocation, new float[]{this.width, this.height});
    }

    @Override // app.filter2.BaseFilter
    public final void setParams(float[] values) {
        // Only the first element is used, and later ones are ignored. An empty array keeps the
        // previous size.
        if (values.length > 0) {
            this.textureSize = values[0];
        }
    }

    public TextureSizeEffect(String source) {
        super(source);
    }
}
