/*
 * Models one HSL color edit: a color key and ARGB color, plus hue, saturation and lightness
 * offsets where all zero means untouched. Range and offset are stored as fractions between the
 * bounds of the preset that colorKey names in HslPresets.presets. normalRange and normalOffset
 * turn the preset default into such a fraction, and valueRange and valueOffset turn the stored
 * fraction back into a value on the preset's scale. Each preset lookup needs colorKey to be
 * present and throws NullPointerException otherwise.
 */
package com.prilaren.kolorofilter.egl.renderer.args;

import util.MathUtil;

import color.filter.HslPreset;
import color.filter.HslPresets;

import java.util.Objects;

public class HSLSingleColorItemModel {

    public int color;

    public String colorKey;

    public float hue;

    public float saturation;

    public float lightness;

    public float range;

    public float offset;

    public HSLSingleColorItemModel() {

    }

    /**
     * range and offset start at the preset's default position, not at a caller-supplied value.
     */
    public HSLSingleColorItemModel(String colorKey, int color, float hue, float saturation, float lightness) {
        this.colorKey = colorKey;
        this.color = color;
        this.hue = hue;
        this.saturation = saturation;
        this.lightness = lightness;
        this.range = normalRange();
        this.offset = normalOffset();
    }

    private float normalOffset() {
        HslPreset hslPreset = HslPresets.presets.get(colorKey);
        Objects.requireNonNull(hslPreset);

        HslPreset hslPreset1 = HslPresets.presets.get(colorKey);
        Objects.requireNonNull(hslPreset1);

        HslPreset hslPreset2 = HslPresets.presets.get(colorKey);
        Objects.requireNonNull(hslPreset2);
        return (hslPreset2.offsetValue - hslPreset1.offsetMin) / ((hslPreset.offsetMax - hslPreset1.offsetMin));
    }

    private float normalRange() {
        HslPreset hslPreset = HslPresets.presets.get(colorKey);
        Objects.requireNonNull(hslPreset);

        HslPreset hslPreset1 = HslPresets.presets.get(colorKey);
        Objects.requireNonNull(hslPreset1);

        HslPreset hslPreset2 = HslPresets.presets.get(colorKey);
        Objects.requireNonNull(hslPreset2);

        // Maps the preset default onto 0 to 1 between the bounds. With rangeMin 10, rangeMax 60
        // and rangeValue 35, the result is (35 - 10) / 50 = 0.5.
        return (hslPreset2.rangeValue - hslPreset1.rangeMin) / (hslPreset.rangeMax - hslPreset1.rangeMin);
    }

    /**
     * The constructor sets range and offset back to preset defaults, so they are copied afterwards
     * to keep the current edits.
     */
    public HSLSingleColorItemModel copy() {
        HSLSingleColorItemModel copy = new HSLSingleColorItemModel(colorKey, color, hue, saturation, lightness);
        copy.range = range;
        copy.offset = offset;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HSLSingleColorItemModel)) {
            return false;
        }
        return isTheSameValues((HSLSingleColorItemModel) o);
    }

    /**
     * Only hue, saturation and lightness count, so an item with a changed range or offset still
     * reads as default.
     */
    public boolean isDefaultValue() {
        return MathUtil.FloatCompare.isEqual(hue, 0) && MathUtil.FloatCompare.isEqual(saturation, 0) && MathUtil.FloatCompare.isEqual(lightness, 0);
    }

    public boolean isTheSameValues(HSLSingleColorItemModel ano) {
        if (ano == null) {
            return false;
        }
        // Floats are compared through MathUtil.FloatCompare.isEqual. A null colorKey on this item
        // throws NullPointerException.
        return colorKey.equals(ano.colorKey) && color == ano.color
            && MathUtil.FloatCompare.isEqual(hue, ano.hue) && MathUtil.FloatCompare.isEqual(saturation, ano.saturation)
            && MathUtil.FloatCompare.isEqual(lightness, ano.lightness)
            && MathUtil.FloatCompare.isEqual(range, ano.range)
            && MathUtil.FloatCompare.isEqual(offset, ano.offset);
    }

    /**
     * Restores the preset range and offset as well as zeroing the three sliders.
     */
    public void reset() {
        this.hue = 0;
        this.saturation = 0;
        this.lightness = 0;
        this.range = normalRange();
        this.offset = normalOffset();
    }

    public void setValues(HSLSingleColorItemModel model) {
        this.colorKey = model.colorKey;
        this.color = model.color;
        this.hue = model.hue;
        this.saturation = model.saturation;
        this.lightness = model.lightness;
        this.range = model.range;
        this.offset = model.offset;
    }

    public float valueOffset() {
        HslPreset hslPreset = HslPresets.presets.get(colorKey);
        Objects.requireNonNull(hslPreset);

        HslPreset hslPreset1 = HslPresets.presets.get(colorKey);
        Objects.requireNonNull(hslPreset1);
        // Reverses normalOffset. With offsetMin -20, offsetMax 20 and offset 0.25, the result is
        // -20 + 40 * 0.25 = -10.
        return hslPreset1.offsetMin + (hslPreset.offsetMax - hslPreset1.offsetMin) * offset;
    }

    public float valueRange() {
        HslPreset hslPreset = HslPresets.presets.get(colorKey);
        Objects.requireNonNull(hslPreset);
        HslPreset hslPreset1 = HslPresets.presets.get(colorKey);
        Objects.requireNonNull(hslPreset1);
        return hslPreset1.rangeMin + (hslPreset.rangeMax - hslPreset1.rangeMin) * range;
    }
}
