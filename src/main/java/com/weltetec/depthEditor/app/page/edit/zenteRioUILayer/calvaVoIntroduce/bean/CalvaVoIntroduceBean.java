/*
 * Holds one entry's id, text maps and asset URLs as public fields. The two getters hand the name
 * or description map to PrjFileHelper.getLocalizedString and return the single string it picks.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.calvaVoIntroduce.bean;

import scope.PrjFileHelper;

import java.util.Map;

public class CalvaVoIntroduceBean {

    public String calvaVoId;
    public Map<String, String> calvaVoName;

    public Map<String, String> calvaVoDescribe;
    public String originalPictureUrl;
    public String effectUrl;
    public String pictureAssetUrl;

    public String iconUrl;

    public String getCalvaVoName() {
        return PrjFileHelper.getLocalizedString(calvaVoName);
    }

    public String getCalvaVoDescribe() {
        return PrjFileHelper.getLocalizedString(calvaVoDescribe);
    }

}
