/*
 * Holds shared helpers for the depth editor, in four groups. renderDepthBitmap draws a depth
 * bitmap through a DrareTecFilter into an offscreen EGL pbuffer and reads the pixels back.
 * buildArcPoints, buildCurvePoints and buildBezierPath turn normalized landmark arrays into
 * pixel-space point lists; buildBezierPath takes the points from buildCurvePoints and smooths them
 * with solveBezierParam. The JSON loaders and config-path helpers read from filesDir, falling back
 * to bundled assets. A KeyValueStore key picks one of two cached config directories. The only
 * state kept between calls is the two cached directory Files; everything else reads App.context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package depth.util

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.opengl.EGL14
import android.opengl.GLES20
import android.util.Log
import app.camera.debug.VectorMath
import app.context.AssetHelper
import app.filter6.QuadraticCurve
import app.filter6.SplineCurve
import app.draretec.DrareTecFilter
import app.imageutils.CommonUtils
import album.AlbumItemTask
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import device.DeviceCapability
import effect.glfilter.DestroyTask
import effect.glfilter.FloatUniformTask
import effect.glfilter.GLRenderer
import effect.glfilter.InitTask
import effect.glfilter.RenderState
import effect.glfilter.ResizeMode
import effect.glfilter.ScaleType
import effect.glfilter.SetBitmapTask
import filesystem.FileChecks
import geometry.PointMath
import geometry2.GeometryUtils
import java.io.File
import java.nio.IntBuffer
import java.util.Collections
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10
import kotlin.coroutines.ContinuationInterceptor
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import org.opencv.core.Point3
import files.FileUtils
import util2.KeyValueStore
import strutil.StringConcat
import validation.StringChecks

object DepthUtils {
    /** Whether the aperture menu's trick ruler may show outside extreme mode; nothing in the program enables it there. */
    @JvmStatic
    fun isTrickAvailable(): Boolean = false


/**
 * Returns the point at fraction t of the arc length of a SplineCurve built from four control
 * points, not the point at parameter t. Newton's method starts at estimate = t and aims at
 * totalLength * t; for example, t = 0.5 aims at half the total length. The length of
 * quadraticPointAt serves as the derivative in each step. It stops after 30 steps or when that
 * derivative is too small, and the estimate is not clamped to 0..1.
 */
@JvmStatic
fun solveBezierParam(controlPoints: Array<PointF>, t: Float): PointF {
    val curve = SplineCurve()

    curve.pointA = controlPoints[0]
    curve.pointB = controlPoints[1]
    curve.pointC = controlPoints[2]
    curve.pointD = controlPoints[3]
    curve.computeCoefficients()

    val targetLength = curve.totalLength * t
    var estimate = t

    // Newton iteration on the arc length
    val maxIter = 30
    for (i in 0 until maxIter) {
        val quadratic = curve.quadraticPointAt(estimate)
        val slope = VectorMath.length(quadratic)
        // The negated comparison also stops on NaN, so a degenerate curve ends the loop instead of
        // spreading NaN into estimate.
        if (!(slope > 0.001)) {
            break
        }

        // Newton update: the arc-length error at the current estimate divided by its derivative.
        estimate -= (curve.arcLength(estimate) - targetLength) / slope
    }

    return curve.cubicPointAt(estimate)
}

/**
 * Suspends for l milliseconds without throwing on non-positive input. The wait is scheduled on the
 * coroutine's own interceptor when that interceptor implements Delay, and otherwise on
 * DefaultDelay; both are internal coroutine APIs, hence the suppressions.
 */
@OptIn(InternalCoroutinesApi::class)
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@JvmStatic
suspend fun delay(l: Long) {
    if (l <= 0L) {
        return
    }

    // For l == Long.MAX_VALUE nothing is scheduled, so the coroutine stays suspended until it is
    // cancelled.
    suspendCancellableCoroutine<Unit> { coroutine ->
        if (l < Long.MAX_VALUE) {
            (coroutine.context[ContinuationInterceptor] as? Delay
                ?: DefaultDelay).scheduleResumeAfterDelay(
                l,
                coroutine
            )
        }
    }
}

