package app.filter6

import android.opengl.GLES20
import app.filter5.ShaderFilter

/**
 * Mixes an overlay texture into a base texture through a mask, drawing into the framebuffer the
 * caller has attached: result = mix(base, overlay, weight * mask.r). The callers pass a mask mode
 * (0, 1 or 3) whose differences nothing in the tree shows, so the red channel weights every mode.
 */
class ColorMixFilter : ShaderFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    fun renderFrame(baseTexture: Int, weight: Float, overlayTexture: Int, maskTexture: Int, maskMode: Int) {
        useProgram()
        bindTexture(baseTexture, 0, "inputImageTexture")
        bindTexture(overlayTexture, 1, "overlayTexture")
        bindTexture(maskTexture, 2, "maskTexture")
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programHandle, "weight"), weight)
        draw()
    }

    private companion object {
        const val VERTEX_SHADER = "precision highp float;\n" +
            "attribute vec4 position;\n" +
            "attribute vec2 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform mat4 vertexMatrix;\n" +
            "uniform mat4 textureMatrix;\n" +
            "void main() {\n" +
            "    gl_Position = vertexMatrix * position;\n" +
            "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;\n" +
            "}"
        const val FRAGMENT_SHADER = "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D overlayTexture;\n" +
            "uniform sampler2D maskTexture;\n" +
            "uniform float weight;\n" +
            "void main() {\n" +
            "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 overlay = texture2D(overlayTexture, textureCoordinate);\n" +
            "    float mask = texture2D(maskTexture, textureCoordinate).r;\n" +
            "    gl_FragColor = mix(base, overlay, clamp(weight * mask, 0.0, 1.0));\n" +
            "}"
    }
}
