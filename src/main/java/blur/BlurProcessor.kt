/*
 * Blurs a GL texture in two passes. A horizontal filter renders into one texture from
 * frameBuffers, then a vertical filter reads that texture and renders into a second, which is
 * returned. The filters and the framebuffer manager are created lazily on first use and dropped by
 * release(), after which the next blur creates them again.
 */
package blur

import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.gl6.TextureCache

class BlurProcessor {

    var horizontalBlur: HorizontalBlurFilter? = null
    var verticalBlur: VerticalBlurFilter? = null
    var frameBuffers: FramebufferManager? = null

    /**
     * The returned texture comes from frameBuffers and is not released here, so the caller holds
     * it. radius is passed unchanged as each pass's stride uniform.
     */
    fun blurTexture(inputTexture: GlTexture, radius: Float): TextureCache.CachedTexture {
        if (frameBuffers == null) frameBuffers = FramebufferManager()
        // Both filters are built with variant 0, which selects their asset-loaded shader pair.
        if (horizontalBlur == null) horizontalBlur = HorizontalBlurFilter(0)
        if (verticalBlur == null) verticalBlur = VerticalBlurFilter(0)

        val width = inputTexture.width
        val height = inputTexture.height

        // Horizontal pass
        val horizontalOutput = frameBuffers!!.obtainTexture(width, height)
        frameBuffers!!.attachTexture(horizontalOutput)
        horizontalBlur!!.useProgram()
        horizontalBlur!!.bindTexture(inputTexture.textureId, 0, "inputImageTexture")
        horizontalBlur!!.setUniform("iResolution", "2f", floatArrayOf(width.toFloat(), height.toFloat()))
        horizontalBlur!!.setUniform("stride", "1f", radius)
        horizontalBlur!!.draw()
        frameBuffers!!.bindFramebuffer()

        // Vertical pass
        val verticalOutput = frameBuffers!!.obtainTexture(width, height)
        frameBuffers!!.attachTexture(verticalOutput)
        verticalBlur!!.useProgram()
        // The vertical pass samples the horizontal result, so that texture must stay alive until
        // the draw() below.
        verticalBlur!!.bindTexture(horizontalOutput.textureId, 0, "inputImageTexture")
        verticalBlur!!.setUniform("iResolution", "2f", floatArrayOf(width.toFloat(), height.toFloat()))
        verticalBlur!!.setUniform("stride", "1f", radius)
        verticalBlur!!.draw()
        frameBuffers!!.bindFramebuffer()

        // Release intermediate texture
        frameBuffers!!.releaseTexture(horizontalOutput)

        return verticalOutput
    }

    /**
     * The vertical filter, horizontal filter and framebuffers are freed in that order, and each
     * field is nulled so a later blurTexture rebuilds it.
     */
    fun release() {
        if (verticalBlur != null) {
            verticalBlur!!.release()
            verticalBlur = null
        }
        if (horizontalBlur != null) {
            horizontalBlur!!.release()
            horizontalBlur = null
        }
        if (frameBuffers != null) {
            frameBuffers!!.releaseFramebuffer()
            frameBuffers = null
        }
    }
}
