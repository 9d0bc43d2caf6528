/*
 * Render pass that carries an intensity, which MaskEffectUniforms uploads on each draw, and a mode
 * value.
 */
package app.filter.mask

import app.filter5.RenderPass

class MaskEffectProgram(vertex: String, fragment: String) :
    RenderPass(vertex, fragment) {
    var intensity = 0f
    var mode = 0
}
