package gpufilter;

import app.gl2.GLFrameBuffer;

/**
 * The glow's two-pass blur: the horizontal pass, the vertical pass and the two frame buffers
 * they draw into, one each. GlowRender builds, runs and releases it.
 */
public final class VipService {
    public PostprocessFilter firstPass;
    public ColorItem secondPass;
    public GLFrameBuffer[] frameBuffers;
    public boolean initialized;
}
