/*
 * Adds a ring width, 0 to 100 with default 100, to the base flare model, and gives new instances a
 * start position of 0.1, 0.2. Conversions and comparisons read ring width through ano's getter,
 * and only this class overrides getRingWidth, so a source of any other subtype yields 0 rather
 * than 100.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

import app.media3.GeometryUtils;

public final class DalnoZa6Model extends BaseMNDalnoZaModel {

    public static final int RING_WIDTH_MAX = 100;
    public static final int RING_WIDTH_MIN = 0;
    public static final int RING_WIDTH_DEF = 100;

    public int ringWidth = RING_WIDTH_DEF;

    public DalnoZa6Model(BaseMNDalnoZaModel ano) {
        super(ano);

        setFlareX(ano.getFlareX());
        setFlareY(ano.getFlareY());
        // Converting from any other subtype gives a ring width of 0, not the default of 100.
        ringWidth = ano.getRingWidth();
    }

    public DalnoZa6Model() {
        super();

        // Replaces the base start position of 0, 0; DalnoZaInitPosHelper.setInitPosToModel can
        // overwrite it when called on this model.
        setFlareX(0.1f);
        setFlareY(0.2f);
    }

    @Override
    public void copyValueFrom(BaseMNDalnoZaModel ano) {
        super.copyValueFrom(ano);
        ringWidth = ano.getRingWidth();
    }

    @Override
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        super.copyValueFromPresetBean(bean);

        // The bean value is copied as it is, with no check against the bounds.
        ringWidth = bean.dalnoZaRingWidth;
    }

    @Override
    public boolean isTheSameAsAno(BaseMNDalnoZaModel ano) {
        // The base compares first; it also answers false for a null ano.
        if (!super.isTheSameAsAno(ano)) {
            return false;
        }
        // Against any other subtype, ano reports 0, so the models can match only when this ring
        // width is 0.
        if (ringWidth != ano.getRingWidth()) {
            return false;
        }
        return true;
    }


    @Override
    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
    }

    @Override
    public int getRingWidth() {
        return ringWidth;
    }

    // region progress 0～1
    @JsonIgnore
    public float getRingWidthProgress() {
        // Example: with the default of 100, normalizeInt receives 100, 0 and 100.
        return GeometryUtils.normalizeInt(ringWidth, RING_WIDTH_MIN, RING_WIDTH_MAX);
    }
    // endregion
}
