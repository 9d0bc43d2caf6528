/*
 * Holds one quick-start guide entry as parsed; each getter passes one of the three string maps to
 * PrjFileHelper.getLocalizedString and returns the single string it picks.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean;

import scope.PrjFileHelper;

import java.util.Map;

public class GuideConfigModel {
    public int id;
    public String pageNumber;
    public Map<String, String> guideIntroduce;
    public Map<String, String> guideTitle;
    public Map<String, String> pictureAssetUrl;

    public String getGuideIntroduce() {
        return PrjFileHelper.getLocalizedString(guideIntroduce);
    }

    public String getGuidePictureAssetUrl() {
        return PrjFileHelper.getLocalizedString(pictureAssetUrl);
    }

    public String getGuideTitle() {
        return PrjFileHelper.getLocalizedString(guideTitle);
    }
}
