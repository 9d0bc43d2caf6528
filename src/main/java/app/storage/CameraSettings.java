/*
 * Reads and writes camera preferences in an MMKV store named camera_data, opened lazily by
 * getPrefs and held in cachedStore. Every getter falls back to a fixed default when the store
 * could not be opened or the key is unset. Every setter becomes a no-op in that case through the
 * StorageBase writers. The setters keep the normal, portrait and DSLR preserve-mode flags mutually
 * exclusive, and getGridLineMode migrates a legacy boolean into the grid line mode.
 */
package app.storage;

import com.tencent.mmkv.MMKV;

/**
 * 相机使用设置
 */
public final class CameraSettings extends StorageBase {
    public static int cachedInt;
    public static boolean cachedFocus;
    public static boolean sessionToggle;
    /**
     * Null until getPrefs opens the store; it stays null after a failed open, so the next call
     * tries again.
     */
    public static MMKV cachedStore;
    /** Set when the camera settings are reset; the camera area reopens the camera page on its next resume and clears it. */
    public static boolean cachedHistogram;
    /** Whether the open camera offers manual white balance; the settings page shows the system AWB switch only then. */
    public static boolean isAwbSupported;
    /** The zebra setting the old camera page copies to its toolbar on return from settings. */
    public static boolean cachedZebra;

    /**
     * Opens the store on the first call and returns the cached instance afterwards; if mmkvWithID
     * throws, the trace is printed, null is returned and callers take their defaults.
     */
    public static MMKV getPrefs() {
        if (cachedStore == null) {
            MMKV s = null;
            synchronized (StorageBase.class) {
                try {
                    s = MMKV.mmkvWithID("camera_data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cachedStore = s;
        }
        return cachedStore;
    }

    // 美化默认参数是否保留
    public static boolean isPreserveBeautyOptions() {
        // Each preserve check reads false when the store could not be opened or the key was never
        // written.
        MMKV store = getPrefs();
        return store != null && store.getBoolean("preserve_beauty_options", false);
    }

    // 自定义参数是否保留
    public static boolean isPreserveCustomParameters() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("preserve_custom_parameters", false);
    }

    // 色彩默认参数是否保留
    public static boolean isPreserveColor() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("preserve_color", false);
    }

    public static boolean isResetCameraData() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("reset_camera_data", false);
    }

    /**
     * Setters write through saveInt, which skips the write when getPrefs returns null.
     */
    public static void setCameraImageRatioType(int type) {
        saveInt(getPrefs(), "camera_image_ratio_type", type);
    }

    public static void setCameraVideoRatioType(int type) {
        saveInt(getPrefs(), "camera_video_ratio_type", type);
    }

    public static void setCameraFilterId(int id) {
        saveInt(getPrefs(), "camera_filter_id", id);
    }

