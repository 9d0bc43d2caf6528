/*
 * Handles taps on the two name fields of the watermark name menu, each tied to its own author
 * field dialog state supplied by NameEditState. The first tap marks that dialog dirty, syncs its
 * cache and dispatches a SCALE event. While it stays dirty, further taps do nothing, and other
 * views are ignored. binding and state must be set before onClick runs.
 */
package app.watermark

import android.view.View
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding

class NameClickHandler {
    var binding: PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding? = null
    var state: NameEditState? = null

    fun onClick(view: View) {
        if (view == binding!!.tvContent1) {
            val dialogState = state!!.name1DialogState.get()
            if (!dialogState.dirty) {
                dialogState.dirty = true
                dialogState.syncCache()
                dialogState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        } else if (view == binding!!.tvContent2) {
            val dialogState = state!!.name2DialogState.get()
            if (!dialogState.dirty) {
                dialogState.dirty = true
                dialogState.syncCache()
                dialogState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
}
