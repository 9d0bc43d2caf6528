/*
 * Draws one of two input textures into the target framebuffer, shifted by offsetX and offsetY and
 * shaped by transformModel. The selected input is first copied into a pooled texture. That copy is
 * then drawn with PositionTransformRenderer and returned to the pool. The pool and passthrough
 * program are created lazily on the first render and freed in onRelease.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles.ProcessContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import gl2.Framebuffer
import gl2.Texture
import gl2.Texture2D
import app.gl6.FramebufferManager
import preview.BaseRenderNode
import render.gl.PositionTransformRenderer
import app.gl.filter5.PassthroughProgram

class CyriLixPreviewNode(
    context: ProcessContext
): BaseRenderNode(context, "CyriLixPreviewNode") {
    /**
     * Subtracted from the drawn height. PositionChangeCheck and TransformChangeCheck compare their
     * index against offsetY and offsetX.
     */
    var offsetY = 0
    var offsetX = 0
    val transformModel = PositionTransformModel()
    private var texturePool: FramebufferManager? = null
    private var textureBinder: PassthroughProgram? = null

    var useAltInput = false
    var inputFrame: Texture? = null
    var altInputFrame: Texture? = null


    override fun onRelease() {
        super.onRelease()
        texturePool?.releaseFramebuffer()
        texturePool = null
        textureBinder?.release()
        textureBinder = null
    }

    override fun render(writeFb: Framebuffer) {
        // Both frames must be set, even though only one is drawn; otherwise render returns without
        // drawing.
        val frame = inputFrame ?: return
        val altFrame = altInputFrame ?: return

        if (textureBinder == null) {
            textureBinder = PassthroughProgram()
        }
        if (texturePool == null) {
            texturePool = FramebufferManager()
        }

        val texture = if (useAltInput) {
            texturePool!!.obtainTexture(altFrame.width, altFrame.height).also {
                texturePool!!.attachTexture(it)
                textureBinder!!.drawTexture(altInputFrame!!.id())
            }
        } else {
            texturePool!!.obtainTexture(frame.width, frame.height).also {
                texturePool!!.attachTexture(it)
                textureBinder!!.drawTexture(inputFrame!!.id())
            }
        }

        texturePool!!.bindFramebuffer()
        // The height is reduced by offsetY. For example, a 1080x1920 target with offsetY 200 is
        // drawn 1720 high.
        PositionTransformRenderer.drawPositionTransform(
            writeFb,
            Texture2D.wrap(texture.textureId, texture.width, texture.height),
            0,
            offsetX,
            writeFb.width,
            writeFb.height - offsetY,
            transformModel,
            0
        )
        // The pooled texture goes back to the pool after each frame, so the next render can reuse
        // it.
        texturePool!!.releaseTexture(texture)
    }


}