/**
 * Renders synchronously on the calling thread, which becomes the owner of a short-lived EGL
 * context. Filter values go in through DrareTecFilter fields, plus FloatUniformTask or
 * AlbumItemTask entries on its drawQueue. A second GLRenderer draws depthBitmap into a pbuffer of
 * the same size. The pixels are read back, flipped to top-down order, copied into a new ARGB_8888
 * bitmap, and then all GL and EGL objects are torn down.
 */
@JvmStatic
fun renderDepthBitmap(depthBitmap: Bitmap, maskBitmap: Bitmap, focusValue: Float, focusRange: Float): Bitmap {
    val activityManager = App.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val scaleType = ScaleType.CENTER_CROP
    // Devices reporting a reqGlEsVersion below 131072 get the exception before any GL or EGL
    // object is created.
    if (activityManager.deviceConfigurationInfo.reqGlEsVersion < 131072) {
        throw IllegalStateException("OpenGL ES 2.0 is not supported on this phone.")
    }
    val renderState = RenderState()

    val glRenderer = GLRenderer(renderState)

    val drareTecFilter = DrareTecFilter()
    drareTecFilter.focus = focusValue
    val location = drareTecFilter.focusLocation
    // A uniform task is queued only when the filter reports a location above -1. Each queue append
    // holds the drawQueue lock, as every append in this method does.
    if (location > -1) {
        val ublockUniform = FloatUniformTask(location, focusValue)
        val taskQueue = drareTecFilter.drawQueue
        synchronized(taskQueue) {
            drareTecFilter.drawQueue.addLast(ublockUniform)
        }
    }

    // The shader gets 30 times the caller's range, so focusRange 0.5 becomes 15; the uniform at
    // 140 carries the same scaled value.
    drareTecFilter.focusRange = 30 * focusRange

    val rangelocation = drareTecFilter.focusRangeLocation
    if (rangelocation > -1) {
        val ublockUniform = FloatUniformTask(rangelocation, 30 * focusRange)
        val taskQueue = drareTecFilter.drawQueue
        synchronized(taskQueue) {
            drareTecFilter.drawQueue.addLast(ublockUniform)
        }
    }
    // The curve is always fixed at 10 here; callers cannot change it.
    drareTecFilter.focusCurve = 10.0F

    val curvelocation = drareTecFilter.focusCurveLocation
    if (curvelocation > -1) {
        val ublockUniform = FloatUniformTask(curvelocation, 10.0F)
        val taskQueue = drareTecFilter.drawQueue
        synchronized(taskQueue) {
            drareTecFilter.drawQueue.addLast(ublockUniform)
        }
    }

    // A recycled mask is skipped entirely: it is neither stored on the filter nor queued.
    if (maskBitmap == null || !maskBitmap.isRecycled()) {
        drareTecFilter.bitmap = maskBitmap
        if (maskBitmap != null) {
            val dispatch = AlbumItemTask(drareTecFilter, 2, maskBitmap, false)
            synchronized(drareTecFilter.drawQueue) {
                drareTecFilter.drawQueue.addLast(dispatch)
            }
        }
    }
    val initTask = InitTask(glRenderer, drareTecFilter)
    glRenderer.queueEvent(initTask)
    // This second renderer wraps the filter and does the actual drawing; it copies the flip flags
    // from the first renderer and uses NORMAL resize with CENTER_CROP scaling.
    val render = GLRenderer(drareTecFilter)
    render.isFlipX = glRenderer.isFlipX
    render.isFlipY = glRenderer.isFlipY
    render.resizeMode = ResizeMode.NORMAL
    render.setup()
    render.scaleType = scaleType
    val width = depthBitmap.getWidth()
    val height = depthBitmap.getHeight()
    // The pbuffer takes the depth bitmap's size, so the later read-back covers exactly width times
    // height pixels.
    val pbufferAttribs = intArrayOf(12375, width, 12374, height, 12344)

    val version = IntArray(2)
    val egl = EGLContext.getEGL() as EGL10
    val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
    egl.eglInitialize(display, version)

    // EGL config attributes

    val configAttribs = intArrayOf(EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0,
        EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
        EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL10.EGL_NONE)

    val configsCount = IntArray(1)

    // Two passes: the first call only counts matching configs, the second fills an array of that
    // size, and the first config is used.
    egl.eglChooseConfig(display, configAttribs, null, 0, configsCount)
    val configs = arrayOfNulls<EGLConfig>(configsCount[0])
    egl.eglChooseConfig(display, configAttribs, configs, configsCount[0], configsCount)
    val eglConfig = configs[0]

    // EGL context and pbuffer surface

    val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE)
    val eglContext = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT,
        contextAttribs)
    val pbuffer = egl.eglCreatePbufferSurface(display, eglConfig, pbufferAttribs)
    // From here on, every GL call, including the renderer callbacks below, needs this thread
    // because the context is current only here.
    egl.eglMakeCurrent(display, pbuffer, pbuffer, eglContext)
    val gl = eglContext.gl as GL10
    val originThreadName = Thread.currentThread().name

    if (Thread.currentThread().name != originThreadName) {
        Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.")
    } else {
        // The surface callbacks run with the pbuffer size before any frame is drawn, so the
        // renderer's viewport matches the read-back area.
        render.onSurfaceCreated(gl, eglConfig)
        render.onSurfaceChanged(gl, width, height)
    }

    // The depth bitmap reaches the renderer through its event queue, not through a direct call.
    val setBitmapTask = SetBitmapTask(render, depthBitmap)
    render.queueEvent(setBitmapTask)

    // Read back the rendered pixels
    var bitmap: Bitmap? = null

    if (Thread.currentThread().name != originThreadName) {
        Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.")
    } else {
        render.onDrawFrame(gl)
        render.onDrawFrame(gl)
        val pixels = IntArray(width * height)
        val buffer = IntBuffer.allocate(width * height)
        // glReadPixels returns rows starting from the bottom of the framebuffer, which is why the
        // loop below reverses them.
        gl.glReadPixels(0, 0, width, height, 6408, 5121, buffer)
        val rawPixels = buffer.array()

        // Flip rows vertically
        var row: Int
        var col: Int
        row = 0
        while (row < height) {
            col = 0
            while (col < width) {
                // Row r moves to row height-1-r; with height 4, row 0 becomes row 3 and row 3
                // becomes row 0, and columns keep their order.
                pixels[(height - row - 1) * width + col] = rawPixels[row * width + col]
                ++col
            }
            ++row
        }

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels))
    }

    // Teardown order matters: the program is deleted and DestroyTask is drained by two more frames
    // while the context is still current, and only then are the surface, context and display
    // released.
    drareTecFilter.initialized = false
    GLES20.glDeleteProgram(drareTecFilter.programId)
    drareTecFilter.release()
    val destroyTask = DestroyTask(render)
    render.queueEvent(destroyTask)

    render.onDrawFrame(gl)
    render.onDrawFrame(gl)
    egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
    egl.eglDestroySurface(display, pbuffer)
    egl.eglDestroyContext(display, eglContext)
    egl.eglTerminate(display)
    // These tasks are only queued on the first renderer; no frame is drawn for it here.
    glRenderer.queueEvent(InitTask(glRenderer, drareTecFilter))
    val rendererDestroyTask = DestroyTask(glRenderer)
    glRenderer.queueEvent(rendererDestroyTask)
    drareTecFilter.recycle()

    // The bitmap is non-null only when the read-back branch at 220 ran.
    return bitmap!!
}

