/*
 * Hosts a full-size TextureView whose texture lifecycle is handled by PreviewSurfaceListener. When
 * that texture becomes available, initRenderSurface runs on the preview RenderThread to create a
 * GL texture, a camera SurfaceTexture bound to it, and the Surface that BindPreviewListener gives
 * to CameraX. Each camera frame reaches onFrameAvailable, which latches the frame and reads its
 * transform matrix on that same thread. setRenderType must run before initRenderSurface or
 * renderCameraRenderModel, because both use the lateinit cameraRenderImpl.
 */
package app.camera.preview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.EGLSurface
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import egl.EglCore
import gl.RenderThread
import gl.util.GlUtil
import pool.Consumer
import app.beauty.render.EditRenderer
import app.beauty.render.PhotoCapturePipeline
import app.beauty.render.PhotoRenderer
import app.beauty.render.PhotoRenderer2
import app.dslr.render.AbstractRenderModel
import app.dslr.render.CameraRenderModel
import app.dslr.render.CameraRenderModel2
import app.dslr.render.DslrCameraRenderModel
import app.gl.filter5.DarkColorProgram
import java.util.concurrent.ExecutorService

@SuppressLint("UnsafeOptInUsageError", "RestrictedApi")
class CameraPreviewView2 constructor(
    context: Context,
    private val width: Int,
    private val height: Int
) : FrameLayout(context), SurfaceTexture.OnFrameAvailableListener {

    /**
     * Created together with exportThread on the first onSurfaceTextureAvailable and reused after
     * that.
     */
    var previewThread: RenderThread? = null
    var exportThread: RenderThread? = null

    var previewHandler: EglCore? = null
    var eglSurface: EGLSurface? = null

    /**
     * GL texture name behind surfaceTexture, and -1 until initRenderSurface creates it.
     */
    var textureId: Int = -1
    var surfaceTexture: SurfaceTexture? = null
    var previewSurface: Surface? = null
    var executor: ExecutorService? = null

    var glRenderer: DarkColorProgram? = null

    var textureCoords = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
    /**
     * 4x4 matrix that getTransformMatrix refills on the preview thread for every frame.
     */
    val transformMatrix = FloatArray(16)

    /**
     * Applied to the camera SurfaceTexture only when both values are positive. At DEFAULT_VALUE 0
     * the buffer keeps its own default size.
     */
    var defaultBufferWidth: Float = DEFAULT_VALUE.toFloat()
    var defaultBufferHeight: Float = DEFAULT_VALUE.toFloat()

    /**
     * Reads through to cameraRenderImpl, so reading it before setRenderType throws.
     */
    val renderCameraRenderModel: AbstractRenderModel?
        get() {
            return cameraRenderImpl.getCurrentParams()
        }

    var callback: AssistLifecycle? = null

    /**
     * firstFrameSent is cleared on surface destruction, so the first-frame state is reported at
     * most once per surface lifetime.
     */
    var firstFrameSent: Boolean = false
    var frameSeen: Boolean = false

    var stateCallback: CameraView.StateCallback? = null

    @Volatile
    var surfaceDestroyed: Boolean = false
    var pausePreview: Boolean = false

    val textureView = TextureView(context)
    lateinit var cameraRenderImpl: EditRenderer

    @JvmField
    var histogramBitmapCallback: Consumer<in Bitmap>? = null

    @JvmField
    var recipeThumbBitmapCallback: Consumer<in Bitmap>? = null

    var orientation = 180

    @Volatile
    @JvmField
    var genRecipeBitmapFlag = false

    /** Frames drawn while the histogram is on; every fourth one feeds the histogram. */
    var lastIndex = 0

    fun setHistogramBitmapCallback(callback: Consumer<in Bitmap>?) {
        histogramBitmapCallback = callback
    }

    fun setRecipeThumbBitmapCallback(callback: Consumer<in Bitmap>?) {
        recipeThumbBitmapCallback = callback
    }

    fun setGenRecipeBitmapFlag(flag: Boolean) {
        genRecipeBitmapFlag = flag
    }

    /**
     * The listener is registered before addView so the availability callback, which starts all GL
     * setup, reaches PreviewSurfaceListener.
     */
    init {
        textureView.surfaceTextureListener = PreviewSurfaceListener(this)
        textureView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(textureView)
    }

    fun setRecordingVideo(recordingVideo: Boolean) {
    }

    /**
     * Skips posting once the surface is destroyed. updateTexImage and getTransformMatrix go
     * through the field, which is null until initRenderSurface has run, and they execute on the
     * thread that created the texture.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        if (surfaceDestroyed) {
            return
        }
        previewThread!!.post {
            this.surfaceTexture?.updateTexImage()
            this.surfaceTexture?.getTransformMatrix(transformMatrix)
        }
    }

    /**
     * 1 selects PhotoRenderer, 2 selects PhotoCapturePipeline, and any other value selects
     * PhotoRenderer2. Each gets a model with the default settings.
     */
    fun setRenderType(renderType: Int) {
        // Each branch replaces cameraRenderImpl, dropping any earlier renderer and its model.
        when (renderType) {
            1 -> {
                val photoRenderer = PhotoRenderer()
                photoRenderer.photoModel = DslrCameraRenderModel()
                this.cameraRenderImpl = photoRenderer
            }

            2 -> {
                val recorder = PhotoCapturePipeline()
                recorder.model = CameraRenderModel2()
                this.cameraRenderImpl = recorder
            }

            else -> {
                val renderImpl = PhotoRenderer2()
                renderImpl.editModel = CameraRenderModel()
                this.cameraRenderImpl = renderImpl
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE: Int = 0

        /**
         * PreviewSurfaceListener posts this to previewThread, so the texture, the SurfaceTexture
         * and later updateTexImage calls all share one thread.
         */
        @JvmStatic
        fun initRenderSurface(owner: CameraPreviewView2) {
            with(owner) {
                textureId = GlUtil.createTexture()
                surfaceTexture =
                    SurfaceTexture(textureId).apply {
                        setOnFrameAvailableListener(owner)
                    }
                // Example: with 1920 and 1080 set beforehand, the buffers become 1920x1080; with
                // both left at 0 the call is skipped.
                val bufferWidth = defaultBufferWidth.toInt()
                val bufferHeight = defaultBufferHeight.toInt()
                if (bufferWidth > 0 && bufferHeight > 0) {
                    surfaceTexture?.setDefaultBufferSize(
                        bufferWidth,
                        bufferHeight
                    )
                }
                glRenderer = DarkColorProgram()
                // Once this is non-null, BindPreviewListener provides it to CameraX.
                previewSurface = Surface(surfaceTexture)
                cameraRenderImpl.clear()
            }
        }
    }

}
