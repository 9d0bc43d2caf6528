/*
 * Holds one watermark's mutable settings: a name, an enabled flag, a WatermarkParams and four
 * renderer parameter objects created with the config. It also has pool, path and texture
 * references that stay null until assigned.
 */
package app.render

import app.watermark9.WatermarkRenderer
import watermark.render.WatermarkEffect
import com.weltetec.frame.params.watermark.WatermarkParams
import gl.pool.Tex2DFBPool
import gl2.Texture
import watermark3.WatermarkRenderer as WatermarkTextParams
import watermark2.WatermarkBarRenderer

class WatermarkConfig {
    var name: String? = null

    var enabled = false
    val watermark = WatermarkParams()

    val filterParams = WatermarkBarRenderer()
    val effectParams = WatermarkEffect()
    val stickerParams = WatermarkRenderer()
    val textParams = WatermarkTextParams()

    var config: Tex2DFBPool? = null
    var path: String? = null
    var callback: Texture? = null
}
