package androidx.camera.camera2.internal.compat

import android.graphics.Bitmap
import app.dorvatix.GenerateDorvaTix
import app.bitmap.BitmapUtil
import app.dispatch6.CommonUtils
import app.gl6.GlTexture
import app.iris.EyeLandmarks
import app.iris.IrisEffectFilter
import app.prjfile.save.ProjectFileManager
import sydeza.BeautyRenderParams
import geometry2.GeometryUtils
import java.util.concurrent.CountDownLatch
import colordata.ShapeRenderData

/** Runnable whose [a] selects which of several posted actions runs with [b], [c], [d] and [e]. */
class FourArgTaskRunnable(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : Runnable {
    /**
     * Each branch casts b to e to the types it expects, so a payload that does not match the value
     * of a throws ClassCastException before any work is done.
     */
    override fun run() {
        when (a) {
            1 -> {
                val node = b as GenerateDorvaTix
                node.firstImagePath = c as String
                node.secondImagePath = d as String
                node.thirdImagePath = e as String
            }
            2 -> {
                val manager = b as ProjectFileManager
                val bitmap = c as Bitmap
                val path = d as String
                val latch = e as CountDownLatch
                try {
                    BitmapUtil.writeBitmapToFile(path, bitmap)
                } finally {
                    // The latch is counted down whether writeBitmapToFile returns or throws, so a
                    // thread awaiting the latch is always released.
                    latch.countDown()
                }
            }
            else -> {
                val params = b as BeautyRenderParams
                val irisFilter = c as IrisEffectFilter
                val texture = d as GlTexture
                val maskTexture = e as GlTexture
                irisFilter.leftIrisPoints = params.faceData!!.points
                irisFilter.rightIrisPoints = params.faceRegions!!.points
                irisFilter.faceLandmarks = params.faceWeights
                irisFilter.faceIrisBoundary = params.faceIrisBoundary!!
                // Each eye's strength is the product of two factors, so a zero from either the
                // side's view term or the eye's score term turns that eye's effect off.
                irisFilter.leftStrength =
                    GeometryUtils.smoothStep(0.25f, params.cheekBrightness) *
                        CommonUtils.inverseLerpClamped(0.5f, 0.75f, params.averageLipScale())
                irisFilter.rightStrength =
                    GeometryUtils.smoothStep(0.25f, params.noseBrightness) *
                        CommonUtils.inverseLerpClamped(0.5f, 0.75f, params.averageJawScale())
                val reflectionLandmark = params.findHolder(params.faceIndex, 9)
                // Shapes are filled only when landmark 9 is present; otherwise the filter keeps
                // just the points and strengths assigned above.
                if (reflectionLandmark != null) {
                    EyeLandmarks(
                        irisFilter.leftIrisPoints,
                        irisFilter.faceLandmarks,
                        floatArrayOf(0.0f, 0.0f)
                    )
                    val maskShapeData = ShapeRenderData()
                    val maskTex = texture.width
                    params.applyHandlerValue(9, 0, maskShapeData)
                    val maskShapeMaskData = ShapeRenderData()
                    val maskMaskTex = maskTexture.width
                    params.applyHandlerValue(9, 1, maskShapeMaskData)
                }
            }
        }
    }
}
