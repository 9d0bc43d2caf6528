package guide

import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.page.camera.mvi.NewUserGuideViewState
import com.weltetec.depthEditor.databinding.PageCameraNewUserGuideBinding

/**
 * The camera overlay's new-user guide: the last state collected, the guide view while it is
 * attached, and the player of the white-balance guide video.
 */
class NewUserGuideViewHolder {
    var state = NewUserGuideViewState()
    var binding: PageCameraNewUserGuideBinding? = null
    var player: ExoPlayer? = null
}
