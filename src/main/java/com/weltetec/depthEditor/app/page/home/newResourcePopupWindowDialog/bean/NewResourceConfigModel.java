/*
 * Config beans for a new-resource popup: a resource with a localized title and tips, a list of
 * feature banners, and for each banner the feature it points to. All text getters go through
 * PrjFileHelper.getLocalizedString.
 */
package com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean;

import scope.PrjFileHelper;

import java.util.List;
import java.util.Map;

public class NewResourceConfigModel {
    public int resourceId;
    public int updateCode;
    public List<FeatureBannerModel> featureModelList;
    public String gaName;
    public Map<String, String> resourceTitle;
    public Map<String, String> resourceTitleTips;

    public String getResourceTitle() {
        return PrjFileHelper.getLocalizedString(resourceTitle);
    }

    public String getResourceTitleTips() {
        return PrjFileHelper.getLocalizedString(resourceTitleTips);
    }

    public static class FeatureBannerModel {
        public int id;
        public Map<String, String> pictureUrl;
        public int downloadState;
        public boolean isPro;
        public String maskUrl;
        public FeatureInfo featureInfo;
        public String gaName;
        public int supportCpuLevel;
        public String staticThumbnailUrl;
        public Map<String, Integer> versionCode;
        public boolean showVipLabel;

        public String getPictureUrl() {
            return PrjFileHelper.getLocalizedString(pictureUrl);
        }

        /**
         * Falls back to 1000 when the map is null or empty or lacks a "zh" key. For example,
         * {"zh": 1200} gives 1200, while {"en": 5} gives 1000.
         */
        public int getVersionCode() {
            if (versionCode == null || versionCode.isEmpty()) {
                return 1000;
            }

            Integer version = versionCode.get("zh");
            if (version == null) {
                return 1000;
            }

            return version;
        }
    }

    public static class FeatureInfo {
        public int moduleId;
        public int featureId;
        public String resId;
        public int filterCategoryId;
        public String lensId;
        public int shapeId;
    }
}
