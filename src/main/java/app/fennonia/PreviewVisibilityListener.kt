package app.fennonia

import android.view.View
import androidx.media3.common.K_2
import com.weltetec.depthEditor.databinding.PageEditDepthReapairTutorialDialogViewBinding

/**
 * 播放状态变为 3 时隐藏封面
 */
class PreviewVisibilityListener(
        val binding: PageEditDepthReapairTutorialDialogViewBinding
) : K_2.c_2 {
    /**
     * Only state 3 hides the preview; any other value leaves its visibility as it is.
     */
    override fun G(playbackState: Int) {
        if (playbackState == 3) {
            // 预览设置为不可见
            binding.ivPreview.visibility = View.GONE
        }
    }
}
