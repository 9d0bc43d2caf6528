/*
 * Recolors the irises of a detected face on a GL texture, one eye at a time. For each eye, apply
 * builds two soft masks with OpenCV and uploads them as GlTextures. The first mask is a dilated,
 * blurred contour of rightIrisPoints. The second is an eroded contour of leftIrisPoints
 * intersected with an eye-landmark polygon. Both masks, plus positions, sizes, opacity and anchor
 * offsets, go into one shared IrisMaskRenderer, which then draws into the input texture using a
 * scratch copy as its source. The renderers are created lazily and kept between frames until
 * onPrepare drops them, while the mask textures are rebuilt and released on every apply call.
 */
package app.iris

import android.graphics.Bitmap
import android.graphics.PointF
import app.blur.QuadRenderer
import app.face3.FaceIrisBoundary
import app.filterbase.FilterBase
import app.gl6.GlTexture
import app.util4.ViewUtils
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import util.MiscHelpers

open class IrisEffectFilter : FilterBase() {
    /**
     * Per-eye point sets; leftIrisPoints and faceLandmarks must both be non-null or apply returns
     * the input untouched.
     */
    var leftIrisPoints: FloatArray? = null
    var rightIrisPoints: FloatArray? = null
    var faceLandmarks: FloatArray? = null
    /**
     * Being lateinit, this must be assigned before the first apply, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var faceIrisBoundary: FaceIrisBoundary
    /**
     * Only read when lutState is first created, so changing it has no effect until onPrepare
     * clears lutState.
     */
    var lutPath: String? = null
    /**
     * Multiplied into each pass's opacity, so 0 hides that eye's effect while its pass still
     * draws.
     */
    var leftStrength = 0f
    var rightStrength = 0f

    /**
     * Handed to the renderer as materialTexture for the first and second pass respectively;
     * released and cleared by onPrepare.
     */
    var leftMask: GlTexture? = null
    var rightMask: GlTexture? = null

    var lutState: IrisMaskRenderer? = null
    var irisRenderer: QuadRenderer? = null
    /**
     * Passed unchanged to both EyeLandmarks constructors.
     */
    var leftScale = 1f
    var rightScale = 1f

    /**
     * Releases every GL resource this filter holds and nulls the fields, so the next apply
     * recreates the renderer and QuadRenderer. leftMask and rightMask stay null until assigned
     * again.
     */
    override fun onPrepare() {
        leftMask?.release()
        leftMask = null
        rightMask?.release()
        rightMask = null
        lutState?.let { s ->
            s.program?.delete(); s.program = null
        }
        lutState = null
        irisRenderer?.release(); irisRenderer = null
    }

