/*
 * Shader filter with a fixed pass-through vertex shader, where a mode chosen at construction picks
 * the fragment source and the setup done per draw. Mode 1 binds two textures and a skinStrength
 * uniform before each draw. Mode 0 also looks up two uniform locations when the program is built.
 * Other modes only run the base program setup.
 */
package app.filter5;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import egl.GlResources;

public final class BeautyFilter extends ShaderFilter {
    /**
     * Set once in the constructor; onPreDraw and initProgram switch on it to pick their branch.
     */
    public final int mode;
    public int skinTextureLoc;
    public int textureScaleLoc;
    /**
     * Starts at 1.0 for every mode except 1, where it stays 0 until set. It is sent as a one-float
     * uniform only in mode 1.
     */
    public float skinStrength;

    public BeautyFilter(int mode) {
        // Mode 1 reads its fragment shader from a raw resource; every other mode reads it from an
        // asset. The base constructor calls no override, so mode can be set after it.
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                mode != 1 ? EncryptShaderUtil.instance.getShaderStringFromAsset("shader/beauty/ayvcdfgh")
                        : GlResources.readRawShader(2131820704));
        this.mode = mode;

        if (mode != 1) {
            this.skinStrength = 1.0F;
        }

    }

    /**
     * In mode 1, the values held in skinTextureLoc and textureScaleLoc are passed as the textures
     * for units 0 and 1. Every other mode adds nothing before drawing.
     */
    @Override
    public final void onPreDraw() {
        switch (mode) {
            case 1:
                bindTexture(this.skinTextureLoc, 0, "inputImageTexture");
                bindTexture(this.textureScaleLoc, 1, "inputImageTexture2");
                setUniform("skinStrength", "1f", skinStrength);
                return;
            default:
                return;
        }
    }

    @Override
    public final void initProgram(String vertexShader, String fragmentShader) {
        switch (mode) {
            case 0:
                super.initProgram(vertexShader, fragmentShader);
                // Both lookups read programHandle, so they must come after super.initProgram.
                this.skinTextureLoc = GLES20.glGetUniformLocation(this.programHandle, "skinTextureIntensity");
                this.textureScaleLoc = GLES20.glGetUniformLocation(this.programHandle, "textureScale");
                return;
            default:
                super.initProgram(vertexShader, fragmentShader);
                return;
        }
    }

}
