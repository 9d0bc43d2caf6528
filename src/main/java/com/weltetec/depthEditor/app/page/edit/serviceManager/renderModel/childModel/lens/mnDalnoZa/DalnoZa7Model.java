/*
 * Adds line radius (0 to 100, default 19) and iris radius (0 to 100, default 14) to the base flare
 * model, and starts new instances at 0.2, 0.2. copyValueFrom, the copy constructor and
 * isTheSameAsAno read both fields through ano's getters. A source of another subtype therefore
 * supplies its own value where it overrides that getter, and 0 where it does not.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

import app.media3.GeometryUtils;

public final class DalnoZa7Model extends BaseMNDalnoZaModel {

    public static final int LINE_RADIUS_MAX = 100;
    public static final int LINE_RADIUS_MIN = 0;
    public static final int LINE_RADIUS_DEF = 19;

    public static final int IRIS_RADIUS_MAX = 100;
    public static final int IRIS_RADIUS_MIN = 0;
    public static final int IRIS_RADIUS_DEF = 14;

    public int lineRadius = LINE_RADIUS_DEF;
    public int irisRadius = IRIS_RADIUS_DEF;

    /**
     * The 19 and 14 defaults apply only to new instances. Converting from DalnoZa8Model, which
     * has neither field, gives 0 for both.
     */
    public DalnoZa7Model(BaseMNDalnoZaModel ano) {
        super(ano);

        setFlareX(ano.getFlareX());
        setFlareY(ano.getFlareY());
        // From DalnoZa1Model the line radius carries over and the iris radius becomes 0, since
        // only this class overrides getIrisRadius.
        lineRadius = ano.getLineRadius();
        irisRadius = ano.getIrisRadius();
    }

    public DalnoZa7Model() {
        super();
        // Replaces the base start position of 0, 0.
        setFlareX(0.2f);
        setFlareY(0.2f);
    }

    @Override
    public void copyValueFrom(BaseMNDalnoZaModel ano) {
        super.copyValueFrom(ano);
        lineRadius = ano.getLineRadius();
        irisRadius = ano.getIrisRadius();
    }

    @Override
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        super.copyValueFromPresetBean(bean);

        // Both bean values are taken as they are, with no check against the bounds.
        lineRadius = bean.dalnoZaLineRadius;
        irisRadius = bean.dalnoZaIrisRadius;
    }

    @Override
    public boolean isTheSameAsAno(BaseMNDalnoZaModel ano) {
        // The base compares first; it also answers false for a null ano.
        if (!super.isTheSameAsAno(ano)) {
            return false;
        }
        // Against DalnoZa1Model, ano's iris radius reads as 0, so the two can match only when this
        // iris radius is 0.
        if (lineRadius != ano.getLineRadius()) {
            return false;
        }
        if (irisRadius != ano.getIrisRadius()) {
            return false;
        }

        return true;
    }


    @Override
    public void setLineRadius(int lineRadius) {
        this.lineRadius = lineRadius;
    }

    @Override
    public void setIrisRadius(int irisRadius) {
        this.irisRadius = irisRadius;
    }

    @Override
    public int getLineRadius() {
        return lineRadius;
    }

    @Override
    public int getIrisRadius() {
        return irisRadius;
    }

    // region progress 0～1
    @JsonIgnore
    public float getLineRadiusProgress() {
        // Example: with the default line radius of 19, normalizeInt receives 19, 0 and 100.
        return GeometryUtils.normalizeInt(lineRadius, LINE_RADIUS_MIN, LINE_RADIUS_MAX);
    }

    @JsonIgnore
    public float getIrisRadiusProgress() {
        return GeometryUtils.normalizeInt(irisRadius, IRIS_RADIUS_MIN, IRIS_RADIUS_MAX);
    }
    // endregion
}