    override fun apply(input: GlTexture): GlTexture {
        val irisLeft = leftIrisPoints
        val irisRight = rightIrisPoints
        val landmarks = faceLandmarks
        // rightIrisPoints is not checked here; only the left set and the landmarks gate the
        // effect.
        if (irisLeft == null || landmarks == null) {
            input.retain(); return input
        }
        val w = input.width
        val h = input.height
        // The input gets an extra reference because it is drawn into in place and returned as the
        // output.
        input.retain()

        val size = floatArrayOf(w.toFloat(), h.toFloat())

        // Both instances get the same landmarks, size and scales and differ only in the point set,
        // so leftEyes and rightEyes each describe both eyes. The first pass uses their A/Left
        // members and the second pass their B/Right members.
        val leftEyes =
            EyeLandmarks(irisLeft, landmarks, size, leftScale, rightScale)
        val rightEyes =
            EyeLandmarks(irisRight, landmarks, size, leftScale, rightScale)


        // Anchor offsets are the per-side differences between faceIrisBoundary and this boundary
        // freshly computed from faceLandmarks, both scaled to pixel size.
        val faceBounds = ViewUtils.computeIrisBounds(landmarks)
        val leftBound = ViewUtils.scaleRect(faceBounds.leftIrisBoundary, size)
        val rightBound = ViewUtils.scaleRect(faceBounds.rightIrisBoundary, size)

        val fieldLeftBound = ViewUtils.scaleRect(faceIrisBoundary.leftIrisBoundary, size)
        val fieldRightBound = ViewUtils.scaleRect(faceIrisBoundary.rightIrisBoundary, size)

        // Opacity 1 and blendMode are set only on creation; opacity is overwritten per pass below.
        val state = lutState ?: IrisMaskRenderer().also {
            it.opacity = 1f
            lutState = it
            it.blendMode = lutPath
        }
        var irisRenderer = this.irisRenderer
        if (irisRenderer == null) {
            irisRenderer = QuadRenderer()
            this.irisRenderer = irisRenderer
        }

        val centerPointA = leftEyes.centerPointA
        val avgDistA = leftEyes.avgDistA
        state.materialTexture = leftMask
        val irisScale = rightEyes.scale
        // The elvis keeps an existing texture, but the end of apply nulls these fields, so in
        // practice the mask is rebuilt on every call.
        rightEyes.leftCorner = rightEyes.leftCorner ?: run {
            val rect = rightEyes.contourRectLeft
            val x = rect[0]
            val y = rect[1]
            val width = rect[2].toInt()
            val height = rect[3].toInt()
            // Single-channel canvas the size of the contour rect; the polygon is shifted by the
            // rect origin and scaled by irisScale so it lands inside it.
            val mask = Mat.zeros(height, width, CvType.CV_8UC1)

            val scX = irisScale[0]
            val scY = irisScale[1]
            val points = EyeLandmarks.toContour(
                irisRight,
                rightEyes.leftEyeIndices,
                x,
                y,
                scX,
                scY
            )
            Imgproc.fillConvexPoly(
                mask,
                points,
                Scalar.all(255.0),
                Imgproc.LINE_AA
            )

            // With avgDistA = 50, blurRadius = round(8.5) = 9, giving a 19×19 kernel with sigma 9
            // below. The dilation element height is round(3.0) + 1 = 4.
            val blurRadius =
                Math.round(rightEyes.avgDistA * 0.17f)
            run {
                val dilationSize =
                    MiscHelpers.roundMultiplyAdd(
                        rightEyes.avgDistA,
                        0.06f,
                        1f
                    )
                val element = Imgproc.getStructuringElement(
                    Imgproc.MORPH_RECT,
                    Size(
                        dilationSize.toDouble(),
                        (Math.round(rightEyes.avgDistA * 0.06f) + 1).toDouble()
                    )
                )
                Imgproc.dilate(mask, mask, element)
            }

            // 2r+1 keeps the kernel odd, as GaussianBlur requires; r = 0 yields a 1×1 kernel.
            val kernelSize = blurRadius * 2 + 1
            Imgproc.GaussianBlur(
                mask,
                mask,
                Size(kernelSize.toDouble(), kernelSize.toDouble()),
                blurRadius.toDouble()
            )

            // matToBitmap writes into an ARGB_8888 bitmap, expanding the gray mask to opaque gray
            // pixels. The GlTexture is built from the bitmap before the bitmap is recycled.
            val bmp =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(mask, bmp)
            mask.release()
            val tex = GlTexture(bmp)
            bmp.recycle()
            return@run tex
        }
        state.maskTexture = rightEyes.leftCorner

        val irisScaleA = leftEyes.scale
        // Eye-region mask: the landmarksGridA polygon is ANDed with the leftIrisPoints polygon, so
        // the result covers only pixels inside both.
        leftEyes.leftCenter = leftEyes.leftCenter ?: run {
            val box = leftEyes.boundsA
            val x = box[0]
            val y = box[1]
            val width = box[2].toInt()
            val height = box[3].toInt()
            val eyeflMask =
                Mat.zeros(height, width, CvType.CV_8UC1)
            val points =
                EyeLandmarks.toContourOffset(
                    leftEyes.landmarksGridA,
                    x,
                    y
                )
            Imgproc.fillConvexPoly(
                eyeflMask,
                points,
                Scalar.all(255.0),
                Imgproc.LINE_AA
            )

            val mask = Mat.zeros(height, width, CvType.CV_8UC1)
            val irisOriginal = irisScaleA
            val irisPts =
                EyeLandmarks.toContour(
                    irisLeft,
                    leftEyes.leftEyeIndices,
                    x,
                    y,
                    irisOriginal[0],
                    irisOriginal[1]
                )
            Imgproc.fillConvexPoly(
                mask,
                irisPts,
                Scalar.all(255.0),
                Imgproc.LINE_AA
            )

            // With avgDistA = 50, shrink = 5 gives a 5×5 erosion. Below 5 it rounds to 0 and
            // erosion is skipped, since a zero-size element is not usable.
            val shrink = Math.round(leftEyes.avgDistA * 0.1f)
            if (shrink > 0) {
                val erosionSize = Size(shrink.toDouble(), shrink.toDouble())
                Imgproc.erode(
                    mask,
                    mask,
                    Imgproc.getStructuringElement(
                        Imgproc.MORPH_RECT,
                        erosionSize
                    )
                )
            }
            Core.bitwise_and(eyeflMask, mask, eyeflMask)

            // Same radius as the erosion; with 5 the kernel is 11 and sigma 2.5.
            val blur = Math.round(leftEyes.avgDistA * 0.1f)
            val blurSize = blur * 2 + 1
            Imgproc.GaussianBlur(
                eyeflMask,
                eyeflMask,
                Size(blurSize.toDouble(), blurSize.toDouble()),
                blur / 2.0
            )

            val bmp =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(eyeflMask, bmp)
            eyeflMask.release()
            mask.release()
            val tex = GlTexture(bmp)
            bmp.recycle()
            return@run tex
        }
        state.irisTexture = leftEyes.leftCenter
        // The rect comes from rightEyes while maskRect comes from leftEyes. convertRect is that
        // rect as fractions of the image: (100,200,80,40) on 1000×800 becomes
        // (0.1,0.25,0.08,0.05).
        val contourRect = rightEyes.contourRectLeft
        state.maskRect = leftEyes.boundsA
        state.irisPos = centerPointA
        // Axis-aligned basis vectors whose length is avgDistA.
        state.irisVecI = floatArrayOf(avgDistA, 0f)
        state.irisVecJ = floatArrayOf(0f, avgDistA)
        state.convertRect = floatArrayOf(
            contourRect[0] / size[0],
            contourRect[1] / size[1],
            contourRect[2] / size[0],
            contourRect[3] / size[1]
        )
        // progress and scale are inherited from FilterBase.
        state.opacity = progress * scale * leftStrength
        // The four anchors are the left, top, right and bottom point offsets in pixels, per the
        // comparison described at the boundary computation.
        state.anchorI = PointF(
            fieldLeftBound.left.x - leftBound.left.x,
            fieldLeftBound.left.y - leftBound.left.y
        )
        state.anchorJ = PointF(
            fieldLeftBound.top.x - leftBound.top.x,
            fieldLeftBound.top.y - leftBound.top.y
        )
        state.anchorK = PointF(
            fieldLeftBound.right.x - leftBound.right.x,
            fieldLeftBound.right.y - leftBound.right.y
        )
        state.anchorL = PointF(
            fieldLeftBound.bottom.x - leftBound.bottom.x,
            fieldLeftBound.bottom.y - leftBound.bottom.y
        )

        // The original image is copied into a scratch texture first, so the renderer samples the
        // copy while writing into input; sampling the texture being rendered to is undefined in
        // GL. Each draw sits between attachTexture and bindFramebuffer.
        val dst = effectParam.obtainTexture(w, h)
        effectParam.attachTexture(dst)
        irisRenderer.draw(input.textureId, null, null)
        effectParam.bindFramebuffer()

        effectParam.attachTexture(input)
        state.draw(w, h, dst)
        effectParam.bindFramebuffer()
        // The scratch copy is only needed for this draw and is released right after.
        dst.release()



        // Second pass: the same state object is reused, and every field the first pass set is
        // overwritten with the B/Right values.
        val centerPointB = leftEyes.centerPointB
        val avgDistB = leftEyes.avgDistB
        state.materialTexture = rightMask

        // Same recipe as the first contour mask, using contourRectRight, rightEyeIndices and
        // avgDistB.
        rightEyes.rightCorner = rightEyes.rightCorner ?: run {
            val rect = rightEyes.contourRectRight
            val contourRect = rightEyes.contourRectRight
            val width = contourRect[2].toInt()
            val height = contourRect[3].toInt()
            val mask = Mat.zeros(height, width, CvType.CV_8UC1)
            val scaleXB = irisScale[0]
            val scaleYB = irisScale[1]
            val contour = EyeLandmarks.toContour(
                irisRight,
                rightEyes.rightEyeIndices,
                rect[0],
                rect[1],
                scaleXB,
                scaleYB
            )
            Imgproc.fillConvexPoly(
                mask,
                contour,
                Scalar.all(255.0),
                Imgproc.LINE_AA
            )
            val dilationSizeA =
                Math.round(rightEyes.avgDistB * 0.17f)
            run {
                val dilationFactor = MiscHelpers.roundMultiplyAdd(
                    rightEyes.avgDistB,
                    0.06f,
                    1f
                )
                val element = Imgproc.getStructuringElement(
                    Imgproc.MORPH_RECT,
                    Size(
                        dilationFactor.toDouble(),
                        (Math.round(rightEyes.avgDistB * 0.06f) + 1).toDouble()
                    )
                )
                Imgproc.dilate(mask, mask, element)
            }
            val kernelDimension = dilationSizeA * 2 + 1
            Imgproc.GaussianBlur(
                mask,
                mask,
                Size(kernelDimension.toDouble(), kernelDimension.toDouble()),
                dilationSizeA.toDouble()
            )
            val bmp = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            Utils.matToBitmap(mask, bmp)
            mask.release()
            val tex = GlTexture(bmp)
            bmp.recycle()
            return@run tex
        }
        state.maskTexture = rightEyes.rightCorner

        // Same recipe as the first eye-region mask, using boundsB, landmarksGridB and
        // rightEyeIndices.
        leftEyes.rightCenter = leftEyes.rightCenter ?: run {
            val contourRectRight = leftEyes.boundsB
            val width = contourRectRight[2].toInt()
            val height = contourRectRight[3].toInt()
            val eyeMask = Mat.zeros(height, width, CvType.CV_8UC1)
            val srcPoints = EyeLandmarks.toContourOffset(
                leftEyes.landmarksGridB,
                contourRectRight[0],
                contourRectRight[1]
            )
            Imgproc.fillConvexPoly(
                eyeMask,
                srcPoints,
                Scalar.all(255.0),
                Imgproc.LINE_AA
            )
            val mask = Mat.zeros(height, width, CvType.CV_8UC1)
            val dstPoints = EyeLandmarks.toContour(
                irisLeft,
                leftEyes.rightEyeIndices,
                contourRectRight[0],
                contourRectRight[1],
                irisScaleA[0],
                irisScaleA[1]
            )
            Imgproc.fillConvexPoly(
                mask,
                dstPoints,
                Scalar.all(255.0),
                Imgproc.LINE_AA
            )
            val erosionSize =
                Math.round(leftEyes.avgDistB * 0.1f)
            if (erosionSize > 0) {
                val kernelSize =
                    Size(
                        erosionSize.toDouble(),
                        erosionSize.toDouble()
                    )
                Imgproc.erode(
                    mask, mask, Imgproc.getStructuringElement(
                        Imgproc.MORPH_RECT, kernelSize
                    )
                )
            }
            Core.bitwise_and(eyeMask, mask, eyeMask)
            val blurRadius = Math.round(leftEyes.avgDistB * 0.1f)
            val blurKernelSize = blurRadius * 2 + 1
            Imgproc.GaussianBlur(
                eyeMask,
                eyeMask,
                Size(blurKernelSize.toDouble(), blurKernelSize.toDouble()),
                blurRadius / 2.0
            )
            val bmp = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            Utils.matToBitmap(eyeMask, bmp)
            eyeMask.release()
            mask.release()
            val tex = GlTexture(bmp)
            bmp.recycle()
            return@run tex
        }
        state.irisTexture = leftEyes.rightCenter
        val contourRectRight = rightEyes.contourRectRight
        state.maskRect = leftEyes.boundsB
        state.irisPos = centerPointB
        state.irisVecI = floatArrayOf(avgDistB, 0f)
        state.irisVecJ = floatArrayOf(0f, avgDistB)
        state.convertRect = floatArrayOf(
            contourRectRight[0] / size[0],
            contourRectRight[1] / size[1],
            contourRectRight[2] / size[0],
            contourRectRight[3] / size[1]
        )
        state.opacity = progress * scale * rightStrength
        state.anchorI = PointF(
            fieldRightBound.left.x - rightBound.left.x,
            fieldRightBound.left.y - rightBound.left.y
        )
        state.anchorJ = PointF(
            fieldRightBound.top.x - rightBound.top.x,
            fieldRightBound.top.y - rightBound.top.y
        )
        state.anchorK = PointF(
            fieldRightBound.right.x - rightBound.right.x,
            fieldRightBound.right.y - rightBound.right.y
        )
        state.anchorL = PointF(
            fieldRightBound.bottom.x - rightBound.bottom.x,
            fieldRightBound.bottom.y - rightBound.bottom.y
        )

        // The copy is taken after the first pass, so the second eye is drawn over an image that
        // already has the first eye's effect.
        val dst2 = effectParam.obtainTexture(w, h)
        effectParam.attachTexture(dst2)
        irisRenderer.draw(input.textureId, null, null)
        effectParam.bindFramebuffer()

        effectParam.attachTexture(input)
        state.draw(w, h, dst2)
        effectParam.bindFramebuffer()
        dst2.release()


        // Releasing and nulling all four masks makes the null-check caches above rebuild them on
        // the next call.
        leftEyes.leftCenter?.release()
        leftEyes.leftCenter = null
        leftEyes.rightCenter?.release()
        leftEyes.rightCenter = null

        rightEyes.leftCorner?.release()
        rightEyes.leftCorner = null
        rightEyes.rightCorner?.release()
        rightEyes.rightCorner = null

        return input
    }
}