    public static boolean isCameraLocationSwitch() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("camera_location_switch", false);
    }

    public static int getDefaultWbType() {
        MMKV store = getPrefs();
        return store != null ? store.getInt("default_wb_type", 0) : 0;
    }

    public static boolean isPreservePortraitCameraMode() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("PRESERVE_PORTRAIT_CAMERA_MODE", false);
    }

    /**
     * Turning portrait on first clears the normal and DSLR preserve flags; those setters receive
     * false, so they clear nothing else and the calls go no deeper. Turning it off touches only
     * this key.
     */
    public static void setPreservePortraitCameraMode(boolean has) {
        //互斥
        if (has && isPreserveCameraMode()) setPreserveCameraMode(false);
        //互斥
        if (has && isPreserveDslrCameraMode()) setPreserveDslrCameraMode(false);
        saveBoolean(getPrefs(), "PRESERVE_PORTRAIT_CAMERA_MODE", has);
    }

    /**
     * Unlike the other flags this one defaults to true, and also reads true with no store, so on a
     * fresh store enabling portrait or DSLR mode writes false here.
     */
    public static boolean isPreserveCameraMode() {
        MMKV store = getPrefs();
        return store == null || store.getBoolean("preserve_camera_mode", true);
    }

    /**
     * Same exclusion as the portrait setter: enabling clears the portrait and DSLR preserve flags
     * before saving.
     */
    public static void setPreserveCameraMode(boolean boo) {
        //互斥
        if (boo && isPreservePortraitCameraMode()) setPreservePortraitCameraMode(false);
        //互斥
        if (boo && isPreserveDslrCameraMode()) setPreserveDslrCameraMode(false);
        saveBoolean(getPrefs(), "preserve_camera_mode", boo);
    }

    /**
     * Video and continuous shoot defaults are separate keys; setting one does not clear the other.
     */
    public static void setDefaultVideoMode(boolean boo) {
        saveBoolean(getPrefs(), "default_use_video_mode", boo);
    }

    public static boolean isDefaultVideoMode() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("default_use_video_mode", false);
    }

    public static void setDefaultContinuousShootMode(boolean boo) {
        saveBoolean(getPrefs(), "default_use_continuous_shoot_mode", boo);
    }

    public static boolean isDefaultContinuousShootMode() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("default_use_continuous_shoot_mode", false);
    }


    /**
     * Zebra settings default to type 2 and exposure values 95, 70 and 10 for over, correct and
     * under, used when the store is missing or the key unset.
     */
    public static int getZebraType() {
        MMKV store = getPrefs();
        return store != null ? store.getInt("zebra_type", 2) : 2;
    }

    public static int getZebraOverExposure() {
        MMKV store = getPrefs();
        return store != null ? store.getInt("zebra_over_exposure", 95) : 95;
    }

    public static int getZebraCorrectExposure() {
        MMKV store = getPrefs();
        return store != null ? store.getInt("zebra_correct_exposure", 70) : 70;
    }

    public static int getZebraUnderExposure() {
        MMKV store = getPrefs();
        return store != null ? store.getInt("zebra_under_exposure", 10) : 10;
    }

    public static boolean isPreservePortraitBeauty() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("PRESERVE_PORTRAIT_BEAUTY", false);
    }

    /**
     * Returns 0 when no zoom was saved or the store is missing.
     */
    public static float getDefaultZoom() {
        MMKV store = getPrefs();
        return store != null ? store.getFloat("default_zoom", 0f) : 0f;
    }

    public static void setDefaultZoom(float zoom) {
        saveFloat(getPrefs(), "default_zoom", zoom);
    }

    /**
     * 是否启用焦点峰
     */
    public static boolean isUseFocusPeaking() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("use_focus_peaking", false);
    }

    /**
     * Focus peaking, histogram, zebra and shutter-style switches all default to off.
     */
    public static boolean isUseHistogram() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("use_histogram", false);
    }

    public static boolean isUseZebra() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("use_zebra", false);
    }

    public static boolean isUseRelensShutterStyle() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("USE_RELENS_SHUTTER_STYLE", false);
    }

    /**
     * Example: with use_grid_lines true and grid_line_mode 0, the first call writes mode 1, clears
     * the flag and returns 1. Later calls skip the branch and read 1 from grid_line_mode. Without
     * a store both reads fail and 0 is returned.
     */
    public static int getGridLineMode() {
        MMKV store = getPrefs();
        if (store != null) {
            boolean isGridLines = store.getBoolean("use_grid_lines", false);
            // the old use_grid_lines flag is migrated to grid line mode 1
            if (isGridLines) {
                CameraSettings.saveInt(CameraSettings.getPrefs(), "grid_line_mode", 1);
                CameraSettings.saveBoolean(CameraSettings.getPrefs(), "use_grid_lines", false);
                return 1;
            }
        }
        store = getPrefs();
        return store != null ? store.getInt("grid_line_mode", 0) : 0;
    }

    // 专业相机确认是否保存参数
    public static void setPreserveDslrCameraMode(boolean capture) {
        // 互相影响，只能开启其中之一
        if (capture && isPreservePortraitCameraMode()) setPreservePortraitCameraMode(false);
        // Enabling clears portrait first, then the normal mode flag, which reads true on a fresh
        // store and so is written false here.
        if (capture && isPreserveCameraMode()) setPreserveCameraMode(false);
        saveBoolean(getPrefs(), "PRESERVE_DSLR_CAMERA_MODE", capture);
    }

    public static boolean isPreserveDslrCameraMode() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("PRESERVE_DSLR_CAMERA_MODE", false);
    }

    /**
     * The DSLR params, beauty and shoot flags below are independent of the mode exclusion and
     * default to false.
     */
    public static boolean isPreserveDslrCameraParams() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("PRESERVE_DSLR_CAMERA_PARAMS", false);
    }

    public static boolean isPreserveDslrBeautyParams() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("PRESERVE_DSLR_BEAUTY_PARAMS", false);
    }

    public static boolean isPreserveDslrShootParams() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("PRESERVE_DSLR_SHOOT_PARAMS", false);
    }

    public static boolean isPreservePortraitStyle() {
        MMKV store = getPrefs();
        return store != null && store.getBoolean("PRESERVE_PORTRAIT_STYLE", false);
    }
}
