/*
 * Seeks the preview player while the user drags the progress bar and updates the played-time
 * label. The tracking flag is set on touch start and cleared on touch stop. Progress changes made
 * while no touch is in progress return at once, so they neither seek nor change the label.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.widget.SeekBar
import androidx.media3.common.Player
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPreviewController
import com.weltetec.depthEditor.databinding.PageCameraAlbumPreviewViewBinding

class ProgressSeekListener(
    val controller: CameraAlbumPreviewController,
    val state: CameraAlbumPreviewPresenter,
    val binding: PageCameraAlbumPreviewViewBinding,
) : SeekBar.OnSeekBarChangeListener {

    var tracking: Boolean = false

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!tracking) return
        val player: Player? = controller.previewView?.player
        if (player != null) {
            // Progress is used as milliseconds, the unit seekTo takes.
            player.seekTo(progress.toLong())
            val listener = controller.previewView?.listener
            if (listener != null) {
                listener.onPositionChanged(player.currentPosition)
            }
        }
        // Dividing by 1000 gives whole seconds, e.g. 65432 becomes 65. The label updates even when
        // no player is attached.
        binding.tvTimePlay.setText(CameraAlbumPreviewPresenter.formatDuration(progress.toLong() / 1000))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        binding.ivPlay.setSelected(true)
        tracking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        tracking = false
    }
}
