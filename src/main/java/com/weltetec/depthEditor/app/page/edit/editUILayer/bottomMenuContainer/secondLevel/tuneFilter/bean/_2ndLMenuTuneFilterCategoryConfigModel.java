/*
 * Describes one filter category as read from JSON: id, per-language name and version-code maps,
 * thumbnail, pro flag and the default intensity for its filters, plus a UI selection flag kept out
 * of Jackson serialization. Getters resolve the maps for the current locale through PrjFileHelper,
 * except getGAName, which reads the "en" entry directly.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean;

import scope.PrjFileHelper;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

/**
 * 滤镜分类的 model
 */
public class _2ndLMenuTuneFilterCategoryConfigModel {

    // 默认的滤镜分类 id
    public static int CATEGORY_CAMERA_ID = 3000; // 相机类型
    public static int CATEGORY_SOFT_ID = 3001; // 写意类型
    public static int CATEGORY_MASTER_ID = 3002; // 老坂类型
    public static int CATEGORY_MOVIE_ID = 3003; // 电影类型
    public static int CATEGORY_LOG_ID = 3004; // Log类型
    public static int CATEGORY_HOT_ID = 3010; // 热门类型
    /**
     * Negative ids, unlike the non-final positive defaults above, are final constants and cannot
     * be reassigned at runtime.
     */
    public static final int CATEGORY_COLLECT_ID = -1; // 收藏类型
    public static final int CATEGORY_CAMERA_PRESET_ID = -3; // 相机类型 预设的滤镜
    public static final int CATEGORY_CAMERA_CUSTOM_ID = -2; // 相机类型 自定义的镜头的滤镜
    public static final int CATEGORY_IMPORTED_LUT_ID = -4; // 加载的 lut 滤镜
    public static final int CATEGORY_IMPORTED_NONE = -5;

    public String categoryConfigName;
    public int categoryId;
    public Map<String, Integer> versionControlCode;

    public Map<String, String> categoryName;
    public String categoryThumbnailUrl;
    public int defaultIntensity = 80; // 该分类下的默认的滤镜 Intensity 百分比
    public boolean isPro;

    @JsonIgnore
    public boolean isSelected;

    public String getCategoryName() {
        return PrjFileHelper.getLocalizedString(categoryName);
    }

    /**
     * A null name map gives an empty string; a map without an "en" key gives null.
     */
    public String getGAName() {
        if (categoryName != null) {
            Map<String, String> map = categoryName;
            return map.get("en");
        }
        return "";
    }

    public int getVersionControlCode() {
        return PrjFileHelper.getLocalizedZhInt(versionControlCode);
    }

}
