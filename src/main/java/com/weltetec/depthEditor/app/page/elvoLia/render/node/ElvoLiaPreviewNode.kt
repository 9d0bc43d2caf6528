/*
 * Draws the preview. It mixes inputTexture and outputTexture with a BeautyProgram, weighted by
 * intensity, into a temporary texture. Then it draws that texture into the target framebuffer
 * through PositionTransformRenderer, using the origin and target coordinates and
 * positionTransform. The helpers are created on the first render and freed in onRelease.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import beauty.BeautyProgram
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import gl2.Framebuffer
import gl2.Texture
import gl2.Texture2D
import preview.BaseRenderNode
import render.gl.PositionTransformRenderer

// 预览渲染
class ElvoLiaPreviewNode(
    processContext: ElvoLiaRenderHolder.ElvoLiaProcessContext
) : BaseRenderNode(processContext, "ElvoLiaPreviewNode") {

    /**
     * Passed to the transform draw; before drawing, targetY is subtracted from writeFb.width and
     * originY from writeFb.height.
     */
    var originX: Int = 0
    var originY: Int = 0
    var targetX: Int = 0
    var targetY: Int = 0
    val positionTransform = PositionTransformModel()

    /**
     * Strength given to the BeautyProgram on every render; starts at 0.5.
     */
    var intensity: Float = .5f

    // 渲染
    var colorFilterRenderer: BeautyProgram? = null
    private var renderChain: FramebufferManager? = null
    private var textureBinder: PassthroughProgram? = null

    // 输入
    var inputTexture: Texture? = null
    // + 输入
    var outputTexture: Texture? = null

    override fun onRelease() {
        super.onRelease()
        colorFilterRenderer?.release()
        colorFilterRenderer = null
        renderChain?.releaseFramebuffer()
        renderChain = null
        textureBinder?.release()
        textureBinder = null
    }


    /**
     * Renders nothing until both inputTexture and outputTexture are set. Helpers are built here on
     * first use and nulled in onRelease(), so a render after onRelease() builds them again.
     */
    override fun render(writeFb: Framebuffer) {
        val inputTexture = this.inputTexture
        val outputTexture = this.outputTexture

        if (inputTexture == null || outputTexture == null) {
            return
        }

       if (colorFilterRenderer == null) {
           colorFilterRenderer = BeautyProgram()
       }
        if (textureBinder == null) {
            textureBinder = PassthroughProgram()
        }
        if (renderChain == null) {
            renderChain = FramebufferManager()
        }

        // The temp texture is sized to inputTexture, not to writeFb. It goes back to the manager
        // after the transform draw.
        renderChain?.run {
            val tempTexture = obtainTexture(inputTexture.width, inputTexture.height)
            attachTexture(tempTexture)
            colorFilterRenderer!!.strength = intensity
            colorFilterRenderer!!.drawWith(inputTexture.id(), outputTexture.id())
            bindFramebuffer()

            PositionTransformRenderer.drawPositionTransform(writeFb,
                Texture2D.wrap(tempTexture.textureId, tempTexture.width, tempTexture.height),
                targetX,
                originX,
                writeFb.width - targetY,
                writeFb.height - originY,
                positionTransform,
                0,
            )
            releaseTexture(tempTexture)
        }
    }
}
