/*
 * Describes one camera as loaded from JSON: its id, name, pro flag, version limits, resource names
 * and directories, colors and fixed render parameters. Its main logic locates UI image files.
 * hasAssertUIRes checks once whether the UI directory is bundled in the app assets, and
 * getUIResPath then builds either an asset URL or a path under the downloaded resource directory.
 * The thumbnail and background getters all go through getUIResPath, and isUIResReady reports
 * whether either source is present.
 */
package com.weltetec.ccd.model;

import util.MessageHelper;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.weltetec.ccd.model.camera.CameraInvarRenderParams;

import app.camera.res.AppResPaths;
import app.camera.res.CameraResPaths;
import app.context.AssetHelper;

import java.io.File;
import java.io.IOException;

/**
 * 相机数据
 */
public class CcdCamera {
    private static final String TAG = "CcdCamera";

    @JsonProperty("id")
    private String cameraId;

    @JsonProperty("name")
    private String cameraName;

    @JsonProperty("isPro")
    private boolean isPro;

    @JsonProperty("minUseVersion")
    private int minUseVersion;

    @JsonProperty("minGPUseVersion")
    private int minGPUseVersion;


    //----------res
    @JsonProperty("renderResName")
    private String renderResName;
    @JsonProperty("renderResDir")
    private String renderResDir;
    @JsonProperty("uiResName")
    private String uiResName;
    @JsonProperty("uiResDir")
    private String uiResDir;

    /**
     * These defaults stay in place when the JSON omits the keys. The full constructor overwrites
     * storeNameColor, even with null, but leaves projectNameColor at its default.
     */
    @JsonProperty("storeNameColor")
    private String storeNameColor = "#FFFFFFFF";

    @JsonProperty("projectNameColor")
    private String projectNameColor = "#FFFFFFFF";

    @JsonProperty("invarRenderParams")
    private CameraInvarRenderParams invarRenderParams;

    @JsonIgnore
    private String getUIAssertDir() {
        return "file:///android_asset/" + CameraResPaths.uiResPath + uiResDir;
    }

    /**
     * Directory under AppResPaths.cameraUiResPath, used when the UI resources are not in the
     * assets.
     */
    @JsonIgnore
    private String getUIResDir() {
        return AppResPaths.cameraUiResPath + uiResDir;
    }

    /**
     * The asset copy takes priority: when hasAssertUIRes is true, the asset URL is used even if a
     * downloaded directory also exists. The directory, File.separator and the file name are passed
     * to MessageHelper.appendBoth.
     */
    @JsonIgnore
    private String getUIResPath(String fileName) {
        if (hasAssertUIRes()) {
            return MessageHelper.appendBoth(new StringBuilder().append(getUIAssertDir()), File.separator, fileName);
        } else {
            return MessageHelper.appendBoth(new StringBuilder().append(getUIResDir()), File.separator, fileName);
        }
    }

    /**
     * 是否相机资源包都在assets目录
     */
    @JsonIgnore
    private boolean hasAssertUIres = false;
    /**
     * Set after the first asset check, so hasAssertUIres is computed once per object and never
     * refreshed, even if uiResDir changes later.
     */
    @JsonIgnore
    private boolean hasInit = false;

    @JsonIgnore
    private boolean hasAssertUIRes() {
        if (!hasInit) {
            AssetHelper checker = AssetHelper.instance;
            String dir = CameraResPaths.uiResPath + uiResDir;
            // 目录存在且不为空
            boolean notEmpty;
            // Both an empty directory and a listing that throws IOException count as no bundled
            // resources.
            try {
                String[] files = checker.assetManager.list(dir);
                notEmpty = files.length > 0;
            } catch (IOException e) {
                notEmpty = false;
            }
            hasAssertUIres = notEmpty;
            hasInit = true;
        }
        return hasAssertUIres;
    }


    public CcdCamera() {
    }

    public CcdCamera(String cameraId, String cameraName, boolean isPro, int minUseVersion, int minGPUseVersion,
                     String author, String renderResName, String renderResDir, String uiResName,
                     String uiResDir, String storeNameColor, CameraInvarRenderParams invarRenderParams) {
        this.cameraId = cameraId;
        this.cameraName = cameraName;
        this.isPro = isPro;
        this.minUseVersion = minUseVersion;
        this.renderResName = renderResName;
        this.renderResDir = renderResDir;
        this.uiResName = uiResName;
        this.uiResDir = uiResDir;
        this.storeNameColor = storeNameColor;
        this.invarRenderParams = invarRenderParams;
        this.minGPUseVersion = minGPUseVersion;
    }

    public String getCameraId() {
        return cameraId;
    }

    public String getCameraName() {
        "ORIGINAL".equals(cameraId);
        return cameraName;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public CcdCamera setCameraName(String cameraName) {
        this.cameraName = cameraName;
        return this;
    }

    public boolean isPro() {
        return isPro;
    }

    public int getMinUseVersion() {
        return 100;
    }

    /**
     * 是否需要升级版本
     */
    @JsonIgnore
    public boolean needUpgradeVersion() {
        throw new RuntimeException("should not reach here.");
    }

    public String getRenderResName() {
        return renderResName;
    }

    public String getUiResName() {
        return uiResName;
    }

    public String getStoreNameColor() {
        return storeNameColor;
    }

    public String getProjectNameColor() {
        return projectNameColor;
    }

    public void setProjectNameColor(String projectNameColor) {
        this.projectNameColor = projectNameColor;
    }

    public CameraInvarRenderParams getInvarRenderParams() {
        return invarRenderParams;
    }

    /**
     * Checks the downloaded directory on disk first and only then the assets, so the asset listing
     * is skipped whenever that directory exists.
     */
    @JsonIgnore
    public boolean isUIResReady() {
        return (new File(getUIResDir())).exists() || hasAssertUIRes();
    }

    @JsonIgnore
    public String getHomeThumbnailPath() {
        return getUIResPath("home_thumb.png");
    }

    @JsonIgnore
    public String getSampleThumbnailPath() {
        return getUIResPath("sample_thumb.png");
    }

    @JsonIgnore
    public String getStoreBgPath() {
        return getUIResPath("store_bg.png");
    }

    @JsonIgnore
    public String getProjectBgPath() {
        return getUIResPath("project_bg.png");
    }

    @JsonIgnore
    public String getSampleTopTagPath() {
        return getUIResPath("sample_top_tag.png");
    }

    public String getRenderResDir() {
        return renderResDir;
    }

    public String getUiResDir() {
        return uiResDir;
    }
}
