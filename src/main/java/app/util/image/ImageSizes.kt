/*
 * Works out pixel sizes for images from the device tier reported by DeviceCapability, and also
 * holds a few small view, string, coroutine and analytics helpers. Each size method first reads
 * the image's width and height from ImageCache through getImageSize. It then caps or fits that
 * size using one of the tier limit functions or a fixed cap. applyPresetAdjust is separate from
 * the sizing: it rewrites the adjust map of an AdjustRenderArgs for a preset id.
 */
package app.util.image

import util.MathUtil

import app.media.ImageCache
import app.media5.MediaType2

import android.graphics.PointF
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import app.dispatch6.CommonUtils
import app.preference.PreferenceStore

import analytics2.Analytics

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.vavcomposition.utils.file.FileLocation

import device.DeviceCapability

import kotlin.coroutines.CoroutineContext
import kotlin.math.max

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob

/**
 * Image size limits that depend on the device tier, plus small view, string and analytics helpers.
 */
object ImageSizes {

    /**
     * Job(null) builds a root job with no parent, so its cancellation is not tied to any other
     * job; the caller must complete or cancel it.
     */
    @JvmStatic
    fun createJob(): CompletableJob {
        val parent = Job(null)
        return parent
    }

    /**
     * The branches are tested in order: tier 0 gives 400 and tier 1 gives 500. Any other tier
     * gives 600 when the device is high-end or not legacy, and 900 only for a legacy device that
     * is not high-end.
     */
    @JvmStatic
    fun getDefaultLimit(): Int {
        val tier = DeviceCapability.getTier()
        return when {
            tier == 0 -> 400
            tier == 1 -> 500
            DeviceCapability.isHighEnd() || !DeviceCapability.isLegacy() -> 600
            else -> 900
        }
    }

    /**
     * Tiers 0 and 1 both give 300, tier 2 gives 400 and tier 3 gives 500; any other tier gives 700
     * on a legacy device and 400 otherwise.
     */
    @JvmStatic
    fun getPreviewLimit(): Int {
        val tier = DeviceCapability.getTier()
        return when {
            tier == 0 -> 300
            tier == 2 -> 400
            tier == 3 -> 500
            tier == 1 -> 300
            DeviceCapability.isLegacy() -> 700
            else -> 400
        }
    }

    /**
     * The isMidTier test comes before the tier 3, 4, 1 and 5 tests, so a mid-tier device in one of
     * those tiers gets 4000, not its tier value; cases that match no branch throw.
     */
    @JvmStatic
    fun getMaxDimension(): Int {
        val tier = DeviceCapability.getTier()
        return when {
            tier == 0 -> 2000
            DeviceCapability.isMidTier() -> 4000
            tier == 3 -> 4500
            tier == 4 -> 5000
            tier == 1 -> 4000
            tier == 5 -> 6000
            else -> throw RuntimeException("should not reach here.")
        }
    }

    /**
     * The limit used by getMediumSize; as in getMaxDimension, isMidTier is tested before tiers 3
     * to 5, and anything unmatched falls back to 900.
     */
    @JvmStatic
    fun getDetailLimit(): Int {
        val tier = DeviceCapability.getTier()
        return when {
            tier == 0 -> 600
            DeviceCapability.isMidTier() -> 900
            tier == 3 -> 1200
            tier == 4 -> 1500
            tier == 5 -> 1800
            else -> 900
        }
    }

