/*
 * Converts HSL adjustments stored in an HSLUIModel between the model's scale and a 0 to 100 slider
 * scale, reading and writing hue, saturation and lightness in place. Each accessor picks its
 * target by key: "pick_color" selects model.getPickColor(colorIndex), and any other key must
 * already be in model.defaultColors. The getters and setters throw RuntimeException for any other
 * key. Getters map a stored value v to v * 50 + 50 and setters apply the inverse, so a get after a
 * set returns the same displayed value within float rounding.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL;

import android.text.TextUtils;

import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel;
import com.prilaren.kolorofilter.egl.renderer.args.HSLUIModel;

public final class HslColorHelper {
    /**
     * Uses half the slope of the getters, 50 + 0.5 * x, so -100 becomes 0, 0 becomes 50 and 100
     * becomes 100.
     */
    public static float toSliderValue(float fPartValue) {
        return 50f + 0.5f * fPartValue;
    }

    /**
     * Setters write straight into the item objects this model hands out, so callers holding the
     * model see changes at once.
     */
    public HSLUIModel model;

    public HslColorHelper(HSLUIModel model) {
        this.model = model;
    }

    public final float getHue(int colorIndex, String key) {
        float val = 0;
        if (TextUtils.equals(key, "pick_color")) {
            val = model.getPickColor(colorIndex).hue;
        } else if (model.defaultColors.containsKey(key)) {
            val = model.defaultColors.get(key).hue;
        } else {
            throw new RuntimeException("should not reach here.");
        }
        // Example: a stored hue of 0.4 shows as 0.4 * 50 + 50 = 70. colorIndex only matters for
        // the pick_color key.
        return val * 50f + 50f;
    }

    public final float getLightness(int colorIndex, String key) {
        float val = 0;
        if (TextUtils.equals(key, "pick_color")) {
            val = model.getPickColor(colorIndex).lightness;
        } else if (model.defaultColors.containsKey(key)) {
            val = model.defaultColors.get(key).lightness;
        } else {
            throw new RuntimeException("should not reach here.");
        }

        return val * 50f + 50f;
    }

    public final float getSaturation(int colorIndex, String key) {
        float val = 0;
        if (TextUtils.equals(key, "pick_color")) {
            val = model.getPickColor(colorIndex).saturation;
        } else if (model.defaultColors.containsKey(key)) {
            val = model.defaultColors.get(key).saturation;
        } else {
            throw new RuntimeException("should not reach here.");
        }

        return val * 50f + 50f;
    }

    /**
     * Unlike the getters, a missing item counts as unchanged and yields true instead of throwing.
     * For pick_color this covers getPickColor returning null.
     */
    public final boolean isDefaultColor(int colorIndex, String key) {
        if (key.equals("pick_color")) {
            HSLSingleColorItemModel singleColorItemModel = model.getPickColor(colorIndex);
            if (singleColorItemModel == null) {
                return true;
            }
            return singleColorItemModel.isDefaultValue();
        } else {
            if (model.defaultColors.get(key) == null) {
                return true;
            }
            return model.defaultColors.get(key).isDefaultValue();
        }
    }

    public final void setHue(float displayedValue, int colorIndex, String key) {
        // Inverse of the getters: a slider value of 75 becomes (75 - 50) / 50 = 0.5, and 0 becomes
        // -1.
        float val = (displayedValue - 50f) / 50f;
        if (TextUtils.equals(key, "pick_color")) {
            model.getPickColor(colorIndex).hue = val;
        } else if (model.defaultColors.containsKey(key)) {
            model.defaultColors.get(key).hue = val;
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    public final void setLightness(float displayedValue, int colorIndex, String key) {
        float val = (displayedValue - 50f) / 50f;
        if (TextUtils.equals(key, "pick_color")) {
            // The getPickColor result is written to directly, so a pick color item must exist for
            // colorIndex before any setter runs.
            model.getPickColor(colorIndex).lightness = val;
        } else if (model.defaultColors.containsKey(key)) {
            model.defaultColors.get(key).lightness = val;
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }

    public final void setSaturation(float displayedValue, int colorIndex, String key) {
        float val = (displayedValue - 50f) / 50f;
        if (TextUtils.equals(key, "pick_color")) {
            model.getPickColor(colorIndex).saturation = val;
        } else if (model.defaultColors.containsKey(key)) {
            model.defaultColors.get(key).saturation = val;
        } else {
            throw new RuntimeException("should not reach here.");
        }
    }
}
