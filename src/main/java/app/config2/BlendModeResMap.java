/*
 * Maps blend-mode keys to their display string resources in a static map filled once at class
 * load, and looks up a key with a fallback.
 */
package app.config2;

import com.weltetec.depthEditor.R;

import util.PageNavigator;

import java.util.HashMap;

public final class BlendModeResMap {
    public final static HashMap blendModeResIds = new HashMap();

    public static Integer getBlendModeRes(String modeKey) {
        Integer resId = (Integer) blendModeResIds.get(modeKey);
        // Any key not in the map, null included, falls back to the screen string; for example,
        // "unknown" returns R.string.screen.
        return resId != null ? resId : Integer.valueOf(R.string.screen);
    }

    static {
        PageNavigator.putPair(R.string.normal, blendModeResIds, "normal", R.string.colordodge, "colordodge");
        PageNavigator.putPair(R.string.hard_light, blendModeResIds, "hard_light", R.string.screen, "screen");
        PageNavigator.putPair(R.string.lighten, blendModeResIds, "lighten", R.string.multiply, "multiply");
        PageNavigator.putPair(R.string.overlay, blendModeResIds, "overlay", R.string.linear_dodge, "linear_dodge");
        PageNavigator.putPair(R.string.soft_light, blendModeResIds, "soft_light", R.string.lighter_color, "lighter_color");
        PageNavigator.putPair(R.string.dark_color, blendModeResIds, "dark_color", R.string.color_burn, "color_burn");
        PageNavigator.putPair(R.string.divide, blendModeResIds, "divide", R.string.darken, "darken");
        // linear_burn is added by itself, outside the paired calls above.
        blendModeResIds.put("linear_burn", R.string.linear_burn);
    }
}
