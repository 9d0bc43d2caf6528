/*
 * Describes one editing project: its id, original and initial image locations, a render model,
 * depth-picker results for normal and extreme modes, watermark and version flags, and image paths.
 * Each instance builds its own RenderModel and an OpManager2 bound to itself. copyValueFrom pulls
 * values from another model while keeping this instance's render model object and op manager.
 * Metadata for origFile is cached and reloaded when origFile's path or source changes.
 */
package com.weltetec.depthEditor.app.serviceManager.projectFile;

import android.text.TextUtils;

import app.base.PageNavigator;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.media5.MediaInfo;
import app.media5.MediaType2;
import app.media.ImageCache;
import app.edit.opHistory.OpManager;
import app.edit.opHistory.OpManager2;

public class PrjFileModel {
    public String id;
    public FileLocation origFile;
    public FileLocation initFile;
    public RenderModel renderModel;
    /**
     * Starts at 20 for new models; copyValueFrom overwrites it with the source's value.
     */
    public int version = 20;
    public float apertureFocusAfterAutoFocusOfNewPrjFile;
    public boolean hasUserAppliedDepthInfoPickedInRalriLioPage; // 是否应用了 深度修复页面 识别出来的主体景深值 默认为false
    public float userPickedDepthInRalriLioPage; // 用户在深度修复的时候选择了主体后计算出来的景深值
    public float pickerRatioXInCanvasView; // 选点位置在中心画布中 x位置的比例
    public float pickerRatioYInCanvasView; // y位置的比例
    public boolean hasUserAppliedExtremeDepthInfoPickedInRalriLioPage; // 是否应用了极限模式深度修复页面 识别出来的主体景深值 默认为false
    public float userPickedExtremeDepthInRalriLioPage; // 用户在极限模式深度修复的时候选择了主体后计算出来的景深值
    public float extremeModePickerRatioXInCanvasView; // extreme选点位置在中心画布中 x位置的比例
    public float extremeModePickerRatioYInCanvasView; // y位置的比例
    private int appVersionCode; // 创建版本的版本号
    private boolean needRenderWatermark; // 是否需要绘制水印
    private boolean useExtendWatermark; // 是否使用扩展的水印图片
    private boolean versionBelowCN_3_9; // 是否低于3.9版本

    /**
     * Kept out of JSON and never copied, so each model keeps the op manager its constructor built.
     */
    @JsonIgnore
    private OpManager opManager;
    /**
     * Cached metadata for origFile, kept out of JSON and filled lazily by getOrigFileMmd.
     */
    @JsonIgnore
    private MediaInfo origFileMmd;
    private boolean hasUsedDepthRepairPaint;
    private String curUsedImagePath = "";
    public String depthBitmapPath = "";
    public boolean needUpdateDepthAfterImageChange = false; // 更改参考图时需要更新深度图标记

    /**
     * Uses an empty id and a null origFile, which leaves initFile null too, so getCurUsedImagePath
     * returns the stored path unchanged until one is set.
     */
    public PrjFileModel() {
        this("", null);
    }

    public PrjFileModel(String id, FileLocation origFile) {
        this.id = id;
        this.origFile = origFile;
        // initFile begins as the same FileLocation as origFile; copyValueFrom copies the two
        // separately, so they can differ later.
        this.initFile = origFile;
        renderModel = new RenderModel();
        boolean debug = PageNavigator.isDebug;
        PageNavigator navigator = PageNavigator.Holder.instance;
        // The op manager receives this model, tying its history to this instance.
        opManager = new OpManager2(navigator, this);
        curUsedImagePath = "";
        depthBitmapPath = "";
    }

    @JsonIgnore
    public void clearOrigFileMmd() {
        origFileMmd = null;
    }