/**
 * Scales by display density and truncates toward zero, so 10 dp at density 2.75 gives 27. It
 * returns 0 when the context, resources or display metrics are missing.
 */
@JvmStatic
fun dpToPx(dp: Float): Int {
    val context: Context? = App.context
    return if (context != null && context.resources != null
        && App.context.resources.displayMetrics != null)
        (App.context.resources.displayMetrics.density * dp).toInt()
    else 0
}

/**
 * Returns 37 x,y pairs on a half ellipse in pixels. Landmarks are normalized pairs, with x at even
 * indices scaled by width and y at odd indices scaled by height. The ellipse spans a box built
 * from four landmark pairs and pushed outward by 5 px. Both of its top corners use the smaller y.
 */
@JvmStatic
fun buildArcPoints(width: Int, height: Int, landmark: FloatArray): FloatArray {
    val eyeOffset = 5.0f
    val startPoint = PointF(landmark[0] * width, landmark[1] * height)
    val endPoint = PointF(landmark[64] * width, landmark[65] * height)
    val controlPoint = PointF(landmark[32] * width, landmark[33] * height)
    val angleStart = PointF(landmark[66] * width, landmark[67] * height)
    val angleEnd = PointF(landmark[84] * width, landmark[85] * height)
    val eyeStart = PointF(min(startPoint.x.toDouble(), angleStart.x.toDouble()).toFloat() - eyeOffset,
        min(startPoint.y.toDouble(), angleStart.y.toDouble()).toFloat() - eyeOffset)
    val eyeEnd = PointF(max(endPoint.x.toDouble(), angleEnd.x.toDouble()).toFloat() + eyeOffset,
        min(endPoint.y.toDouble(), angleEnd.y.toDouble()).toFloat() - eyeOffset
    )

    val section = 5f
    val center =
        PointF((eyeStart.x + eyeEnd.x) * 0.5f,(eyeStart.y + eyeEnd.y) * 0.5f)


    val eyeDist = PointMath.subtract(eyeEnd, eyeStart)
    // The rotation is the angle from eyeStart to eyeEnd, rounded to whole degrees; for a
    // difference of (100, 10), atan2 gives about 5.71 degrees, which rounds to 6.
    val rotation = if (eyeDist.y != 0.0f || eyeDist.x != 0.0f)
        atan2(eyeDist.y.toDouble(), eyeDist.x.toDouble()).let { Math.round(it * 180.0 / Math.PI).toInt() }
    else
        0


    // The semi-axis a is half the width of the box, and b is 3/7 of the distance from the box
    // centre to the point at landmark 32/33.
    val a = sqrt((PointMath.subtract(eyeEnd, eyeStart)
        .let { it.x * it.x + it.y * it.y }).toDouble()) / 2.0
    val MR = 1.0


    val b = sqrt((PointMath.subtract(center, controlPoint)
        .let { it.x * it.x + it.y * it.y }).toDouble()) * 3.0 / 7.0 * MR


    val matrix = Matrix()
    // Points are built around the origin, moved to the centre and then rotated about it, so the
    // ellipse ends lie along the eyeStart-eyeEnd line.
    matrix.postTranslate(center.x, center.y)
    matrix.postRotate(rotation.toFloat(), center.x, center.y)

    // Steps of 5 degrees from 180 to 360 inclusive give 180/5 + 1 = 37 points.
    val pointCount = (180.0f / section).toInt() + 1
    val points = FloatArray(2 * pointCount)
    val defaultOffset:Float = 0.0f
    // defaultOffset is 0, so baseOffset and every bend are 0 and all points lie exactly on the
    // ellipse.
    val baseOffset = (b * defaultOffset).toFloat()

    // Half ellipse from 180 to 360 degrees, bent towards the ends by baseOffset
    var angle = 0
    for (i in 0 until pointCount) {
        // The bend grows with the squared distance from the middle index 18 and is 0 at i = 18.
        // Subtracting it lowers y, which raises the ends of the arc in screen coordinates.
        val bend = (Math.pow((Math.abs(i - pointCount / 2).toFloat() / pointCount).toDouble(), 2.0)
            * baseOffset.toDouble()).toFloat()
        val radian = (angle + 180) * Math.PI / 180.0
        points[2 * i] = (cos(radian) * a).toFloat()
        // Because sin is negative between 180 and 360 degrees, y is at most 0, so in y-down screen
        // space the arc bulges upward, reaching -b at 270 degrees.
        points[2 * i + 1] = (sin(radian) * b).toFloat() - bend
        angle = (angle.toFloat() + section).toInt()
    }


    // mapPoints overwrites the array in place with the transformed coordinates.
    matrix.mapPoints(points)
    return points
}
/**
 * Returns points in path order: four samples on a right quadratic, then one point per projected
 * pair, then four samples on a left quadratic walked backwards. When projected2D holds five pairs,
 * as the indices up to 9 used here imply, the path has 13 points, which buildBezierPath needs.
 */
