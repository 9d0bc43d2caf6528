package view.release

import android.view.View
import androidx.core.view.allViews

/**
 * Walks this view and all its descendants and calls onRelease on each attached
 * callback, last added first. A holder is attached to views that have none yet.
 */
fun View.releaseViews() {
    this.allViews.forEach { view ->
        val exist = view.getTag(RELEASE_HOLDER_TAG_ID) as ReleaseHolder?
        val holder = if (exist == null) {
            val holder = ReleaseHolder()
            view.setTag(RELEASE_HOLDER_TAG_ID, holder)
            holder
        } else {
            exist
        }
        val callbacks = holder.callbacks
        val size = callbacks.size
        // Runs from the end so callbacks fire last added first. A holder created here is empty, so
        // a view without one releases nothing.
        for (i in size - 1 downTo 0) {
            callbacks[i].onRelease()
        }
    }
}

private const val RELEASE_HOLDER_TAG_ID = 2131363884
