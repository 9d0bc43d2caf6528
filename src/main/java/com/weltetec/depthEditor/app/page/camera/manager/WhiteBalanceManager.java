/*
 * Holds a fixed table of white-balance presets and turns a strength value into a camera2
 * ColorSpaceTransform built from RGB gains. findModelByType looks presets up by type and falls
 * back to the first entry. Both holder classes expose the same single instance.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import android.hardware.camera2.params.ColorSpaceTransform;

import com.weltetec.ccd.model.WhiteBalanceModel;

import app.media3.GeometryUtils;
import app.beauty.preset.ShapeUtilKt;

public final class WhiteBalanceManager {
    /**
     * Lookups match on whiteBalanceType rather than array position.
     */
    public final WhiteBalanceModel[] models = {new WhiteBalanceModel(0, 1, null, 0.5f, 6000), new WhiteBalanceModel(1, 3, "fluorescent_lamp.jpg", 0.34899998f, 4000), new WhiteBalanceModel(2, 1, "portrait.jpg", 0.5f, 6000), new WhiteBalanceModel(3, 5, null, 0.4959706f, 5200), new WhiteBalanceModel(4, 6, null, 0.5369117f, 6000), new WhiteBalanceModel(6, 8, null, 0.6041666f, 7500), new WhiteBalanceModel(5, 4, null, 0.22142857f, 3000), new WhiteBalanceModel(7, 0, null, 0.5369117f, 6000)};

    public static final class WhiteBalanceHolder {
        public static final WhiteBalanceManager instance = new WhiteBalanceManager();
    }

    /** The same instance under the holder name most callers use. */
    public static final class Holder {
        public static final WhiteBalanceManager instance = WhiteBalanceHolder.instance;
        public static final WhiteBalanceManager INSTANCE = WhiteBalanceHolder.instance;
    }

    // Approximates RGB gains from a colour temperature and scales them by the given strength.
    public static ColorSpaceTransform createColorSpaceTransform(float strength) {
        // The interpolated value is cut to an int, then divided by 100, so the formulas below work
        // in hundreds of kelvin.
        float temperature = ((int) ShapeUtilKt.interpolate(1.0f, strength, 4500.0f, 2000.0f)) / 100.0f;
        // Red is 255 up to 66 and uses the power curve above that. For example, a temperature of
        // 45 gives red 255, green about 217 and blue about 187.
        float red = temperature <= 66.0f ? 255.0f : (float) (Math.pow(temperature - 60.0f, -0.1332047592d) * 329.698727446d);
        float green = temperature <= 66.0f ? (float) ((Math.log(temperature) * 99.4708025861d) - 161.1195681661d) : (float) (Math.pow(temperature - 60.0f, -0.0755148492d) * 288.1221695283d);
        float blue = 255.0f;
        // Blue is 255 from 66 up, 0 at or below 19, and the log curve clamped to 0–255 in between.
        if (!(temperature >= 66.0f)) {
            if (temperature <= 19.0f) {
                blue = 0.0f;
            } else {
                float blueLog = (float) ((Math.log(temperature - 10.0f) * 138.5177312231d) - 305.0447927307d);
                if (blueLog < 0.0f) {
                    blueLog = 0.0f;
                }
                if (!(blueLog > 255.0f)) {
                    blue = blueLog;
                }
            }
        }
        float clampedRed = red < 0.0f ? 0.0f : red;
        float clampedGreen = green < 0.0f ? 0.0f : green;
        if (clampedRed > 255.0f) {
            clampedRed = 255.0f;
        }
        if (clampedGreen > 255.0f) {
            clampedGreen = 255.0f;
        }
        if (strength > 0.5f) {
            // ColorSpaceTransform takes nine numerator/denominator pairs. Only the diagonal is
            // non-zero, giving gains of 2·red/255, green/255 and 2·blue/255. With the values above
            // that is 510/255, 217/255 and 374/255.
            return new ColorSpaceTransform(new int[]{(int) (clampedRed * 2.0f), 255, 0, 1, 0, 1, 0, 1, (int) clampedGreen, 255, 0, 1, 0, 1, 0, 1, (int) (blue * 2.0f), 255});
        }
        // At or below 0.5, red and blue are scaled by one plus the normalized strength.
        float factor = GeometryUtils.normalizeFloat(strength, 0.0f, 0.5f);
        return new ColorSpaceTransform(new int[]{(int) ((clampedRed * factor) + clampedRed), 255, 0, 1, 0, 1, 0, 1, (int) clampedGreen, 255, 0, 1, 0, 1, 0, 1, (int) ((blue * factor) + blue), 255});
    }

    /**
     * Returns the first preset whose type matches.
     */
    public final WhiteBalanceModel findModelByType(int type) {
        for (WhiteBalanceModel whiteBalanceModel : this.models) {
            if (whiteBalanceModel.whiteBalanceType == type) {
                return whiteBalanceModel;
            }
        }
        // An unknown type falls back to the first preset, so the result is never null.
        return this.models[0];
    }
}
