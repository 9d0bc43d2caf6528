/*
 * Pairs a Glide encoder that writes a ByteBuffer to a file with unrelated static helpers.
 * parseResponseByType picks a key from AnalyticsState and hands off to parseResponse, which turns
 * a JSON envelope into an ApiResponse and decrypts the data field when a key is given. Three
 * getters lazily create shared tracker singletons under a class lock. The resolve* methods read
 * the device tier from DeviceCapability.instance and, for most of them, the larger side of a
 * scaled media size, and return levels, scale factors or limits.
 */
package tracking

import analytics2.Analytics
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import api.ApiResponse
import app.cpu.CpuDetector
import app.imageutils.CommonUtils
import app.util3.AnalyticsState
import cache.ByteBufferCache
import util.MathUtil
import com.fasterxml.jackson.core.type.TypeReference
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.kolorofilter.egl.renderer.args.HSLUIModel
import core.AnalyticsTracker
import core.EventTracker
import core.MainThreadTracker
import core.MainThreadTrackerHolder
import device.info.SocDetector
import app.geometry2.Size2
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import app.media5.MediaInfo
import device.DeviceCapability
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import org.json.JSONObject
import util.MessageHelper
import util2.JsonUtils

open class ByteBufferEncoder : Encoder<ByteBuffer> {
    fun a() {
    }

    fun c() {
    }

