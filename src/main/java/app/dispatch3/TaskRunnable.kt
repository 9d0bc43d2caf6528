/*
 * Packs several unrelated background jobs into one Runnable, with kind choosing the job and
 * target, arg1 and arg2 cast to what that job needs. The jobs cover a resource download,
 * delivering vignette configs to waiting callbacks, a point-count check guarded by a latch,
 * building and caching a warped eye-contour vertex buffer, tearing down the preview's GL thread
 * and render executor, and loading a PAG file asynchronously. Each argument must match the types
 * its kind expects, or the casts throw. The teardown branch blocks the calling thread until its
 * release tasks finish.
 */
package app.dispatch3

import android.graphics.PointF
import android.os.Handler
import colordata.ColorModel
import app.beauty.presets.TuneVignetteConfigRepository
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneVignette._2ndLMenuTuneVignetteParamsTabConfigModel
import sydeza.BeautyRenderParams
import eyefilter.EyeOverlayFilter
import app.dispatch6.CommonUtils
import app.dispatch6.DispatchTask
import app.dispatch6.TaskRunnable4
import app.ixvatec.FilterResManager
import app.gl6.GlTexture
import geometry2.GeometryUtils
import app.preview.PreviewController
import dispatch.DeviceUtils
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin
import org.libpag.PAGFile
import org.libpag.PAGView

