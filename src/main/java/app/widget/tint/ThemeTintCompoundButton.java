/*
 * Gives a compound button a theme-derived tint. When useMaterialThemeColors is on, it builds a
 * four-state ColorStateList from the current theme's colors, caches it, and applies it through
 * AdjustValuesWrapper. Attaching to a window re-applies the tint if the flag is set but no tint is
 * present.
 */
package app.widget.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.weltetec.depthEditor.app.page.camera.mvi.CameraMainState;

import compat.AdjustValuesWrapper;

import com.google.android.material.color.MaterialColors;

public final class ThemeTintCompoundButton extends CameraMainState {
    /**
     * A ColorStateList returns the color of the first matching state set. This order must
     * therefore stay aligned with the colors array built below.
     */
    public static final int[][] checkedStates = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public ThemeTintCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && AdjustValuesWrapper.getTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useThemeColors) {
        this.useMaterialThemeColors = useThemeColors;
        if (useThemeColors) {
            AdjustValuesWrapper.setTintList(this, getMaterialThemeColorsTintList());
        } else {
            AdjustValuesWrapper.setTintList(this, null);
        }
    }

    /**
     * Built once and cached, so theme changes after the first call are not picked up. Each color
     * is the overlay composited over the surface color at the given alpha. Enabled and checked
     * uses the activated color at full strength, enabled and unchecked uses on-surface at 0.54,
     * and both disabled states use on-surface at 0.38.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] colors = new int[4];
            int colorControlActivated = MaterialColors.getColor(this, 2130968881);
            int colorOnSurface = MaterialColors.getColor(this, 2130968900);
            int colorSurface = MaterialColors.getColor(this, 2130968922);

            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(checkedStates, colors);
        }
        return tintList;
    }
}
