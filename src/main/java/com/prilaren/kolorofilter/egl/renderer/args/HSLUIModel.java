/*
 * Groups the HSL edits for one image: a map of eight fixed colors keyed by name, each built from
 * its preset with zeroed sliders, and a list of colors the user picked. copy makes a fully
 * separate instance, while copyValueFrom overwrites this one in place. The comparisons differ in
 * strictness: equals needs the pick lists in the same order, and isTheSameValue does not.
 */
package com.prilaren.kolorofilter.egl.renderer.args;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSLUIModel {

    public Map<String, HSLSingleColorItemModel> defaultColors;

    public List<HSLSingleColorItemModel> pickColors;

    /**
     * Each key must also exist in HslPresets.presets, because every item looks up its preset when
     * it is built.
     */
    public HSLUIModel() {
        defaultColors = new HashMap<>();
        defaultColors.put("HSL Red", new HSLSingleColorItemModel("HSL Red", 0xffff0000, 0, 0, 0));
        defaultColors.put("HSL Orange", new HSLSingleColorItemModel("HSL Orange", 0xffff8000, 0, 0, 0));
        defaultColors.put("HSL Yellow", new HSLSingleColorItemModel("HSL Yellow", 0xffffff00, 0, 0, 0));
        defaultColors.put("HSL Green", new HSLSingleColorItemModel("HSL Green", 0xff00ff00, 0, 0, 0));
        defaultColors.put("HSL Cyan", new HSLSingleColorItemModel("HSL Cyan", 0xff00ffff, 0, 0, 0));
        defaultColors.put("HSL Blue", new HSLSingleColorItemModel("HSL Blue", 0xff0000ff, 0, 0, 0));
        defaultColors.put("HSL Purple", new HSLSingleColorItemModel("HSL Purple", 0xff800080, 0, 0, 0));
        defaultColors.put("HSL Magenta", new HSLSingleColorItemModel("HSL Magenta", 0xffff00ff, 0, 0, 0));
        pickColors = new ArrayList<>();
    }

    public HSLUIModel copy() {
        // The constructor's eight new entries are cleared and replaced with copies, so the two
        // instances share no item.
        HSLUIModel copy = new HSLUIModel();
        copy.defaultColors.clear();
        for (Map.Entry<String, HSLSingleColorItemModel> entry : defaultColors.entrySet()) {
            copy.defaultColors.put(entry.getKey(), entry.getValue().copy());
        }
        copy.pickColors.clear();
        for (HSLSingleColorItemModel p : this.pickColors) {
            copy.pickColors.add(p.copy());
        }
        return copy;
    }

    /**
     * Every preset entry is reset first, so a key missing from other ends up at its preset
     * defaults. Each key in other must already exist here, or the lookup returns null and
     * setValues throws. Picked colors are replaced with copies, and a null other leaves this model
     * unchanged.
     */
    public void copyValueFrom(HSLUIModel other) {
        if (other == null) {
            return;
        }
        for (HSLSingleColorItemModel model : defaultColors.values()) {
            model.reset();
        }
        pickColors.clear();
        for (Map.Entry<String, HSLSingleColorItemModel> entry : other.defaultColors.entrySet()) {
            defaultColors.get(entry.getKey()).setValues(entry.getValue());
        }
        for (int i = 0; i < other.pickColors.size(); i++) {
            pickColors.add(other.pickColors.get(i).copy());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HSLUIModel model = (HSLUIModel) o;
        return defaultColors.equals(model.defaultColors)
            && pickColors.equals(model.pickColors);
    }

    /**
     * Returns the first picked entry whose ARGB color matches exactly, or null when none does. The
     * returned item is the live entry, so editing it changes this model.
     */
    public HSLSingleColorItemModel getPickColor(int color) {
        for (int i = 0; i < pickColors.size(); i++) {
            if (pickColors.get(i).color == color) {
                return pickColors.get(i);
            }
        }
        return null;
    }

    /**
     * Stricter than checking each item alone: any picked color, even a zeroed one, makes this
     * false.
     */
    public boolean isDefaultValue() {
        for (HSLSingleColorItemModel model : defaultColors.values()) {
            if (!model.isDefaultValue()) {
                return false;
            }
        }
        return pickColors.isEmpty();
    }

    /**
     * Looks up ano's entry under each of this model's keys, so extra keys in ano are never
     * checked; a missing key gives null and a false result. Picked colors must match in count, and
     * each must be found in ano's list by equals, in any order.
     */
    public boolean isTheSameValue(HSLUIModel ano) {
        if (ano == null) {
            return false;
        }
        for (HSLSingleColorItemModel model : defaultColors.values()) {
            HSLSingleColorItemModel anoModel = ano.defaultColors.get(model.colorKey);
            if (!model.isTheSameValues(anoModel)) {
                return false;
            }
        }
        if (this.pickColors.size() != ano.pickColors.size()) {
            return false;
        }
        for (HSLSingleColorItemModel pickColor : this.pickColors) {
            if (!ano.pickColors.contains(pickColor)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resets picked colors in place instead of removing them, so isDefaultValue still returns
     * false while any remain.
     */
    public void reset() {
        for (HSLSingleColorItemModel model : defaultColors.values()) {
            model.reset();
        }
        for (HSLSingleColorItemModel model : pickColors) {
            model.reset();
        }
    }

    public void resetPickColorToDefaultValues() {
        for (HSLSingleColorItemModel p : pickColors) {
            p.reset();
        }
    }
}
