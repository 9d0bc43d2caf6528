/*
 * Reads four theme attributes and the display density from a Context once, then tints colors by
 * elevation. withShadow changes a color only when the boolean attribute is on and the color's
 * opaque form equals opaqueAlpha. It layers strength over the color by a fraction that grows with
 * elevation divided by density, composites tintColor at a small alpha, and restores the input
 * alpha.
 */
package app.shadow2;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class AdaptiveTextShadow {
    public final boolean enabled;
    public final int strength;
    public final int tintColor;
    public final int opaqueAlpha;
    public final float density;
    public static final int baseRadius = (int) Math.round(5.1000000000000005);

    public AdaptiveTextShadow(Context context) {
        boolean overlayEnabled = MaterialAttributes.resolveBoolean(context, 2130969067, false);
        int overlayColor = MaterialColors.getColor(context, 2130969066, 0);
        int accentColor = MaterialColors.getColor(context, 2130969065, 0);
        int surfaceColor = MaterialColors.getColor(context, 2130968922, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.strength = overlayColor;
        this.tintColor = accentColor;
        this.opaqueAlpha = surfaceColor;
        this.density = displayDensity;
    }

    public final int withShadow(float elevation, int color) {
        if (this.enabled && ColorUtils.setAlphaComponent(color, 255) == this.opaqueAlpha) {
            float density = this.density;
            float fraction;
            // Zero or negative density or elevation gives a fraction of 0, which also skips the
            // tint step.
            if (!(density <= 0.0f) && !(elevation <= 0.0f)) {
                // For example, elevation 2.75 at density 2.75 gives ln 2 ≈ 0.693, so (0.693 * 4.5
                // + 2) / 100 ≈ 0.051; the result is capped at 1.
                fraction = Math.min(((float) Math.log1p(elevation / density) * 4.5f + 2.0f) / 100.0f, 1.0f);
            } else {
                fraction = 0.0f;
            }
            int alpha = Color.alpha(color);
            int blended = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.strength, fraction);
            if (fraction > 0.0f) {
                int tintColor = this.tintColor;
                if (tintColor != 0) {
                    // baseRadius is Math.round(5.1) = 5, used here as the tint's alpha out of 255.
                    blended = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(tintColor, baseRadius), blended);
                }
            }
            // The input's own alpha is reapplied, so translucent colors stay translucent.
            return ColorUtils.setAlphaComponent(blended, alpha);
        }
        return color;
    }
}
