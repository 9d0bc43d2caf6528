package app.helper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object UiHelper {

    /**
     * True when the activity behind [context] is finishing or destroyed, so no view should be
     * touched for it. A context with no activity behind it is never gone.
     */
    @JvmStatic
    fun isContextGone(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) {
            c = c.baseContext
        }
        return c is Activity && (c.isFinishing || c.isDestroyed)
    }
}
