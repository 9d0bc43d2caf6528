/*
 * Adds light radius and line radius, each 0 to 100 with default 0, to the base flare model. The
 * copy constructor and copyValueFrom read both through ano's getters, so a source of another
 * subtype supplies 0 for any field it lacks. The base part still carries hue, opacity, radius and
 * flare position. The no-argument constructor sets no start position, so the flare stays at 0, 0.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

import app.media3.GeometryUtils;

public final class DalnoZa1Model extends BaseMNDalnoZaModel {

    public static final int LIGHT_RADIUS_MAX = 100;
    public static final int LIGHT_RADIUS_MIN = 0;
    public static final int LIGHT_RADIUS_DEF = 0;

    public static final int LINE_RADIUS_MAX = 100;
    public static final int LINE_RADIUS_MIN = 0;
    public static final int LINE_RADIUS_DEF = 0;

    public int lightRadius = LIGHT_RADIUS_DEF;
    public int lineRadius = LINE_RADIUS_DEF;


    /**
     * Converting from DalnoZa7Model keeps its line radius and sets light radius to 0; converting
     * from DalnoZa8Model keeps its light radius and sets line radius to 0.
     */
    public DalnoZa1Model(BaseMNDalnoZaModel ano) {
        super(ano);
        lightRadius = ano.getLightRadius();
        lineRadius = ano.getLineRadius();
    }

    public DalnoZa1Model() {
        super();
    }

    @Override
    public void copyValueFrom(BaseMNDalnoZaModel ano) {
        super.copyValueFrom(ano);
        lightRadius = ano.getLightRadius();
        lineRadius = ano.getLineRadius();
    }

    @Override
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        // Bean values go in unchecked, with no clamping to 0 to 100.
        super.copyValueFromPresetBean(bean);

        lightRadius = bean.dalnoZaLightRadius;
        lineRadius = bean.dalnoZaLineRadius;
    }

    /**
     * Compares through ano's getters, so against another subtype the missing fields count as 0.
     * With both radii at 0, this can equal a NormalDalnoZaModel that has the same base values.
     */
    @Override
    public boolean isTheSameAsAno(BaseMNDalnoZaModel ano) {
        // The base compares first; it also answers false for a null ano.
        if (!super.isTheSameAsAno(ano)) {
            return false;
        }
        if (lightRadius != ano.getLightRadius()) {
            return false;
        }
        if (lineRadius != ano.getLineRadius()) {
            return false;
        }

        return true;
    }


    /**
     * These overrides make the fields reachable through a base reference; otherwise the base no-op
     * setters would drop the writes and the base getters would report 0.
     */
    @Override
    public void setLightRadius(int lightRadius) {
        this.lightRadius = lightRadius;
    }

    @Override
    public void setLineRadius(int lineRadius) {
        this.lineRadius = lineRadius;
    }

    @Override
    public int getLightRadius() {
        return lightRadius;
    }

    @Override
    public int getLineRadius() {
        return lineRadius;
    }

    // region progress 0～1
    @JsonIgnore
    public float getLightRadiusProgress() {
        // Both progress values use the 0 to 100 bounds declared in this class.
        return GeometryUtils.normalizeInt(lightRadius, LIGHT_RADIUS_MIN, LIGHT_RADIUS_MAX);
    }

    @JsonIgnore
    public float getLineRadiusProgress() {
        return GeometryUtils.normalizeInt(lineRadius, LINE_RADIUS_MIN, LINE_RADIUS_MAX);
    }
    // endregion
}
