package app.dorvatix;

import app.beauty.render.GlUtil;
import app.filter5.ShaderFilter;

public final class PassThroughVertexShader extends ShaderFilter {
    public PassThroughVertexShader() {
        // The vertex stage multiplies position by vertexMatrix and the texture coordinate by
        // textureMatrix. The second argument comes from GlUtil.loadShaderFromAsset.
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlUtil.loadShaderFromAsset("86ffc07491212b21314f465d1890f5db"));
    }
}
