package app.torroria

import android.graphics.Bitmap
import app.view.layout.BitmapUtils
import java.util.Stack

object TorroRia {
    var locked = false
    var recording = false
    val bitmapStack = Stack<Bitmap>()

    /**
     * Undo Operate.
     */
    fun undo() {
        // On an empty stack this does nothing. Otherwise the top bitmap is popped and recycled, so
        // it must not be used afterwards.
        if (bitmapStack.size > 0) {
            BitmapUtils.recycle(bitmapStack.pop())
        }
    }

    fun pushBitmap(bitmap: Bitmap) {
        bitmapStack.push(bitmap)
    }
}
