/*
 * Tuning-tab model that adds a "Hue" parameter key constant and an accessor returning the
 * inherited paramName resolved for the current locale through PrjFileHelper.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tallaTor;

import scope.PrjFileHelper;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

public class _2ndLMenuTallaTorParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {

    public static final String PARAM_KEY_HUE = "Hue";

    public String getTallaTorParamName() {
        return PrjFileHelper.getLocalizedString(paramName);
    }

}
