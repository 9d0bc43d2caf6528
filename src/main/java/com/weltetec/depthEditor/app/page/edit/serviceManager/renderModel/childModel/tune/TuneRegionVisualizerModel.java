/*
 * Holds a region type, an opacity and a string id, which default to 0, 0f and null. Both copy
 * paths copy all three fields, and the id string is shared by reference. isTheSameAsAno compares
 * the fields one by one and returns false at the first mismatch.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

import util.MathUtil;

import android.text.TextUtils;

public class TuneRegionVisualizerModel {
    @RegionType
    private int regionType = 0;
    private float opacity = 0f;

    private String valvoVelId;

    public TuneRegionVisualizerModel() {
    }

    public TuneRegionVisualizerModel(TuneRegionVisualizerModel other) {
        regionType = other.regionType;
        opacity = other.opacity;
        valvoVelId = other.valvoVelId;
    }

    public void copyValueFrom(TuneRegionVisualizerModel other) {
        regionType = other.regionType;
        opacity = other.opacity;
        valvoVelId = other.valvoVelId;
    }

    public boolean isTheSameAsAno(TuneRegionVisualizerModel ano) {
        if (regionType != ano.regionType) {
            return false;
        }
        // Opacity is compared through MathUtil.FloatCompare.isEqual rather than with !=.
        if (!MathUtil.FloatCompare.isEqual(opacity, ano.opacity)) {
            return false;
        }
        // TextUtils.equals handles null: two null ids match, while a null id and a non-null id do
        // not.
        if (!TextUtils.equals(valvoVelId, ano.valvoVelId)) {
            return false;
        }

        return true;
    }

    /* *********************** getter setter 相关 *********************** */

    @RegionType
    public int getRegionType() {
        return regionType;
    }

    public void setRegionType(@RegionType int regionType) {
        this.regionType = regionType;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public String getValvoVelId() {
        return valvoVelId;
    }

    public void setValvoVelId(String valvoVelId) {
        this.valvoVelId = valvoVelId;
    }
}
