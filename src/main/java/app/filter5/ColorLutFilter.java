/*
 * Builds a shader filter whose sources depend on lutDSelect: 1 pairs the inline vertex shader,
 * which applies vertexMatrix and textureMatrix, with one resource fragment shader, and any other
 * value loads both shaders from two other resources.
 */
package app.filter5;

import egl.GlResources;

public final class ColorLutFilter extends ShaderFilter {
    public ColorLutFilter(int lutDSelect) {
        super(
                lutDSelect != 1 ? GlResources.readShaderSource(2131820601) : "precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                lutDSelect != 1 ? GlResources.readShaderSource(2131820603) : GlResources.readShaderSource(2131820818)
        );
    }
}
