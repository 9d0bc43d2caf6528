package app.watermark

import android.view.View
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding

/**
 * Opens the device name dialog when the device name is clicked,
 * or restores the default device name when the restore button is clicked.
 */
class WatermarkDeviceClickListener {

    fun onDeviceClick(view: View) {
        // A null state means the listener is not bound, so the click is ignored.
        val editState = state ?: return
        if (view === binding!!.tvContent) {
            val dialogField = editState.dialogHolder.get()
            // The dirty flag stops a second open. It is set before syncCache and the dispatch.
            if (dialogField.dirty) return
            dialogField.dirty = true
            dialogField.syncCache()
            val eventType = Event.EventPresets.SCALE
            dialogField.pageContext.dispatchEvent(eventType)
        } else if (view === binding!!.btnRestore) {
            // Restore writes the fixed default device string and always posts, even when that
            // value is already set.
            editState.parentState.previewFrameModel.setValue("device", "ReLens")
            EditState.postEditEvent()
        }
    }

    var binding: PageCameraAlbumSecondLevelMenuWatermarkDeviceEditViewBinding? = null
    var state: WatermarkDeviceState? = null
}
