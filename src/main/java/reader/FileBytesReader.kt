package reader

import android.app.Activity
import android.content.Context

/**
 * Tells callers that post work to a page whether the page's context is still usable.
 */
object FileBytesReader {
    /** True for an activity that is finishing or already destroyed; any other context is usable. */
    @JvmStatic
    fun isUnavailable(context: Context): Boolean =
        context is Activity && (context.isFinishing || context.isDestroyed)
}
