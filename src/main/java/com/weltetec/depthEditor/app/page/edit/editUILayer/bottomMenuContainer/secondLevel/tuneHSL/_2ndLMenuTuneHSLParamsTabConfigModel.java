/*
 * Tab config model for HSL parameters whose identity is its int color. equals and hashCode both
 * use only that field, so tabs with the same color are equal whatever their inherited paramName.
 * The display name comes from PrjFileHelper.getLocalizedString.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL;

import scope.PrjFileHelper;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

public class _2ndLMenuTuneHSLParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {

    int color;

    @Override
    public boolean equals(Object obj) {
        return obj != null &&
                obj instanceof _2ndLMenuTuneHSLParamsTabConfigModel &&
                color == ((_2ndLMenuTuneHSLParamsTabConfigModel) obj).color;
    }

    @Override
    public int hashCode() {
        return color;
    }

    public String getTuneHSLParamName() {
        return PrjFileHelper.getLocalizedString(paramName);
    }
}
