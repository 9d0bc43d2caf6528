/*
 * Holds one filter entry parsed from JSON together with runtime UI flags that Jackson ignores.
 * Type checks compare filterType with the FILTER_TYPE constants. Download state is queried live
 * from FilterResManager instead of being read from the stored flags. The copy constructor copies
 * every instance field.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean;

import scope.PrjFileHelper;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.analogcam.AnalogCamera;

import app.ixvatec.FilterResManager;

import java.util.Map;

/**
 * 滤镜的 model
 */
public class _2ndLMenuTuneFilterParamsConfigModel {
    // 默认的滤镜 type，（camera 类型、nd类型、koloro类型、oldroll类型）
    public static final int FILTER_TYPE_CAMERA = 0;
    public static final int FILTER_TYPE_ND = 1;
    public static final int FILTER_TYPE_KOLORO = 2;
    public static final int FILTER_TYPE_OLDROLL = 3;
    public static final int FILTER_TYPE_LUT = 4;
    // 滤镜的 id
    public int filterId;
    // 滤镜所在的分类
    public int categoryId;
    // 相机的 id
    public String cameraId;
    // 滤镜的名字
    @JSONField(serialize = true)
    public Map<String, String> filterName;
    // 滤镜的缩略图
    public String filterThumbnailUrl;
    // 滤镜的类型
    public int filterType;
    // 是否不需要 lut
    public boolean noNeedLut;
    // 是否是 pro 滤镜
    public boolean isPro;
    // 版本信息
    public int versionControlCode;

    public AnalogCamera analogCamera; // 镜头模型
    public String lutUrl; // 相机的 lut 路径
    /**
     * Starts at -1 and keeps that value unless the JSON supplies one; the category model's default
     * is 80.
     */
    public int defaultIntensity = -1; // 默认的 intensity 百分比

    // ---- 临时参数
    @JsonIgnore
    public boolean selected;

    @JsonIgnore
    public boolean downloadingStatus;

    @JsonIgnore
    public boolean downloadedStatus;

    @JsonIgnore
    public boolean hasCollected; // 是否收藏

    @JsonIgnore
    public boolean shouldShowVipIcon; // 是否显示 vip icon

    /**
     * This explicit no-argument constructor is needed because declaring the copy constructor
     * removes the implicit one, and bean-style JSON deserialization instantiates through it.
     */
    public _2ndLMenuTuneFilterParamsConfigModel() {
    }

    @JsonAnyGetter
    public Map<String, String> getFilterName() {
        return filterName;
    }

    public String getGAName() {
        if (filterName != null) {
            Map<String, String> map = filterName;
            return map.get("en");
        }
        return "";
    }

    @JsonIgnore
    public String getShowFilterName() {
        return PrjFileHelper.getLocalizedString(filterName);
    }

    public int getVersionControlCode() {
        return versionControlCode;
    }

    /**
     * Returns the filter id as a decimal string; for example, 3005 gives "3005".
     */
    @JsonIgnore
    public String idS() {
        return String.valueOf(filterId);
    }

    @JsonIgnore
    public boolean isND() {
        return filterType == FILTER_TYPE_ND;
    }

    /**
     * Asks FilterResManager's shared instance on each call, so the answer reflects the current
     * resource state rather than downloadedStatus.
     */
    @JsonIgnore
    public boolean isDownloaded() {
        return FilterResManager.Holder.INSTANCE.isResReady(this);
    }

    @JsonIgnore
    public boolean isCamera(){
        return filterType == FILTER_TYPE_CAMERA;
    }

    @JsonIgnore
    public boolean isDownloading() {
        return FilterResManager.Holder.INSTANCE.isDownloading(this);
    }

    @JsonIgnore
    public boolean isKoloro() {
        return filterType == FILTER_TYPE_KOLORO;
    }

    @JsonIgnore
    public boolean isOldroll() {
        return filterType == FILTER_TYPE_OLDROLL;
    }

    @JsonIgnore
    public boolean isLut() {
        return filterType == FILTER_TYPE_LUT;
    }

    @JsonAnySetter
    public void setFilterName(Map<String, String> jsonValue) {
        filterName = jsonValue;
    }

    // 复制一份
    public _2ndLMenuTuneFilterParamsConfigModel(_2ndLMenuTuneFilterParamsConfigModel filterItemModel) {
        // Shallow copy: filterName, analogCamera and the strings are shared references, so
        // changing the name map through the copy also changes the source.
        categoryId = filterItemModel.categoryId;
        filterId = filterItemModel.filterId;
        cameraId = filterItemModel.cameraId;
        filterName = filterItemModel.filterName;
        filterThumbnailUrl = filterItemModel.filterThumbnailUrl;
        filterType = filterItemModel.filterType;
        noNeedLut = filterItemModel.noNeedLut;
        isPro = filterItemModel.isPro;
        versionControlCode = filterItemModel.versionControlCode;
        analogCamera = filterItemModel.analogCamera;
        lutUrl = filterItemModel.lutUrl;
        defaultIntensity = filterItemModel.defaultIntensity;
        selected = filterItemModel.selected;
        downloadingStatus = filterItemModel.downloadingStatus;
        downloadedStatus = filterItemModel.downloadedStatus;
        hasCollected = filterItemModel.hasCollected;
        shouldShowVipIcon = filterItemModel.shouldShowVipIcon;
    }
}
