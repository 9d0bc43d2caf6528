/*
 * Builds and holds the stages of a blur pass: a resolution-aware filter from a looping Gaussian
 * blur shader, a stride filter from a blur shader with stride starting at 1, and a plain GlFilter.
 * It also allocates three FrameBuffer objects up front and holds a strength value for callers to
 * set.
 */
package gl.filter;

import app.gl4.FrameBuffer;

import com.weltetec.depthEditor.R;
import com.prilaren.utils.EncryptShaderUtil;

import glfilter.GlFilter;

public final class FilterChain {
    public final FrameBuffer[] filters;
    public ResolutionStrideFilter resolutionFilter;
    public StrideFilter strideFilter;
    public GlFilter baseFilter;
    public float strength;

    public FilterChain() {
        if (resolutionFilter == null) {
            resolutionFilter = new ResolutionStrideFilter(EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.gaussian_blur_loop));
        }
        if (strideFilter == null) {
            StrideFilter filter = new StrideFilter(EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.blur_raw));
            filter.stride = 1f;
            strideFilter = filter;
        }
        if (baseFilter == null) {
            baseFilter = new GlFilter();
        }

        this.filters = new FrameBuffer[3];
        for (int i = 0; i < this.filters.length; i++) {
            this.filters[i] = new FrameBuffer();
        }
    }
}
