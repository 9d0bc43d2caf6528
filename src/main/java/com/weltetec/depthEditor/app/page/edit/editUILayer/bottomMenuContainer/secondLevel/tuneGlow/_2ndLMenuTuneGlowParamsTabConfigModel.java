/*
 * Base tuning-tab model extended only with a getter that turns the inherited paramName into the
 * label for the current language via PrjFileHelper.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGlow;

import scope.PrjFileHelper;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

public class _2ndLMenuTuneGlowParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {

    public String getTuneGlowParamName() {
        return PrjFileHelper.getLocalizedString(paramName);
    }

}
