/*
 * ShaderFilter that pairs an inline vertex shader, which applies vertexMatrix to positions and
 * textureMatrix to texture coordinates, with a fragment shader read from a raw resource.
 */
package app.gl.filter4;

import android.opengl.GLES20;

import app.filter5.ShaderFilter;
import egl.GlResources;

public final class EpsFilter extends ShaderFilter {
    public float epsilon = 0.01F;
    /**
     * Field initializers run after the superclass constructor, so this lookup uses programHandle
     * as that constructor left it.
     */
    public final int epsLocation = GLES20.glGetUniformLocation(this.programHandle, "eps");
    public EpsFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", GlResources.readRawShader(2131820710));
    }
}
