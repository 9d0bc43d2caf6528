/*
 * Draws the watermark preview into a window surface with GL. On each frame it reloads the image
 * named in surfaceState as a texture when the name has changed. It then picks one of four
 * parameter sets by the saved watermark id, renders a frame with it and draws that frame centred
 * in the target. path records which name the cached texture in callback came from, so the file is
 * decoded only when name differs from it.
 */
package app.listeners3

import android.graphics.Color
import android.graphics.RectF
import android.opengl.GLES20
import android.text.TextUtils
import app.bitmap.BitmapUtil
import app.gl.filter.TransformDrawer
import app.prefs.WatermarkPrefs
import app.preview.PreviewController
import gl.util.GlUtil
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.WatermarkPreviewView
import gl.pool.Tex2DFBPool
import gl2.Texture2D
import gl2.WindowSurface
import app.util.CropRectUtils

/**
 * All GL state lives in the view's surfaceState. init sets it up and release frees it, so renderTo
 * relies on init having run.
 */
class WatermarkRenderCallback(val previewView: WatermarkPreviewView) : PreviewController.PreviewRenderer {

    override fun renderTo(renderTarget: WindowSurface, time: Long) {
        GlUtil.checkError("111")

        val renderObjectStateHolder = previewView.surfaceState
        val width = renderTarget.width
        val height = renderTarget.height

        // A texture loaded from another path is destroyed first, and path is cleared so the check
        // below loads the new name.
        if (renderObjectStateHolder.path != null && !TextUtils.equals(renderObjectStateHolder.path, renderObjectStateHolder.name)) {
            renderObjectStateHolder.callback?.also {
                renderObjectStateHolder.path = null
                it.destroy()
                renderObjectStateHolder.callback = null
            }
        }
        if (!TextUtils.equals(renderObjectStateHolder.path, renderObjectStateHolder.name)) {
            // If decoding yields null, nothing is cached and path still differs from name, so the
            // next frame tries again.
            BitmapUtil.decodeFileLimit(width * height, renderObjectStateHolder.name, true)?.also { bitmap ->
                try {
                    val texture2D = Texture2D.fromBitmap(bitmap)!!
                    // Only the copy is kept. The texture made from the bitmap is destroyed, and
                    // the bitmap is recycled in finally even if a step throws.
                    renderObjectStateHolder.callback = texture2D.copyTexture(true)
                    texture2D.destroy()
                    renderObjectStateHolder.path = renderObjectStateHolder.name
                } finally {
                    bitmap.recycle()
                }
            }
        }

        // Ids w2, w3 and w14 each choose their own params. Any other id uses filterParams.
        val watermarkRenderer = when (WatermarkPrefs.watermarkId) {
            "w2" -> {
                renderObjectStateHolder.effectParams
            }
            "w3" -> {
                renderObjectStateHolder.stickerParams
            }
            "w14" -> {
                renderObjectStateHolder.textParams
            }
            else -> {
                renderObjectStateHolder.filterParams
            }
        }.apply {
            // The current watermark is assigned on every frame, just before rendering.
            params = renderObjectStateHolder.watermark
        }

        // callback can be null here if no image has loaded. The frame goes back to the pool in
        // finally, even when drawing throws.
        val renderFrame = watermarkRenderer.renderFrame(renderObjectStateHolder.callback, renderObjectStateHolder.config!!)
        try {
            val rectF = CropRectUtils.fitCenter(RectF(), width.toFloat(), height.toFloat(), renderFrame.aspectRatio)
            val fArr = floatArrayOf(rectF.width(), rectF.height())
            TransformDrawer().apply {
                prepare()
                use()
                setViewport(0, 0, width, height)
                enabled = true
                counter = Color.parseColor("#000000")
                setQuad(renderFrame.width.toFloat(), renderFrame.height.toFloat(), 0f, 0f, renderFrame.width.toFloat(), renderFrame.height.toFloat(), 0f, 0f, 0f)
                // The rect is centred: with a 1080 x 1920 target and a 1080 x 1080 rect, x is 0
                // and y is (1920 - 1080) / 2 = 420.
                setRect((width - fArr[0]) / 2, (height - fArr[1]) / 2, fArr[0], fArr[1], 0f, 0f, 0f)
                bindTexture("inputImageTexture", renderFrame.texture)
                render(renderTarget)
                // A new drawer is built and released on every frame. Its program is unbound before
                // release.
                GLES20.glUseProgram(0)
            }.release()
        } finally {
            renderObjectStateHolder.config!!.recycleRes(renderFrame)
        }

        GlUtil.checkError("222")
    }

    /**
     * The pool gets init(1) and the four param sets are set up before enabled turns true, and
     * enabled is what isInitialized reports.
     */
    override fun init() {
        previewView.surfaceState.apply {
            config = Tex2DFBPool().also {
                it.init(1)
            }
            filterParams.setup()
            effectParams.setup()
            stickerParams.setup()
            textParams.setup()
            enabled = true
        }
    }

    override fun release() {
        previewView.surfaceState.apply {
            // enabled goes false before the GL objects are freed. config!! needs init to have run.
            enabled = false
            filterParams.release()
            effectParams.release()
            stickerParams.release()
            textParams.release()
            callback?.also {
                path = null
                it.destroy()
                callback = null
            }
            config!!.release()
        }
    }

    override fun isInitialized(): Boolean {
        return previewView.surfaceState.enabled
    }

    /**
     * Left empty, since drawing happens in renderTo.
     */
    override fun renderAt(time: Long) {
    }

}
