/*
 * Uses the inline vertex shader, which transforms position by vertexMatrix and texture coordinates
 * by textureMatrix, with a fragment shader that copies inputImageTexture unchanged; release just
 * defers to ShaderFilter, which deletes the program.
 */
package app.filter5;

public final class PassThroughFilter extends ShaderFilter {
    public PassThroughFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                "precision highp float;\nvarying vec2 textureCoordinate;uniform sampler2D inputImageTexture;void main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    }


    @Override
    public final void release() {
        super.release();
    }
}
