/*
 * Binds one target to camera, frame-timing, future-completion and media3 listener callbacks,
 * casting target to the type each callback needs. When CameraX reports transformation info, the
 * crop size is swapped for quarter-turn rotations and applied as the surface texture's buffer
 * size. A rect fitted to the view's aspect is then turned into normalized corner coordinates
 * stored on the player. The converter maps microseconds to a clamped frame index, and the resolver
 * hands a future's completer to the target.
 */
package app.dispatch6

import android.graphics.Rect
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import geometry.AspectRect
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import playback.PlaybackData
import player.CameraPlayer
import timing.FrameTiming
import timing.TimestampMapper

/**
 * Shared implementation of several callback interfaces bound to [target]; [idx] selects
 * the behaviour of [invoke].
 */
class TaggedCallback(val target: Any, val idx: Int) : CallbackToFutureAdapter.Resolver<Any?>, ListenerSet.Event<Any>, TimestampMapper.Converter, SurfaceRequest.TransformationInfoListener {

    override fun onTransformationInfoUpdate(transformationInfo: SurfaceRequest.TransformationInfo) {
        val cameraPlayer = target as CameraPlayer
        val bufferWidth: Int
        val bufferHeight: Int
        val imgSize = transformationInfo.cropRect
        // Rotations of 90 or 270 swap width and height, so a 1920x1080 crop at 90 gives a
        // 1080x1920 buffer. -1 is excluded explicitly because -1 % 180 is nonzero.
        if (transformationInfo.rotationDegrees % 180 != 0 && transformationInfo.rotationDegrees != -1) {
            bufferWidth = imgSize.height()
            bufferHeight = imgSize.width()
        } else {
            bufferWidth = imgSize.width()
            bufferHeight = imgSize.height()
        }
        val surfaceTexture = cameraPlayer.surfaceTexture
        surfaceTexture?.setDefaultBufferSize(bufferWidth, bufferHeight)
        // The stored defaults are swapped relative to the buffer size: a 1920x1080 buffer stores
        // width 1080 and height 1920.
        cameraPlayer.defaultBufferWidth = bufferHeight.toFloat()
        cameraPlayer.defaultBufferHeight = bufferWidth.toFloat()
        val viewScale = cameraPlayer.width / cameraPlayer.height.toFloat()
        val rect = Rect()
        // The rect is fitted inside the stored default size using the view's width-to-height
        // ratio.
        AspectRect.Companion.fitAspect(rect, cameraPlayer.defaultBufferWidth.toInt(), cameraPlayer.defaultBufferHeight.toInt(), viewScale)
        val left = rect.left.toFloat()
        val right = rect.right.toFloat()
        val top = rect.top.toFloat()
        val bottom = rect.bottom.toFloat()
        val leftFloat = left / cameraPlayer.defaultBufferWidth.toFloat()
        val rightFloat = right / cameraPlayer.defaultBufferWidth.toFloat()
        // Vertical values are flipped: y 0 maps to 1.0 and y equal to the height maps to 0.0.
        val topFloat = ((cameraPlayer.defaultBufferHeight.toFloat() - top) / cameraPlayer.defaultBufferHeight.toFloat())
        val botFloat = ((cameraPlayer.defaultBufferHeight.toFloat() - bottom) / cameraPlayer.defaultBufferHeight.toFloat())
        // Four (x, y) pairs in the order top-left, top-right, bottom-left, bottom-right.
        cameraPlayer.transformMatrix = floatArrayOf(
            leftFloat, topFloat,
            rightFloat, topFloat,
            leftFloat, botFloat,
            rightFloat, botFloat
        )
    }

    override fun toFrameIndex(srcUs: Long): Long {
        val timing = target as FrameTiming
        // For example, 2,500,000 us at rate 30 gives frame 75. The result is then clamped to the
        // range 0 to frameCount - 1.
        val dstFrameIdx = srcUs * timing.rate / 1000000L
        return Util.constrainValue(dstFrameIdx, 0L, timing.frameCount - 1L)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        val deferrableSurface = target as androidx.camera.core.impl.K_2
        synchronized(deferrableSurface.a) {
            deferrableSurface.d = completer
        }
        // The returned string serves as the resolver's debug tag and names the target surface.
        return "DeferrableSurface-termination($deferrableSurface)"
    }

    override fun invoke(oldValue_: Any) {
        val oldValue = oldValue_
        // idx 2 passes the result of the player's k() to the listener; every other idx passes the
        // PlaybackData target itself.
        when (idx) {
            2 -> {
                val player = target as androidx.media3.exoplayer.Y_2
                (oldValue as androidx.media3.common.K_2.c_2).j0(player.k())
            }
            else -> {
                val holder = target as PlaybackData
                (oldValue as androidx.media3.common.K_2.c_2).g(holder)
            }
        }
    }
}
