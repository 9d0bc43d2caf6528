/*
 * Gathers static helpers in the companion of a FileCache implementation whose own two overrides do
 * nothing. The helpers cover coroutine scope creation and cancellation, a pose-model inference
 * that turns float output into a grayscale mask bitmap, a byte-inverting file copy, language-keyed
 * map lookups, and small device, color and geometry helpers. The largest part is upgrade2. It
 * reads PrjFileModel.version and applies one conversion per version from 0 up to 20, changing the
 * model in place. Some of its steps also touch files on disk or start background work. The only
 * mutable companion state is poseModel, which must be set before runPoseEstimation is called.
 */
package scope

import ai.segment.BitmapSegmenter
import torlaRex.PageTaskRunnable
import analytics.ThreadUtils
import analytics2.Analytics
import app.selneTro.SkySegmentModel
import app.cache.OverlayResManager
import app.dispatch.DispatchRunnable
import app.dispatch6.CommonUtils.copyAssetToFile
import app.dispatch6.CommonUtils.createDirectoryOrThrow
import util.CommonUtils
import app.face.EllipseUtil
import app.ixvatec.FilterResManager
import app.media.ColorUtils
import app.media3.GeometryUtils
import app.pose2.BitmapCropper
import app.pose2.PoseDetector
import app.surface.SurfaceRenderer
import app.tune.ValvoVelUtils
import app.tune.beauty.BeautyPresetApplier
import app.tune.beauty.ModelMigrateTask
import app.tune.beauty.PresetIds
import app.view.layout.BitmapUtils
import assets.FrameResManager
import assets.LayerResManager
import cache.FileCache
import calc.ApertureMath
import dispatch.DeviceUtils
import app.preference.PreferenceStore
import geometry.PointMath
import com.weltetec.depthEditor.app.page.camera.mvi.ColorItem
import cachekey.Constants
import mivetix.SceneMode
import mivetix.SolvoVexPresets
import threading.HandlerThreadUtil
import tracking.ByteBufferEncoder
import util.ValvoVelHelper
import util2.FileUtils2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SizeF

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.KoloroOverlayModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.BaseMNDalnoZaModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa6Model
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa7Model
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa8Model
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskColorData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskLuminanceData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskRectData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.CyneVelModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.NamedThreadFactory
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.frame.res.art.PhotoFrameConfig
import com.weltetec.frame.res.art.PhotoFrameConfigCache
import com.prilaren.jni.segment.SegmentHelper
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlin.experimental.inv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

import org.opencv.core.Size

/**
 * Implements FileCache with no behavior of its own: events are ignored and no file is ever
 * resolved. Every working method sits in the companion object and needs no instance.
 */
class PrjFileHelper : FileCache {
    /**
     * Ignores every event; nothing is stored or forwarded.
     */
    override fun onEventReceived(key: Constants, item: ColorItem) {}
    /**
     * Always returns null whatever the key, so callers going through this FileCache never receive
     * a cached file.
     */
    override fun resolveFile(key: Constants): File? {
        return null
    }