@JvmStatic
fun buildCurvePoints(width: Int, height: Int, landmark: FloatArray): ArrayList<PointF> {
    val path = ArrayList<PointF>()

    val template3D = arrayOf(
        Point3(-3.8, -10.7, -8.1),
        Point3(-2.0, -11.3, -8.1),
        Point3(0.0, -11.5, -8.1),
        Point3(2.0, -11.3, -8.1),
        Point3(3.8, -10.7, -8.1)
    )

    // Estimate pose and project the template into 2D screen space
    val pose = CommonUtils.estimateHeadPose(width, height, landmark)
    // The five fixed 3D template points are projected with the estimated head pose; the result is
    // read as flat x,y pairs.
    val projected2D = CommonUtils.projectPoints(pose, template3D)
    // The pose matrix times (0, 0, -1, 0) gives a direction; only its first component is used, as
    // the weights in both loops below.
    val worldDir = GeometryUtils.multiplyMatrices(
        pose.floats,
        floatArrayOf(0.0f, 0.0f, -1.0f, 0.0f),
        4,
        4,
        1
    )

    // Extract key landmark positions scaled to viewport
    val leftPupil = PointF(landmark[2] * width, landmark[3] * height)
    val rightPupil = PointF(landmark[0] * width, landmark[1] * height)

    val leftInner = PointF(projected2D[2], projected2D[3])
    val rightInner = PointF(projected2D[0], projected2D[1])

    // The intersection of the line through landmarks 2/3 and 0/1 with the line through projected
    // points 1 and 0 becomes the third point of the right curve.
    val rightIntersection = GeometryUtils.intersectLines(leftPupil, rightPupil, leftInner, rightInner)
    val rightCurve = QuadraticCurve(rightPupil, rightInner, rightIntersection)

    for (i in 1 until 5) {
        val t = i / 5.0f
        // Raising t to the power 0.4 pulls samples toward the far end; t = 0.2 becomes about
        // 0.525.
        val curvedT = t.toDouble().pow(0.4).toFloat()
        // The right curve is reshaped only when worldDir[0] is positive, and the left curve at 392
        // only when it is negative, so for any one pose at most one side gets a nonzero weight.
        val depthWeight = max(0.0, worldDir[0].toDouble()).toFloat()
        val adjustedT = GeometryUtils.interpolate(t, curvedT, depthWeight)
        path.add(rightCurve.pointAtDistance(adjustedT))
    }
    for (i in projected2D.indices step 2) {
        path.add(PointF(projected2D[i], projected2D[i + 1]))
    }

    val leftCorner = PointF(landmark[62] * width, landmark[63] * height)
    val rightOuter = PointF(landmark[64] * width, landmark[65] * height)

    val outerLeftEnd = PointF(projected2D[6], projected2D[7])
    val outerRightEnd = PointF(projected2D[8], projected2D[9])

    // Compute intersection of the outer lines and generate the closing curved path
    val leftIntersection = GeometryUtils.intersectLines(leftCorner, rightOuter, outerLeftEnd, outerRightEnd)
    val leftCurve = QuadraticCurve(rightOuter, outerRightEnd, leftIntersection)

    // Sampling from 4 down to 1 keeps the left samples in order after the projected points; the
    // endpoints t = 0 and t = 1 are never sampled on either curve.
    for (i in 4 downTo 1) {
        val t = i / 5.0f
        val curvedT = t.toDouble().pow(0.4).toFloat()
        val depthWeight = -min(0.0, worldDir[0].toDouble()).toFloat()
        val adjustedT = GeometryUtils.interpolate(t, curvedT, depthWeight)
        path.add(leftCurve.pointAtDistance(adjustedT))
    }
    return path
}

