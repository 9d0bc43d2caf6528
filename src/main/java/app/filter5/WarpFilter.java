/*
 * Shader filter whose fragment shader and uniforms depend on the index. Index 1 sets a texel size
 * and binds two textures. Any other value sets the image size, two eye positions and two radii,
 * and binds one texture. Callers fill the public arrays and texture ids before draw, which reads
 * them in onPreDraw.
 */
package app.filter5;

import egl.GlResources;

public final class WarpFilter extends ShaderFilter {
    public final int eyeIndex;
    public final float[] imageSize = new float[2];
    public final float[] texelSize = new float[2];
    public float[] leftEye = new float[2];
    public float[] rightEye = new float[2];
    public int leftTexture;
    public int rightTexture;
    public float[] radii = new float[2];

    public WarpFilter(int index) {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlResources.readShaderSource(index == 1 ? 2131820627 : 2131820628));
        this.eyeIndex = index;
    }

    @Override
    public final void onPreDraw() {
        if (eyeIndex == 1) {
            setUniform("texelSize", "2f", texelSize);
            bindTexture(leftTexture, 0, "inputImageTexture");
            bindTexture(rightTexture, 1, "inputImageTexture2");
        } else {
            setUniform("uImageSize", "2f", this.imageSize);
            setUniform("lefteye", "2f", this.leftEye);
            setUniform("righteye", "2f", this.rightEye);
            // radii[0] is the left radius and radii[1] the right one; each is autoboxed to the
            // Float that the "1f" case of setUniform expects.
            setUniform("leftradius", "1f", this.radii[0]);
            setUniform("rightradius", "1f", this.radii[1]);
            bindTexture(leftTexture, 0, "inputImageTexture");
        }
    }
}
