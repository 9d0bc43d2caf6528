/*
 * Adds a single accessor to the base tuning-tab model: it passes the inherited paramName to
 * PrjFileHelper.getLocalizedString and returns the resulting display name.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDispersion;

import scope.PrjFileHelper;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

public class _2ndLMenuTuneDispersionParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {

    public String getTuneDispersionParamName() {
        return PrjFileHelper.getLocalizedString(paramName);
    }

}
