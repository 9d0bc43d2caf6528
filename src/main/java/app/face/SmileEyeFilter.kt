package app.face

import android.graphics.PointF
import android.util.Size
import app.filter5.RenderPass
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import geometry2.GeometryUtils

/**
 * The face renderer's smile-eye pass: the skin just under each eye is drawn slightly swollen, by
 * that eye's strength, as a smile lifts the lower lid. FaceRenderer feeds the face points and
 * strengths each frame (updateFace, leftStrength, rightStrength) and runs applyEyeSmile only
 * while hasEyeEffect; ShapeProcessor.release frees the program and the textures held here.
 */
class SmileEyeFilter {
    var leftStrength = 0.0f
    var rightStrength = 0.0f

    /** Built on the first draw; null after release. */
    var program: RenderPass? = null

    /** The texture of the last applyEyeSmile call, kept until the next one. */
    var inputTexture: GlTexture? = null

    /** The result of the last applyEyeSmile call; the caller gets its own reference. */
    var outputTexture: GlTexture? = null

    private val framebuffers = FramebufferManager()
    private val leftCenter = PointF()
    private val rightCenter = PointF()
    private var leftRadius = 0.0f
    private var rightRadius = 0.0f
    private var aspect = 1.0f

    /**
     * points holds the face's 280 landmarks as pixel x, y pairs in a frame of frameSize. The eye
     * contours are landmarks 132..143 (left) and 154..165 (right), as EyeMuscleFilter reads them.
     * Each swelling sits under its eye's centre, half the eye's width wide.
     */
    fun updateFace(points: FloatArray, frameSize: Size) {
        val width = frameSize.width.toFloat()
        val height = frameSize.height.toFloat()
        if (width <= 0.0f || height <= 0.0f) {
            return
        }
        aspect = width / height
        leftRadius = eyeUnder(points, 132, width, height, leftCenter)
        rightRadius = eyeUnder(points, 154, width, height, rightCenter)
    }

    /** True when either strength is not nearly zero. */
    fun hasEyeEffect(): Boolean {
        return !GeometryUtils.nearlyEquals(leftStrength, 0.0f) || !GeometryUtils.nearlyEquals(rightStrength, 0.0f)
    }

    /** Draws src with both swellings into a new texture of src's size and returns it. */
    fun applyEyeSmile(src: GlTexture): GlTexture {
        src.retain()
        inputTexture?.release()
        inputTexture = src
        val pass = program ?: RenderPass(VERTEX_SHADER, FRAGMENT_SHADER).also { program = it }
        val output = framebuffers.obtainTexture(src.width, src.height)
        framebuffers.attachTexture(output)
        pass.draw { shader ->
            shader.bindTexture(0, src.textureId, "inputImageTexture")
            shader.setUniform1f("aspect", aspect)
            shader.setUniform2f("leftCenter", leftCenter.x, leftCenter.y)
            shader.setUniform1f("leftRadius", leftRadius)
            shader.setUniform1f("leftStrength", leftStrength)
            shader.setUniform2f("rightCenter", rightCenter.x, rightCenter.y)
            shader.setUniform1f("rightRadius", rightRadius)
            shader.setUniform1f("rightStrength", rightStrength)
        }
        framebuffers.bindFramebuffer()
        output.retain()
        outputTexture?.release()
        outputTexture = output
        return output
    }

    companion object {
        /**
         * Writes the point under the eye (its contour's centre moved down by half the eye's width)
         * into center, in texture coordinates, and returns half the eye's width in x units.
         */
        private fun eyeUnder(points: FloatArray, first: Int, width: Float, height: Float, center: PointF): Float {
            var sumX = 0.0f
            var sumY = 0.0f
            var minX = Float.MAX_VALUE
            var maxX = -Float.MAX_VALUE
            for (index in first until first + 12) {
                val x = points[index * 2]
                val y = points[index * 2 + 1]
                sumX += x
                sumY += y
                minX = Math.min(minX, x)
                maxX = Math.max(maxX, x)
            }
            val radius = (maxX - minX) / 2.0f
            center.set(sumX / 12.0f / width, (sumY / 12.0f + radius) / height)
            return radius / width
        }

        private const val VERTEX_SHADER = "attribute vec4 position;\n" +
            "attribute vec2 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate;\n" +
            "}"

        /** Each swelling samples nearer its centre, most at the centre and not at all at its rim. */
        private const val FRAGMENT_SHADER = "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float aspect;\n" +
            "uniform vec2 leftCenter;\n" +
            "uniform float leftRadius;\n" +
            "uniform float leftStrength;\n" +
            "uniform vec2 rightCenter;\n" +
            "uniform float rightRadius;\n" +
            "uniform float rightStrength;\n" +
            "vec2 swell(vec2 uv, vec2 center, float radius, float strength) {\n" +
            "    vec2 d = (uv - center) * vec2(1.0, 1.0 / aspect);\n" +
            "    float dist = length(d);\n" +
            "    if (radius <= 0.0 || dist >= radius) return uv;\n" +
            "    float t = 1.0 - dist / radius;\n" +
            "    return uv - (uv - center) * t * t * 0.3 * clamp(strength, -1.0, 1.0);\n" +
            "}\n" +
            "void main() {\n" +
            "    vec2 uv = swell(textureCoordinate, leftCenter, leftRadius, leftStrength);\n" +
            "    uv = swell(uv, rightCenter, rightRadius, rightStrength);\n" +
            "    gl_FragColor = texture2D(inputImageTexture, uv);\n" +
            "}"
    }
}
