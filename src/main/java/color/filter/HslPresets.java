/*
 * Maps HSL color keys to per-color presets and fills a shader parameter array from one HSL slider
 * model. fillParams writes hue, saturation and lightness into params[0] to params[2]. For keys
 * other than HSL Blue it scales the sliders by the preset gains and also writes the model's range
 * and offset into params[3] and params[4]. toString prints the curve arrays.
 */
package color.filter;

import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel;

import java.util.Arrays;
import java.util.HashMap;

public final class HslPresets {

    public static final HashMap<String, HslPreset> presets;
    public float[] hueGains;
    /** Set and filled by the adjust renderer (the green entry); the HSL pick filter sends it. */
    public float[] hueShifts;
    public float[] hueRanges;
    public float[] hueCurve;
    public float[] saturationGains;
    public float[] saturationShifts;
    public float[] saturationRanges;
    public float[] saturationCurve;
    public float[] lightnessGains;
    public float[] lightnessShifts;
    public float[] lightnessRanges;
    public float[] lightnessCurve;
    public float[] valueCurve;

    static {
        // Keys must match HSLSingleColorItemModel.colorKey exactly; an unknown key makes
        // fillParams leave params untouched.
        presets = new HashMap<>();
        presets.put("HSL Red", new HslPreset(47, 65, 65, 30, 360));
        presets.put("HSL Orange", new HslPreset(52, 65, 65, 20, 360));
        presets.put("HSL Yellow", new HslPreset(65, 65, 47, 45, 0));
        presets.put("HSL Green", new HslPreset(100, 100, 100, 50, 0));
        presets.put("HSL Cyan", new HslPreset(100, 100, 100, 20, 0));
        presets.put("HSL Blue", new HslPreset(100, 100, 100, 60, 0));
        presets.put("HSL Purple", new HslPreset(100, 100, 100, 40, 0));
        presets.put("HSL Magenta", new HslPreset(100, 100, 100, 20, 0));
        presets.put("pick_color", new HslPreset(61, 63, 10, 30, 0));
    }

    /**
     * params needs at least 5 entries for preset colors and 3 for blue; for blue, params[3] and
     * params[4] keep their old values, and a null model changes nothing.
     */
    public static void fillParams(final float[] params, final HSLSingleColorItemModel model) {
        if (model == null) { return; }
        if ("HSL Blue".equals(model.colorKey)) {
            // blue maps each slider from [-1, 1] onto its own fixed range
            params[0] = ((model.hue + 1) / 2) * 0.10f - 0.05f;
            // With all sliders at 0 the result is hue 0, saturation 1.0 and lightness about 1.0;
            // at -1 saturation is 0.4 and lightness 0.72, and at 1 they are 1.6 and about 1.28.
            params[1] = ((model.saturation + 1) / 2) * 1.20f + 0.40f;
            params[2] = ((model.lightness + 1) / 2) * 0.55999994f + 0.72f;
        }
        else {
            final HslPreset hslPreset = presets.get(model.colorKey);
            if (hslPreset == null) { return; }

            // Other colors scale each slider linearly by its gain, so a slider at 0 gives 0,
            // unlike blue, where neutral saturation and lightness are 1.
            params[0] = model.hue * hslPreset.hueGain;
            params[1] = model.saturation * hslPreset.saturationGain;
            params[2] = model.lightness * hslPreset.lightnessGain;

            params[3] = model.valueRange();
            params[4] = model.valueOffset();
        }
    }

    /**
     * Prints only the four curve arrays, one per line; an unset array prints as null.
     */
    @Override
    public String toString() {
        return Arrays.toString(hueCurve) + '\n' +
                Arrays.toString(saturationCurve) + '\n' +
                Arrays.toString(lightnessCurve) + '\n' +
                Arrays.toString(valueCurve) + '\n';
    }
}