/**
 * Produces 22 points: 4 from the first span, 3 from each of five middle spans, and 3 from the last
 * span. Each span samples solveBezierParam at 1/3 and 2/3 of the arc length of four neighbouring
 * input points. It needs at least 13 input points, or the index and subList calls throw.
 */
@JvmStatic
fun buildBezierPath(width: Int, height: Int, landmark: FloatArray): ArrayList<PointF> {
    val curvePath = buildCurvePoints(width, height, landmark)

    val bezierPoints = ArrayList<PointF>(37)
    val sampledPoints = ArrayList(curvePath)

    // Build upper bezier from control points
    val upperBezier = mutableListOf<PointF>().apply {
        // The first point is repeated as the leading control, so the span starts exactly at point
        // 0 and ends at point 1.
        val segment = Array(4) { sampledPoints.first() }
        segment[0] = sampledPoints.first()
        segment[1] = sampledPoints.first()
        segment[2] = sampledPoints[1]
        segment[3] = sampledPoints[2]
        val p1 = solveBezierParam(segment, 1.0f / 3f)
        val p2 = solveBezierParam(segment, 2.0f / 3f)
        add(sampledPoints.first())
        add(p1)
        add(p2)
        add(sampledPoints[1])
    }
    bezierPoints.addAll(upperBezier)

    var i = 1
    // Steps i = 1, 3, 5, 7, 9 use points i-1 to i+2 and end at even points 2, 4, 6, 8 and 10. The
    // odd input points from 3 to 11 act only as controls and are not copied to the output.
    while (i < 11) {
        val segment = Array(4) { sampledPoints.first() }
        segment[0] = sampledPoints[i - 1]
        segment[1] = sampledPoints[i]
        segment[2] = sampledPoints[i + 1]
        segment[3] = sampledPoints[i + 2]
        val p1 = solveBezierParam(segment, 1.0f / 3f)
        val p2 = solveBezierParam(segment, 2.0f / 3f)
        val end = sampledPoints[i + 1]
        bezierPoints.add(p1)
        bezierPoints.add(p2)
        bezierPoints.add(end)
        i += 2
    }

    // Build lower bezier from remaining control points
    val lowerPoints = sampledPoints.subList(10, 13)
    val lowerSegment = Array(4) { sampledPoints.last() }
    lowerSegment[0] = lowerPoints[0]
    lowerSegment[1] = lowerPoints[1]
    lowerSegment[2] = lowerPoints[2]
    lowerSegment[3] = lowerPoints[2]
    val lower1 = solveBezierParam(lowerSegment, 1.0f / 3f)
    val lower2 = solveBezierParam(lowerSegment, 2.0f / 3f)
    val lowerEnd = lowerPoints[2]

    bezierPoints.add(lower1)
    bezierPoints.add(lower2)
    bezierPoints.add(lowerEnd)

    return bezierPoints

}

