/*
 * Holds the two HSL filter stages and the preset arrays AdjustRenderer fills for them.
 */
package app.filter3;

import app.filter2.ColorShiftFilter;
import app.filter2.HuePickFilter;

import color.filter.HslPresets;

public final class HslState {
    public HuePickFilter hslColorStage;
    public ColorShiftFilter hslApplyStage;
    public HslPresets hslParams;
}
