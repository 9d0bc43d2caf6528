/*
 * Shows a delete confirmation inside a parent layout while the shared state's dismissPending is
 * set, and handles its two buttons. refresh inflates the view once and removes it once the flag
 * clears. onClick only clears the flag, so the view goes away on the next refresh. state must be
 * assigned before either method runs.
 */
package app.album.deleteconfirm

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import analytics2.Analytics

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.DialogPageCameraAlbumDeleteConfirmBinding

class DeleteConfirmDialog {

    lateinit var state: DeleteConfirmState
    private var binding: DialogPageCameraAlbumDeleteConfirmBinding? = null

    /**
     * Matches the clicked view against the bound buttons; with no binding, neither matches and
     * nothing happens.
     */
    fun onClick(view: View) {
        if (view == binding?.ivDelete) {
            val s = state
            Analytics.sendEvent("拍摄_完成_删除")
            // onDelete runs even when dismissPending is already false; only the flag reset and the
            // SCALE event are guarded.
            s.onDelete?.run()
            if (s.dismissPending) {
                s.dismissPending = false
                s.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        } else if (view == binding?.ivCancel) {
            val s = state
            if (s.dismissPending) {
                s.dismissPending = false
                s.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }

    fun refresh(parent: RelativeLayout) {
        if (!state.dismissPending) {
            val b = binding
            if (b != null) {
                parent.removeView(b.root)
                binding = null
            }
            return
        }
        // Inflates only once per visible period; attachToParent is true, so the root is added to
        // parent here.
        if (binding == null) {
            val b = DialogPageCameraAlbumDeleteConfirmBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            binding = b
            b.ivDelete?.setOnClickListener { onClick(it) }
            b.ivCancel?.setOnClickListener { onClick(it) }
        }
    }
}
