/*
 * Shrinks a GL texture so its longer side is at most INPUT_SIZE, reads it back as RGBA bytes, runs
 * the face detector on them and publishes the first face's normalized rectangle and key points
 * into the InstanceCache entry keyed by uid. detectFrame returns at once unless active is true,
 * and yields no face when detector is null or finds nothing. The detector is only touched inside
 * synchronized(lock), so release cannot free it while an inference is running. release removes the
 * cache entry, frees the program and posts a task to the worker thread.
 */
package app.beauty.render

import android.opengl.GLES20
import androidx.activity.ConfigLoadRunnable
import app.dispatch6.TaskRunnable5
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.reshape.InstanceCache
import com.alibaba.android.mnnkit.actor.FaceDetector
import com.alibaba.android.mnnkit.entity.MNNCVImageFormat
import com.alibaba.android.mnnkit.entity.MNNFlipType
import egl.WorkerThread
import pool.Consumer
import tracking2.FrameSequence
import tracking2.ShapeFrame
import gl.util.GlUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Each instance owns one cache entry, found by its random uid; other renderers read face data
 * through that uid.
 */
class FaceFrameProcessor(val fboAdapter: FramebufferManager) {
    var detector: FaceDetector? = null
    var active = false
    /** Set by the pipelines that create this processor (camera facing / detect mode). */
    var orientation = 0
    var released = false
    var callback: Consumer<in Boolean>? = null
    var frameIndex = 0
    /**
     * Hold the size of the last detection frame, which is also the divisor used to normalize
     * coordinates.
     */
    var width = 400
    var height = 400
    val uid = UUID.randomUUID().toString()
    var workerThread: WorkerThread? = null

    val lock = Any()
    var renderer: PassthroughProgram? = null

    private val INPUT_SIZE = 400

    /**
     * The worker thread gets message 0 and a ConfigLoadRunnable holding this processor before the
     * passthrough program is made.
     */
    init {
        val thread = WorkerThread().apply {
            handler?.sendMessage(handler!!.obtainMessage(0))
            handler?.post(ConfigLoadRunnable(this@FaceFrameProcessor, 9))
        }
        workerThread = thread
        if (renderer == null) {
            renderer = PassthroughProgram()
        }
    }

    fun detectFrame(input: GlTexture) {
        if (!active) return
        val width = input.width
        val height = input.height
        // Downscale so that the longer side is at most INPUT_SIZE
        val max = Math.max(width.toDouble(), height.toDouble()).toInt()
        if (max <= INPUT_SIZE) {
            this.width = width
            this.height = height
        } else {
            val ratio = INPUT_SIZE.toFloat() / max
            this.width = Math.round(width * ratio)
            this.height = Math.round(height * ratio)
        }
        val frameTexture = fboAdapter.obtainTexture(this.width, this.height)
        fboAdapter.attachTexture(frameTexture)
        renderer?.apply {
            setTextureMatrix(GlUtil.defaultMatrix)
            drawTexture(input.textureId)
        }
        // Read the downscaled frame back as RGBA bytes
        val glByteBuffer =
            ByteBuffer.allocateDirect(this.height * this.width * 4).order(ByteOrder.nativeOrder())
        // The read must happen while frameTexture is still attached, so it comes before
        // bindFramebuffer and releaseTexture.
        GLES20.glReadPixels(
            0,
            0,
            this.width,
            this.height,
            GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE,
            glByteBuffer
        )
        var buffer = ByteArray(this.width * this.height * 4)
        glByteBuffer.position(0)
        glByteBuffer.get(buffer)
        fboAdapter.bindFramebuffer()
        fboAdapter.releaseTexture(frameTexture)
        // A null detector makes faceData null, so no frame is built.
        val faceData = synchronized(lock) {
            val mediapipe = detector
            mediapipe?.inference(
                buffer,
                this.width,
                this.height,
                MNNCVImageFormat.RGBA,
                62,
                0,
                0,
                MNNFlipType.FLIP_NONE
            )
        }
        val frame = faceData?.let {
            if (it.isNotEmpty()) {
                // Only the first face is used; its rectangle is divided by the detection size,
                // giving values from 0 to 1.
                val faceRect =
                    floatArrayOf(
                        it[0]!!.rect.left * 1.0f / this.width.toFloat(),
                        it[0]!!.rect.top * 1.0f / this.height.toFloat(),
                        it[0]!!.rect.right * 1.0f / this.width.toFloat(),
                        it[0]!!.rect.bottom * 1.0f / this.height.toFloat()
                    )
                val keyPoints: FloatArray = it[0]!!.keyPoints
                val vis = FloatArray(keyPoints.size / 2)
                val keyPs = FloatArray(keyPoints.size)
                System.arraycopy(keyPoints, 0, keyPs, 0, keyPoints.size)
                val visibilities: FloatArray = it[0]!!.visibilities
                // vis has half as many slots as keyPoints has floats, so the copy throws if the
                // detector returns more visibilities than that.
                System.arraycopy(visibilities, 0, vis, 0, visibilities.size)
                // Normalize key points to [0, 1] of the detection frame
                var j = 0
                while (j < keyPs.size / 2) {
                    keyPs[j * 2] =
                        keyPs[j * 2] / this.width.toFloat()
                    val j2 = j * 2 + 1
                    keyPs[j2] = keyPs[j2] / this.height.toFloat()
                    ++j
                }
                // Even indices are x and odd ones are y, so (200, 112.5) in a 400x225 frame
                // becomes (0.5, 0.5).
                arrayOf(ShapeFrame(1, keyPs, faceRect, vis))
            } else null
        }
        var rect0: FloatArray? = null
        var keys: FloatArray? = null
        val keyPointFrame = frame?.let { FrameSequence(1, it) }
        keyPointFrame?.let { frame?.let { it1 ->
            rect0 = it1[0].extra
            keys = it1[0].points
        } }

        val instance = InstanceCache.getOrCreate(uid)
        instance?.run {
            frameSequence = keyPointFrame
            // With n key points, data has 1 + 4 + 2n floats. When no face is found, data is left
            // as it was, while frameSequence becomes null.
            if (keyPointFrame != null && rect0 != null && keys != null) {
                // Layout: [face count, rect (4), key points...]
                data = FloatArray((rect0!!.size + keys!!.size) + 1)
                data!![0] = keyPointFrame.count.toFloat()
                System.arraycopy(rect0, 0, data, 1, rect0!!.size)
                System.arraycopy(keys, 0, data, 1 + rect0!!.size, keys!!.size)
            }
            // The timestamp is refreshed on every active call, with or without a face.
            timestamp = System.currentTimeMillis()
        }
    }

    fun release() {
        this.released = true
        InstanceCache.instances.remove(uid)
        this.renderer?.release()
        this.renderer = null
        val thread = this.workerThread
        if (thread != null) {
            thread.handler?.post(TaskRunnable5(this, 16))
        }
        // Clearing active under the lock makes later detectFrame calls return early; a running
        // inference finishes before the detector is released.
        synchronized(lock) {
            this.active = false
            this.detector?.release()
            this.detector = null
        }
    }
}
