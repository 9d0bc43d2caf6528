package app.dispatch6

import analytics.ThreadUtils
import android.app.Activity
import android.util.Pair
import app.listeners.AlbumEntry
import app.page.multidelete.DialogContext
import app.toast.ToastUtils
import app.util.ListUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext

/**
 * A numbered task. Kind 2 is the album page's multi-delete follow-up, one for each deleted draft
 * (album.DispatchRunnable kind 1 runs it on the worker pool once the project is gone): on the main
 * thread the draft leaves the page's draft list and, after the last one, the page tells the user
 * and leaves multi-select, as the portfolio's follow-up (MultiArgRunnable kind 1) does.
 */
class AlbumLoadTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> ThreadUtils.post { removeDeletedDraft() }
        }
    }

    private fun removeDeletedDraft() {
        val context = first as DialogContext
        val entry = second as AlbumEntry
        val pair = third as Pair<*, *>
        val pairs = fourth as List<*>
        // The draft is looked up where it stands now, since earlier removals move later drafts.
        val index = entry.items.indexOf(pair.second)
        if (index >= 0) {
            entry.items.removeAt(index)
            entry.notifyItemRangeRemoved(index, 1)
        }
        // Only the last removed entry finishes the multi-delete.
        if (ListUtils.elementFromEnd(pairs, 1) === pair) {
            ToastUtils.showLong(App.context.getString(R.string.portfolio_delete_success_tip))
            val page = context.page
            val activity = page.activity as Activity?
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            (page as BaseAlbumPageContext<*>).popupHandler.exitMultiSelect()
        }
    }
}
