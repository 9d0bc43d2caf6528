package app.filter2;

import app.gl6.GlTexture;

import filter2.ShadowHighlightCurve;

/**
 * Shadows and highlights pass: the curve that shadowHighlightCurve builds from the two amounts is
 * drawn as the composite curve of an inner ToneCurveFilter.
 */
public final class CurveGroupFilter extends BaseFilter {
    public final ToneCurveFilter curveFilter = new ToneCurveFilter();
    public ShadowHighlightCurve shadowHighlightCurve = new ShadowHighlightCurve();

    @Override
    public boolean prepare() {
        return curveFilter.prepare();
    }

    @Override
    public GlTexture process(GlTexture input) {
        final ShadowHighlightCurve curve = shadowHighlightCurve;
        // The curve texture is rebuilt only after the curve changed.
        if (curve != null && curve.changed) {
            curveFilter.compositeCurve = ToneCurveFilter.toOffsets(curve.points);
            curveFilter.dirty = true;
            curve.changed = false;
        }
        return curveFilter.process(input);
    }

    @Override
    public void setParams(float[] params) {
        // Shadow then highlight, each 0..1 with 0.5 as no change; any other length leaves both.
        if (params.length == 2 && shadowHighlightCurve != null) {
            shadowHighlightCurve.updateCurve(params[0], params[1]);
            shadowHighlightCurve.shadow = params[0];
            shadowHighlightCurve.highlight = params[1];
        }
    }

    @Override
    public void release() {
        curveFilter.release();
        super.release();
    }
}
