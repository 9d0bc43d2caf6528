/*
 * Routes clicks on the four photo-info fields of the watermark menu to the photo-info controller:
 * each field sets its own key and then starts editing. Clicks are ignored while binding is null,
 * and state must be assigned before any matching click.
 */
package watermark

import android.view.View
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFramePhotoInfoEditViewBinding

class WatermarkPhotoInfoMenu {

    var binding: PageEditSecondLevelMenuFramePhotoInfoEditViewBinding? = null
    lateinit var state: WatermarkMenuState

    fun onViewClicked(view: View?) {
        val binding = this.binding ?: return
        // Views are matched by equality against the binding's fields, so an unmatched view does
        // nothing.
        when (view) {
            binding.tvApertureContent -> {
                // A controller is fetched from the supplier on each click, and its key is assigned
                // before startEditing is called.
                val dialog = state.dialogState.get()
                dialog.selectedKey = "watermark_photo_info_aperture"
                dialog.startEditing()
            }
            binding.tvIsoContent -> {
                val dialog = state.dialogState.get()
                dialog.selectedKey = "watermark_photo_info_iso"
                dialog.startEditing()
            }
            binding.tvShutterContent -> {
                val dialog = state.dialogState.get()
                dialog.selectedKey = "watermark_photo_info_shutter"
                dialog.startEditing()
            }
            binding.tvFocalLengthContent -> {
                val dialog = state.dialogState.get()
                dialog.selectedKey = "watermark_photo_info_focal"
                dialog.startEditing()
            }
        }
    }

}