    /**
     * When kind is true, args are left untouched; otherwise the HSL-changed flag is reset and the
     * adjust map is rebuilt for presetId.
     */
    @JvmStatic
    fun applyPresetAdjust(presetId: Int, args: AdjustRenderArgs, kind: Boolean) {
        if (kind) return

        args.setHslValueChanged(false)
        val adjust = args.adjustValuesMap
        // Clearing first means an id with no block below ends with an empty map instead of keeping
        // the previous preset's values.
        adjust.clear()
        // These are separate ifs, but every id is distinct, so at most one block writes; for
        // example 300004 puts five entries, under keys 36, 1202, 12, 1201 and 1203.
        if (presetId == 300001) { adjust.put(36L, 18.0) }
        if (presetId == 300002) { adjust.put(36L, 20.0) }
        if (presetId == 300003) { adjust.put(36L, 16.0) }
        if (presetId == 300004) {
            adjust.put(36L, 18.0)
            adjust.put(1202L, 12.0)
            adjust.put(12L, 5.0)
            adjust.put(1201L, 11.0)
            adjust.put(1203L, 28.0)
        }
        if (presetId == 300005) {
            adjust.put(36L, 16.0)
            adjust.put(1202L, 10.0)
            adjust.put(12L, 5.0)
            adjust.put(1201L, 11.0)
            adjust.put(1203L, 28.0)
        }
        if (presetId == 300006) { adjust.put(16L, 11.0) }
        if (presetId == 300008) {
            adjust.put(1202L, 14.0)
            adjust.put(12L, 5.0)
            adjust.put(1201L, 8.0)
            adjust.put(1203L, 44.0)
        }
        if (presetId == 300009) {
            adjust.put(1202L, 25.0)
            adjust.put(12L, 5.0)
            adjust.put(1201L, 25.0)
            adjust.put(1203L, 50.0)
            adjust.put(6L, 57.0)
        }
        if (presetId == 300010) {
            adjust.put(36L, 16.0)
            adjust.put(1202L, 25.0)
            adjust.put(12L, 5.0)
            adjust.put(1201L, 25.0)
            adjust.put(1203L, 40.0)
            adjust.put(6L, 65.0)
        }
        if (presetId == 300011) { adjust.put(36L, 30.0) }
        if (presetId == 300012) { adjust.put(6L, 55.0) }
        if (presetId == 300104) {
            adjust.put(36L, 80.0)
            adjust.put(16L, 100.0)
        }
        if (presetId == 300105) {
            adjust.put(18L, 65.0)
            adjust.put(16L, 90.0)
        }
        if (presetId == 300014) { adjust.put(36L, 18.0) }
        if (presetId == 300015) { adjust.put(36L, 18.0) }
        if (presetId == 300016) { adjust.put(36L, 16.0) }
        if (presetId == 300017) { adjust.put(36L, 16.0) }
        if (presetId == 300020) { adjust.put(36L, 18.0) }
        if (presetId == 300030) { adjust.put(36L, 35.0) }
        if (presetId == 300042) { adjust.put(16L, 20.0) }
        if (presetId == 300036) { adjust.put(36L, 16.0) }
        if (presetId == 300035) { adjust.put(36L, 30.0) }
        if (presetId == 61001) { adjust.put(36L, 8.0) }
        if (presetId == 61003) { adjust.put(16L, 15.0) }
    }

    @JvmStatic
    fun reportCameraEntry() {
        Analytics.logEvent("相机_相册_进入")
    }

    @JvmStatic
    fun reportColorFilterParams(list: ArrayList<*>) {
        for (tag in list) {
            Analytics.logEvent("相机调色_自定义参数_${tag as String}_拍摄")
        }
    }

    /**
     * Returns a new point and leaves v unchanged; for example (10, 20) with scales 2 and 0.5 gives
     * (20, 10).
     */
    @JvmStatic
    fun scalePoint(v: PointF, scaleX: Float, scaleY: Float): PointF =
        PointF(v.x * scaleX, v.y * scaleY)

    /**
     * Passes the width/height ratio and 160000 to MathUtil.sizeForRatio, then clamps the result.
     */
    @JvmStatic
    fun getFixedAreaSize(path: FileLocation): IntArray {
        val info = getImageSize(path)
        val raw = MathUtil.sizeForRatio(
            1f * info[0] / info[1], 160000
        )
        // Any side of 0 or less is raised to 1, so the result never has an empty dimension.
        if (raw.width <= 0) raw.width = 1
        if (raw.height <= 0) raw.height = 1
        return intArrayOf(raw.width, raw.height)
    }

