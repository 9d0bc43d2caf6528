/*
 * Jackson-bound home-page banner record: public fields take the parsed JSON values, the two
 * getters pick a language-specific asset URL from their map through PrjFileHelper, and isRenvoVo
 * reports whether bannerId equals the BANNER_ID_HD_ENHANCE constant, 1001.
 */
package com.weltetec.depthEditor.app.page.home.bean;

import scope.PrjFileHelper;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

/**
 * Banner entry read with Jackson. The two asset maps are keyed by language, and
 * PrjFileHelper.getLocalizedString picks the entry for the current locale.
 */
@SuppressWarnings("unused")
public class HomeBannerInfo {
    // for hd enhance
    @JsonIgnore
    public static int BANNER_ID_HD_ENHANCE = 1001;

    public String gaName;
    public int bannerId;
    public String typeId;
    public String lensId;
    public Map<String,String> buttonAssetsUrl;
    public Map<String,String> pictureAssetsUrl;

    public static final String LENS_ID_NONE = "None";
    public static final String ID_PRESET_SHOP = "ID_PRESET_SHOP";
    public static final String ID_LENS_SHOP = "LENS_SHOP";
    public static final String ID_FRAME_SHOP = "FRAME_SHOP";
    public static final String ID_CAMERA_FILTER_SHOP = "CAMERA_FILTER_SHOP";
    public static final String ID_MAY_DAY_ACTIVITY = "ID_MAY_DAY_ACTIVITY";
    public static final String ID_SPRING_OUT_ACTIVITY = "ID_SPRING_OUT_ACTIVITY";

    public String getButtonAssetsUrlByLanguage() {
        return PrjFileHelper.Companion.getLocalizedString(buttonAssetsUrl);
    }

    public String getPictureAssetsUrlByLanguage() {
        return PrjFileHelper.Companion.getLocalizedString(pictureAssetsUrl);
    }

    @JsonIgnore
    public boolean isRenvoVo() {
        // Compares against the static field at call time, so reassigning BANNER_ID_HD_ENHANCE
        // changes which banners match.
        return bannerId == BANNER_ID_HD_ENHANCE;
    }
}
