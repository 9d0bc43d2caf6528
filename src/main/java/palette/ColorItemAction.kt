package palette

import android.graphics.Bitmap
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupBitmapUtils

/**
 * Runs on the main thread with bitmaps prepared elsewhere. Kind 4: the three circle textures that
 * the makeup colour items draw, for skin (C), makeup (B) and contour (A) in argument order.
 */
class ColorItemAction(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                MakeupBitmapUtils.textureC = first as Bitmap
                MakeupBitmapUtils.textureB = second as Bitmap
                MakeupBitmapUtils.textureA = third as Bitmap
            }
        }
    }
}
