/*
 * Adds nothing to EffectRenderer; PhotoCapturePipeline builds it for preview frames.
 */
package app.beauty.render

import app.gl6.FramebufferManager

class PreviewRenderer2(fboAdapter: FramebufferManager) :
    EffectRenderer(fboAdapter)
