/*
 * Four localized selling-point texts for a yearly subscription dialog. Each is stored as a map and
 * turned into one string on every getter call via PrjFileHelper.getLocalizedString. The getters
 * differ only in which map they read.
 */
package com.weltetec.depthEditor.app.page.home.yearlySubscribeDialog.bean;

import scope.PrjFileHelper;

import java.util.Map;

public class YearlySubscribeSellingPointText {
    public Map<String, String> commonText;
    public Map<String, String> allText;
    public Map<String, String> colorText;
    public Map<String, String> proText;

    public String getCommonText() {
        return PrjFileHelper.getLocalizedString(commonText);
    }

    public String getAllText() {
        return PrjFileHelper.getLocalizedString(allText);
    }

    public String getColorText() {
        return PrjFileHelper.getLocalizedString(colorText);
    }

    public String getProText() {
        return PrjFileHelper.getLocalizedString(proText);
    }
}