class TaskRunnable(val target: Any?, val kind: Int, val arg1: Any?, val arg2: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as FilterResManager).download(arg1 as String, arg2 as String, true)
            1 -> {
                val repository = target as TuneVignetteConfigRepository
                val list = arg1 as List<_2ndLMenuTuneVignetteParamsTabConfigModel>
                val map = arg2 as Map<String, _2ndLMenuTuneVignetteParamsTabConfigModel>
                repository.configs = list
                repository.configsById = map
                // The configs and map are stored before the callbacks run, so every waiting
                // callback receives the new list; the flags and the clearing of the queue happen
                // only afterwards.
                val callbacks = (repository.pendingCallbacks as ArrayList<ResultCallback<Any?>>).iterator()
                while (callbacks.hasNext()) {
                    callbacks.next().onResult(repository.configs)
                }
                repository.loaded = true
                repository.loading = false
                repository.pendingCallbacks.clear()
            }
            2 -> {
                val pointCount = target as Int?
                val requiredRef = arg1 as Ref.BooleanRef
                val latch = arg2 as CountDownLatch
                // A null or non-positive count clears the flag; the latch is counted down in every
                // case, so a thread waiting on it is released either way.
                if (pointCount == null || pointCount <= 0) {
                    requiredRef.element = false
                }
                latch.countDown()
            }
            3 -> {
                val renderParams = target as BeautyRenderParams
                val render = arg1 as EyeOverlayFilter
                val texture = arg2 as GlTexture
                // The warped buffer is built once and kept on renderParams; later runs skip
                // straight to using it.
                if (renderParams.warpedPointBuffer == null) {
                    val points: MutableList<PointF?> = ArrayList()
                    // The inclusive range copies 22 contour points, at indexes 132 through 153,
                    // into the working list.
                    for (index in 132..153) {
                        points.add(renderParams.addContourPoints[index])
                    }
                    val handleIndexes = intArrayOf(
                        24,
                        25,
                        26,
                        27,
                        28,
                        29,
                        30,
                        31,
                        32,
                        33,
                        34,
                        35,
                        50,
                        51,
                        52,
                        53,
                        54,
                        55,
                        56,
                        57,
                        58,
                        59,
                        60,
                        61,
                        76,
                        77,
                        78,
                        79,
                        80,
                        81,
                        82,
                        83,
                        84,
                        85,
                        86,
                        87,
                    )
                    // The handle indexes reach 87, so after these two calls the list must hold at
                    // least 88 points.
                    BeautyRenderParams.eyeContour(0, points as ArrayList<PointF>)
                    points.addAll(BeautyRenderParams.cornerPoints(renderParams.frameSize!!.width.toFloat(), renderParams.frameSize!!.height.toFloat()))
                    val pointA = points[0]!!
                    val pointB = points[11]!!
                    // The distance from point 0 to point 11 is the scale that the line distance
                    // below is divided by, so the angle does not depend on image size.
                    val focalDistance = GeometryUtils.distance(pointA, pointB)
                    val vectorA = floatArrayOf(pointA.x, pointA.y, 0f)
                    val vectorB = floatArrayOf(pointB.x, pointB.y, 0f)
                    // The distance of point 5 from the line through points 16 and 17, divided by
                    // focalDistance, controls how far the angle moves between 0 and 2.7925267.
                    val angle = GeometryUtils.interpolate(
                        0f,
                        2.7925267f,
                        CommonUtils.inverseLerpClamped(
                            0.35f,
                            0f,
                            GeometryUtils.distanceToLine(points[5]!!, points[16]!!, points[17]!!) / focalDistance,
                        ),
                    )
                    // Both vectors have z equal to 0, so the axis lies in the image plane and only
                    // its x and y parts are used.
                    val direction = GeometryUtils.normalizeVector3(GeometryUtils.subtractVector3(vectorB, vectorA))
                    val x = direction[0]
                    val y = direction[1]
                    // Rotation by the angle around the axis from pointA towards pointB.
                    val rotationMatrix = floatArrayOf(
                        (Math.pow(x.toDouble(), 2.0) + (1.0 - Math.pow(x.toDouble(), 2.0)) * cos(angle.toDouble())).toFloat(),
                        ((1.0 - cos(angle.toDouble())) * (x * y).toDouble()).toFloat(),
                        (-y * sin(angle.toDouble())).toFloat(),
                        ((x * y).toDouble() * (1.0 - cos(angle.toDouble()))).toFloat(),
                        (Math.pow(y.toDouble(), 2.0) + (1.0 - Math.pow(y.toDouble(), 2.0)) * cos(angle.toDouble())).toFloat(),
                        (x * sin(angle.toDouble())).toFloat(),
                        (sin(angle.toDouble()) * y.toDouble()).toFloat(),
                        (-x * sin(angle.toDouble())).toFloat(),
                        cos(angle.toDouble()).toFloat(),
                    )
                    for (index in handleIndexes) {
                        val point = points[index]!!
                        val targetVector = floatArrayOf(point.x, point.y, 0f)
                        // Subtracting pointA makes the rotation pivot on pointA; the next line
                        // adds it back.
                        val relative = GeometryUtils.multiplyMatrices(GeometryUtils.subtractVector3(targetVector, vectorA), rotationMatrix, 3, 1, 3)
                        val updated = floatArrayOf(relative[0] + vectorA[0], relative[1] + vectorA[1], relative[2] + vectorA[2])
                        // Only x and y are written back, so any z produced by the rotation is
                        // dropped.
                        points[index]!!.x = updated[0]
                        points[index]!!.y = updated[1]
                    }
                    // Null entries are filtered out before the points are normalised against the
                    // frame width and height.
                    renderParams.warpedPointBuffer = DeviceUtils.toNormalizedBuffer(points.filterNotNull(), renderParams.frameSize!!.width.toFloat(), renderParams.frameSize!!.height.toFloat(), false)
                }
                // The filter gets the cached buffer on every run, whether it was just built or
                // built earlier.
                render.vertexBuffer = renderParams.warpedPointBuffer
                // A product, so either factor at 0 switches the layer off.
                render.strength = GeometryUtils.smoothStep(0.25f, renderParams.cheekBrightness) * CommonUtils.inverseLerpClamped(0.5f, 0.75f, renderParams.averageLipScale())
                val color = ColorModel()
                val width = texture.width
                renderParams.applyHandlerValue(4, 0, color)
            }
            4 -> {
                val controller = target as PreviewController
                val callbackHandler = arg1 as Handler?
                val callback = arg2 as Runnable?
                val zero = PreviewController.ZERO
                // With a callback, wait for both release tasks before posting it.
                val latchRef = arrayOfNulls<CountDownLatch>(1)
                if (callbackHandler != null && callback != null) {
                    latchRef[0] = CountDownLatch(2)
                }
                val thread = controller.glThread
                // Queued frames would target the surfaces being released, so the queue is cleared
                // before the release task is posted.
                thread!!.clearQueue()
                // If the GL thread refuses the task, the count is taken here instead, so the await
                // below cannot wait for a task that will never run.
                if (!thread.post(TaskRunnable4(29, controller, latchRef))) {
                    val latch0 = latchRef[0]
                    latch0?.countDown()
                }
                controller.glThread!!.quit()
                controller.glThread = null
                if (controller.renderExecutor != null) {
                    // The release task is submitted before shutdown, and shutdown still lets an
                    // already submitted task run.
                    controller.renderExecutor!!.execute(DispatchTask(23, controller, latchRef))
                    controller.renderExecutor!!.shutdown()
                    controller.renderExecutor = null
                } else {
                    val latch2 = latchRef[0]
                    // With no executor there is no second task, so its count is taken here.
                    latch2?.countDown()
                }
                try {
                    val latch3 = latchRef[0]
                    // Without a callback the latch is null and nothing waits; otherwise this
                    // blocks until both counts are taken, then posts the callback.
                    latch3?.await()
                    if (callbackHandler != null && callback != null) {
                        callbackHandler.post(callback)
                    }
                } catch (exception: InterruptedException) {
                    // An interrupt while waiting is rethrown unchecked, and the callback is not
                    // posted.
                    throw RuntimeException(exception)
                }
            }
            else -> {
                (target as PAGView?)?.setPathAsync(arg1 as String, arg2 as PAGFile.LoadListener)
            }
        }
    }
}
