/*
 * Applies a tone curve whose strength comes from a slider. applyStrength blends a fixed low curve
 * toward a reference curve and computes a monotone cubic tangent per knot, and onBindUniforms
 * sends knot x values, y values and tangents as float arrays along with the strength. renderTo
 * first runs a blur pass from the input into a cached texture and feeds that as the second input
 * of the curve shader.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import com.prilaren.utils.EncryptShaderUtil;

public final class CurvesFilter extends DualInputFilter {

    /**
     * Target y values at full strength; each knot array holds seven knots.
     */
    public final float[] referenceKnots =
        new float[]{ 0f, 1f, 5f, 10f, 200f, 235f, 255f };
    /**
     * The x positions of the knots and also the starting y values, so strength 0 gives the
     * identity 0, 1, 2, 10, 92, 220, 255.
     */
    public float[] lowKnots =
        new float[]{ 0f, 1f, 2f, 10f, 92f, 220f, 255f };
    public float[] curveKnots =
        new float[]{ 0f, 1f, 5f, 10f, 92f, 220f, 255f };
    public float[] slopes =
        new float[]{ 1f, 1f, 1f, 1f, 1f, 1f };
    /**
     * Bound as "intensity"; below 0 the knot arrays are left as they were.
     */
    public float strength = 0;

    public int xsLocation;
    public int ysLocation;
    public int msLocation;
    public int intensityLocation;
    public final BlurFilter blur = new BlurFilter();
    /**
     * Obtained at the first input's size and kept until onDestroy, reused by every later render.
     */
    public TextureCache.CachedTexture outputTarget;

    public CurvesFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.curves));
        blur.prepare();
    }

    @Override
    public boolean onInitLocations() {
        xsLocation = getUniformLocation("xs");
        ysLocation = getUniformLocation("ys");
        msLocation = getUniformLocation("ms");
        intensityLocation = getUniformLocation("intensity");
        super.onInitLocations();
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(strength, intensityLocation);
        setUniform1fvCount(xsLocation, lowKnots);
        setUniform1fvCount(ysLocation, curveKnots);
        setUniform1fvCount(msLocation, slopes);
    }

    @Override
    public void release() {
        blur.release();
        strength = 0f;
        super.release();
    }

    @Override
    public void onDestroy() {
        if (outputTarget != null) {
            outputTarget.release();
            outputTarget = null;
        }
    }

    @Override
    public boolean renderTo(GlTexture input, GlTexture output) {
        if (outputTarget == null) {
            outputTarget = GlContext.currentManager().obtainTexture(input.width, input.height);
        }
        blur.renderTo(input, outputTarget);
        // output must be a CachedTexture or null, since it is cast before use.
        return renderWithSecondTexture(input, outputTarget, (TextureCache.CachedTexture) output);
    }

    @Override
    public void setParams(float[] params) {
        if (params.length > 0) {
            applyStrength(params[0] * 100f);
        }
    }

    /**
     * Percent 0..100 maps to strength -1..1: 50 gives 0 and 100 gives 1. At strength 1 each y
     * equals its reference knot, e.g. the fifth knot goes from 92 to 200.
     */
    public void applyStrength(double percent) {
        strength = (float) (percent * 0.02f - 1);
        if (strength < 0) return;

        for(int i = 0; i < curveKnots.length; ++i) {
            curveKnots[i] = lowKnots[i] + strength * (referenceKnots[i] - lowKnots[i]);
        }

        // Monotone cubic tangents for the interpolated knots
        int n = lowKnots.length;
        float[] h = new float[n];
        float[] xs = lowKnots;
        float[] ys = curveKnots;
        float[] ms = new float[n];

        // h holds secant slopes, not widths: h[i] = (y[i+1] - y[i]) / (x[i+1] - x[i]). Interior
        // tangents average the two neighbouring secants; the ends copy the nearest secant.
        for(int i = 0; i < n - 1; ++i) {
            float h1 = xs[i + 1] - xs[i];
            h[i] = (ys[i + 1] - ys[i]) / h1;
            if (i > 0) {
                ms[i] = (h[i - 1] + h[i]) / 2f;
            }
        }

        ms[0] = h[0];
        ms[n - 1] = h[n - 2];
        int[] indexes = new int[n];
        int ii = 0;

        int i;
        for(i = 0; i < n - 1; ++i) {
            // A flat segment forces both of its end tangents to zero so the curve cannot overshoot
            // there.
            if (h[i] == 0f) {
                indexes[ii] = i;
                ++ii;
            }
        }

        for(i = 0; i < ii; ++i) {
            ms[indexes[i] + 1] = 0f;
            ms[indexes[i]] = 0f;
        }

        float[] as = new float[n];
        float[] bs = new float[n];
        float[] g = new float[n];
        float[] ts = new float[n];

        // With strength 0 every secant is 1, so each as and bs is 1, g is 2 and no tangent is
        // rescaled.
        for(i = 0; i < n - 1; i++) {
            as[i] = ms[i] / h[i];
            bs[i] = ms[i + 1] / h[i];
            g[i] = (float) Math.pow(as[i], 2.0) + (float) Math.pow(bs[i], 2.0);
            ts[i] = 3f / (float) Math.sqrt(g[i]);
        }

        indexes = new int[n];
        ii = 0;

        int n1;
        for(n1 = 0; n1 < n - 1; ++n1) {
            // When a tangent pair leaves the radius-3 circle (g above 9) both are scaled by 3 /
            // sqrt(g), keeping the segment monotone.
            if (g[n1] > 9f) {
                indexes[ii] = n1;
                ++ii;
            }
        }

        for(n1 = 0; n1 < ii; ++n1) {
            i = indexes[n1];
            ms[i] = ts[i] * as[i] * h[i];
            ms[i + 1] = ts[i] * bs[i] * h[i];
        }

        lowKnots = xs;
        curveKnots = ys;
        // slopes ends up with seven entries, one per knot, and is sent with that count.
        slopes = ms;
    }
}
