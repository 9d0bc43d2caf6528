/*
 * Data holder for a feature whose banners are grouped. A title and a list of groups each hold
 * banners with name, subtitle and URL maps that the getters resolve through
 * PrjFileHelper.getLocalizedString. It also carries banner width, height and a line count.
 */
package com.weltetec.depthEditor.app.page.purchase.mibeTroBanner;

import annotation.KotlinMetadata;

import scope.PrjFileHelper;

import java.util.List;
import java.util.Map;

@KotlinMetadata
public class FeatureBannerBeanCN86 {

    @KotlinMetadata
    public static class BannerInfo {

        /**
         * Banner的ID
         */
        public int bannerId;


        public Map<String, String> bannerName;


        public Map<String, String> bannerUrl;


        public Map<String, String> bannerSubTitle;

        public String getBannerName() {
            return PrjFileHelper.getLocalizedString(bannerName);
        }


        public String getBannerSubTitle() {
            // The subtitle is optional: a null map returns null without calling the helper, while
            // the other getters pass their map on as is.
            Map<String, String> map = this.bannerSubTitle;
            if (map == null) {
                return null;
            }
            return PrjFileHelper.getLocalizedString(map);
        }

        public String getBannerUrl() {
            return PrjFileHelper.getLocalizedString(bannerUrl);
        }
    }

    @KotlinMetadata
    public static class FeatureBannerGroup {

        /**
         * banner列表
         */
        public List<BannerInfo> bannerInfoList;


        public Map<String, String> groupName;


        public String getGroupName() {
            return PrjFileHelper.getLocalizedString(groupName);
        }
    }


    public int id;

    public List<FeatureBannerGroup> bannerGroupList;


    public Map<String, String> featureTitle;


    public int bannerWidth;


    public int bannerHeight;

    /**
     * Defaults to 1 when no value is assigned.
     */
    public int line = 1;

    public String getFeatureTitle() {
        return PrjFileHelper.getLocalizedString(this.featureTitle);
    }

}
