/*
 * Draws two textures with a fragment shader loaded from a raw resource, passing skinHue, lum and a
 * fixed beta of 0 as float uniforms before each draw.
 */
package filters;

import app.filter5.ShaderFilter;

import egl.GlResources;

public final class SkinToneFilter extends ShaderFilter {
    public int texture1;
    public int texture2;

    public float skinHue;
    public float lum = 1.0F;

    public SkinToneFilter() {
        // This vertex shader names its matrices vertexMatrix and textureMatrix, not the
        // uVertexMatrix and uTextureMatrix used by the drawers in app.gl.filter.
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlResources.getRawString(2131820702));
    }

    @Override
    public final void onPreDraw() {
        bindTexture(texture1, 0, "inputImageTexture");
        bindTexture(texture2, 1, "inputImageTexture2");
        setUniform("skinHue", "1f", skinHue);
        setUniform("lum", "1f", lum);
        setUniform("beta", "1f", 0.0F);
    }
}
