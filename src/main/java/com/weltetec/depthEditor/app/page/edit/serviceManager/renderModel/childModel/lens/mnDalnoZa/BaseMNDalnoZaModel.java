/*
 * Abstract base for the flare models: it holds hue, opacity and radius as ints from 0 to 100, plus
 * a flare position as two floats. Subtype-only settings are reached through overridable getters
 * and setters that default to doing nothing or returning 0. This lets copy constructors,
 * copyValueFrom and isTheSameAsAno work across subtypes, with a missing field read as 0. Jackson
 * records the concrete class so a saved model comes back as the same subtype.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

import app.media3.GeometryUtils;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS,
        include = JsonTypeInfo.As.EXTERNAL_PROPERTY,
        property = "@class")
@JsonSubTypes({
        @JsonSubTypes.Type(value = DalnoZa1Model.class),
        @JsonSubTypes.Type(value = DalnoZa6Model.class),
        @JsonSubTypes.Type(value = DalnoZa7Model.class),
        @JsonSubTypes.Type(value = DalnoZa8Model.class),
        @JsonSubTypes.Type(value = NormalDalnoZaModel.class),
})
public abstract class BaseMNDalnoZaModel implements Cloneable {

    // All three int settings share the range 0 to 100; hue starts at 0, while opacity and radius
    // start at 100.
    public static final int HUE_MIN = 0;
    public static final int HUE_MAX = 100;
    public static final int HUE_DEF = 0;

    public static final int OPACITY_MIN = 0;
    public static final int OPACITY_MAX = 100;
    public static final int OPACITY_DEF = 100;

    public static final int RADIUS_MIN = 0;
    public static final int RADIUS_MAX = 100;
    public static final int RADIUS_DEF = 100;

    public int hue = HUE_DEF;
    public int opacity = OPACITY_DEF;
    public int radius = RADIUS_DEF;

    // The flare position defaults to 0, 0 here; DalnoZa6Model, DalnoZa7Model and DalnoZa8Model set
    // their own start position in their no-argument constructors.
    public float flareX;
    public float flareY;


    // Copies only the five base fields; subclasses override this and copy their own fields after
    // calling it.
    public void copyValueFrom(BaseMNDalnoZaModel ano) {
        hue = ano.hue;
        opacity = ano.opacity;
        radius = ano.radius;

        flareX = ano.flareX;
        flareY = ano.flareY;
    }

    // Leaves flareX and flareY untouched, so applying a preset keeps the current flare position.
    public void copyValueFromPresetBean(LensParamsPresetValueBean bean) {
        hue = bean.dalnoZaHue;
        opacity = bean.dalnoZaOpacity;
        radius = bean.dalnoZaRadius;
    }

    public BaseMNDalnoZaModel() {
    }

    // Copies base fields only; subclass copy constructors then read their own fields through ano's
    // getters.
    public BaseMNDalnoZaModel(BaseMNDalnoZaModel ano) {
        hue = ano.hue;
        opacity = ano.opacity;
        radius = ano.radius;
        flareX = ano.flareX;
        flareY = ano.flareY;
    }

    public boolean isTheSameAsAno(BaseMNDalnoZaModel ano) {
        if (ano == null) return false;

        // Ints compare exactly, while the flare coordinates go through nearlyEquals so that tiny
        // float differences do not count.
        if (hue != ano.hue) {
            return false;
        }
        if (opacity != ano.opacity) {
            return false;
        }
        if (radius != ano.radius) {
            return false;
        }
        if (!GeometryUtils.FloatCompare.nearlyEquals(flareX, ano.flareX)) {
            return false;
        }
        if (!GeometryUtils.FloatCompare.nearlyEquals(flareY, ano.flareY)) {
            return false;
        }

        return true;
    }


    public void setHue(int hue) {
        this.hue = hue;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setFlareX(float flareX) {
        this.flareX = flareX;
    }

    public void setFlareY(float flareY) {
        this.flareY = flareY;
    }

    public int getHue() {
        return hue;
    }

    public int getOpacity() {
        return opacity;
    }

    public int getRadius() {
        return radius;
    }

    public float getFlareX() {
        return flareX;
    }

    public float getFlareY() {
        return flareY;
    }


    // region progress 0～1
    @JsonIgnore
    public float getHueProgress() {
        // @JsonIgnore keeps these derived values out of the JSON; each one passes its int and the
        // 0 and 100 bounds to normalizeInt.
        return GeometryUtils.normalizeInt(hue, HUE_MIN, HUE_MAX);
    }

    @JsonIgnore
    public float getOpacityProgress() {
        return GeometryUtils.normalizeInt(opacity, OPACITY_MIN, OPACITY_MAX);
    }

    @JsonIgnore
    public float getRadiusProgress() {
        return GeometryUtils.normalizeInt(radius, RADIUS_MIN, RADIUS_MAX);
    }
    // endregion


    // region 子类实现
    @JsonIgnore
    public void setLightRadius(int lightRadius) {
    }

    @JsonIgnore
    public void setLineRadius(int lineRadius) {
    }

    @JsonIgnore
    public void setIrisRadius(int irisRadius) {
    }

    @JsonIgnore
    public void setRingWidth(int ringWidth) {
    }

    // Subtypes without these fields inherit these defaults: the setters drop the value and the
    // getters return 0, and cross-type copies and comparisons read that 0.
    @JsonIgnore
    public int getLightRadius() {
        return 0;
    }

    @JsonIgnore
    public int getLineRadius() {
        return 0;
    }

    @JsonIgnore
    public int getIrisRadius() {
        return 0;
    }

    @JsonIgnore
    public int getRingWidth() {
        return 0;
    }
    // endregion


    // region override
    @Override
    public BaseMNDalnoZaModel clone() {
        // Object.clone keeps the runtime subtype and copies every field, and every field in this
        // class and its subtypes is a primitive, so the copy shares no state.
        BaseMNDalnoZaModel clone = null;
        try {
            clone = (BaseMNDalnoZaModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, because this class implements Cloneable.
            throw new AssertionError();
        }
        return clone;
    }
    // endregion
}
