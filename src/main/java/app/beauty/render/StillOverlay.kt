/*
 * Adds no members to AbstractRenderPipeline; it only forwards its framebuffer manager.
 */
package app.beauty.render

import app.gl6.FramebufferManager

class StillOverlay(fboAdapter: FramebufferManager) :
    AbstractRenderPipeline(fboAdapter)