    companion object {
        /**
         * The detector that runPoseEstimation dereferences with !!, so the call throws
         * NullPointerException while this is still null. The same detector's interpreter and GPU
         * delegate are closed at the end of each run.
         */
        var poseModel: PoseDetector? = null
        /**
         * Logs one fixed analytics event name with no parameters; nothing is returned or checked.
         */
        fun logMelmeMexClick() {
            Analytics.logEvent("AIGC功能使用条款_点击")
        }

        /**
         * Adds a fresh Job only when the context has none. A scope made here therefore always
         * carries a Job and can be passed to cancelScope without hitting its error. An existing
         * Job is kept as it is, so cancelling the scope also cancels that outside Job.
         */
        fun newCoroutineScope(context: CoroutineContext): CoroutineScope {
            var ctx = context
            if (ctx[Job] == null) {
                ctx = ctx.plus(Job())
            }
            return CoroutineScope(ctx)
        }

        /**
         * Pairs the Job from DeviceUtils.createJob with the main dispatcher. Coroutines launched
         * in this scope run on the Android main thread and are cancelled together through that
         * Job.
         */
        fun newMainScope(): CoroutineScope {
            val job = DeviceUtils.createJob()
            return CoroutineScope(job + Dispatchers.Main)
        }

        /**
         * Cancels through the scope's Job. error() throws IllegalStateException, with the scope in
         * the message, when the context holds no Job, for example a scope built from
         * Dispatchers.Main alone. A null cause means a plain cancellation.
         */
        fun cancelScope(scope: CoroutineScope) {
            val job = scope.coroutineContext[Job]
                ?: error("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(null)
        }

        /**
         * Wraps coroutineScope: it suspends until block and every coroutine it launches are done.
         * If one child fails, the others are cancelled and the failure is rethrown here.
         */
        suspend fun <R> runCoroutineScope(block: suspend (CoroutineScope) -> R): R {
            return coroutineScope(block)
        }

        /**
         * Runs the pose detector on a cropped copy of sourceBitmap. It returns a new ARGB_8888
         * bitmap at half the crop's width and height, where each pixel is a gray level taken from
         * one float output value. The time of each stage is logged at error level under one tag.
         * The detector is left holding the minimum and maximum raw output values in smoothedX and
         * smoothedY.
         */
        fun runPoseEstimation(
            sourceBitmap: Bitmap,
            maxCropSize: Int
        ): Bitmap {
            // Fails with NullPointerException when poseModel was never set; nothing else in the
            // method checks it.
            val detector = poseModel!!
            val startTime = System.currentTimeMillis()
            // maxCropSize goes to BitmapCropper unchanged. The crop, not sourceBitmap, is what the
            // model sees and what decides the output size.
            val cropper = BitmapCropper(sourceBitmap, maxCropSize)
            try {
                val croppedBitmap = cropper.croppedBitmap
                val inputs = detector.buildInputs(croppedBitmap)
                Log.e("MoveNet4j", "initInputArray2: " + (System.currentTimeMillis() - startTime))

                val t0 = System.currentTimeMillis()
                // The finally block below closes and clears interpreter and gpuDelegate, so each
                // call relies on ensureInterpreter to supply an interpreter again before running.
                detector.ensureInterpreter()
                // Output index 0 is mapped to null, so the run copies into no caller array. The
                // result is read afterwards from output tensor 0 directly.
                val outputMap = HashMap<Int, Any?>()
                outputMap[0] = null
                Log.e("MoveNet4j", "initOutputMap: " + (System.currentTimeMillis() - t0))

                val t1 = System.currentTimeMillis()
                detector.ensureInterpreter().runForMultipleInputsOutputs(inputs, outputMap)
                Log.e("MoveNet4j", "runForMultipleInputsOutputs: " + (System.currentTimeMillis() - t1))

                // Read the depth mask straight from the interpreter's output buffer
                val t2 = System.currentTimeMillis()
                val outputBuffer = detector.interpreter!!.getOutputTensor(0).asReadOnlyBuffer().asFloatBuffer()
                // One float per output pixel, at half resolution on both axes. Integer division
                // truncates first: a 301 by 401 crop gives 150 by 200, which is 30000 floats.
                val pixelCount = croppedBitmap.height / 2 * (croppedBitmap.width / 2)
                val pixels = FloatArray(pixelCount)
                // Bulk-reads pixelCount floats into pixels starting at offset 0. FloatBuffer.get
                // throws BufferUnderflowException if the tensor holds fewer values than that.
                outputBuffer[pixels, 0, pixelCount]
                Log.e("MoveNet4j", "outputBuffer: " + (System.currentTimeMillis() - t2))

                // Build mask bitmap
                val bitmap = Bitmap.createBitmap(
                    croppedBitmap.width / 2,
                    croppedBitmap.height / 2,
                    Bitmap.Config.ARGB_8888
                )
                // Seeds a running minimum (smoothedX, started far above any expected value) and a
                // running maximum (smoothedY, started at -1) that the loop narrows. Both keep the
                // raw values, not the clamped ones.
                detector.smoothedX = 100000f
                detector.smoothedY = -1f
                // Walks column by column, reading the float array as rows of width/2 values with
                // the index width*y/2 + x. For a width of 400 and y of 3, the row starts at index
                // 600.
                for (x in 0 until croppedBitmap.width / 2) {
                    for (y in 0 until croppedBitmap.height / 2) {
                        val idx = croppedBitmap.width * y / 2 + x
                        val v = pixels[idx]
                        if (v < detector.smoothedX) detector.smoothedX = v
                        if (v > detector.smoothedY) detector.smoothedY = v
                        // Values are clamped to 0..1 only for drawing. A raw 1.3 draws as white
                        // and -0.2 as black, while the minimum and maximum above still record 1.3
                        // and -0.2.
                        val clamp = Math.max(0f, Math.min(1f, v))
                        // From API 26 the float color helper is used. Older releases scale to
                        // 0..255 and use the same byte for alpha and all three channels. A value
                        // of 0.5 therefore becomes 127 in every component, which is a
                        // half-transparent gray.
                        if (Build.VERSION.SDK_INT >= 26) {
                            bitmap.setPixel(x, y, ColorUtils.argbColor(clamp, clamp, clamp))
                        } else {
                            val c = (clamp * 255f).toInt()
                            bitmap.setPixel(x, y, Color.argb(c, c, c, c))
                        }
                    }
                }
                return bitmap
            } finally {
                // Cleanup
                cropper.croppedBitmap.recycle()
                // This runs on success and on exceptions alike. The interpreter and GPU delegate
                // are closed and nulled, so the detector holds neither between calls. The returned
                // mask is a separate bitmap from the recycled crop.
                val interpreter = detector.interpreter
                if (interpreter != null) {
                    interpreter.close()
                    detector.interpreter = null
                }
                val gpuDelegate = detector.gpuDelegate
                if (gpuDelegate != null) {
                    gpuDelegate.close()
                    detector.gpuDelegate = null
                }
            }
        }

        // Copies a file while inverting every byte.
        fun copyFileXor(sourcePath: String, destPath: String): Boolean {
            // Inverting a byte twice restores it, so running the copy again on the output gives
            // back the source: 0x0F becomes 0xF0 and then 0x0F again. The method returns true only
            // after the whole source was written. On any IOException, including a missing source,
            // it prints the trace and returns false, and a partly written destination stays on
            // disk.
            var `is`: FileInputStream? = null
            var os: FileOutputStream? = null
            try {
                `is` = FileInputStream(File(sourcePath))
                os = FileOutputStream(File(destPath))
                // Bytes are handled in 1024-byte chunks. Only the first bytesRead entries of each
                // chunk are inverted and written, so a short last read of 300 bytes writes exactly
                // 300.
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while ((`is`.read(buffer).also { bytesRead = it }) != -1) {
                    for (i in 0 until bytesRead) {
                        buffer[i] = buffer[i].inv()
                    }
                    os.write(buffer, 0, bytesRead)
                }
                return true
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close. Close errors are printed, not returned, and do not change the
                // result.
                try {
                    `is`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return false
        }


        /**
         * Maps the default locale tag to a short code: two simplified Chinese tags give zh_CN, a
         * tag containing ja gives ja_JP, a tag containing en gives en_US, and anything else is
         * returned as the raw tag. For example, zh-Hans-CN gives zh_CN, en-GB gives en_US, and
         * fr-FR comes back as fr-FR with its hyphen.
         */
        fun getLanguageCode(): String {
            val lan = Locale.getDefault().toLanguageTag()
            // The lowercase comparison is pinned to Locale.US so it does not follow the device
            // locale's casing rules. Only these two exact tags match, so zh-TW falls through and
            // is returned raw.
            if (lan.lowercase(Locale.US) == "zh-hans-cn" || lan.lowercase(Locale.US) == "zh-cn") {
                return "zh_CN"
            }
            // contains matches anywhere in the tag, and ja is tested before en, so the order of
            // these checks decides the result for tags where both substrings occur.
            if (lan.contains("ja")) {
                return "ja_JP"
            }
            if (lan.contains("en")) {
                return "en_US"
            }
            return lan
        }

        /**
         * Returns only the zh entry, or 0 when the map is null or has no zh key; other language
         * keys are never consulted.
         */
        @JvmStatic
        fun getLocalizedZhInt(map: Map<String, Int>?): Int {
            if (map == null) {
                return 0
            }
            val zh = map["zh"]
            if (zh != null) {
                return zh
            }
            return 0
        }

        /**
         * Tries zh, then en, then falls back to 0, in that fixed order. For {en=5} the result is
         * 5; for {zh=3, en=5} it is 3.
         */
        fun getLocalizedInt(map: Map<String, Int>?): Int {
            if (map == null) {
                return 0
            }
            App.instance.getString(R.string.language)
            val zhv = map["zh"]
            if (zhv != null) {
                return zhv
            }
            val env = map["en"]
            if (env != null) {
                return env
            }
            return 0
        }

        /**
         * Reads point number index from an array of interleaved x,y floats, so index 2 takes
         * elements 4 and 5. An index past the array's end throws ArrayIndexOutOfBoundsException.
         */
        fun getPoint(index: Int, pointArr: FloatArray): PointF {
            return PointF(pointArr[index * 2], pointArr[index * 2 + 1])
        }

        /**
         * Uses the same zh-then-en order as getLocalizedInt, returning an empty string when the
         * map is null or has neither key.
         */
        @JvmStatic
        fun getLocalizedString(map: Map<String, String>?): String {
            if (map == null) {
                return ""
            }
            App.instance.getString(R.string.language)
            val zhv = map["zh"]
            if (zhv != null) {
                return zhv
            }
            val env = map["en"]
            if (env != null) {
                return env
            }
            return ""
        }

        /**
         * Does the same lookup for maps whose values may be null. A zh key mapped to null counts
         * as missing and falls through to en, and a null en ends in the empty string.
         */
        fun getLocalizedLabel(map: Map<String, String?>?): String {
            if (map == null) {
                return ""
            }
            App.instance.getString(R.string.language)
            val zhv = map["zh"]
            if (zhv != null) {
                return zhv
            }
            val env = map["en"]
            if (env != null) {
                return env
            }
            return ""
        }

        /**
         * Uses the same zh-then-en order for lists. A list that is found is returned as the map's
         * own object, so changes a caller makes to it reach the map. Each fallback returns a new
         * empty ArrayList.
         */
        @JvmStatic
        fun getLocalizedList(map: Map<String, List<Any>>?): List<Any> {
            if (map == null) {
                return ArrayList()
            }
            App.instance.getString(R.string.language)
            val zhList = map["zh"]
            if (zhList != null) {
                return zhList
            }
            val enList = map["en"]
            if (enList != null) {
                return enList
            }
            return ArrayList()
        }

        // The same lookups under the names other callers use.
        @JvmStatic fun getStringByLanKey(map: Map<String, String>?): String = getLocalizedString(map)
        @JvmStatic fun getStringByLanKey2(map: Map<String, String>?): String = getLocalizedString(map)
        @JvmStatic fun getLocalizedText(map: Map<String, String>?): String = getLocalizedString(map)
        @JvmStatic fun localized(map: Map<String, String>?): String = getLocalizedString(map)
        @JvmStatic fun localizedList(map: Map<String, List<Any>>?): List<Any> = getLocalizedList(map)

        /**
         * Treats a scope with no Job as active. Otherwise it reports the Job's isActive, which is
         * false once the Job is cancelled or completed.
         */
        fun isScopeActive(scope: CoroutineScope): Boolean {
            val job = scope.coroutineContext[Job]
            return job == null || job.isActive
        }

        /**
         * Compares Build.MODEL case-insensitively with seven fixed model strings. Any other model,
         * including one with an extra suffix, returns false.
         */
        fun isSpecialHuaweiDevice(): Boolean {
            val model = Build.MODEL
            return ("TRT-L53".equals(model, ignoreCase = true) || "TRT-L21A".equals(
                model,
                ignoreCase = true
            )
                    || "TRT-AL00".equals(model, ignoreCase = true) || "SLA-TL10".equals(
                model,
                ignoreCase = true
            )
                    || "TRT-TL10".equals(model, ignoreCase = true) || "SLA-AL00".equals(
                model,
                ignoreCase = true
            )
                    || "TRT-AL00A".equals(model, ignoreCase = true))
        }

        /**
         * Reads the language resource from the base context, so the answer follows the resource
         * set the app picked rather than the locale tag that getLanguageCode reads. Only the two
         * region values zh-rHK and zh-rTW return true.
         */
        @JvmStatic
        fun isTraditionalChinese(): Boolean {
            val string = CommonUtils.baseContext.getString(R.string.language)
            return TextUtils.equals(string, "zh-rHK") || TextUtils.equals(string, "zh-rTW")
        }

        /**
         * Formats a packed ARGB int as a CSS-style rgba string, with alpha scaled to 0..1 and
         * printed to three decimals. 0x80FF0000 gives rgba(255,0,0,0.502), since 128 / 255 is
         * about 0.502. Locale.US keeps the decimal separator a dot on every device.
         */
        fun colorToRgbaString(color: Int): String {
            return String.format(
                Locale.US, "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )
        }

        /**
         * Centers the ellipse at the midpoint of the two end points, with a base radius of half
         * their distance that ratio scales per axis. End points 10 apart with a ratio of 1 by 0.4
         * give radii of 5 and 2. The angle between the points is converted from radians to degrees
         * and truncated toward zero by toInt. The values 180, 360 and 5 go to EllipseUtil
         * unchanged.
         */
        fun getEllipseArcPoints(
            endPoint1: PointF,
            endPoint2: PointF,
            ratio: SizeF
        ): ArrayList<PointF> {
            val radius = PointMath.distance(endPoint1, endPoint2) * 0.5f
            val rw = ratio.width * radius
            val rh = ratio.height * radius
            val radiusSize = SizeF(rw, rh)
            val center = PointMath.lerpPoint(endPoint1, 0.5f, endPoint2)
            val angle = PointMath.angleRadians(endPoint1, endPoint2) * 180.0f / 3.1415927f
            return EllipseUtil.ellipsePoints(
                center,
                Size(radiusSize.width.toDouble(), radiusSize.height.toDouble()),
                angle.toInt(), 180, 360, 5
            )
        }

        // Migrates a project file step by step up to version 20.
        fun upgrade2(prjFileModel: PrjFileModel) {
            // Each block checks for one exact version, converts the model, then sets the next
            // version, so the blocks must stay in ascending order. A version-0 project falls
            // through every block in one call, while a version-12 project skips the first twelve.
            // This first step clamps the 3D preview scale into 0.75..2.0: 0.5 becomes 0.75, 3.0
            // becomes 2.0, and 1.2 stays.
            if (prjFileModel.version == 0) {
                val depthPreview3DModel =
                    prjFileModel.renderModel.depthModel.depthPreview3DModel
                if (depthPreview3DModel.scale < 0.75f) {
                    depthPreview3DModel.scale = 0.75f
                }
                if (depthPreview3DModel.scale > 2.0f) {
                    depthPreview3DModel.scale = 2.0f
                }
                prjFileModel.version = 1
            }
            if (prjFileModel.version == 1) {
                val apertureModel = prjFileModel.renderModel.apertureModel
                val shapeId = apertureModel.shapeId
                // Shape IDs 17, 18 and 19 are replaced by shape 0; every other ID is kept.
                if (shapeId == 19 || shapeId == 17 || shapeId == 18) {
                    apertureModel.shapeId = 0
                }
                prjFileModel.version = 2
            }
            if (prjFileModel.version == 2) {
                // 需要给老版本的工程默认生成 ralriLioRecordModelList
                HandlerThreadUtil.assertMainThread()
                val depthModel = prjFileModel.renderModel.depthModel
                val ralriLioRecordModelList = depthModel.ralriLioRecordModelList
                // The list is rebuilt only when it is null or empty. The new list is attached to
                // depthModel before it is filled, so the records below land in the model directly.
                if (ralriLioRecordModelList == null || ralriLioRecordModelList.isEmpty()) {
                    val newRalriLioRecordModelList: MutableList<RalriLioRecordModel> =
                        ArrayList()
                    depthModel.ralriLioRecordModelList = newRalriLioRecordModelList

                    // load from disk, to keep compatible
                    val strokePath =
                        PointMath.getPrjFolderPath(prjFileModel.id) + File.separator + "ralriLioRecord"
                    // list() returns null when the folder is missing or unreadable. That case is
                    // handled the same as an empty folder and leaves the new list empty.
                    val files = File(strokePath).list()
                    val nameList: MutableList<String>
                    if (files == null || files.size == 0) {
                        nameList = ArrayList()
                    } else {
                        val arrayList = Arrays.asList<String>(*files)
                        nameList = ArrayList(arrayList)
                        // File names are expected as paintType#strokeId.ext and are sorted by the
                        // numeric strokeId, so 1#10.png follows 2#9.png. A name without # or with
                        // a non-numeric part throws here and stops the migration.
                        Collections.sort(nameList) { o1: String, o2: String ->
                            val ts1 =
                                o1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val ts2 =
                                o2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val t1 = ts1[0].split("#".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[1].toInt()
                            val t2 = ts2[0].split("#".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[1].toInt()
                            t1 - t2
                        }
                    }
                    // Each file becomes one record, with paintType and strokeId taken from its
                    // name: 3#12.png yields paint type 3 and stroke 12. The file's content is not
                    // read.
                    for (fileName in nameList) {
                        val pointNameSplit =
                            fileName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        val paintType =
                            pointNameSplit[0].split("#".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[0].toInt()
                        val strokeId =
                            pointNameSplit[0].split("#".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()[1].toInt()
                        newRalriLioRecordModelList.add(
                            RalriLioRecordModel(
                                0, strokeId.toLong(), paintType
                            )
                        )
                    }
                }
                prjFileModel.version = 3
            }
            if (prjFileModel.version == 3) {
                val renderModel = prjFileModel.renderModel
                // Copies the render-level adjustment arguments into the tune model's all-image
                // arguments before the filter mapping below.
                val defaultAdjustRenderArgs = renderModel.adjustRenderArgs
                val allAdjustRenderArgs =
                    renderModel.tuneModel.allAdjustRenderArgs
                allAdjustRenderArgs.copyValueFrom(defaultAdjustRenderArgs)
                val filterId = prjFileModel.renderModel.filterModel.filterId
                val filterResManager = FilterResManager.Holder.INSTANCE
                val executor: Executor =
                    Executors.newSingleThreadExecutor(NamedThreadFactory(1))
                // Thirteen legacy string filter IDs map to numeric IDs 300001 to 300013, and each
                // also gets that ID's default intensity. An unmatched or null ID leaves
                // newFilterId at -1 and the tune filter untouched. TextUtils.equals is exact and
                // case-sensitive, so only the spellings below match.
                var newFilterId = -1
                if (TextUtils.equals(filterId, "Canon")) {
                    newFilterId = 300002
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "Nikon")) {
                    newFilterId = 300001
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "fuji")) {
                    newFilterId = 300003
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "sony")) {
                    newFilterId = 300004
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "Olympus")) {
                    newFilterId = 300005
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "Pentax")) {
                    newFilterId = 300006
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "panasonic")) {
                    newFilterId = 300007
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "ricoh")) {
                    newFilterId = 300008
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "kodak")) {
                    newFilterId = 300009
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "sigma")) {
                    newFilterId = 300010
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "lycra_black")) {
                    newFilterId = 300011
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "lycras_nature")) {
                    newFilterId = 300012
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                } else if (TextUtils.equals(filterId, "lycra_bright")) {
                    newFilterId = 300013
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = newFilterId
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(newFilterId)
                }
                // The migrate task receives the new numeric ID and the old string ID. It is queued
                // on the executor only when a mapping matched, and this step does not wait for it.
                if (newFilterId != -1) {
                    executor.execute(ModelMigrateTask(filterResManager, newFilterId, filterId))
                }
                // Lens IDs ND01, ND02 and ND03 become tune filters 300101, 201301 and 201302, and
                // the lens is set to None. This runs after the filter mapping, so for a project
                // that matched both, the lens-derived filter overwrites the one set above. ND02
                // and ND03 also queue background work with the filter manager and the value 22.
                val lensId = prjFileModel.renderModel.lensId
                if (TextUtils.equals(lensId, "ND01")) {
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = 300101
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(300101)
                    prjFileModel.renderModel.setLensId("None")
                } else if (TextUtils.equals(lensId, "ND02")) {
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = 201301
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(201301)
                    prjFileModel.renderModel.setLensId("None")
                    ThreadUtils.runBackground(DispatchRunnable(filterResManager, 22))
                } else if (TextUtils.equals(lensId, "ND03")) {
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .filterId = 201302
                    prjFileModel.renderModel.tuneModel.tuneFilterModel
                        .intensity = TuneFilterModel.getDefIntensity(201302)
                    prjFileModel.renderModel.setLensId("None")
                    ThreadUtils.runBackground(PageTaskRunnable(filterResManager, 22))
                }
                prjFileModel.version = 4
            }
            if (prjFileModel.version == 4) {
                // 镜头参数拷贝到自定义镜头参数里
                val renderModel = prjFileModel.renderModel
                val lensModel = renderModel.lensModel
                val customParamModel = lensModel.lensCustomParamModel
                customParamModel.squeeze = lensModel.squeeze
                customParamModel.rotation = lensModel.rotation
                customParamModel.soft = lensModel.soft
                customParamModel.reflex = lensModel.reflex
                customParamModel.eclipse = lensModel.eclipse
                customParamModel.setxDispersion(lensModel.getxDispersion())
                customParamModel.setyDispersion(lensModel.getyDispersion())
                customParamModel.swirly = lensModel.swirly
                customParamModel.radiation = lensModel.radiation
                customParamModel.curvature = lensModel.curvature
                customParamModel.distortion = lensModel.distortion
                customParamModel.stress = lensModel.stress
                customParamModel.dust = lensModel.dust
                customParamModel.grain = lensModel.grain
                customParamModel.softFocus = lensModel.softFocus
                // 边框
                val frameModel = renderModel.frameModel
                frameModel.frameId = renderModel.frameId
                frameModel.framePosModel.copyValueFrom(renderModel.framePosModel)
                prjFileModel.version = 5
            }
            if (prjFileModel.version == 5) {
                // Lens IDs in the flare set move to the flare model. lensId was read before
                // setLensId("None"), so flareId receives the old ID rather than None. The five
                // per-lens models are copied by value, and the lens filter is cleared to -1.
                val renderModel = prjFileModel.renderModel
                val lensModel = renderModel.lensModel
                val tuneFlareModel: TuneFlareModel = renderModel.tuneFlareModel
                val filterModel = renderModel.tuneModel.tuneFilterModel
                val lensId = renderModel.lensId
                if (LensListItemInfo.MN_LENS_FLARE_ID_SET.contains(renderModel.lensId)) {
                    renderModel.setLensId("None")
                    tuneFlareModel.mnDalnoZaModel1.copyValueFrom(lensModel.mnDalnoZaModel1)
                    tuneFlareModel.mnDalnoZaModel2.copyValueFrom(lensModel.mnDalnoZaModel2)
                    tuneFlareModel.mnDalnoZaModel3.copyValueFrom(lensModel.mnDalnoZaModel3)
                    tuneFlareModel.mnDalnoZaModel4.copyValueFrom(lensModel.mnDalnoZaModel4)
                    tuneFlareModel.mnDalnoZaModel5.copyValueFrom(lensModel.mnDalnoZaModel5)
                    tuneFlareModel.filterId = lensModel.filterId
                    tuneFlareModel.flareId = lensId
                    lensModel.setFilterId(-1)
                }

                // Deletes the stored LUT folder for filter 300036 and clears the tune filter if it
                // pointed at that ID. Any exception in this block is swallowed, so the migration
                // continues.
                try {
                    val lensDirPath = CommonUtils.appContext.filesDir
                        .toString() + "/tune/filter/lut/" + 300036
                    val lensDirFile = File(lensDirPath)
                    if (lensDirFile.exists()) {
                        FileUtils2.deleteFile(lensDirFile)
                    }
                    if (filterModel.filterId == 300036) {
                        prjFileModel.renderModel.tuneModel.tuneFilterModel
                            .filterId = -1
                    }
                } catch (e: Exception) {
                }

                // Remaps the aperture size in three bands: up to 40, 40 to 110, and above 110.
                // Each band is rebased to zero and normalized over its width of 40, 70 or 76. It
                // is then mapped to the integer range 0..4, 0..5 or 0..38, with an offset of 0, 4
                // or 9 added. The offsets equal the end of the preceding bands (4, then 4 + 5), so
                // each band continues where the last one stops.
                val apertureModel = renderModel.apertureModel
                val s = apertureModel.size
                if (s <= 40) {
                    val s2 =
                        GeometryUtils.lerpIntRange(GeometryUtils.normalizeFloat(s, 0f, 40f), 0, 4)
                    apertureModel.size = s2.toFloat()
                } else if (s <= 110) {
                    val s2 = GeometryUtils.lerpIntRange(
                        GeometryUtils.normalizeFloat(
                            s - 40, 0f, 70f
                        ), 0, 5
                    ) + 4
                    apertureModel.size = s2.toFloat()
                } else {
                    val s2 =
                        GeometryUtils.lerpIntRange(
                            GeometryUtils.normalizeFloat(
                                s - 110,
                                0f,
                                76f
                            ), 0, 38
                        ) + 9
                    apertureModel.size = s2.toFloat()
                }
                prjFileModel.version = 6
            }
            // Only projects whose lens is ND04 get the radius set to 50; all others just move to
            // version 7.
            if (prjFileModel.version == 6) {
                val renderModel = prjFileModel.renderModel
                val lensModel = renderModel.lensModel
                if (TextUtils.equals(renderModel.lensId, "ND04")) {
                    lensModel.nd04Radius = 50
                }
                prjFileModel.version = 7
            }
            if (prjFileModel.version == 7) {
                val renderModel = prjFileModel.renderModel
                val filterModel = renderModel.tuneModel.tuneFilterModel
                // The category position moves up by one only when a filter is selected; with a
                // filterId of -1 it stays.
                if (filterModel.filterId != -1) {
                    filterModel
                        .curSelectedCategoryPosition = filterModel.curSelectedCategoryPosition + 1
                }

                // 去掉画笔类型 6 和 7 的记录
                val ralriLioRecordModelArrayList: List<RalriLioRecordModel>? =
                    renderModel.depthModel.ralriLioRecordModelList
                // The surviving records keep their order in a new LinkedList that replaces the old
                // list. A null list stays null.
                if (ralriLioRecordModelArrayList != null) {
                    val newRalriLioRecordModelArrayList: MutableList<RalriLioRecordModel>
                            = LinkedList<RalriLioRecordModel>()
                    for (ralriLioRecordModel: RalriLioRecordModel in ralriLioRecordModelArrayList) {
                        if (ralriLioRecordModel.paintType == 6 || ralriLioRecordModel.paintType == 7) {
                            continue
                        }
                        newRalriLioRecordModelArrayList.add(ralriLioRecordModel)
                    }
                    renderModel.depthModel
                        .ralriLioRecordModelList = newRalriLioRecordModelArrayList
                }

                // 原图信息调整
                val origFile = prjFileModel.origFile
                // Resets the original file's source marker to 0 and points it at the project's
                // standard original-file path.
                origFile.fileFrom = 0
                origFile.path = PointMath.getOrigFilePath(prjFileModel.id)
                // Copies the frame's sub-models into keyed values. Cover type and line value are
                // stored only when their sub-model exists. Device is always stored, with a fixed
                // default name when the device model or its name is null.
                val frameModel = prjFileModel.getRenderModel().frameModel
                // cover
                if (frameModel.frameCoverModel != null) {
                    frameModel
                        .setValue("cover", frameModel.frameCoverModel.type)
                }
                // 设备
                if (frameModel.frameDeviceInfoModel != null) {
                    val deviceName = frameModel.frameDeviceInfoModel.name
                    frameModel
                        .setValue(
                            "device",
                            if (deviceName != null) deviceName else "ReLens"
                        )
                } else {
                    frameModel
                        .setValue("device", "ReLens")
                }
                if (frameModel.frameLinearModel != null) {
                    frameModel
                        .setValue("frame_liner", frameModel.frameLinearModel.value)
                }
                val frameId = frameModel.frameId
                // Only effect frames take part. When their resource folder is missing, it is
                // created and filled from assets named in the frame config: the frame image plus,
                // for each layer, its name and its narrow and wide variants. Any of these keys may
                // be absent and is then skipped. A null config copies nothing.
                if (FrameResManager.effectFrameIds.contains(frameId)) {
                    val framePath: String = LayerResManager.resolvePath(frameModel.frameId)
                    val frameDir = File(framePath)
                    if (!frameDir.exists()) {
                        createDirectoryOrThrow(frameDir.getAbsolutePath())

                        // 从asset拷贝.
                        val frameConfig: PhotoFrameConfig? =
                            PhotoFrameConfigCache.CacheHolder.instance.getConfig(frameModel.frameId)
                        var frameConfigAssetFiles: ArrayList<String>? = null
                        if (frameConfig != null) {
                            val frame = frameConfig.bundle
                                .getString("frame")
                            val layers = frameConfig.bundle
                                .getParcelableArrayList<Bundle>("layers")
                            frameConfigAssetFiles = ArrayList()
                            if (frame != null) {
                                frameConfigAssetFiles.add(frame)
                            }
                            if (layers != null) {
                                for (layer in layers) {
                                    val name = layer.getString("name")
                                    if (name != null) {
                                        frameConfigAssetFiles.add(name)
                                    }
                                    val narrow = layer.getBundle("narrow")
                                    if (narrow != null) {
                                        val nameNarrow = narrow.getString("name")
                                        if (nameNarrow != null) {
                                            frameConfigAssetFiles.add(nameNarrow)
                                        }
                                    }
                                    val wide = layer.getBundle("wide")
                                    if (wide != null) {
                                        val nameWide = wide.getString("name")
                                        if (nameWide != null) {
                                            frameConfigAssetFiles.add(nameWide)
                                        }
                                    }
                                }
                            }
                        }
                        if (frameConfigAssetFiles != null) {
                            for (assetFilename in frameConfigAssetFiles) {
                                copyAssetToFile(
                                    "module_frame/image_res/" + assetFilename,
                                    File(frameDir, assetFilename).getAbsolutePath()
                                )
                            }
                        }
                    }
                    // The frame is marked downloaded in every effect-frame case: when the folder
                    // already existed, when it was filled from assets, or when it was created with
                    // no config to copy from.
                    FrameResManager.FrameResManagerHolder.INSTANCE.markDownloaded(frameModel.frameId)
                }
                prjFileModel.version = 8
            }
            if (prjFileModel.version == 8) {
                val tuneFlareModel: TuneFlareModel = prjFileModel.renderModel.tuneFlareModel
                val modelMap: MutableMap<String, BaseMNDalnoZaModel> =
                    tuneFlareModel.flareModelMap
                // DalnoZa1 to DalnoZa5 come from the upgraded old models. DalnoZa6 to
                // DalnoZa8 start from fresh defaults and replace any existing entries.
                modelMap["DalnoZa1"] = tuneFlareModel.mnDalnoZaModel1.upgrade()
                modelMap["DalnoZa2"] = tuneFlareModel.mnDalnoZaModel2.upgrade()
                modelMap["DalnoZa3"] = tuneFlareModel.mnDalnoZaModel3.upgrade()
                modelMap["DalnoZa4"] = tuneFlareModel.mnDalnoZaModel4.upgrade()
                modelMap["DalnoZa5"] = tuneFlareModel.mnDalnoZaModel5.upgrade()
                modelMap["DalnoZa6"] = DalnoZa6Model()
                modelMap["DalnoZa7"] = DalnoZa7Model()
                modelMap["DalnoZa8"] = DalnoZa8Model()

                // 把 frame_liner 拷贝一份到 watermark_liner 上
                val frameModel = prjFileModel.getRenderModel().frameModel
                // Only widget frames copy the value. The cast accepts an Int or a missing key. A
                // stored value of another type throws ClassCastException, and a null leaves
                // watermark_liner unset.
                if (FrameResManager.widgetResIds.contains(frameModel.frameId)) {
                    val frameLiner =
                        frameModel.getValue("frame_liner") as Int?
                    if (frameLiner != null) {
                        frameModel.setValue("watermark_liner", frameLiner)
                    }
                }
                prjFileModel.version = 9
            }
            if (prjFileModel.version == 9) {
                // Moves a lens-based overlay to the tune overlay model. The old opacity,
                // background flag and flips carry over when the lens had an overlay model. The
                // overlay ID is looked up in the preset map by lens ID, with -1 when the lens is
                // not listed. A listed lens is then set to None, with no lens filter.
                val presetIds = PresetIds.presetIdMap
                val lensModel = prjFileModel.renderModel.lensModel
                val koloroOverlayModel: KoloroOverlayModel? = lensModel.koloroOverlayModel
                var overlayModel: CyneVelModel? =
                    prjFileModel.renderModel.tuneModel.cyneVelModel
                if (overlayModel == null) {
                    overlayModel = CyneVelModel()
                }
                if (koloroOverlayModel != null) {
                    overlayModel.intensity = koloroOverlayModel.opacity
                    overlayModel.onlyBg = koloroOverlayModel.backgroundEnabled
                    overlayModel.flipH = koloroOverlayModel.horFlip
                    overlayModel.flipV = koloroOverlayModel.verFlip
                }
                val overlayId = presetIds[prjFileModel.renderModel.lensId]
                overlayModel.overlayId = overlayId as Long? ?: -1L
                if (presetIds.containsKey(prjFileModel.renderModel.lensId)
                ) {
                    prjFileModel.renderModel.setLensId("None")
                    lensModel.setFilterId(-1)
                }
                // A set overlay ID survives only if OverlayResManager reports it downloaded;
                // otherwise it is reset to -1. When it survives, the vertex data is computed from
                // the original image size and the migrated flips, which is why the flips are
                // copied first.
                if (overlayModel.overlayId != -1L) {
                    if (!OverlayResManager.isOverlayDownloaded(overlayModel.overlayId)) {
                        overlayModel.overlayId = -1L
                    } else {
                        overlayModel.overlayVertex = OverlayResManager.getOverlayMatrix(
                            overlayModel.overlayId,
                            prjFileModel.origFileMmd.width,
                            prjFileModel.origFileMmd.height,
                            overlayModel.flipH,
                            overlayModel.flipV,
                            null,
                            null
                        )
                    }
                }
                prjFileModel.version = 10
            }

            // 光圈补偿
            if (prjFileModel.version == 10) {
                // Remaps the aperture size piecewise. Up to 4 it scales by 10/12, so 3 becomes
                // 2.5. Three linear pieces follow, starting at 3.3333333, 5 and 9.166667. A size
                // of 4 gives 3.3333333 from either side, and 12 gives 9.166667 + 0.6 × 0.8333333 ≈
                // 9.67. Sizes 14 to 34 go through ApertureMath.linearMap, and anything above 34
                // drops by 14, so 50 becomes 36.
                val openScale = prjFileModel.renderModel.apertureModel.size
                var openScaleUse: Float
                if (openScale <= 4f) {
                    openScaleUse = openScale / 12 * 10
                } else if (openScale <= 5.428571f) {
                    openScaleUse = (3.3333333f + ((openScale - 4f) / 1.4285715f) * 1.6666666f)
                } else if (openScale <= 9.0f) {
                    openScaleUse = (5f + ((openScale - 5.428571f) / 6.428571f) * 4.1666665f)
                } else if (openScale <= 14.0f) {
                    openScaleUse =
                        (9.166667f + (((openScale - 9.0f) / 5.0f) * 0.8333333f))
                } else if (openScale <= 34.0f) {
                    openScaleUse = ApertureMath.linearMap(openScale, 14.0f, 2.0f, 10)
                } else {
                    openScaleUse = openScale - 14
                }
                prjFileModel.renderModel.apertureModel.size = openScaleUse
                prjFileModel.version = 11
            }

            if (prjFileModel.version == 11) {
                // Sky adjustments start as a copy of the background adjustments. Every person's
                // entry 14 is then scanned, and a value that rounds to a nonzero hundredth becomes
                // the shared skin intensity. So 0.004 is ignored while 0.3 is kept, and when
                // several people qualify the last one wins.
                val tuneModel =
                    prjFileModel.renderModel.tuneModel
                tuneModel.skyAdjustRenderArgs.copyValueFrom(tuneModel.backAdjustRenderArgs)
                val beautyArgList =
                    tuneModel.tuneBeautyModel.beautyArgs
                for (tuneSinglePersonBeautyArg in beautyArgList) {
                    val skinArgs = tuneSinglePersonBeautyArg.customArgs
                    val skinArg = skinArgs[14]
                    if (skinArg != null) {
                        val skin = skinArg.toFloat()
                        if ((100 * skin).roundToInt() != 0) {
                            tuneModel.tuneBeautyModel.skinIntensity = skin
                        }
                    }
                }
                // Removal runs in a second pass after all values were read, so every person loses
                // entry 14 whether or not it was used.
                val iterator2 =
                    tuneModel.tuneBeautyModel.beautyArgs.iterator()
                while (iterator2.hasNext()) {
                    val tuneSinglePersonBeautyArg =
                        iterator2.next()
                    val skinArgs =
                        tuneSinglePersonBeautyArg.customArgs
                    skinArgs.remove(14)
                }
                prjFileModel.version = 12
            }

            if (prjFileModel.version == 12) {
                // Records whether the project was saved by an app build below 62: a code of 61
                // sets true, and 62 or higher sets false.
                prjFileModel.setVersionBelowCN_3_9(prjFileModel.appVersionCode < 62)
                prjFileModel.version = 13
            }

            if (prjFileModel.version == 13) {
                // Scene modes are compared by identity, and only the first preset with the
                // project's mode is used. It is deep-copied, so later edits to the project do not
                // reach the shared preset list. NONE, or a mode without a preset, leaves the
                // project's SolvoVex model as it was.
                if (prjFileModel.renderModel.tuneModel.sceneMode !== SceneMode.NONE) {
                    val sceneModeParams =
                        SolvoVexPresets.sceneModeParams
                    var sceneModeParam: SceneModeParams? = null
                    for (sceneModeParams1 in sceneModeParams) {
                        if (sceneModeParams1.sceneMode === prjFileModel.renderModel.tuneModel.sceneMode) {
                            sceneModeParam =
                                sceneModeParams1
                            break
                        }
                    }
                    if (sceneModeParam != null) {
                        val solvoVexModel =
                            prjFileModel.renderModel.tuneModel.solvoVexModel
                        solvoVexModel.sceneModeParams = sceneModeParam.deepCopy()
                        solvoVexModel.sceneMode = sceneModeParam.sceneMode
                        solvoVexModel.useSolvoVexEffect = true
                    }
                }
                prjFileModel.version = 14
            }

            if (prjFileModel.version == 14) {
                val tuneModel =
                    prjFileModel.renderModel.tuneModel
                // Each of the four HSL arrays is passed, with its own argument set, to
                // ByteBufferEncoder.applyHslValues before the arrays are reset to 0.5 below.
                // Swapping the order would hand over the reset values instead of the saved ones.
                run {
                    val allHslValues: FloatArray = tuneModel.allAdjustRenderArgs.hslValues
                    val allAdjustRenderArgs =
                        tuneModel.allAdjustRenderArgs
                    ByteBufferEncoder.applyHslValues(allHslValues, allAdjustRenderArgs)
                    val skyHslValues: FloatArray = tuneModel.skyAdjustRenderArgs.hslValues
                    val skyAdjustRenderArgs =
                        tuneModel.skyAdjustRenderArgs
                    ByteBufferEncoder.applyHslValues(skyHslValues, skyAdjustRenderArgs)
                    val frontHslValues: FloatArray =
                        tuneModel.frontAdjustRenderArgs.hslValues
                    val frontAdjustRenderArgs =
                        tuneModel.frontAdjustRenderArgs
                    ByteBufferEncoder.applyHslValues(frontHslValues, frontAdjustRenderArgs)
                    val backValues: FloatArray = tuneModel.backAdjustRenderArgs.hslValues
                    val backAdjustRenderArgs =
                        tuneModel.backAdjustRenderArgs
                    ByteBufferEncoder.applyHslValues(backValues, backAdjustRenderArgs)
                }
                Arrays.fill(tuneModel.allAdjustRenderArgs.hslValues, 0.5f)
                Arrays.fill(tuneModel.skyAdjustRenderArgs.hslValues, 0.5f)
                Arrays.fill(tuneModel.frontAdjustRenderArgs.hslValues, 0.5f)
                Arrays.fill(tuneModel.backAdjustRenderArgs.hslValues, 0.5f)
                prjFileModel.version = 15
            }

            // 生成蒙版，并把天空、背景、主体的调整和画笔记录转成蒙版
            if (prjFileModel.version == 15) {
                // Runs only while the feature flag reports not unlocked; otherwise the step just
                // advances the version. Both the sky and back mask files must already exist. The
                // original image is scaled to fit 320 by 320, segmented twice, and the new masks
                // overwrite those two files. If both saves succeed, the old adjustments and brush
                // records become three new masks. A failed load or save builds nothing, yet the
                // version still advances, so this step never runs again.
                if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                    val prjId = prjFileModel.id
                    val tuneModel =
                        prjFileModel.renderModel.tuneModel
                    val lanvaVoModel = prjFileModel.renderModel.lanvaVoModel
                    val skyMaskPath: String = PointMath.getSkyMaskPath(prjId)
                    val backMaskPath: String = PointMath.getBackMaskPath(prjId)
                    val hasMaskFile =
                        SurfaceRenderer.fileExists(skyMaskPath) && SurfaceRenderer.fileExists(
                            backMaskPath
                        )
                    if (hasMaskFile) {
                        val origAbsPath: String = prjFileModel.origFile.getAbsPath()
                        val bitmap: Bitmap? = BitmapUtils.loadScaledBitmap(
                            origAbsPath,
                            320,
                            320,
                            BitmapUtils.ScaleType.FIT_CENTER
                        )
                        if (bitmap != null) {
                            val frontMaskBitmap: Bitmap? =
                                BitmapSegmenter.segment(bitmap)
                            // The sky model is loaded, used once and released here. The native
                            // handle is destroyed only when segModelLoaded is still true after
                            // release, and the flag is then cleared.
                            val skySegmentModel = SkySegmentModel()
                            skySegmentModel.initModel()
                            val skyMaskBitmap: Bitmap? = SkySegmentModel.segment(skySegmentModel, bitmap)
                            skySegmentModel.release()
                            if (skySegmentModel.segModelLoaded) {
                                SegmentHelper.nativeDestroySegModel(skySegmentModel.segModelHandle)
                                skySegmentModel.segModelLoaded = false
                            }
                            // The BitmapSegmenter result goes to the back mask path and the sky
                            // result to the sky mask path, both as PNG at quality 100. The mask
                            // bitmaps are recycled only when both saves succeed.
                            val frontMaskSaved: Boolean = FileUtils2.saveBitmapToFile(
                                frontMaskBitmap,
                                backMaskPath,
                                Bitmap.CompressFormat.PNG,
                                100
                            )
                            val skyMaskSaved: Boolean = FileUtils2.saveBitmapToFile(
                                skyMaskBitmap,
                                skyMaskPath,
                                Bitmap.CompressFormat.PNG,
                                100
                            )
                            val bothMaskSaved = frontMaskSaved && skyMaskSaved
                            if (bothMaskSaved) {
                                BitmapUtils.recycleBitmap(frontMaskBitmap)
                                BitmapUtils.recycleBitmap(skyMaskBitmap)
                                val maskList =
                                    ValvoVelHelper.valvoVelList(
                                        prjFileModel.renderModel
                                    )
                                // Each mask copies its old adjustment arguments only when they
                                // differ from a default AdjustRenderArgs, so an untouched region
                                // keeps the new mask's own defaults.
                                val skyInfo: ValvoVelInfo = ValvoVelUtils.createValvoVel(
                                    MaskType.SKY,
                                    true
                                )
                                if (!tuneModel.getSkyAdjustRenderArgs()
                                        .isTheSameAsAno(AdjustRenderArgs())
                                ) {
                                    skyInfo.adjustRenderArgs
                                        .copyValueFrom(tuneModel.getSkyAdjustRenderArgs())
                                }
                                var skyRecordModelList: List<LanvaVoRecordModel> =
                                    lanvaVoModel.getLanvaVoRecordModelList()
                                // Sky brush records are those of type 2; the blur and subject
                                // passes below take types 1 and 0.
                                skyRecordModelList =
                                    skyRecordModelList.filter { t: LanvaVoRecordModel ->
                                        t.getType() == 2
                                    }
                                // map returns the same record objects after setType(5) and
                                // setOpacity(1f). The records still held in lanvaVoModel's own
                                // list change too, not only the ones added to the mask.
                                skyRecordModelList = skyRecordModelList.map { t: LanvaVoRecordModel ->
                                    val recordModel: LanvaVoRecordModel = t
                                    recordModel.setType(5)
                                    recordModel.setOpacity(1f)
                                    return@map recordModel
                                }
                                skyInfo.lanvaVoModel
                                    .getLanvaVoRecordModelList()
                                    .addAll(skyRecordModelList)
                                skyInfo.lanvaVoModel
                                    .setFeather(prjFileModel.renderModel.lanvaVoModel.getFeather())
                                maskList.add(skyInfo)

                                val blurInfo: ValvoVelInfo = ValvoVelUtils.createValvoVel(
                                    MaskType.BACK,
                                    true
                                )
                                if (!tuneModel.getBackAdjustRenderArgs()
                                        .isTheSameAsAno(AdjustRenderArgs())
                                ) {
                                    blurInfo.adjustRenderArgs
                                        .copyValueFrom(tuneModel.getBackAdjustRenderArgs())
                                }
                                // Records already retyped to 5 by the sky pass no longer match
                                // type 1 or 0, so each record joins at most one mask. Records of
                                // any other type are left untouched.
                                var blurRecordModelList: List<LanvaVoRecordModel> =
                                    lanvaVoModel.getLanvaVoRecordModelList()
                                blurRecordModelList =
                                    blurRecordModelList.filter { t: LanvaVoRecordModel ->
                                        t.getType() == 1
                                    }
                                blurRecordModelList = blurRecordModelList.map { t: LanvaVoRecordModel ->
                                    val recordModel: LanvaVoRecordModel = t
                                    recordModel.setType(5)
                                    recordModel.setOpacity(1f)
                                    return@map recordModel
                                }
                                blurInfo.lanvaVoModel.getLanvaVoRecordModelList()
                                    .addAll(blurRecordModelList)
                                blurInfo.lanvaVoModel
                                    .setFeather(prjFileModel.renderModel.lanvaVoModel.getFeather())
                                maskList.add(blurInfo)

                                val subjectInfo: ValvoVelInfo = ValvoVelUtils.createValvoVel(
                                    MaskType.SUBJECT,
                                    true
                                )
                                if (!tuneModel.getFrontAdjustRenderArgs()
                                        .isTheSameAsAno(AdjustRenderArgs())
                                ) {
                                    subjectInfo.adjustRenderArgs
                                        .copyValueFrom(tuneModel.getFrontAdjustRenderArgs())
                                }
                                var subjectRecordModelList: List<LanvaVoRecordModel> =
                                    lanvaVoModel.getLanvaVoRecordModelList()
                                subjectRecordModelList =
                                    subjectRecordModelList.filter { t: LanvaVoRecordModel ->
                                        t.getType() == 0
                                    }
                                subjectRecordModelList = subjectRecordModelList.map { t: LanvaVoRecordModel ->
                                    val recordModel: LanvaVoRecordModel = t
                                    recordModel.setType(5)
                                    recordModel.setOpacity(1f)
                                    return@map recordModel
                                }
                                subjectInfo.lanvaVoModel.getLanvaVoRecordModelList()
                                    .addAll(subjectRecordModelList)
                                subjectInfo.lanvaVoModel
                                    .setFeather(prjFileModel.renderModel.lanvaVoModel.getFeather())
                                maskList.add(subjectInfo)

                                ValvoVelUtils.isMaskReady = true
                            }
                        }
                    } else {
                        // Reached only when a mask file is missing: no masks are built and no
                        // files are written, and only this flag is set.
                        ValvoVelUtils.isMaskSaving = true
                    }
                }
                prjFileModel.version = 16
            }

            if (prjFileModel.version == 16) {
                // The project's initial file is set to its current original file, whose path the
                // version-7 step pointed at the standard location.
                prjFileModel.initFile = prjFileModel.origFile
                prjFileModel.version = 17
            }

            if (prjFileModel.version == 17) {
                // The beauty preset is applied once, as the project passes through version 17.
                BeautyPresetApplier.applyBeautyPreset(prjFileModel)
                prjFileModel.version = 18
            }

            if (prjFileModel.version == 18) {
                // Every mask in the tune model's list gets new rect, luminance and color data
                // wherever these are null, so code reading them after migration finds an object.
                // Data that already exists is kept.
                val allAdjustRenderArgs =
                    prjFileModel.renderModel.tuneModel
                SolvoVexPresets.sceneModeParams
                for (valvoVelInfo in allAdjustRenderArgs.valvoVelModel.valvoVelInfoList) {
                    if (valvoVelInfo.maskRectData == null) {
                        valvoVelInfo.maskRectData = MaskRectData()
                    }
                    if (valvoVelInfo.maskLuminanceData == null) {
                        valvoVelInfo.maskLuminanceData = MaskLuminanceData()
                    }
                    if (valvoVelInfo.maskColorData == null) {
                        valvoVelInfo.maskColorData = MaskColorData()
                    }
                }
                prjFileModel.version = 19
            }

            if (prjFileModel.version == 19) {
                // Picks the depth map, preferring the type-2 inner path over type 1. The chosen
                // file is copied to a path built from the project ID and the image currently in
                // use. If the copy fails, depthBitmapPath points at the inner file itself. When
                // neither inner path is usable, depthBitmapPath keeps its old value.
                val innerDepth10Path: String = PointMath.getDepthPath(
                    2,
                    prjFileModel.id
                )
                val innerDepth08Path: String = PointMath.getDepthPath(
                    1,
                    prjFileModel.id
                )
                if (FileUtils2.isPathUsable(innerDepth10Path)) {
                    val copiedDepthPath = PointMath.buildDepthPath(
                        2,
                        prjFileModel.id,
                        prjFileModel.curUsedImagePath
                    )
                    if (FileUtils2.copyFileByPath(innerDepth10Path, copiedDepthPath)) {
                        prjFileModel.depthBitmapPath = copiedDepthPath
                    } else {
                        prjFileModel.depthBitmapPath = innerDepth10Path
                    }
                } else if (FileUtils2.isPathUsable(innerDepth08Path)) {
                    val copiedDepthPath = PointMath.buildDepthPath(
                        1,
                        prjFileModel.id,
                        prjFileModel.curUsedImagePath
                    )
                    if (FileUtils2.copyFileByPath(innerDepth08Path, copiedDepthPath)) {
                        prjFileModel.depthBitmapPath = copiedDepthPath
                    } else {
                        prjFileModel.depthBitmapPath = innerDepth08Path
                    }
                }

                val depthModel =
                    prjFileModel.renderModel.depthModel
                // Server task IDs are reset to -1 and the depth mode to 0 whichever depth file was
                // found, or when none was.
                depthModel.subjectSaveServerTaskId = -1
                depthModel.depthServerTaskId = -1
                depthModel.mode = 0
                prjFileModel.version = 20
            }

            // Any version other than 20 at this point throws, which covers projects with a version
            // above 20 or a negative version. The message holds the current and the expected
            // version.
            if (prjFileModel.version != 20) {
                throw RuntimeException("??? " + prjFileModel.version + " 20")
            }
        }

        /**
         * Logs one fixed analytics event name with no parameters.
         */
        @JvmStatic
        fun reportSuperClearErrorClick() {
            Analytics.logEvent("超清修复_图片检测_违规次数")
        }

    }


}
