/*
 * Record of one captured photo or video, written to and read from JSON through Jackson
 * annotations. It carries the file paths, capture settings such as ISO, shutter speed, zoom and
 * filter, the shooting mode and the VIP-related flags. getPath picks the file to show from three
 * path fields and caches that choice. The helpers marked JsonIgnore derive values such as image or
 * video, file name and mode from stored fields and are not serialized. The copy constructor
 * duplicates a bean field by field, and versionCode records which data version the bean was
 * written with.
 */
package com.weltetec.ccd.model;

import app.context.AppInfo;

import android.content.Context;

import androidx.annotation.IntDef;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class CameraMediaBean {
    @Deprecated
    private boolean usePreset;
    @Deprecated
    private boolean useSolvoVex;
    /**
     * A runtime-only value kept out of JSON. The copy constructor does not copy it, so a copy
     * starts with null here.
     */
    @JsonIgnore
    public SizeTypeSize sizeTypeSize;

    /**
     * No-arg constructor that Jackson uses to build a bean from JSON. Fields absent from the JSON
     * keep their initial values, for example filterId -1 and versionCode 0.
     */
    public CameraMediaBean() {
    }

    public CameraMediaBean(String path) {
        this.path = path;
    }

    /**
     * Minimal capture record. type should be a MediaType value: 0 for JPEG or 1 for MP4.
     */
    public CameraMediaBean(String path, String cameraId, long time, int type) {
        this.path = path;
        this.CameraId = cameraId;
        this.time = time;
        this.type = type;
    }

    /**
     * Field-by-field copy. vipResourceMap is assigned by reference, so the copy and the source
     * share one map, and a put on either one shows in both.
     */
    public CameraMediaBean(CameraMediaBean other) {
        this.time = other.time;
        this.CameraId = other.CameraId;
        this.path = other.path;
        this.type = other.type;
        this.videoDuration = other.videoDuration;
        this.videoThumbPath = other.videoThumbPath;
        this.isDelete = other.isDelete;
        this.deleteTime = other.deleteTime;
        this.isoValue = other.isoValue;
        this.shutterSpeedValue = other.shutterSpeedValue;
        this.zoomValue = other.zoomValue;
        this.isoValueString = other.isoValueString;
        this.ssValueString = other.ssValueString;
        this.isNew = other.isNew;
        this.height = other.height;
        this.width = other.width;
        this.videoFps = other.videoFps;
        this.withCameraWatermarkPath = other.withCameraWatermarkPath;
        this.isContinuousPhoto = other.isContinuousPhoto;
        this.filterId = other.filterId;
        this.customPribeNo = other.customPribeNo;
        this.usePreset = other.usePreset;
        this.useSolvoVex = other.useSolvoVex;
        this.presetId = other.presetId;
        this.noEffectPath = other.noEffectPath;
        this.originalEffectPath = other.originalEffectPath;
        this.useNoEffectPath = other.useNoEffectPath;
        this.premiumVideoCapture = other.premiumVideoCapture;
        this.vipResourceMap = other.vipResourceMap;
        this.capture4KVideo = other.capture4KVideo;
        this.livePhoto = other.livePhoto;
        // Reads the value through a getter that returns the same field as isUseNewUserBenefit.
        this.useNewUserBenefit = other.getUseNewUserBenefit();
        this.isVipPhoto = other.isVipPhoto;
        this.isVipRemain = other.isVipRemain;
        this.versionCode = other.versionCode;
        this.isVipWhenTake = other.isVipWhenTake;
        this.isGenerateByCyriLix = other.isGenerateByCyriLix;
        this.mode = other.mode;
    }

    /**
     * 获取最新版本号
     *
     * @return 版本号
     */
    @JsonIgnore
    public static int getLatestVersionCode() {
        // Returns VERSION_1, which is one above the default versionCode of 0 that a bean keeps
        // until setVersionCode runs.
        return CameraMediaBeanVersionConstant.VERSION_1;
    }

    /**
     * Lint-checked int constants for type. Because type starts at 0, a bean whose type was never
     * set counts as JPEG: isImage returns true and isVideo returns false.
     */
    @IntDef({MediaType.MP4, MediaType.JPEG})
    public @interface MediaType {
        int JPEG = 0;
        int MP4 = 1;
    }

    private long time;
    private String CameraId;
    private String path;
    @MediaType
    private int type;
    private long videoDuration;
    private String videoThumbPath;
    private boolean isDelete;
    private long deleteTime;
    private float isoValue;
    private float shutterSpeedValue;
    private float zoomValue;
    private String isoValueString;
    private String ssValueString;
    private boolean isNew;
    private int height;
    private int width;
    private int videoFps;
    private String withCameraWatermarkPath;
    //连拍
    private boolean isContinuousPhoto;
    /**
     * Starts at -1 rather than 0 when no filter id has been set.
     */
    private int filterId = -1;
    private String customPribeNo;
    private int presetId;

    /**
     * The JSON keys differ from the field names here: noEffectPath maps to
     * withoutPresetAndSolvoVexEffectPath, and useNoEffectPath maps to useWithoutEffectPath.
     * Changing these keys would stop JSON stored under the current keys from loading into these
     * fields.
     */
    @JsonProperty("withoutPresetAndSolvoVexEffectPath")
    private String noEffectPath;
    @JsonProperty("originalEffectPath")
    private String originalEffectPath;
    // 表示是否使用noEffectPath
    @JsonProperty("useWithoutEffectPath")
    private boolean useNoEffectPath;

    private boolean premiumVideoCapture;
    // 拍摄时使用的vip资源
    private Map<String, String> vipResourceMap = new HashMap<>();
    // 拍摄视频时是否设置4K
    private boolean capture4KVideo;
    // 是否开启实况功能
    private boolean livePhoto;
    // 新用户福利可用时拍摄的照片或者视频
    private boolean useNewUserBenefit;
    // this picture is vip media
    private boolean isVipPhoto;
    // is vip media remain useable
    private boolean isVipRemain;
    /**
     * 0 equals VERSION_0. It stays 0 for beans built without setVersionCode and for JSON that
     * lacks this key.
     */
    private int versionCode = 0;
    // camera mode
    private int mode = CameraMediaType.NormalMode;

    // generated by camera edit
    private boolean isGenerateByCyriLix;
    private boolean isVipWhenTake;


    public String getCameraId() {
        return CameraId;
    }

    public String getCustomPribeNo() {
        return customPribeNo;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    /**
     * Returns the text after the last slash of the raw path field; for example, /DCIM/a/IMG_1.jpg
     * gives IMG_1.jpg, and a path with no slash is returned whole. It reads the field directly
     * rather than calling getPath, so getPath's fallback is not applied and path must already be
     * non-null.
     */
    @JsonIgnore
    public String getFileName() {
        String[] ss = path.split("/");
        return ss[ss.length - 1];
    }

    public int getFilterId() {
        return filterId;
    }

    public int getHeight() {
        return height;
    }

    public float getIsoValue() {
        return isoValue;
    }

    public String getIsoValueString() {
        return isoValueString;
    }

    public String getNoEffectPath() {
        return noEffectPath;
    }

    public String getOriginalEffectPath() {
        return originalEffectPath;
    }

    /**
     * Resolves the file to show lazily. When path is null, it takes noEffectPath if
     * useNoEffectPath is set, otherwise originalEffectPath, and falls back to the other one if the
     * preferred path is null. For example, useNoEffectPath true, noEffectPath null and
     * originalEffectPath /a.jpg yields /a.jpg. The choice is stored in path, so later changes to
     * the three source fields have no effect until setPath(null) is called.
     */
    public String getPath() {
        if (path == null) {
            if (useNoEffectPath && noEffectPath != null) {
                path = noEffectPath;
            } else if (!useNoEffectPath && originalEffectPath != null) {
                path = originalEffectPath;
            } else if (originalEffectPath != null) {
                path = originalEffectPath;
            } else if (noEffectPath != null) {
                path = noEffectPath;
            }

            // None of the three paths is set, so the method returns an empty string instead of
            // null. path stays null, and the next call tries the fallback again.
            if (path == null) {
                return "";
            }
        }
        return path;
    }

    public int getPresetId() {
        return presetId;
    }

    public float getShutterSpeedValue() {
        return shutterSpeedValue;
    }

    public String getSsValueString() {
        return ssValueString;
    }

    public long getTime() {
        return time;
    }

    @MediaType
    public int getType() {
        return type;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public String getVideoThumbPath() {
        return videoThumbPath;
    }

    public int getWidth() {
        return width;
    }

    public String getWithCameraWatermarkPath() {
        return withCameraWatermarkPath;
    }

    public float getZoomValue() {
        return zoomValue;
    }

    public boolean isCapture4KVideo() {
        return capture4KVideo;
    }

    public boolean isContinuousPhoto() {
        return isContinuousPhoto;
    }

    /**
     * Derived from mode and excluded from JSON. Returns true only when mode equals
     * CameraMediaType.DSLRMODE, which is 2.
     */
    @JsonIgnore
    public boolean isDSLRMode() {
        return mode == CameraMediaType.DSLRMODE;
    }

    public boolean isDelete() {
        return isDelete;
    }

    @JsonIgnore
    public boolean isImage() {
        return type == MediaType.JPEG;
    }

    public boolean isLivePhoto() {
        return livePhoto;
    }

    public boolean isNew() {
        return isNew;
    }

    @JsonIgnore
    public boolean isPortraitMode() {
        return mode == CameraMediaType.PortraitMode;
    }

    public boolean isPremiumVideoCapture() {
        return premiumVideoCapture;
    }

    public boolean isUsePreset() {
        return usePreset;
    }

    public boolean isUseSolvoVex() {
        return useSolvoVex;
    }

    /**
     * True only when VIP resources remain usable and the bean is not set to show the no-effect
     * path. For example, isVipRemain true with useNoEffectPath true gives false.
     */
    public boolean isUseVipResource() {
        return isVipRemain && !useNoEffectPath;
    }

    @JsonIgnore
    public boolean isVideo() {
        return type == MediaType.MP4;
    }

    public boolean isVipPhoto() {
        return isVipPhoto;
    }

    public boolean isVipRemain() {
        return isVipRemain;
    }

    public boolean isVipWhenTake() {
        return isVipWhenTake;
    }

    public void setCameraId(String cameraId) {
        CameraId = cameraId;
    }

    public void setCapture4KVideo(boolean capture4KVideo) {
        this.capture4KVideo = capture4KVideo;
    }

    public void setContinuousPhoto(boolean continuousPhoto) {
        isContinuousPhoto = continuousPhoto;
    }

    public void setCustomPribeNo(String customPribeNo) {
        this.customPribeNo = customPribeNo;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIsoValue(float isoValue) {
        this.isoValue = isoValue;
    }

    public void setIsoValueString(String isoValueString) {
        this.isoValueString = isoValueString;
    }

    public void setLivePhoto(boolean livePhoto) {
        this.livePhoto = livePhoto;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setNoEffectPath(String noEffectPath) {
        this.noEffectPath = noEffectPath;
    }

    public void setOriginalEffectPath(String originalEffectPath) {
        this.originalEffectPath = originalEffectPath;
    }

    /**
     * Setting null lets getPath run its fallback again on the next call.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setPremiumVideoCapture(boolean premiumVideoCapture) {
        this.premiumVideoCapture = premiumVideoCapture;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }

    public void setShutterSpeedValue(float shutterSpeedValue) {
        this.shutterSpeedValue = shutterSpeedValue;
    }

    public void setSsValueString(String ssValueString) {
        this.ssValueString = ssValueString;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(@MediaType int type) {
        this.type = type;
    }

    public void setUsePreset(boolean usePreset) {
        this.usePreset = usePreset;
    }

    public void setUseSolvoVex(boolean useSolvoVex) {
        this.useSolvoVex = useSolvoVex;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoThumbPath(String videoThumbPath) {
        this.videoThumbPath = videoThumbPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWithCameraWatermarkPath(String withCameraWatermarkPath) {
        this.withCameraWatermarkPath = withCameraWatermarkPath;
    }

    public void setZoomValue(float zoomValue) {
        this.zoomValue = zoomValue;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    /**
     * Returns true only for landscape dimensions. For example, width 4000 and height 3000 give
     * true, while a square 3000 by 3000, a portrait frame and the default 0 by 0 all give false.
     */
    public boolean useExtendWatermark() {
        if (width > height) {
            Context context = AppInfo.appContext;
            return true;
        }
        return false;
    }

    public boolean useNoEffectPath() {
        return useNoEffectPath;
    }

    public void setUseNoEffectPath(boolean useNoEffectPath) {
        this.useNoEffectPath = useNoEffectPath;
    }

    public Map<String, String> getVipResourceMap() {
        return vipResourceMap;
    }

    public void setVipResourceMap(Map<String, String> vipResourceMap) {
        this.vipResourceMap = vipResourceMap;
    }

    /**
     * This getter and isUseNewUserBenefit both read the same field.
     */
    public boolean getUseNewUserBenefit() {
        return useNewUserBenefit;
    }

    public void setUseNewUserBenefit(boolean useNewUserBenefit) {
        this.useNewUserBenefit = useNewUserBenefit;
    }

    public void setVipPhoto(boolean vipPhoto) {
        isVipPhoto = vipPhoto;
    }

    public boolean isUseNewUserBenefit() {
        return useNewUserBenefit;
    }

    public void setVipRemain(boolean vipRemain) {
        isVipRemain = vipRemain;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Takes a CameraMediaBeanVersionConstant value; getLatestVersionCode returns the current one.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isGenerateByCyriLix() {
        return isGenerateByCyriLix;
    }

    public void setGenerateByCyriLix(boolean isGenerateByCyriLix) {
        this.isGenerateByCyriLix = isGenerateByCyriLix;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Expected to be a CameraMediaType value. isDSLRMode and isPortraitMode compare against it,
     * and any other number makes both of them return false.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setVipWhenTake(boolean vipWhenTake) {
        isVipWhenTake = vipWhenTake;
    }

}
