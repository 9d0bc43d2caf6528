package app.render3

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaMuxer
import android.opengl.EGLSurface
import android.os.Handler
import android.view.Surface
import app.beauty.render.OverlayRenderer
import app.beauty.render.StillOverlay
import app.beauty.render.ThumbRenderer
import app.dispatch6.SwitchTask2
import app.dslr.render.CameraRenderModel
import app.dslr.render.CameraRenderModel2
import app.dslr.render.DslrCameraRenderModel
import app.gl.filter5.DarkColorProgram
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.render.graph.EglContextHolder
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The video recorder that the dispatcher kinds drive: a GL side that draws each camera frame
 * through the render chain chosen by renderMode into the encoder's input surface, and a codec side
 * whose drain loop writes the encoded samples into the muxer.
 */
class AudioEncoder {
    companion object

    /** Progress, result and errors of one recording. */
    interface AudioEncodeListener {
        fun onProgress(progressMs: Int)
        fun onFinished(result: EncodeResult)
        fun onError(code: Int, message: String, error: Throwable?)
    }

    class EncodeResult {
        var durationNanos = 0L
    }

    /** Receives the sound level of each recorded buffer, in decibels. */
    fun interface LevelListener {
        fun onLevel(db: Float)
    }

    // Codec side.
    lateinit var videoEncoder: MediaCodec
    lateinit var audioEncoder: MediaCodec
    var inputSurface: Surface? = null
    val bufferInfo = MediaCodec.BufferInfo()
    val stopRequested = AtomicBoolean()
    val muxerLock = Any()
    var muxer: MediaMuxer? = null
    var muxerStarted = false
    var videoTrackIndex = -1
    var audioTrackIndex = -1
    var hasAudio = false
    var firstPtsNanos = 0L
    var lastDurationNanos = 0L
    val hasWrittenSample = AtomicBoolean()
    val finished = AtomicBoolean()
    val isPrepared = AtomicBoolean()
    var releasePending = false
    var pendingDelete = false
    var outputPath: String? = null
    var levelListener: LevelListener? = null
    var lastLevelTime = 0L

    // GL side.
    lateinit var glHandler: Handler
    lateinit var glContext: EglContextHolder
    val glReadyLatch = CountDownLatch(1)
    var eglSurface: EGLSurface? = null
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    /** -1 while there is no texture. */
    var oesTextureId = -1
    lateinit var fboAdapter: FramebufferManager
    lateinit var glProgram: PassthroughProgram
    lateinit var frameBufferProgram: DarkColorProgram
    /** 0: [pipeline], 1: [effectRenderer], any other value: [overlayRenderer]. */
    var renderMode = 0
    var pipeline: StillOverlay? = null
    var effectRenderer: ThumbRenderer? = null
    var overlayRenderer: OverlayRenderer? = null
    /** Which model the render chain takes: 0 [cameraModel], 1 [cameraModel2], 2 [dslrModel]. */
    var modelType = 0
    val cameraModel = CameraRenderModel()
    val cameraModel2 = CameraRenderModel2()
    val dslrModel = DslrCameraRenderModel()
    val transformMatrix = FloatArray(16)
    val defaultTextureCoords = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
    var videoWidth = 0
    var videoHeight = 0
    var rotationDegrees = 0
    /** One of the ratio modes 1103 to 1108, or any other value for the full frame. */
    var aspectMode = 0
    var ignoreLowMemory = false
    var frameCount = 0
    var frameCycle = 1
    var cycleFrameIndex = 0
    var renderedFramesPerCycle = 1
    var presentationTimeNs = 0L
    var frameIntervalNs = 0L
    /** When set, the next drawn frame is also saved to this file. */
    var snapshotFile: File? = null

    fun isFrontCamera(): Boolean = CameraSettingManager.INSTANCE.useFrontCamera

    fun isLandscape(): Boolean = videoWidth > videoHeight

    /** Stopping asks the drain loop to signal the end of the input stream. */
    fun setRunning(running: Boolean) {
        stopRequested.set(!running)
    }

    /** Frees the GL resources on the GL thread and waits until they are gone. */
    fun release() {
        val latch = CountDownLatch(1)
        glHandler.post(SwitchTask2(9, this, latch))
        latch.await()
    }
}
