package model;

/**
 * The glow pass's settings under colour-adjustment names: brightness is the strength, mode the
 * colour, contrast the scattering, saturation and hue the threshold's low and high ends.
 */
public class ColorAdjustment {
    public float brightness;
    public int mode;
    public float contrast;
    public float saturation;
    public float hue;
}
