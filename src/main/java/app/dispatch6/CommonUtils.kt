/*
 * A stateless grab-bag of static helpers for the camera and editor code: XML pull-parser tag
 * checks, 2D point geometry on PointF, clamping, file and asset I/O, GL and EGL error names, a
 * gray GL clear, camera rotation arithmetic, an app-op permission check, analytics event logging
 * and GLSL snippet injection. The only shared state is the pair of context fields, taken from
 * App.context when the object is first loaded. A few helpers build on each other:
 * signedPointToLineDistance on pointToLineDistance, lerpPointByDistance on distance and lerpPoint,
 * inverseLerpClamped on clampValue, and copyFile and copyAssetToFile on createFileWithParents to
 * make the destination first. The rest need no call order and can be used independently.
 */
package app.dispatch6

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.opengl.EGL14
import android.opengl.GLES10
import android.opengl.GLES20
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.Surface
import analytics2.Analytics
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.core.app.AppOpsManagerCompat
import app.beauty.preset.MiscUtils
import app.beauty.preset.scaleAndOffset
import app.bitmap.BitmapUtil
import app.context.ScreenUtil
import app.dispatch7.CameraErrorState
import app.dispatch7.Logger
import app.filter.FilterGroup
import app.gl6.FramebufferManager
import app.gl6.TextureCache
import com.google.common.collect.Ordering
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.prilaren.utils.EncryptShaderUtil
import dranenia.CenteredImageSpan
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Comparator
import java.util.SortedSet
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.opencv.core.Point
import org.xmlpull.v1.XmlPullParser
import androidx.core.util.AtomicFile
import util2.FileUtils2
import com.weltetec.depthEditor.app.App

object CommonUtils {
    // the application's context, as util.CommonUtils and ContextHolder take it: nothing else sets these
    @JvmField var appContext: Context? = App.context
    @JvmField var baseContext: Context? = App.context


    /**
     * Looks only at the parser's current event and never advances it, so callers must call next()
     * themselves between checks.
     */
    @JvmStatic fun isStartTag(parser: XmlPullParser): Boolean {
        if (parser.eventType == XmlPullParser.START_TAG) {
            return true
        }
        return false
    }

    /**
     * The && short-circuits, so the name is compared only when the current event is a start tag.
     */
    @JvmStatic fun isStartTagNamed(parser: XmlPullParser, tagName: String): Boolean {
        return isStartTag(parser) && parser.name == tagName
    }

    /**
     * Maps value to its fraction of the way from start to end, then clamps it to 0..1; for example
     * start 10, end 20, value 25 gives 1.5, clamped to 1.
     */
    @JvmStatic fun inverseLerpClamped(start: Float, end: Float, value: Float): Float {
        val t = (value - start) / (end - start)
        return clampValue(t, 0f, 1f)
    }

    /**
     * Creates the directory and any missing parents, but neither throws nor returns anything when
     * the path is an existing non-directory or mkdirs fails, so callers that need the directory
     * have to check it themselves.
     */
    @JvmStatic fun ensureDirectory(path: String) {
        val dir = File(path)
        when {
            dir.exists() -> {
                if (!dir.isDirectory) {
                    // 路径坏了
                }
            }
            !dir.mkdirs() -> {
                // 创建失败
            }
        }
    }

