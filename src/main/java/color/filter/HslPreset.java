package color.filter;

/**
 * One colour's HSL preset: the gains that scale its hue, saturation and lightness sliders, and the
 * default range and offset of its hue band, in degrees (0..360).
 */
public final class HslPreset {
    public final float hueGain;
    public final float saturationGain;
    public final float lightnessGain;
    public final float rangeValue;
    public final float offsetValue;
    public final float rangeMin = 0f;
    public final float rangeMax = 360f;
    public final float offsetMin = 0f;
    public final float offsetMax = 360f;

    public HslPreset(float hueGain, float saturationGain, float lightnessGain, float rangeValue, float offsetValue) {
        this.hueGain = hueGain;
        this.saturationGain = saturationGain;
        this.lightnessGain = lightnessGain;
        this.rangeValue = rangeValue;
        this.offsetValue = offsetValue;
    }
}
