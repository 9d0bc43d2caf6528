package briraria

import android.view.View
import androidx.media3.common.K_2
import com.weltetec.depthEditor.databinding.PageEditTuneBriraRiaTutorialBinding

class ThumbnailHideListener(
    val binding: PageEditTuneBriraRiaTutorialBinding
) : K_2.c_2 {

    /**
     * Only state 3 hides the placeholder thumbnail; other states leave it as it is.
     */
    override fun G(playbackState: Int) {
        if (playbackState == 3) {
            binding.ivThumbnail.visibility = View.GONE
        }
    }
}
