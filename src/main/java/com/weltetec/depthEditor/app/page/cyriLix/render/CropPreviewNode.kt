/*
 * Each frame, render turns the input into a pooled cropped framebuffer, fits a target rectangle
 * into the write framebuffer, and draws the cropped texture there, rotated by the model's extra
 * rotation and scaled to fit. The helpers are created and prepared once, on the first render that
 * has an input. onRelease releases and nulls them, so a later render rebuilds them. Rendering does
 * nothing until inputTexture is set, and mediaSource must be non-null by then.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import android.opengl.GLES20
import app.render.graph.TaskExecutor
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import crop.CropRenderer
import app.crop2.CropPageController
import crop.CropUtils
import app.gl.filter.TransformDrawer
import app.geometry2.TransformArea
import gl2.Framebuffer
import gl2.Texture
import app.media5.MediaInfo
import preview.BaseRenderNode

/**
 * Preview node that draws the cropped input into a rectangle fitted inside the write framebuffer,
 * applying the model's extra rotation. The camera edit context and the edit graph each hold one,
 * under the name the crop page activates.
 */
class CropPreviewNode(context: TaskExecutor, nodeId: String = "CyriLixCropPagePreviewNode") :
    BaseRenderNode(context, nodeId) {
    private var cropFilter: TransformDrawer? = null
    /**
     * On-screen rectangle in write-framebuffer pixels, measured from the top-left and filled by
     * fitRect.
     */
    private val cropRect: TransformArea = TransformArea()
    /**
     * Local drawing rectangle: the same size as cropRect, centered in it, then rotated and
     * uniformly scaled.
     */
    private val previewRect: TransformArea = TransformArea()
    private val positionTransformModel: PositionTransformModel =
        PositionTransformModel()
    private var renderTargets: CropRenderer? = null
    val cropModel: CropModel = CropModel()

    var inputTexture: Texture? = null
    var mediaSource: MediaInfo? = null

    override fun onRelease() {
        super.onRelease()
        cropFilter?.release()
        cropFilter = null
        renderTargets?.release()
        renderTargets = null
    }

    override fun render(writeFb: Framebuffer) {
        // Without an input there is nothing to draw, so writeFb is left untouched for this frame.
        if (inputTexture == null) {
            return
        }
        if (cropFilter == null) {
            cropFilter = TransformDrawer()
            cropFilter!!.prepare()
        }
        if (renderTargets == null) {
            renderTargets = CropRenderer()
            renderTargets!!.prepare()
        }

        val texPool = context.contextHolder.context
        // The crop actions produce a pooled framebuffer, which is handed back to texPool after
        // drawing.
        val resultFbo = renderTargets!!.applyCropActions(texPool, inputTexture, cropModel)
        val tex: Texture = resultFbo.attachedTexture
        val width = writeFb.width
        val height = writeFb.height
        // fitRect fills cropRect from the write size, the source aspect and the model; a null
        // mediaSource throws here.
        CropPageController.fitRect(
            cropRect, width, height,
            mediaSource!!.aspect.toFloat(), cropModel
        )

        val filter: TransformDrawer = cropFilter!!
        filter.use()
        try {
            // The center sits at half the size, e.g. a 600 x 400 rect gets center (300, 200), so
            // the rotation turns about the middle.
            previewRect.setSize(cropRect.width, cropRect.height)
            previewRect.setCenter(cropRect.width / 2f, cropRect.height / 2f)
            previewRect.rotation = cropModel.extraRot
            previewRect.updateBounds()
            // One factor, derived from the rotated rect's size and angle, is applied to both axes
            // so the aspect is kept.
            val scale: Float = CropUtils.rotationFitScale(
                previewRect.width, previewRect.height, cropModel.extraRot
            )
            previewRect.scale(scale, scale)

            filter.enabled = true
            filter.counter = 0
            val rectHeight = cropRect.height
            // GL viewports count from the bottom-left, so the top-left y is flipped: with height
            // 1000, y 100 and rect height 400, the viewport starts at 1000 - 100 - 400 = 500.
            filter.setViewport(
                cropRect.x.toInt(), (height - cropRect.y - rectHeight).toInt(),
                cropRect.width.toInt(), rectHeight.toInt()
            )
            filter.bindTexture("inputImageTexture", tex)
            // The source quad spans the full cropped texture.
            filter.setQuad(
                tex.width.toFloat(), tex.height.toFloat(), 0f, 0f,
                tex.width.toFloat(), tex.height.toFloat(), 0f, 0f, 0f
            )
            filter.setRect(
                previewRect.x, previewRect.y, previewRect.width,
                previewRect.height, previewRect.rotation,
                previewRect.centerX(), previewRect.centerY()
            )
            filter.render(writeFb)
        } finally {
            // The program is unbound even if a draw step throws, so later GL work does not run
            // with this filter's program.
            GLES20.glUseProgram(0)
        }
        texPool.recycleRes(resultFbo)
    }
}
