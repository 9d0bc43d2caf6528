/*
 * Adds to the inherited tab config model a getter that returns the inherited paramName passed
 * through PrjFileHelper.getLocalizedString for display.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

import scope.PrjFileHelper;

public class _2ndLMenuTuneFlashParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {

    public String getTuneFlashParamName() {
        return PrjFileHelper.getLocalizedString(paramName);
    }

}