    /**
     * Any existing path passes, even a plain file; only a failed mkdirs on a missing path throws a
     * RuntimeException carrying the path.
     */
    @JvmStatic fun createDirectoryOrThrow(path: String) {
        val dir = File(path)
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw RuntimeException("create failed. $path")
            }
        }
    }

    /**
     * Needs at least four elements, read in RectF's constructor order: left, top, right, bottom.
     */
    @JvmStatic fun toRectF(rect: FloatArray): RectF {
        return RectF(rect[0], rect[1], rect[2], rect[3])
    }

    /**
     * Returns a new point; the input point is not modified.
     */
    @JvmStatic fun scalePoint(point: PointF, scale: Float): PointF {
        return PointF().apply {
            x = point.x * scale
            y = point.y * scale
        }
    }

    /**
     * Angle is in radians, as kotlin.math cos and sin expect; for example point (2,1) around
     * origin (1,1) by π/2 gives dx 1, dy 0, so the result is (1,2).
     */
    @JvmStatic fun rotatePointAround(
        point: PointF,
        angle: Float,
        origin: PointF
    ): PointF {
        return PointF(
            ((point.x - origin.x) * cos(angle.toDouble()) - (point.y - origin.y) * sin(angle.toDouble()) + origin.x).toFloat(),
            ((point.x - origin.x) * sin(angle.toDouble()) + (point.y - origin.y) * cos(angle.toDouble()) + origin.y).toFloat()
        )
    }

    /**
     * Each coordinate is computed separately by scaleAndOffset from the end value, the start value
     * and t; neither input point is modified.
     */
    @JvmStatic fun lerpPoint(start: PointF, t: Float, end: PointF): PointF {
        return PointF().apply {
            x = scaleAndOffset(end.x, start.x, t, start.x)
            y = scaleAndOffset(end.y, start.y, t, start.y)
        }
    }

    /**
     * Turns an absolute distance into a fraction of the segment, e.g. distance 5 on a segment of
     * length 20 passes t = 0.25; coincident points return a copy of start instead of dividing by
     * zero.
     */
    @JvmStatic fun lerpPointByDistance(start: PointF, distance: Float, end: PointF): PointF {
        val len = distance(start, end)
        return if (len == 0f) {
            PointF(start.x, start.y)
        } else {
            lerpPoint(start, distance / len, end)
        }
    }

    /**
     * Moves the point by distance in the direction of angle, in radians: angle 0 moves along +x,
     * π/2 along +y.
     */
    @JvmStatic fun polarOffsetPoint(point: PointF, angle: Float, distance: Float): PointF {
        return PointF().apply {
            x = (cos(angle.toDouble()) * distance + point.x).toFloat()
            y = (sin(angle.toDouble()) * distance + point.y).toFloat()
        }
    }

    /**
     * Distance to the infinite line through the two points, not to the segment, computed as the
     * cross-product magnitude over the line length; e.g. point (0,1) and line (0,0)-(2,0) give |2|
     * / 2 = 1.
     */
    @JvmStatic fun pointToLineDistance(point: PointF, linePoint1: PointF, linePoint2: PointF): Float {
        val x1 = linePoint1.x
        val y1 = linePoint1.y
        val x2 = linePoint2.x
        val y2 = linePoint2.y
        val x0 = point.x
        val y0 = point.y
        return (abs((y2 - y0) * (x1 - x0) - (y1 - y0) * (x2 - x0)).toDouble() /
                sqrt((x1 - x2).toDouble().pow(2.0) + (y1 - y2).toDouble().pow(2.0))).toFloat()
    }

    /**
     * Moves the point by distance along the perpendicular (-sin, cos) of the start-to-end
     * direction; for start (0,0) and end (1,0) the angle is 0, so the point moves by distance
     * along +y.
     */
    @JvmStatic fun offsetPointAlongAngle(point: PointF, start: PointF, end: PointF, distance: Float): PointF {
        val angle = atan2((end.y - start.y).toDouble(), (end.x - start.x).toDouble()).toFloat()
        return PointF().apply {
            x = point.x - sin(angle.toDouble()).toFloat() * distance
            y = distance * cos(angle.toDouble()).toFloat() + point.y
        }
    }

    /**
     * The sign comes from the cross product of the line direction with the vector to the point,
     * negated; e.g. line (0,0)-(2,0) and point (0,1) give cross 2, so the result is -1, and a
     * point on the line gives 0.
     */
    @JvmStatic fun signedPointToLineDistance(point: PointF, linePoint1: PointF, linePoint2: PointF): Float {
        val dis = pointToLineDistance(point, linePoint1, linePoint2)
        val cross = (linePoint2.x - linePoint1.x) * (point.y - linePoint1.y) -
                (point.x - linePoint1.x) * (linePoint2.y - linePoint1.y)
        val i = if (cross > 0f) 1 else if (cross < 0f) -1 else 0
        return dis * -i
    }

    @JvmStatic fun addPoints(point1: PointF, point2: PointF): PointF {
        return PointF().apply {
            x = point1.x + point2.x
            y = point1.y + point2.y
        }
    }

    @JvmStatic fun subtractPoints(point1: PointF, point2: PointF): PointF {
        return PointF().apply {
            x = point1.x - point2.x
            y = point1.y - point2.y
        }
    }

    @JvmStatic fun pointDifference(point1: PointF, point2: PointF): PointF {
        return PointF(point1.x - point2.x, point1.y - point2.y)
    }

    /**
     * Euclidean distance, computed in Float throughout.
     */
    @JvmStatic fun distance(point1: PointF, point2: PointF): Float {
        return sqrt((point1.x - point2.x).pow(2) + (point1.y - point2.y).pow(2))
    }

    /**
     * Reads through AtomicFile.openRead; a missing file is logged and gives an empty string, the
     * same value as an empty or unreadable file.
     */
    @JvmStatic fun readStringFromFile(path: String): String {
        val file = File(path)
        if (!file.exists()) {
            MiscUtils.logError("atomicReadStringFromFile: file not found ", path, "FileUtils")
            return ""
        }
        val atomicFile = AtomicFile(file)
        return try {
            BufferedReader(InputStreamReader(atomicFile.openRead())).use {
                val sb = StringBuilder()
                while (true) {
                    // readLine strips line terminators and returns null at the end, where the
                    // elvis breaks out, so lines are joined without separators: a file holding
                    // "a\nb" reads back as "ab".
                    sb.append(it.readLine()?: break)
                }
                return@use sb.toString()
            }
        } catch (e: Exception) {
            // Any exception, including a read error halfway through, yields an empty string rather
            // than partial content.
            Log.e("FileUtils", "atomicReadStringFromFile: ", e)
            ""
        }
    }

    /**
     * A null text is written as an empty string, so the file ends up empty rather than untouched.
     */
    @JvmStatic fun writeStringAtomically(path: String, text: String?): Boolean {
        val content = text ?: ""
        val file = File(path)
        // Only a missing file goes through FileUtils2.ensureFileExists first; an IOException there
        // returns false before anything is written.
        if (!file.exists()) {
            try {
                FileUtils2.ensureFileExists(file)
            } catch (e: IOException) {
                Log.e("FileUtils", "atomicWriteStringToFile: ", e)
                return false
            }
        }
        val atomicFile = AtomicFile(file)
        var stream: FileOutputStream? = null
        return try {
            stream = atomicFile.startWrite()
            // The flush is what pushes the writer's and the BufferedOutputStream's buffered bytes
            // into the stream; finishWrite closes only the underlying FileOutputStream, so
            // unflushed text would never reach the file.
            OutputStreamWriter(BufferedOutputStream(stream)).apply {
                write(content)
                flush()
            }
            // finishWrite syncs and closes the stream, then renames the temp file over the base
            // file; only this step replaces the base file's contents.
            atomicFile.finishWrite(stream)
            true
        } catch (e: IOException) {
            // failWrite syncs and closes the stream and deletes the temp file; the base file keeps
            // its previous contents.
            atomicFile.failWrite(stream)
            Log.e("FileUtils", "atomicWriteStringToFile: ", e)
            false
        }
    }

    /**
     * Only the first "[emoji]" in text gets the image span; if the bitmap cannot be decoded, the
     * text is returned with no span at all.
     */
    @JvmStatic fun replaceEmojiPlaceholder(context: Context, text: String, emoji: String): SpannableString {
        val spUxUrl = SpannableString(text)
        // The decode limit is the product of two 24dp conversions, a pixel count rather than a
        // side length; at 72 px per side it is 5184.
        val size: Int = ScreenUtil.dpToPx(24f) * ScreenUtil.dpToPx(24f)
        var bitmap: Bitmap? = null
        try {
            bitmap = BitmapUtil.decodeAssetFileLimit(size, emoji)
        } catch (e: IOException) {
            Log.e("EmojiUtil", "replacePlaceHolderWithEmoji: ", e)
        }
        if (bitmap != null) {
            val idx: Int = text.indexOf("[emoji]")
            spUxUrl.setSpan(
                CenteredImageSpan(context, bitmap),
                idx,
                idx + "[emoji]".length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return spUxUrl
    }

    /**
     * With a null target: null names give null, one name gives the map's own group rather than a
     * new one, several names give a fresh group of all of them, and an empty array falls through
     * to return null. With a target, the named groups are added to it in order and the same target
     * is returned.
     */
    @JvmStatic fun mergeNamedFilters(target: FilterGroup?, names: Array<String>?, source: Map<String, FilterGroup>): FilterGroup? {
        if (target == null) {
            if (names == null) {
                return null
            }
            if (names.size == 1) {
                return source[names[0]]
            }
            if (names.size > 1) {
                val group = FilterGroup()
                for (name in names) {
                    group.add(source[name])
                }
                return group
            }
        } else {
            if (names != null && names.size == 1) {
                target.add(source[names[0]])
            } else if (names != null && names.size > 1) {
                for (name in names) {
                    target.add(source[name])
                }
            }
        }
        return target
    }

    /**
     * Maps EGL and GL error codes to their constant names; any other value comes back as lowercase
     * hex, e.g. 255 becomes "0xff".
     */
    @JvmStatic fun glErrorName(error: Int): String {
        return when (error) {
            EGL14.EGL_SUCCESS -> "EGL_SUCCESS"
            EGL14.EGL_NOT_INITIALIZED -> "EGL_NOT_INITIALIZED"
            EGL14.EGL_BAD_ACCESS -> "EGL_BAD_ACCESS"
            EGL14.EGL_BAD_ALLOC -> "EGL_BAD_ALLOC"
            EGL14.EGL_BAD_ATTRIBUTE -> "EGL_BAD_ATTRIBUTE"
            EGL14.EGL_BAD_CONFIG -> "EGL_BAD_CONFIG"
            EGL14.EGL_BAD_CONTEXT -> "EGL_BAD_CONTEXT"
            EGL14.EGL_BAD_CURRENT_SURFACE -> "EGL_BAD_CURRENT_SURFACE"
            EGL14.EGL_BAD_DISPLAY -> "EGL_BAD_DISPLAY"
            EGL14.EGL_BAD_MATCH -> "EGL_BAD_MATCH"
            EGL14.EGL_BAD_NATIVE_PIXMAP -> "EGL_BAD_NATIVE_PIXMAP"
            EGL14.EGL_BAD_NATIVE_WINDOW -> "EGL_BAD_NATIVE_WINDOW"
            EGL14.EGL_BAD_PARAMETER -> "EGL_BAD_PARAMETER"
            EGL14.EGL_BAD_SURFACE -> "EGL_BAD_SURFACE"
            EGL14.EGL_CONTEXT_LOST -> "EGL_CONTEXT_LOST"
            GLES20.GL_INVALID_ENUM -> "GL_INVALID_ENUM"
            GLES20.GL_INVALID_VALUE -> "GL_INVALID_VALUE"
            GLES20.GL_INVALID_OPERATION -> "GL_INVALID_OPERATION"
            GLES10.GL_STACK_OVERFLOW -> "GL_STACK_OVERFLOW"
            GLES10.GL_STACK_UNDERFLOW -> "GL_STACK_UNDERFLOW"
            GLES20.GL_OUT_OF_MEMORY -> "GL_OUT_OF_MEMORY"
            GLES20.GL_INVALID_FRAMEBUFFER_OPERATION -> "GL_INVALID_FRAMEBUFFER_OPERATION"
            else -> "0x" + Integer.toHexString(error)
        }
    }

    /**
     * Checks the runtime permission for this process first, then the app op tied to it; returns
     * PERMISSION_DENIED or PERMISSION_GRANTED from PackageManager, or -2 when the permission is
     * held but the app op does not allow it.
     */
    @JvmStatic fun checkAppOpPermission(context: Context, permission: String): Int {
        val callingPid = Process.myPid()
        val callingUid = Process.myUid()
        var callingPkgName = context.packageName
        val permDenied = context.checkPermission(permission, callingPid, callingUid) == PackageManager.PERMISSION_DENIED
        if (permDenied) {
            return PackageManager.PERMISSION_DENIED
        }
        // Permissions with no matching app op are granted on the permission check alone.
        val op = AppOpsManagerCompat.permissionToOp(permission)
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED
        }
        // The package name falls back to the first package sharing this uid; if there is none, the
        // result is denied.
        if (callingPkgName == null) {
            val pkgInfo =
                context.packageManager.getPackagesForUid(callingUid)
            if (pkgInfo != null && pkgInfo.size > 0) {
                callingPkgName = pkgInfo[0]
            } else {
                return PackageManager.PERMISSION_DENIED
            }
        }
        // callingUid is this process's own uid, so this branch is taken whenever the package name
        // was not replaced by the uid lookup.
        val mode: Int = if (Process.myUid() == callingUid &&
            context.packageName == callingPkgName
        ) {
            // On Q and later the op is checked without being recorded: first against
            // Binder.getCallingUid(), which outside an incoming binder call is this process's uid,
            // then against this context's op package name, and both must allow it. Older releases
            // note it as a proxy op instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val appOpsMgr = context.getSystemService(AppOpsManager::class.java)!!
                var mode =
                    appOpsMgr.checkOpNoThrow(op, Binder.getCallingUid(), callingPkgName)
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = appOpsMgr.checkOpNoThrow(
                        op,
                        callingUid,
                        context.opPackageName
                    )
                }
                mode
            } else {
                val appOpsMgr = context.getSystemService(AppOpsManager::class.java)!!
                appOpsMgr.noteProxyOpNoThrow(op, callingPkgName)
            }
        } else {
            val appOpsMgr = context.getSystemService(AppOpsManager::class.java)!!
            appOpsMgr.noteProxyOpNoThrow(op, callingPkgName)
        }
        // -2: denied by the app op
        return if (mode == AppOpsManager.MODE_ALLOWED) PackageManager.PERMISSION_GRANTED else -2
    }

    /**
     * When low exceeds high, a value below low returns low; e.g. clampInt(5, 10, 0) gives 10.
     */
    @JvmStatic fun clampInt(value: Int, low: Int, high: Int): Int {
        return if (value < low)
            low
        else if (value > high)
            high
        else
            value
    }

    /**
     * With reversed bounds this returns high, e.g. clampValue(5f, 10f, 0f) gives 0, whereas
     * clampFloat with the same arguments gives 10, so the two are not interchangeable.
     */
    @JvmStatic fun clampValue(value: Float, low: Float, high: Float): Float {
        return min(max(value, low), high)
    }

    /**
     * Same rule as clampInt for Float values: low wins when the value is below it, even if low
     * exceeds high.
     */
    @JvmStatic fun clampFloat(value: Float, min: Float, max: Float): Float {
        var temp = value
        if (temp < min) {
            temp = min
        } else if (temp > max) {
            temp = max
        }
        return temp
    }

    // 生成长宽都是512的中灰背景
    @JvmStatic fun clearToGrayFrame(framebufferManager: FramebufferManager):TextureCache.CachedTexture {
        // The size is fixed at 512 by 512 whatever the caller's frame size is.
        val w=512
        val h=512
        val cachedTexture = framebufferManager.obtainTexture(w,h)
        framebufferManager.attachTexture(cachedTexture)
        // All four channels, alpha included, are cleared to roughly 0.5.
        GLES20.glClearColor(0.49803922f, 0.49803922f, 0.5019608f, 0.5019608f)
        // glClear writes to whatever framebuffer is bound at that moment, so moving it relative to
        // attachTexture or bindFramebuffer can change which target is cleared.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        framebufferManager.bindFramebuffer()
        return cachedTexture
    }

    /**
     * Degrees are combined modulo 360; e.g. source 90 and destination 270 give (90 - 270 + 360) %
     * 360 = 180 when opposite facing and (90 + 270) % 360 = 0 otherwise. With inputs in 0..359 the
     * result stays in 0..359.
     */
    @JvmStatic fun getRelativeImageRotation(
        destRotationDegrees: Int,
        sourceRotationDegrees: Int,
        isOppositeFacing: Boolean
    ): Int {
        val result: Int = if (isOppositeFacing) {
            (sourceRotationDegrees - destRotationDegrees + 360) % 360
        } else {
            (sourceRotationDegrees + destRotationDegrees) % 360
        }
        if (Logger.isLoggable("CameraOrientationUtil")) {
            Logger.log(
                "CameraOrientationUtil", "getRelativeImageRotation: destRotationDegrees=" +
                        destRotationDegrees + ", sourceRotationDegrees=" +
                        sourceRotationDegrees + ", isOppositeFacing=" +
                        isOppositeFacing + ", result=" + result
            )
        }
        return result
    }

    /**
     * Only the four Surface rotation constants are accepted; any other value throws
     * IllegalArgumentException.
     */
    @JvmStatic fun surfaceRotationToDegrees(surfaceRotation: Int): Int {
        return when (surfaceRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw IllegalArgumentException("Unsupported surface rotation: $surfaceRotation")
        }
    }

    /**
     * Returns the first attribute whose name matches, ignoring namespaces, or null if none does.
     */
    @JvmStatic fun findAttributeValue(parser: XmlPullParser, attributeName: String): String? {
        for (i in 0 until parser.attributeCount) {
            if (parser.getAttributeName(i) == attributeName) {
                return parser.getAttributeValue(i)
            }
        }
        return null
    }

    /**
     * Like isStartTagNamed but for end tags; it also leaves the parser where it is.
     */
    @JvmStatic fun isEndTagNamed(parser: XmlPullParser, tagName: String): Boolean {
        if(parser.eventType == XmlPullParser.END_TAG){
            return parser.name == tagName
        }
        return false
    }

    /**
     * Prepends a no-op ValueAnimator lasting as long as the latest-ending animator, so the set
     * runs at least that long; e.g. one animator with delay 100 and duration 300 and another with
     * delay 0 and duration 350 give a 400 ms filler. The caller's list is modified in place.
     */
    @JvmStatic fun playTogetherAfterLongest(animatorSet: AnimatorSet, animList: ArrayList<Animator>) {
        var maxDuration = 0L
        for (i in animList.indices) {
            val anim = animList[i]
            maxDuration = max(maxDuration, anim.startDelay + anim.duration)
        }
        val extraAnim = ValueAnimator.ofInt(0, 0)
        extraAnim.duration = maxDuration
        animList.add(0, extraAnim)
        animatorSet.playTogether(animList)
    }

    /**
     * Euclid's algorithm by remainder; e.g. gcd(12, 8) recurses to gcd(8, 4), then gcd(4, 0),
     * which returns 4.
     */
    @JvmStatic fun gcd(a: Int, b: Int): Int {
        if (a < b) {
            gcd(b, a)
        }
        return if (b == 0) a else gcd(b, a % b)
    }

    /**
     * Missing parents are created first; failing mkdirs or a parent that is not a directory throws
     * RuntimeException, while createNewFile can throw IOException. An existing file is returned
     * untouched.
     */
    @JvmStatic @Throws(java.io.IOException::class) fun createFileWithParents(targetPath: String): File {
        val file = File(targetPath)
        if (file.parent != null) {
            val parentFile = File(file.parent)
            if (!parentFile.exists()) {
                if (!File(file.parent).mkdirs()) {
                    throw RuntimeException("mkdirs failed. $targetPath")
                }
            } else {
                if (!parentFile.isDirectory) {
                    throw RuntimeException("???$targetPath")
                }
            }
        }
        if (!file.exists() && !file.createNewFile()) {
            throw RuntimeException("createNewFile failed. $targetPath")
        }
        return file
    }

    /**
     * Widens the Float coordinates to the Double values OpenCV's Point holds.
     */
    @JvmStatic fun toCvPoint(point: PointF): Point {
        return Point(point.x.toDouble(), point.y.toDouble())
    }

    /**
     * filterName is the only field copied into a new map; every other field is assigned as it is,
     * so any mutable object held in those fields is shared between the original and the copy.
     */
    @JvmStatic fun _2ndLMenuTuneFilterParamsConfigModel.copy(): _2ndLMenuTuneFilterParamsConfigModel {
        return _2ndLMenuTuneFilterParamsConfigModel().also {
            it.categoryId = categoryId
            it.filterId = filterId
            it.cameraId = cameraId
            it.cameraId = cameraId
            it.filterName = filterName?.toMap()
            it.filterThumbnailUrl = filterThumbnailUrl
            it.filterType = filterType
            it.noNeedLut = noNeedLut
            it.isPro = isPro
            it.versionControlCode = versionControlCode
            it.analogCamera = analogCamera
            it.lutUrl = lutUrl
            it.defaultIntensity = defaultIntensity
            it.selected = selected
            it.downloadingStatus = downloadingStatus
            it.downloadedStatus = downloadedStatus
            it.shouldShowVipIcon = shouldShowVipIcon
            it.hasCollected = hasCollected
        }
    }

    /**
     * Each listed reason maps to a code from 1 to 6; any other reason leaves 0, and the exception
     * itself is kept in the result.
     */
    @JvmStatic fun CameraAccessExceptionCompat.toCameraErrorState(): CameraErrorState {
        var front = 0
        when (reason) {
            CameraAccessExceptionCompat.CAMERA_DISABLED -> {
                front = 1
            }
            CameraAccessExceptionCompat.CAMERA_DISCONNECTED -> {
                front = 2
            }
            CameraAccessExceptionCompat.CAMERA_ERROR -> {
                front = 3
            }
            CameraAccessExceptionCompat.CAMERA_IN_USE -> {
                front = 4
            }
            CameraAccessExceptionCompat.MAX_CAMERAS_IN_USE -> {
                front = 5
            }
            CameraAccessExceptionCompat.CAMERA_UNAVAILABLE_DO_NOT_DISTURB -> {
                front = 6
            }
        }
        return CameraErrorState(front, this)
    }

    /**
     * Folds the high 32 bits into the low 32 and truncates, as Java's Long.hashCode does; e.g.
     * 0x100000001 becomes 0x100000000, whose low 32 bits give 0.
     */
    @JvmStatic fun hashLong(l: Long): Int {
        return (l xor (l ushr 32)).toInt()
    }

    /**
     * Logs a base click event for the tab, then a second event with a new-user or old-user suffix;
     * a missing flag counts as an old user.
     */
    @JvmStatic fun logBeautyClick(tabName: String){
        Analytics.logEvent("相机_美颜_${tabName}_点击")
        val spStore = SpHelper.spStorePart
        val isNewUser = spStore.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)
        if (isNewUser) {
            Analytics.logEvent("相机_美颜_${tabName}_点击_新用户")
        } else {
            Analytics.logEvent("相机_美颜_${tabName}_点击_老用户")
        }
    }

    /**
     * Same pattern as logBeautyClick for the shoot event: one base event and one new-user or
     * old-user variant.
     */
    @JvmStatic fun logBeautyShoot(tabName: String){
        Analytics.logEvent("相机_美颜_${tabName}_点击_拍摄")
        if (SpHelper.spStorePart.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.logEvent("相机_美颜_${tabName}_点击_拍摄_新用户")
        } else {
            Analytics.logEvent("相机_美颜_${tabName}_点击_拍摄_老用户")
        }
    }

    /**
     * Same pattern without a tab name; every call logs exactly two events.
     */
    @JvmStatic fun logBeautyClose() {
        Analytics.logEvent("相机_美颜_关闭")
        if (SpHelper.spStorePart.getBoolean("SP_KEY_COMMON_IS_NEW_USER", false)) {
            Analytics.logEvent("相机_美颜_关闭_新用户")
        } else {
            Analytics.logEvent("相机_美颜_关闭_老用户")
        }
    }

    /**
     * The whole asset is read into one buffer sized by available() and then written out, replacing
     * any existing target contents; any exception closes whatever streams are open, is logged and
     * returns false.
     */
    @JvmStatic fun copyAssetToFile(assetPath: String, targetPath: String): Boolean {
        var fos: FileOutputStream? = null
        var inputStream: InputStream? = null
        return try {
            inputStream = Analytics.context.resources.assets.open(assetPath)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()

            createFileWithParents(targetPath)
            fos = FileOutputStream(File(targetPath))
            fos.write(buffer)
            fos.close()
            true
        } catch (e: Exception) {
            Log.e("FileUtils", "copyAssetFile: $targetPath", e)
            try {
                inputStream?.close()
                fos?.close()
            } catch (e: IOException) {
                Log.e("FileUtils", "关闭流失败")
            }
            false
        }
    }

    /**
     * Decodes the bytes returned by EncryptShaderUtil as UTF-8; any failure gives an empty string,
     * which callers cannot tell apart from an empty asset.
     */
    @JvmStatic fun readAssetText(assetPath: String): String {
        return try {
            val bytes =
                EncryptShaderUtil.instance.getBinFromAsset(assetPath)
            String(bytes, StandardCharsets.UTF_8)
        } catch (e: java.lang.Exception) {
            Log.e("===", "getStringFromAsset: ", e)
            ""
        }
    }

    /**
     * The destination and its parents are created before the source is checked, so a missing
     * source returns false and still leaves an empty destination file behind. Copying runs in 8 KB
     * chunks and overwrites existing content.
     */
    @JvmStatic fun copyFile(srcPath: String, descPath: String): Boolean {
        var fis: FileInputStream? = null
        var out: FileOutputStream? = null
        try {
            val file = File(srcPath)
            val file1 = createFileWithParents(descPath)
            if (!file.exists() || !file1.exists()) { // 源文件或目标文件不存在
                return false
            }
            fis = FileInputStream(srcPath)
            out = FileOutputStream(descPath)
            val buffer = ByteArray(8192)
            var len: Int
            while (fis.read(buffer).also { len = it } != -1) {
                out.write(buffer, 0, len)
            }
            out.flush()
        } catch (e: IOException) {
            Log.e("FileUtils", "copyFile: ", e)
            if (fis != null) {
                try {
                    fis.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
            if (out != null) {
                try {
                    out.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
            return false
        } catch (e: Throwable) {
            if (fis != null) {
                try {
                    fis.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
            if (out != null) {
                try {
                    out.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
            throw e
        }
        try {
            fis?.close()
        } catch (e2: IOException) {
            e2.printStackTrace()
        }
        try {
            out?.close()
        } catch (e2: IOException) {
            e2.printStackTrace()
        }
        return true
    }

    /**
     * Only an existing directory is acted on; a plain file passed in is left alone. Each child
     * subtree is emptied before the child itself and the directory are deleted.
     */
    @JvmStatic fun deleteRecursively(file: File) {
        if(file.exists() && file.isDirectory){
            file.listFiles()?.forEach {
                if (it.isDirectory) {
                    deleteRecursively(it)
                }
                it.delete()
            }
            file.delete()
        }
    }

    /**
     * The target folder must not exist yet: mkdirs returns false for an existing folder, which
     * throws, is logged and makes the whole call return false. Files are copied in 5 KB chunks,
     * and subfolders recurse, with the first failure stopping the copy.
     */
    @JvmStatic fun copyDirectory(srcFolderPath: String, targetFolderPath: String): Boolean {
        return try {
            val target = File(targetFolderPath)
            if (!target.mkdirs()) { //建立文件夹目录
                throw java.lang.RuntimeException("??? $srcFolderPath\n$targetFolderPath")
            }
            val srcFile = File(srcFolderPath)
            val srcFileNames = srcFile.list() //将该文件夹下所有文件以String数组返回
            for (i in srcFileNames.indices) {
                // Avoids a doubled separator when the source path already ends with one; the
                // target path is always joined with a separator.
                val temp = if (srcFolderPath.endsWith(File.separator)) {
                    File(srcFolderPath + srcFileNames[i])
                } else {
                    File(srcFolderPath + File.separator + srcFileNames[i])
                }
                if (temp.isFile) { //判断是否是文件
                    FileInputStream(temp).use { input ->
                        FileOutputStream(targetFolderPath + File.separator + temp.name.toString()).use { output ->
                            val b = ByteArray(1024 * 5)
                            var len: Int
                            while (input.read(b).also { len = it } != -1) {
                                output.write(b, 0, len)
                            }
                            output.flush()
                        }
                    }
                }
                if (temp.isDirectory) {
                    if (!copyDirectory(
                        srcFolderPath + File.separator + srcFileNames[i],
                        targetFolderPath + File.separator + srcFileNames[i]
                    )) {
                        return false
                    }
                }
            }
            true
        } catch (e: java.lang.Exception) {
            Log.e("FileUtils", "copyFolder: ", e)
            false
        }
    }

    /**
     * Replaces placeholder tokens with GLSL that packs a 2D coordinate into RGBA8: each component
     * becomes a coarse byte in xy and a fine byte in zw. Offsets in -1..1 are first mapped to
     * 0..1.
     */
    @JvmStatic fun injectShaderFunctions(shader: String): String {
        var shader = shader
        // Decoding example: data (127/255, z = 128/255) gives xy 127 and fxy 128, so uv.x = (127 +
        // 128/255) / 255 ≈ 0.50001, and data2offset maps that to about 0.
        shader =
            shader.replace(
                "#func_data2offset",
                "vec2 data2uv(vec4 data) {" +
                        " vec2 xy = floor(data.xy * 255. + 0.5);" +
                        " vec2 fxy = floor(data.zw * 255. + 0.5);" +
                        " vec2 uv = (xy + fxy / 255.) / 255.;" +
                        " return uv;" +
                        " }" +
                        " vec2 data2offset(vec4 data) {" +
                        " return (data2uv(data) - 0.5) * 2.0;" +
                        " }"
            )

        // Encoding example: uv.x 0.5 gives 127.5, whose floor 127 goes to x and whose fraction 0.5
        // × 255 rounds to 128 for z, the pair that the decoder above turns back into 0.5.
        shader = shader.replace(
            "#func_offset2data",
            "vec4 uv2data(vec2 uv) {" +
                    " vec2 xy = uv * 255.;" +
                    " vec2 fxy = fract(xy) * 255.;" +
                    " xy = floor(xy) / 255.;" +
                    " fxy = floor(fxy + 0.5) / 255.;" +
                    " return vec4(xy, fxy);" +
                    " }" +
                    " vec4 offset2data(vec2 offset) {" +
                    " return uv2data(offset / 2.0 + vec2(0.5));" +
                    " }"
        )
        return shader
    }
}