    @JvmStatic
    fun getImageSize(path: FileLocation): IntArray {
        // Index 0 is the width and index 1 the height; every size method here relies on this
        // order.
        val mi = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, path, Long.MAX_VALUE)
        return intArrayOf(mi.getWidth(), mi.getHeight())
    }

    @JvmStatic
    fun getStringOrEmpty(arg: Int): String =
        if (arg == 0) "" else CommonUtils.baseContext!!.getString(arg)

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun ensureActive(ctx: CoroutineContext) {
        val k = ctx[Job]
        if (k != null && !k.isActive) {
            throw k.getCancellationException()
        }
    }

    // Trims like java.lang.String.trim(): every char up to and including the space.
    @JvmStatic
    fun isNotBlank(s: String?): Boolean = s != null && s.trim { it <= ' ' }.isNotEmpty()

    /**
     * The product is truncated, not rounded: density 2.75 times 10 dp is 27.5, which gives 27.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int =
        (CommonUtils.appContext!!.getResources().getDisplayMetrics().density * dp).toInt()

    /**
     * path is only compared with "2K"; the size comes from path2. An unlocked feature flag returns
     * the original size. Otherwise tiers are checked in order 5, 4, mid-tier, 3, 0. Because the
     * test is >=, a longest side exactly at the cap still goes through fitInto. For example, tier
     * 4 with 6000×3000 calls fitInto(arr, 5000, 6000, 3000).
     */
    @JvmStatic
    fun getLimitedSize(path: String, path2: FileLocation): IntArray {
        val dims = getImageSize(path2)
        val w = dims[0]
        val h = dims[1]
        if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
            return dims
        }
        val tier = DeviceCapability.getTier()
        if (tier == 5) {
            val m = max(w, h)
            val d = 6000
            return if (m >= d) {
                val arr = IntArray(2)
                MathUtil.fitInto(arr, d, w, h)
                arr
            } else {
                intArrayOf(w, h)
            }
        }
        if (tier == 4) {
            val m = max(w, h)
            val d = 5000
            return if (m >= d) {
                val arr = IntArray(2)
                MathUtil.fitInto(arr, d, w, h)
                arr
            } else {
                intArrayOf(w, h)
            }
        }
        // Tested after tiers 5 and 4 but before tier 3, so a mid-tier device in tier 3 is capped
        // at 4000.
        if (DeviceCapability.isMidTier()) {
            val m = max(w, h)
            val d = 4000
            return if (m >= d) {
                val arr = IntArray(2)
                MathUtil.fitInto(arr, d, w, h)
                arr
            } else {
                intArrayOf(w, h)
            }
        }
        if (tier == 3) {
            val m = max(w, h)
            val d = 4500
            return if (m >= d) {
                val arr = IntArray(2)
                MathUtil.fitInto(arr, 4500, w, h)
                arr
            } else {
                intArrayOf(w, h)
            }
        }
        // Tier 0 is fitted to 2000 only for "2K"; other values, and tiers not matched above, get
        // the original size.
        if (tier == 0) {
            return if (TextUtils.equals(path, "2K")) {
                val arr = IntArray(2)
                MathUtil.fitInto(arr, 2000, w, h)
                arr
            } else {
                intArrayOf(w, h)
            }
        }
        return dims
    }

    /**
     * Searches each direct child's subtree in child order and returns the first hit; the parent
     * itself is never matched, and a null or non-ViewGroup parent gives null.
     */
    @JvmStatic
    fun findChildViewById(id: Int, parent: View?): View? {
        if (parent !is ViewGroup) return null
        for (i in 0 until parent.childCount) {
            val childView = parent.getChildAt(i)
            val found = childView.findViewById<View?>(id)
            if (found != null) return found
        }
        return null
    }

    /**
     * isHighEnd is tested before tiers 4 and 5, and unmatched cases throw. The cap is then lowered
     * to the longest side so the image is never enlarged. For example, 4000×2000 with cap 3000 has
     * ratio 2, so h is 1500 and the result is [3000, 1500].
     */
    @JvmStatic
    fun getExportSize(path: FileLocation): IntArray {
        val tier = DeviceCapability.getTier()
        val limit = when {
            tier == 0 -> 2000
            DeviceCapability.isHighEnd() -> 3000
            tier == 4 -> 4000
            tier == 5 -> 5000
            else -> throw RuntimeException("should not reach here.")
        }
        var maxDim = limit
        val info = getImageSize(path)
        val longest = max(info[0], info[1])
        if (maxDim > longest) maxDim = longest
        val ratio = 1f * info[0] / info[1]
        // A ratio of exactly 1 takes the else branch, so a square keeps maxDim on both sides;
        // max(1, …) stops a very thin image from getting a side of 0.
        return if (ratio > 1f) {
            val h = max(1, (maxDim / ratio).toInt())
            intArrayOf(maxDim, h)
        } else {
            val w = max(1, (maxDim * ratio).toInt())
            intArrayOf(w, maxDim)
        }
    }

    /**
     * Same fitting as getExportSize, using getDetailLimit; for example 1000×2000 with limit 900
     * has ratio 0.5, so the result is [450, 900].
     */
    @JvmStatic
    fun getMediumSize(path: FileLocation): IntArray {
        val limit = getDetailLimit()
        var maxDim = limit
        val info = getImageSize(path)
        val longest = max(info[0], info[1])
        if (maxDim > longest) maxDim = longest
        val ratio = 1f * info[0] / info[1]
        return if (ratio > 1f) {
            val h = max(1, (maxDim / ratio).toInt())
            intArrayOf(maxDim, h)
        } else {
            val w = max(1, (maxDim * ratio).toInt())
            intArrayOf(w, maxDim)
        }
    }

    /**
     * kind picks getDefaultLimit over getPreviewLimit; for example a 300×200 image with limit 400
     * caps maxDim at 300, gives h 200 and returns the original size.
     */
    @JvmStatic
    fun getPreviewSize(path: FileLocation, kind: Boolean): IntArray {
        var maxDim = if (kind) getDefaultLimit() else getPreviewLimit()
        val info = getImageSize(path)
        val longest = max(info[0], info[1])
        if (maxDim > longest) maxDim = longest
        val ratio = 1f * info[0] / info[1]
        return if (ratio > 1f) {
            val h = max(1, (maxDim / ratio).toInt())
            intArrayOf(maxDim, h)
        } else {
            val w = max(1, (maxDim * ratio).toInt())
            intArrayOf(w, maxDim)
        }
    }

}
