package app.ixvatec

import app.blur.QuadRenderer
import app.filter4.IntensityProgram
import app.render.graph.EglContextHolder
import process.BaseProcessContext

/**
 * The render thread that draws the imported LUTs' thumbnails. It has no graph nodes: each
 * LutApplyTask posted to it draws on its GL context and keeps the LUT program and the quad
 * renderer here, so later thumbnails reuse them.
 */
class ImportedLutThumbnailContext : BaseProcessContext("ImportedLutThumbnailContext", EglContextHolder()) {
    @JvmField
    var lutModel: IntensityProgram? = null

    @JvmField
    var thumbnailController: QuadRenderer? = null

    override fun initNodes() {
    }
}