/**
 * Prefers filesDir/path and falls back to the asset at the same relative path when the file is
 * absent or reads as null. Exceptions from the asset are swallowed, and a null or blank result
 * returns null instead of parsing.
 */
@JvmStatic
fun <T> loadJsonObject(clazz: Class<T>, path: String): T? {

    val filePath = StringConcat.joinStrings(
        StringBuilder().append(App.context.filesDir), File.separator, "", path)
    var json: String? = null
    if (FileChecks.fileExists(filePath)) {
        json = FileUtils.readFile(filePath)
    }

    // Fall back to the bundled asset
    if (json == null) {
        try {
            val inputStream = AssetHelper.INSTANCE.openAsset(path)
            json = FileUtils.readStream(inputStream)
            inputStream.close()
        } catch (ignored: Exception) {
        }
    }

    return if (StringChecks.isNotBlank(json)) {
        JSON.parseObject(json, clazz)
    } else {
        null
    }
}

/**
 * Works like loadJsonObject but parses a FastJSON array and never returns null; a missing, blank
 * or unparseable source gives an empty list.
 */
@JvmStatic
fun <T> loadJsonList(clazz: Class<T>, fileName: String, directory: String): List<T> {

    val filePath = StringConcat.joinStrings(
        StringBuilder().append(App.context.filesDir), File.separator, directory, fileName)
    var json: String? = null
    if (FileChecks.fileExists(filePath)) {
        json = FileUtils.readFile(filePath)
    }

    // Fall back to the bundled asset
    if (json == null) {
        try {
            // The asset name is directory + fileName with nothing added between them, so directory
            // must end in its own separator for the asset lookup to work.
            val inputStream = AssetHelper.INSTANCE.openAsset(directory + fileName)
            json = FileUtils.readStream(inputStream)
            inputStream.close()
        } catch (ignored: Exception) {
        }
    }

    return if (StringChecks.isNotBlank(json)) {
        val list = JSON.parseArray(json, clazz)
        if (list != null) list else Collections.emptyList()
    } else {
        Collections.emptyList()
    }
}

