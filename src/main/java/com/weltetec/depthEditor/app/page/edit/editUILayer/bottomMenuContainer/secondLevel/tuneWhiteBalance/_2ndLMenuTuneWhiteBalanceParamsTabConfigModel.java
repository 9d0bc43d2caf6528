/*
 * Extends the shared tune tab config model with one getter that turns the inherited paramName into
 * display text through PrjFileHelper.getLocalizedString on every call.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneWhiteBalance;

import scope.PrjFileHelper;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

public class _2ndLMenuTuneWhiteBalanceParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {
    public String getTuneWbParamName() {
        return PrjFileHelper.getLocalizedString(paramName);
    }
}
