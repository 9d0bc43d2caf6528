/*
 * Bean for one portrait menu entry: a parameter id, a map of localized names and an icon asset
 * path, with getLensName resolving the name map through PrjFileHelper.getLocalizedString.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean;

import scope.PrjFileHelper;

import java.util.Map;

public class PortraitParamsListItemInfo {
    /**
     * Ids are matched as exact strings, so spacing and case count: "Makeup" and "makeup Brush"
     * differ from the all lower-case ids.
     */
    public static final String PORTRAIT_PARAM_ID_TOUCH_UP = "touch up";
    public static final String PORTRAIT_PARAM_ID_MANUAL_BEAUTY = "manual beauty";       // 手动美颜
    public static final String PORTRAIT_PARAM_ID_OC_BEAUTY = "oc beauty";       // oc美颜
    public static final String PORTRAIT_PARAM_ID_BODY_AUTO = "body_auto";
    public static final String PORTRAIT_PARAM_ID_BODY_MANUAL = "body_manual";
    public static final String PORTRAIT_PARAM_ID_BODY = "body";
    public static final String PORTRAIT_PARAM_ID_MAKEUP = "Makeup";
    public static final String PORTRAIT_PARAM_ID_SHAPE = "shape";
    public static final String PORTRAIT_PARAM_ID_RESHAPE = "reshape";
    public static final String PORTRAIT_PARAM_ID_MAKEUP_BRUSH = "makeup Brush";
    public static final String PORTRAIT_PARAM_ID_SKIN = "skin";
    public static final String PORTRAIT_PARAM_ID_SKIN_COLOR = "skin color";
    public static final String PORTRAIT_PARAM_ID_THICK = "thick";

    /**
     * Public fields are read and written directly with no checks; paramsName goes to the localizer
     * as it is, null included.
     */
    public String paramsId;
    public Map<String, String> paramsName;
    public String iconAssetsUrl;

    public String getLensName() {
        return PrjFileHelper.getLocalizedString(paramsName);
    }
}
