/*
 * Process-wide stack of bitmaps. pushBitmap pushes a bitmap, and undo pops the newest and recycles
 * it through BitmapUtils, doing nothing when the stack is empty. locked and recording are plain
 * public flags with no logic here.
 */
package app.torroria

import android.graphics.Bitmap
import app.view.layout.BitmapUtils
import java.util.Stack

object TorroRia {
    @JvmField var locked = false
    @JvmField var recording = false
    @JvmField val bitmapStack = Stack<Bitmap>()

    /**
     * Undo Operate.
     */
    @JvmStatic fun undo() {
        if (bitmapStack.size > 0) {
            BitmapUtils.recycle(bitmapStack.pop())
        }
    }

    @JvmStatic fun pushBitmap(bitmap: Bitmap) {
        bitmapStack.push(bitmap)
    }
}
