package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

import app.media3.GeometryUtils;

/**
 * Adds light radius, 0 to 100, with default 14 where DalnoZa1Model uses 0. New instances start
 * at position 0.5, 0.5.
 */
public final class DalnoZa8Model extends BaseMNDalnoZaModel {

    public static final int LIGHT_RADIUS_MAX = 100;
    public static final int LIGHT_RADIUS_MIN = 0;
    public static final int LIGHT_RADIUS_DEF = 14;

    public int lightRadius = LIGHT_RADIUS_DEF;


    /**
     * Converting from DalnoZa1Model keeps its light radius; converting from a type without one
     * gives 0.
     */
    public DalnoZa8Model(BaseMNDalnoZaModel ano) {
        super(ano);

        setFlareX(ano.getFlareX());
        setFlareY(ano.getFlareY());
        lightRadius = ano.getLightRadius();
    }

    public DalnoZa8Model() {
        super();

        setFlareX(0.5f);
        setFlareY(0.5f);
    }

    @Override
    public void copyValueFrom(BaseMNDalnoZaModel ano) {
        super.copyValueFrom(ano);
        lightRadius = ano.getLightRadius();
    }

    @Override
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        super.copyValueFromPresetBean(bean);

        lightRadius = bean.dalnoZaLightRadius;
    }

    @Override
    public boolean isTheSameAsAno(BaseMNDalnoZaModel ano) {
        // The base compares first; it also answers false for a null ano.
        if (!super.isTheSameAsAno(ano)) {
            return false;
        }
        if (lightRadius != ano.getLightRadius()) {
            return false;
        }
        return true;
    }


    @Override
    public void setLightRadius(int lightRadius) {
        this.lightRadius = lightRadius;
    }

    @Override
    public int getLightRadius() {
        return lightRadius;
    }

    // region progress 0～1
    @JsonIgnore
    public float getLightRadiusProgress() {
        return GeometryUtils.normalizeInt(lightRadius, LIGHT_RADIUS_MIN, LIGHT_RADIUS_MAX);
    }
    // endregion
}
