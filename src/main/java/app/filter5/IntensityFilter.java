/*
 * Shader filter with the shared pass-through vertex shader and a raw-resource fragment shader that
 * takes an intensity uniform. initProgram caches that uniform's location after the base builds the
 * program, and callers upload intensity themselves.
 */
package app.filter5;

import android.opengl.GLES20;

import egl.GlResources;

public final class IntensityFilter extends ShaderFilter {
    public float intensity;
    public int intensityLoc;

    public IntensityFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlResources.readRawShader(2131820804));
        // Starts at 1.0. EffectPipeline overwrites it before each use.
        this.intensity = 1.0F;
    }

    @Override
    public final void initProgram(String vertexShader, String fragmentShader) {
        super.initProgram(vertexShader, fragmentShader);

        this.intensityLoc = GLES20.glGetUniformLocation(this.programHandle, "intensity");
    }

}
