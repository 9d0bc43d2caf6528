package device

import android.content.Context
import android.os.Build
import app.device.CpuLevelDetector
import com.prilaren.deviceinfo.model.DeviceInfo
import nordelio.DeviceMemoryInfo

/**
 * The device's performance grade, 0 (low end) to 5 (high end plus), from CpuLevelDetector's
 * levels 1 to 6, and the features that the app turns on by it. Grades 4 and 5 are high end,
 * 1 to 3 mid end. Callers reach this one object as instance, INSTANCE, current, mode, histogram,
 * assistMode, cameraAssistMode and CameraAssistMode.
 */
object DeviceCapability {
    @JvmField val instance: DeviceCapability = this
    @JvmField val current: DeviceCapability = this
    @JvmField val mode: DeviceCapability = this
    @JvmField val histogram: DeviceCapability = this
    @JvmField val assistMode: DeviceCapability = this
    @JvmField val cameraAssistMode: DeviceCapability = this

    /** Set by the splash when the device info arrives. */
    @JvmField var deviceInfo: DeviceInfo? = null

    /** True once the splash has stored the device info. */
    @JvmField var ready: Boolean = false

    var inited: Boolean
        get() = ready
        set(value) { ready = value }

    private var grade = -1
    private var memoryGb = 0f

    /** Reads the grade again, as after new device info. */
    fun refresh() {
        grade = CpuLevelDetector.getCpuLevel() - 1
    }

    fun applyDeviceInfo() = refresh()

    fun init(context: Context) {
        memoryGb = getMemoryGb(context)
    }

    fun init() {
        if (grade < 0) refresh()
    }

    fun initPreviewLimit(context: Context) = init(context)

    fun level(): Int {
        init()
        return grade
    }

    @JvmStatic fun getLevel(): Int = level()
    @JvmStatic fun getTier(): Int = level()
    fun getDeviceLevel(): Int = level()
    fun getAssistMode(): Int = level()
    fun getPerformanceLevel(): Int = level()
    fun performanceLevel(): Int = level()
    fun supportLevel(): Int = level()
    fun mode(): Int = level()
    fun getMode(): Int = level()
    fun detect(): Int = level()
    @JvmStatic fun assistMode(): Int = level()

    /** 2 high, 1 mid, 0 low. */
    fun getCpuLevel(): Int = if (isHighEnd()) 2 else if (isMidEnd()) 1 else 0
    fun cpuLevel(): Int = getCpuLevel()

    @JvmStatic fun isHighEnd(): Boolean = level() >= 4
    fun isHighTier(): Boolean = isHighEnd()
    fun isHighPerformance(): Boolean = isHighEnd()
    @JvmStatic fun isHighEndDevice(): Boolean = isHighEnd()

    fun isMidEnd(): Boolean = level() in 1..3
    @JvmStatic fun isMidTier(): Boolean = isMidEnd()
    fun isMidPerformance(): Boolean = isMidEnd()
    fun isMidRange(): Boolean = isMidEnd()
    @JvmStatic fun isMidEndDevice(): Boolean = isMidEnd()

    fun isLowEnd(): Boolean = level() == 0
    fun isLowEndDevice(): Boolean = isLowEnd()
    @get:JvmName("lowEndDevice") val isLowEndDevice: Boolean get() = isLowEnd()
    fun isLowPerformance(): Boolean = isLowEnd()
    @JvmStatic fun isLegacy(): Boolean = isLowEnd()
    fun isLegacyDevice(): Boolean = isLowEnd()
    fun isLimitedDevice(): Boolean = isLowEnd()
    fun isOldDevice(): Boolean = isLowEnd()

    /** Full support on high-end devices, partial on mid-end ones. */
    @JvmStatic fun isSupported(): Boolean = isHighEnd()
    @get:JvmName("supported") val isSupported: Boolean get() = isSupported()
    @JvmStatic fun isEnabled(): Boolean = isHighEnd()
    @get:JvmName("enabled") val isEnabled: Boolean get() = isEnabled()
    fun isPartiallySupported(): Boolean = isMidEnd()
    @JvmStatic fun isAssistSupported(): Boolean = isHighEnd()
    fun isAssistEnabled(): Boolean = isHighEnd()
    fun isAssistAvailable(): Boolean = isMidEnd()
    fun isHighResSupported(): Boolean = isHighEnd()
    fun supportsReshape(): Boolean = isHighEnd()
    fun isExtraBeautySupported(): Boolean = isHighEnd()
    fun isAdvancedBeautySupported(): Boolean = isHighEnd()
    fun isRecipeSupported(): Boolean = isHighEnd()
    fun isRecipeUnlocked(): Boolean = isMidEnd()

    fun isMagic5AggressiveRender(): Boolean =
        "HONOR".equals(Build.MANUFACTURER, true) && Build.MODEL.orEmpty().startsWith("PGT")

    val isTabletDevice: Boolean get() = DeviceManager.Holder.INSTANCE.isTablet()

    /** Total memory in GB. */
    fun getMemoryGb(context: Context?): Float {
        if (memoryGb <= 0f) memoryGb = DeviceMemoryInfo.getTotalMemoryGb()
        return memoryGb
    }

    fun getCameraAssistMode(context: Context?): Float = getMemoryGb(context)

    fun isLowMemoryDevice(): Boolean = getMemoryGb(null) <= 2f

    /** The same grade and flags, under the names the camera's callers use. */
    object CameraAssistMode {
        @JvmStatic val frontFlashlight: Int get() = level()
        @JvmStatic fun performanceLevel(): Int = level()
        @JvmStatic fun currentMode(): Int = level()
        @JvmStatic fun getValue(): Int = level()
        @JvmStatic fun isEnabled(): Boolean = isHighEnd()
        @JvmStatic fun isSupported(): Boolean = isHighEnd()
        @JvmStatic fun isActive(): Boolean = isHighEnd()
        @JvmStatic fun isClaritySupported(): Boolean = isHighEnd()
        @JvmStatic fun isExtraRetouchSupported(): Boolean = isHighEnd()
        @JvmStatic fun getTotalMemory(context: Context?): Float = getMemoryGb(context)
        @JvmStatic fun isHistogramDisabled(): Boolean = !isHighEnd()
    }
}
