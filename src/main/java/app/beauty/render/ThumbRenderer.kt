/*
 * Adds nothing to EffectRenderer; it only forwards its framebuffer manager.
 */
package app.beauty.render

import app.gl6.FramebufferManager

class ThumbRenderer(fboAdapter: FramebufferManager) :
    EffectRenderer(fboAdapter)
