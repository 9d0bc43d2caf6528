package app.filter5

import android.opengl.GLES20
import app.gl6.GlContext
import app.gl6.GlTexture

/**
 * The skin white-balance pass of the beauty renderers: [intensity] runs 0..1 with 0.5 neutral,
 * below it warmer and above it cooler and whiter; [applyWithMask] limits it to [skinMask].
 */
class WhiteBalanceFilter : ShaderFilter(VERTEX_SHADER, FRAGMENT_SHADER) {

    enum class Mode { MODE_WB }

    var mode = Mode.MODE_WB
    /** Which renderer set the mode (0 the beauty renderer, 1 the region renderer). */
    var variant = 0
    var intensity = 0.5f
    var skinMask: GlTexture? = null
    private var maskedDraw = false

    fun setMode(mode: Mode, variant: Int) {
        this.mode = mode
        this.variant = variant
    }

    /** Draws [input] shifted over the whole frame into a new texture, releasing [input]. */
    fun apply(width: Int, height: Int, input: GlTexture): GlTexture {
        maskedDraw = false
        return drawPass(width, height, input)
    }

    /** As [apply], weighted by [skinMask]'s red channel. */
    fun applyWithMask(width: Int, height: Int, input: GlTexture): GlTexture {
        maskedDraw = skinMask != null
        return drawPass(width, height, input)
    }

    private fun drawPass(width: Int, height: Int, input: GlTexture): GlTexture {
        val manager = GlContext.currentManager()
        val out = manager.obtainTexture(width, height)
        manager.attachTexture(out)
        useProgram()
        bindTexture(input.textureId, 0, "inputImageTexture")
        skinMask?.let { if (maskedDraw) bindTexture(it.textureId, 1, "maskTexture") }
        draw()
        manager.bindFramebuffer()
        manager.releaseTexture(input)
        return out
    }

    override fun onPreDraw() {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programHandle, "intensity"), intensity)
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programHandle, "useMask"), if (maskedDraw) 1f else 0f)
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
            "uniform sampler2D maskTexture;\n" +
            "uniform float intensity;\n" +
            "uniform float useMask;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float weight = useMask > 0.5 ? texture2D(maskTexture, textureCoordinate).r : 1.0;\n" +
            "    float shift = (intensity - 0.5) * 2.0 * weight;\n" +
            "    vec3 balanced = color.rgb + vec3(-0.08, 0.0, 0.08) * shift + vec3(0.05) * max(shift, 0.0);\n" +
            "    gl_FragColor = vec4(clamp(balanced, 0.0, 1.0), color.a);\n" +
            "}"
    }
}
