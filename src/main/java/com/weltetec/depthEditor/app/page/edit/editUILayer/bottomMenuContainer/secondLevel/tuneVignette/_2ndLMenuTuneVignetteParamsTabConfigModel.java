/*
 * Extends the shared tune tab config model with one getter that turns the inherited paramName into
 * display text through PrjFileHelper.getLocalizedString on every call.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneVignette;

import scope.PrjFileHelper;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

public class _2ndLMenuTuneVignetteParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {
    public String getTuneVignetteParamName() {
        return PrjFileHelper.getLocalizedString(paramName);
    }
}
