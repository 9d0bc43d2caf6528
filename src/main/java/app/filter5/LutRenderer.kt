/*
 * Holds the state for LUT rendering: a RenderPass and a GlCapabilities instance, both built on
 * construction, an optional cached framebuffer texture, a label, a 256 by 256 default size and an
 * empty frame sequence.
 */
package app.filter5

import tracking2.FrameSequence
import tracking2.ShapeFrame
import app.gl6.FramebufferManager
import app.gl6.TextureCache.CachedTexture

class LutRenderer(val fboAdapter: FramebufferManager) {

    val program = RenderPass(
        "79cdafeed58bcd7d1525fe5b17158d5a",
        "4d68495c70fb068219764159ba06eedc")

    val glCapabilities = GlCapabilities()

    var fbo: CachedTexture? = null

    var label = ""

    var width = 256

    var height = 256

    var lutBuffer = FrameSequence(0, arrayOf<ShapeFrame>())
}