    /**
     * Copies every stored field except hasUsedDepthRepairPaint; opManager and origFileMmd also
     * stay as they were on this instance.
     */
    public void copyValueFrom(PrjFileModel from) {
        this.version = from.version;
        this.id = from.id;
        this.origFile = from.origFile;
        // The render model is filled in place rather than replaced, so holders of this.renderModel
        // see the new values; origFile and initFile, by contrast, are shared by reference with the
        // source.
        this.renderModel.copyValueFrom(from.renderModel);
        this.apertureFocusAfterAutoFocusOfNewPrjFile = from.apertureFocusAfterAutoFocusOfNewPrjFile;
        this.hasUserAppliedDepthInfoPickedInRalriLioPage = from.hasUserAppliedDepthInfoPickedInRalriLioPage;
        this.userPickedDepthInRalriLioPage = from.userPickedDepthInRalriLioPage;
        this.pickerRatioXInCanvasView = from.pickerRatioXInCanvasView;
        this.pickerRatioYInCanvasView = from.pickerRatioYInCanvasView;

        this.hasUserAppliedExtremeDepthInfoPickedInRalriLioPage = from.hasUserAppliedExtremeDepthInfoPickedInRalriLioPage;
        this.userPickedExtremeDepthInRalriLioPage = from.userPickedExtremeDepthInRalriLioPage;
        this.extremeModePickerRatioXInCanvasView = from.extremeModePickerRatioXInCanvasView;
        this.extremeModePickerRatioYInCanvasView = from.extremeModePickerRatioYInCanvasView;

        this.appVersionCode = from.appVersionCode;
        this.needRenderWatermark = from.needRenderWatermark;
        this.useExtendWatermark = from.useExtendWatermark;
        this.versionBelowCN_3_9 = from.versionBelowCN_3_9;
        this.initFile = from.initFile;

        this.depthBitmapPath = from.depthBitmapPath;
        this.curUsedImagePath = from.curUsedImagePath;
        this.needUpdateDepthAfterImageChange = from.needUpdateDepthAfterImageChange;
    }

    public void copyValueFromWithElvoLiaModel(PrjFileModel from) {
        this.copyValueFrom(from);
        // Runs after the general copy so the ElvoLia model inside the render model also takes the
        // source's values, whatever RenderModel.copyValueFrom already did.
        this.renderModel.getElvoLiaModel().copyValueFrom(from.renderModel.getElvoLiaModel());
    }

    @JsonIgnore
    public OpManager getOpManager() {
        return opManager;
    }

    @JsonIgnore
    public MediaInfo getOrigFileMmd() {
        // reload the cached metadata when the original file has changed
        if (origFileMmd == null || !origFileMmd.filePath.equals(origFile.path) || origFileMmd.fileFrom != origFile.fileFrom) {
            origFileMmd = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, origFile, Long.MAX_VALUE);
        }
        return origFileMmd;
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    public boolean isHasUsedDepthRepairPaint() {
        return hasUsedDepthRepairPaint;
    }

    public void setHasUsedDepthRepairPaint(boolean hasUsedDepthRepairPaint) {
        this.hasUsedDepthRepairPaint = hasUsedDepthRepairPaint;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public boolean isNeedRenderWatermark() {
        return needRenderWatermark;
    }

    public void setNeedRenderWatermark(boolean needRenderWatermark) {
        this.needRenderWatermark = needRenderWatermark;
    }

    public boolean isUseExtendWatermark() {
        return useExtendWatermark;
    }

    public void setUseExtendWatermark(boolean useExtendWatermark) {
        this.useExtendWatermark = useExtendWatermark;
    }

    public boolean isVersionBelowCN_3_9() {
        return versionBelowCN_3_9;
    }

    public void setVersionBelowCN_3_9(boolean versionBelowCN_3_9) {
        this.versionBelowCN_3_9 = versionBelowCN_3_9;
    }

    public String getCurUsedImagePath() {
        // Null or empty counts as unset: a model whose initFile path is P then returns P, and once
        // a non-empty path is set, that path wins.
        if (TextUtils.isEmpty(curUsedImagePath)) {
            return initFile != null ? initFile.path : curUsedImagePath;
        }

        return curUsedImagePath;
    }

    public void setCurUsedImagePath(String curUsedImagePath) {
        this.curUsedImagePath = curUsedImagePath;
    }
}
