/*
 * Uploads the uniforms for a point-based warp shader: start and end control points, an action
 * type, intensity and radius per point, the source texture and its pixel size. It implements
 * RenderPass.Drawer, whose run receives the ShaderProgram to fill. ReshapeConfig supplies the
 * point-flattening helper, and FaceWarper2 supplies the image dimensions.
 */
package app.face

import android.graphics.PointF
import android.opengl.GLES20
import app.filter5.RenderPass
import app.gl5.ShaderProgram
import app.gl6.GlTexture

/**
 * pointCount must not exceed the length of startPoints or endPoints, because each vec2 upload
 * reads 2 × pointCount floats from the flattened array.
 */
class LipsReshapeStep(
    private val pointCount: Int,
    private val owner: ReshapeConfig,
    private val startPoints: Array<PointF>,
    private val endPoints: Array<PointF>,
    private val actionTypes: IntArray,
    private val intensities: FloatArray,
    private val radii: FloatArray,
    private val inputTexture: GlTexture,
    private val lipsVertexProcessor: FaceWarper2
) : RenderPass.Drawer {

    override fun run(shader: ShaderProgram) {
        shader.setUniform1i(pointCount, "RealStep")

        // The new local is not yet in scope inside its own initializer, so startPoints here still
        // refers to the constructor property; the same is true for endPoints below.
        val startPoints = owner.toFloatArray(startPoints)
        GLES20.glUniform2fv(shader.getUniformLocation("startPoint"), pointCount, startPoints, 0)
        val endPoints = owner.toFloatArray(endPoints)
        GLES20.glUniform2fv(shader.getUniformLocation("endPoint"), pointCount, endPoints, 0)

        // The action types are counted by the array's own length, not by pointCount.
        GLES20.glUniform1iv(shader.getUniformLocation("actionType"), actionTypes.size, actionTypes, 0)

        shader.setUniform1fv("intensity", intensities)
        shader.setUniform1fv("radius", radii)
        // The input texture is bound to texture unit 0.
        shader.bindTexture(0, inputTexture.textureId, "inputImageTexture")
        shader.setUniform1f("texWidth", lipsVertexProcessor.imageSize.width.toFloat())
        shader.setUniform1f("texHeight", lipsVertexProcessor.imageSize.height.toFloat())

    }

}
