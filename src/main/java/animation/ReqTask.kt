/*
 * Runs one of three position queries or updates, picked by kind. Kind 0 reads one pixel of a
 * node's cached depth framebuffer and posts the value back. Kind 1 stores a touch position and a
 * demo project in NewUserBenefitManager and reports success. Any other kind samples a subject mask
 * and posts whether the point is foreground. Both sampling kinds hand their result or their
 * failure to appProcessContext.runSerially, so the callback always hears back through that queue.
 */
package animation

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import app.depth.ReLensAppProcessContext
import app.depth.SetFlagTask
import app.depth.OrigImageAndDepthNode
import app.edit.frame.TaskRunner
import app.media3.GeometryUtils
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import gl2.Framebuffer
import gl2.Texture

class ReqTask(
    @JvmField val owner: Any,
    @JvmField val first: Float,
    @JvmField val second: Float,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val node = owner as DepthPerspectiveRenderNode
                val posX = first
                val posY = second
                val appProcessContext = third as ReLensAppProcessContext
                val callback = fourth as DepthPerspectiveRenderNode.PerspectiveCallback

                var pixel: Bitmap? = null
                try {
                    // The node's depth output, the framebuffer its render pass draws the depth into.
                    val frameBuffer: Framebuffer? = node.textureCache.cachedTexture
                    val blurTex: Texture? = frameBuffer?.texture
                    val frameTex = blurTex!!
                    val x = (frameTex.width * posX).toInt()
                    // The vertical coordinate is flipped before scaling. For example, posY 0.25 on
                    // a height of 400 reads row 300.
                    val y = ((1 - posY) * frameTex.height).toInt()
                    // Clamping keeps an edge position inside the texture. For example, posX 1.0 on
                    // a width of 512 gives 512, which is clamped to 511.
                    pixel = frameTex.readPixels(GeometryUtils.clampInt(x, 0, frameTex.width - 1), GeometryUtils.clampInt(y, 0, frameTex.height - 1), 1, 1)
                    // Shifting by 16 and masking takes bits 16–23, the red byte of an ARGB int.
                    // For example, 0xFF804020 gives 0x80, which is 128.
                    val alpha = pixel.getPixel(0, 0) shr 16 and 0xff
                    appProcessContext.runSerially(AlphaUpdateTask(callback, alpha))
                } catch (e: Throwable) {
                    Log.e(node.logTag, "reqDepthOfPosition: ", e)
                    // On any failure, including a missing texture, the callback is still reached
                    // on the serial queue through TaskRunner with kind 5.
                    appProcessContext.runSerially(TaskRunner(callback, 5))
                } finally {
                    // The bitmap is recycled in finally so it is freed on success and on failure.
                    // It stays null if readPixels never ran.
                    pixel?.recycle()
                }
            }
            1 -> {
                // The cast only checks the owner's type; everything else here goes through the
                // companion's fields.
                owner as NewUserBenefitManager
                val demoProj = third as PrjFileModel?
                val callback = fourth as ((Boolean) -> Unit)?
                NewUserBenefitManager.lastTouchX = first
                NewUserBenefitManager.lastTouchY = second
                NewUserBenefitManager.demoProject = demoProj
                callback?.invoke(true)
            }
            else -> {
                val node = owner as OrigImageAndDepthNode
                val appProcessContext = third as ReLensAppProcessContext
                val callback = fourth as OrigImageAndDepthNode.NodeCallback
                try {
                    val record = node.output
                    val origImageTex = record.subjectMask!!
                    val x = (origImageTex.width * first).toInt()
                    // Here y is scaled without the flip used in kind 0.
                    val y = (origImageTex.height * second).toInt()
                    val xx = GeometryUtils.clampInt(x, 0, origImageTex.width - 1)
                    val yy = GeometryUtils.clampInt(y, 0, origImageTex.height - 1)
                    val pixel = origImageTex.getPixel(xx, yy)
                    // Any pixel other than opaque black counts as foreground. Both 0xFF010101 and
                    // transparent 0x00000000 give true.
                    val flag = pixel != Color.BLACK
                    appProcessContext.runSerially(SetFlagTask(callback, flag))
                } catch (e: Throwable) {
                    Log.e("OrigImageAndDepthNode", "reqFgBgInfoOfPosition: ", e)
                    appProcessContext.runSerially(TaskRunner(callback, 26))
                }
            }
        }
    }
}