    /**
     * Returns true only when ByteBufferCache.write completes. An IOException is logged at debug
     * level when that tag allows it and becomes false; any other exception reaches the caller.
     */
    override fun encode(data: ByteBuffer, file: File, options: Options): Boolean {
        return try {
            ByteBufferCache.write(data, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    companion object {
        @JvmField
        var application: Application? = null

        @JvmStatic
        fun checkNotNullElements(size: Int, args: Array<Any?>) {
            for (i in 0 until size) {
                if (args[i] == null) {
                    throw NullPointerException(
                        MessageHelper.concatWithInt(
                            20,
                            "at index ",
                            i
                        )
                    )
                }
            }
        }

        /**
         * keyType 1 selects primaryKey and 2 selects secondaryKey. Any other value leaves the key
         * empty, so parseResponse reads data as a plain JSON object without decrypting it.
         */
        @JvmStatic
        fun parseResponseByType(
            str: String?,
            aClass: Class<*>?,
            typeReference: TypeReference<*>?,
            keyType: Int
        ): ApiResponse<*>? {
            var key = ""
            if (keyType == 1) {
                key = AnalyticsState.primaryKey
            } else if (keyType == 2) {
                key = AnalyticsState.secondaryKey
            }
            return parseResponse(str, aClass, typeReference, key)
        }

        @JvmStatic
        fun parseResponse(
            str: String?,
            aClass: Class<*>?,
            typeReference: TypeReference<*>?,
            str2: String?
        ): ApiResponse<*>? {
            var dataJson: String
            var aR: ApiResponse<Any?>? = null
            // Any exception before the ApiResponse is built is printed and the method returns
            // null. Examples are a missing or non-Int resultCode, or a failed decryption.
            try {
                val `object` = JSONObject(str)
                val resultCode = `object`["resultCode"] as Int
                var msg = ""
                if (`object`.has("msg")) {
                    msg = `object`["msg"] as String
                }
                var res: Any? = null
                if (`object`.has("data")) {
                    // With a non-empty key, data must be a string for CommonUtils.decryptString.
                    // Without a key it must be a JSON object, which is re-serialised to text.
                    dataJson = if (!TextUtils.isEmpty(str2)) {
                        val dataStr = `object`["data"] as String
                        CommonUtils.decryptString(dataStr, str2)
                    } else {
                        val data = `object`["data"] as JSONObject
                        data.toString()
                    }
                    // Conversion failures are swallowed, so the response keeps resultCode and msg
                    // with null data. aClass wins when both targets are given, and with neither,
                    // data stays null.
                    try {
                        if (aClass != null) {
                            res = JsonUtils.fromJsonClass(dataJson, aClass)
                        } else if (typeReference != null) {
                            res = JsonUtils.fromJsonType(dataJson, typeReference)
                        }
                    } catch (e: Exception) {
                        res = null
                    }
                }
                aR = ApiResponse()
                aR.resultCode = resultCode
                aR.msg = msg
                aR.data = res
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return aR
        }

        /**
         * The unlocked read skips the lock once an instance exists. The second check inside
         * synchronized stops two racing callers from each creating one.
         */
        @JvmStatic
        val eventTracker: EventTracker
            get() {
                val tracker: EventTracker
                if (EventTracker.instance != null) {
                    tracker = EventTracker.instance
                } else {
                    synchronized(EventTracker::class.java) {
                        if (EventTracker.instance == null) {
                            EventTracker.instance = EventTracker()
                        }
                    }
                    tracker = EventTracker.instance
                }
                return tracker
            }

        /**
         * Same lazy pattern, locking on MainThreadTrackerHolder. The tracker it creates gets a
         * Handler bound to the main Looper, whichever thread calls first.
         */
        @JvmStatic
        val mainThreadTracker: MainThreadTracker
            get() {
                val tracker: MainThreadTracker
                if (MainThreadTrackerHolder.instance != null) {
                    tracker = MainThreadTrackerHolder.instance
                } else {
                    synchronized(MainThreadTrackerHolder::class.java) {
                        if (MainThreadTrackerHolder.instance == null) {
                            MainThreadTrackerHolder.instance = MainThreadTracker(Handler(Looper.getMainLooper()))
                        }
                    }
                    tracker = MainThreadTrackerHolder.instance
                }
                return tracker
            }

        @JvmStatic
        val analyticsTracker: AnalyticsTracker
            get() {
                val tracker: AnalyticsTracker
                if (AnalyticsTracker.instance != null) {
                    tracker = AnalyticsTracker.instance
                } else {
                    synchronized(AnalyticsTracker::class.java) {
                        if (AnalyticsTracker.instance == null) {
                            AnalyticsTracker.instance = AnalyticsTracker()
                        }
                    }
                    tracker = AnalyticsTracker.instance
                }
                return tracker
            }

        /**
         * Returns false when either string is null or only whitespace. Otherwise it compares the
         * untrimmed strings, so " a" and "a" differ.
         */
        @JvmStatic
        fun equalsNonBlank(a: String?, b: String?): Boolean {
            return if (a != null && a.trim().length > 0 && b != null && b.trim().length > 0) {
                a == b
            } else false
        }

        /**
         * Returns 2 only when the larger side exceeds 4000 at level 4 or 5000 at level 5; every
         * other case gives 1. A 4500 side gives 2 at level 4 but 1 at level 5.
         */
        @JvmStatic
        fun resolveSizeLevel(mediaInfo: MediaInfo, defaultLevel: Int): Int {
            val size: Size2 = MathUtil.scaledSize(mediaInfo.aspectRatio.toFloat(), defaultLevel)
            val max: Int = Math.max(size.height, size.width)
            val mode: DeviceCapability = DeviceCapability.instance
            if (mode.level() == 4) {
                if (max > 4000) {
                    return 2
                }
            } else if (mode.level() == 5) {
                if (max > 5000) {
                    return 2
                }
            }
            return 1
        }

        /**
         * High-end is tested before mid-range. High-end gives 3.07 from 2500 up and 1.9 below.
         * Mid-range gives 2.8 from 3000, 2.35 from 2500 and 1.3 below, and other devices get 1.3.
         * A mid-range 2800 side yields 2.35.
         */
        @JvmStatic
        fun resolveScaleFactor(mediaInfo: MediaInfo, level: Int): Float {
            val size: Size2 = MathUtil.scaledSize(mediaInfo.aspectRatio.toFloat(), level)
            val max: Int = Math.max(size.height, size.width)
            val mode: DeviceCapability = DeviceCapability.instance
            mode.level()
            return if (mode.isHighEnd()) {
                if (max >= 4000) {
                    3.07f
                } else if (max >= 2500) {
                    3.07f
                } else 1.9f
            } else if (mode.isMidRange()) {
                if (max >= 3000) {
                    2.8f
                } else if (max >= 2500) {
                    2.35f
                } else 1.3f
            } else 1.3f
        }

        /**
         * High-end gives 140 from 5000, 100 from 2500 and 60 below, so a 3000 side gives 100.
         * Mid-range always gives 100, and other devices 140.
         */
        @JvmStatic
        fun resolveMaxSize(mediaInfo: MediaInfo, level: Int): Int {
            val size: Size2 = MathUtil.scaledSize(mediaInfo.aspectRatio.toFloat(), level)
            val max: Int = Math.max(size.height, size.width)
            val mode: DeviceCapability = DeviceCapability.instance
            mode.level()
            return if (mode.isHighEnd()) {
                if (max >= 5000) {
                    140
                } else if (max >= 4000) {
                    100
                } else if (max >= 2500) {
                    100
                } else 60
            } else if (mode.isMidRange()) {
                100
            } else 140
        }

        // Listed SoCs on level-0 devices get a larger scale
        @JvmStatic
        fun resolveChipScale(): Float {
            // Calls detect() on the instance only while its detected flag is still false. With no
            // instance or no matched model the result is 1.
            SocDetector.detect()
            val detector: CpuDetector? = SocDetector.instance
            val matchedModel: String?
            if (detector != null) {
                if (!detector.detected) {
                    detector.detect()
                }
                matchedModel = detector.matchedModel
            } else {
                matchedModel = null
            }
            if (matchedModel != null) {
                // Matching is by substring, so a model that merely contains a listed name also
                // counts.
                val socModel: String = matchedModel.lowercase(java.util.Locale.getDefault())
                if (DeviceCapability.instance.level() == 0 &&
                    (socModel.contains("mt6765") || socModel.contains("mt6769") || socModel.contains("mt6762") ||
                            socModel.contains("sm6225") || socModel.contains("sdm439") || socModel.contains("sdm450") ||
                            socModel.contains("sdm4250") || socModel.contains("msm8917") || socModel.contains("sm6115") ||
                            socModel.contains("sc9832e"))
                ) {
                    return 2.2f
                }
            }
            return 1f
        }

        /**
         * Level 0 is checked before mid-range, so a level-0 device gets 50 even if it is also
         * mid-range. Mid-range gets 30 and every other device gets 1.
         */
        @JvmStatic
        fun resolveQualityLimit(): Int {
            val mode: DeviceCapability = DeviceCapability.instance
            if (mode.level() == 0) {
                return 50
            } else if (mode.isMidRange()) {
                return 30
            }
            return 1
        }

        /**
         * hslValues needs 24 entries: hue, saturation and lightness for each of eight colours.
         * Each value maps from 0..1 to -1..1, so 0.75 becomes 0.5 and 0.5 becomes 0.
         */
        @JvmStatic
        fun applyHslValues(hslValues: FloatArray, adjustRenderModel: AdjustRenderArgs) {
            val hslModel: HSLUIModel = adjustRenderModel.getHslUIModel()
            for (i in 0..7) {
                val name: String
                name = when (i) {
                    0 -> "HSL Red"
                    1 -> "HSL Orange"
                    2 -> "HSL Yellow"
                    3 -> "HSL Green"
                    4 -> "HSL Cyan"
                    5 -> "HSL Blue"
                    6 -> "HSL Purple"
                    7 -> "HSL Magenta"
                    else -> ""
                }
                // Colours missing from defaultColors are skipped and keep their values.
                val hslColorModel = hslModel.defaultColors[name]
                if (hslColorModel != null) {
                    hslColorModel.hue = (hslValues[i * 3] - 0.5f) * 2f
                    hslColorModel.saturation = (hslValues[i * 3 + 1] - 0.5f) * 2f
                    hslColorModel.lightness = (hslValues[i * 3 + 2] - 0.5f) * 2f
                }
            }
        }

        @JvmStatic
        fun trackShootDoneAdWatermark() {
            Analytics.logEvent("拍摄完成_推广水印")
        }

        @JvmStatic
        fun trackShootDoneDefaultWatermark() {
            Analytics.logEvent("拍摄完成_默认水印")
        }

        @JvmStatic
        fun trackToneTapShoot() {
            Analytics.logClickEvent("拍摄调色_点击拍摄")
        }

        /**
         * Takes the fractional part of a large scaled sine of n and maps it to y in (-1, 1]. It
         * returns y squared with y's sign, which pulls results toward 0. For n = 0 the sine is 0,
         * y is 1 and the result is 1.
         */
        @JvmStatic
        fun pseudoRandom(n: Float): Float {
            val x = (Math.sin(n * 87.457693) * 56723.8345621).toFloat().toDouble()
            val y = 1f - 2 * (x - Math.floor(x)).toFloat()
            return Math.signum(y) * Math.pow(y.toDouble(), 2.0).toFloat()
        }
    }
}
