/*
 * Data holder for a feature and its banner list. Each title, name and URL is kept as a map and
 * resolved to one string by PrjFileHelper.getLocalizedString every time its getter is called.
 */
package com.weltetec.depthEditor.app.page.purchase.mibeTroBanner;

import scope.PrjFileHelper;

import java.util.List;
import java.util.Map;

public class FeatureBannerBean {
    public List<BannerInfo> bannerInfoList;

    public int id;
    public Map<String, String> featureTitle;

    public String getFeatureTitle() {
        return PrjFileHelper.getLocalizedString(featureTitle);
    }

    /**
     * One banner entry in bannerInfoList.
     */
    public static class BannerInfo {
        public int bannerId;

        public Map<String, String> bannerName;

        public Map<String, String> bannerUrl;

        public String getBannerName() {
            return PrjFileHelper.getLocalizedString(bannerName);
        }

        public String getBannerUrl() {
            return PrjFileHelper.getLocalizedString(bannerUrl);
        }
    }

}
