package watermarktip

import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.databinding.PageCameraAlbumExportVideoViewBinding
import util.callback.ActionHandler

/**
 * The album page's video save panel: shown while [handler] is showing, with the export progress
 * and the estimated seconds left; cancel (EditClickListener 1) stops the export and dismisses it.
 * Removed again once the handler closes.
 */
class WatermarkHelper {
    var handler: ActionHandler? = null
    var binding: PageCameraAlbumExportVideoViewBinding? = null

    fun render(layout: RelativeLayout) {
        val handler = handler ?: return
        if (!handler.isShowing) {
            binding?.let {
                layout.removeView(it.root)
                binding = null
            }
            return
        }
        val binding = binding ?: PageCameraAlbumExportVideoViewBinding.inflate(
            LayoutInflater.from(layout.context), layout, true
        ).also {
            it.tvCancel.setOnClickListener(EditClickListener(this, 1))
            binding = it
        }
        binding.vExportVideo.setProgress(handler.progress)
        binding.tvEstimateTime.text = if (handler.estimateTime > 0) {
            layout.context.getString(R.string.export_video_estimate_time, handler.estimateTime)
        } else {
            ""
        }
    }
}
