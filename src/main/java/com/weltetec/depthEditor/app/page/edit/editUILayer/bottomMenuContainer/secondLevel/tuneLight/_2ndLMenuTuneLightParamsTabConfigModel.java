/*
 * Extends the shared tune tab config model with one getter that turns the inherited paramName into
 * display text through PrjFileHelper.getLocalizedString on every call.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneLight;

import scope.PrjFileHelper;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

public class _2ndLMenuTuneLightParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {
    public String getTuneLightParamName() {
        return PrjFileHelper.getLocalizedString(paramName);
    }

}
