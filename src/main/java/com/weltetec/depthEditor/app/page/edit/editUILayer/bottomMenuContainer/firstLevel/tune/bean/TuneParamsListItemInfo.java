/*
 * Bean for one tune menu entry with a parameter id, a localized name map and an icon asset path;
 * getLensName picks the display name from the map through PrjFileHelper.getLocalizedString.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean;

import scope.PrjFileHelper;

import java.util.Map;

public class TuneParamsListItemInfo {
    /**
     * Each id is an exact string that may contain spaces, such as "auto tone" or "color grading",
     * so comparisons should use these constants rather than retyped text.
     */
    public static final String TUNE_PARAMS_ID_AUTO_TONE = "auto tone";
    public static final String TUNE_PARAMS_ID_LIGHT = "light";
    public static final String TUNE_PARAMS_ID_COLOR = "color";
    public static final String TUNE_PARAMS_ID_DETAILS = "detail";
    public static final String TUNE_PARAMS_ID_CURVE = "curve";
    public static final String TUNE_PARAMS_ID_MOTION = "motion";
    public static final String TUNE_PARAMS_ID_COLOR_GRADING = "color grading";
    public static final String TUNE_PARAMS_ID_WITHE_BALANCE = "white balance";
    public static final String TUNE_PARAMS_ID_FLASH = "flash";
    public static final String TUNE_PARAMS_ID_FLARE = "flare";
    public static final String TUNE_PARAM_ID_FILTER = "filter";
    public static final String TUNE_PARAM_ID_OVERLAY = "overlay";
    public static final String TUNE_PARAMS_AI_REMOVE = "ai remove";
    /**
     * Constant names and values do not always match: TUNE_PARAMS_ID_AI_DENOISE holds "denoise" and
     * TUNE_PARAMS_ID_WITHE_BALANCE holds "white balance".
     */
    public static final String TUNE_PARAMS_ID_AI_DENOISE = "denoise";
    public static final String TUNE_PARAMS_ID_BEAUTY = "beauty";
    public static final String TUNE_PARAMS_HD_ENHANCE = "hd enhance";
    public static final String TUNE_PARAMS_LOCAL_TONING = "local toning";
    public static final String TUNE_PARAMS_ID_DISPERSION = "dispersion";
    public static final String TUNE_PARAMS_ID_GLOW = "glow";
    public static final String TUNE_PARAMS_ID_GRAIN = "grain";
    public static final String TUNE_PARAMS_ID_HDR = "hdr";
    public static final String TUNE_PARAMS_ID_HSL = "hsl";
    public static final String TUNE_PARAMS_ID_VIGNETTE = "vignette";

    /**
     * Fields are public with no checks; paramsName goes to the localizer unchanged.
     */
    public String paramsId;
    public Map<String, String> paramsName;
    public String iconAssetsUrl;

    public String getLensName() {
        return PrjFileHelper.getLocalizedString(paramsName);
    }
}