/**
 * Returns the display width in pixels from the app's display metrics, or 0 when any link in the
 * chain is null.
 */
@JvmStatic
fun getScreenWidth(): Int {
    val context: Context? = App.context
    return if (context != null && context.resources != null
        && App.context.resources.displayMetrics != null)
        App.context.resources.displayMetrics.widthPixels
    else 0
}

/**
 * Returns the display height in pixels, with the same 0 fallback as getScreenWidth.
 */
@JvmStatic
fun getScreenHeight(): Int {
    val context: Context? = App.context
    return if (context != null && context.resources != null
        && App.context.resources.displayMetrics != null)
        App.context.resources.displayMetrics.heightPixels
    else 0
}

/**
 * These are lazily created Files for the two config directories under filesDir; once set, they are
 * reused.
 */
var configADir: File? = null
var configBDir: File? = null

/**
 * B is active whenever the key "config_b_active" is present, whatever its value; otherwise A is
 * active.
 */
@JvmStatic
fun getConfigFilePath(relativePath: String): String {
    val activeConfigPath: String = if (KeyValueStore.getInstance().containsKey("config_b_active")) {
        getConfigBDirPath()
    } else {
        getConfigADirPath()
    }

    return CameraUtils.concatThree(activeConfigPath, "/", relativePath)
}

/**
 * This always resolves to the directory opposite to getConfigFilePath for the same store state, so
 * the two paths never point into the same directory.
 */
@JvmStatic
fun getInactiveConfigFilePath(relativePath: String): String {
    val inactiveConfigPath: String = if (KeyValueStore.getInstance().containsKey("config_b_active")) {
        getConfigADirPath()
    } else {
        getConfigBDirPath()
    }

    return CameraUtils.concatThree(inactiveConfigPath, "/", relativePath)
}

/**
 * Creates config_A with a single mkdir under filesDir when it is missing; the mkdir result is not
 * checked, and the path is returned either way.
 */
@JvmStatic
fun getConfigADirPath(): String {
    if (configADir == null) {
        configADir = File(App.context.getFilesDir(), "config_A")
    }

    if (!configADir!!.exists()) {
        configADir!!.mkdir()
    }

    val path = configADir!!.path
    return path
}

/**
 * Mirrors getConfigADirPath for config_B.
 */
@JvmStatic
fun getConfigBDirPath(): String {
    if (configBDir == null) {
        configBDir = File(App.context.getFilesDir(), "config_B")
    }

    if (!configBDir!!.exists()) {
        configBDir!!.mkdir()
    }

    val path = configBDir!!.path
    return path
}

/**
 * Compares the total memory reported by DeviceCapability with the fixed threshold 4.0.
 */
@JvmStatic
fun isHighEndDevice(): Boolean {
    return DeviceCapability.CameraAssistMode.getTotalMemory(App.context) >= 4.0f
}
}
