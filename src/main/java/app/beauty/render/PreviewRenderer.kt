package app.beauty.render

import app.gl6.FramebufferManager

/**
 * 预览
 */
class PreviewRenderer(fboAdapter: FramebufferManager?) :
    BeautyRenderer(fboAdapter)
