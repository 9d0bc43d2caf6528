package app.beauty.render

import app.gl6.FramebufferManager

/**
 * The render chain of the beauty camera: the preview, photo, flash and overlay renderers build on
 * it. The screen size is the last frame size the photo renderer drew at.
 */
open class BeautyRenderer(fboAdapter: FramebufferManager?) : AbstractRenderPipeline(fboAdapter!!) {
    companion object {
        @JvmStatic
        var screenWidth: Int = 0

        @JvmStatic
        var screenHeight: Int = 0

        /** Whether any beauty value is set; all zero (or none) means the beauty passes can be skipped. */
        @JvmStatic
        fun hasNonZeroValue(args: Map<Int, Float>?): Boolean = args?.values?.any { it != 0f } ?: false
    }
}
