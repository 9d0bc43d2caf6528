/*
 * Holds the per-range target colors and luminances plus blend and balance, which BaseFilter.draw
 * uploads as uniforms on every draw, reading three components from each target array.
 */
package app.gl.filter3;

public final class ToneBalanceFilter extends BaseFilter {
    public float balance;
    public float blend;
    public float[] globalTarget;
    public float globalLuminance;
    public float[] highlightTarget;
    public float highlightLuminance;
    public float[] middleTarget;
    public float middleLuminance;
    public float[] shadowTarget;
    public float shadowLuminance;
}
