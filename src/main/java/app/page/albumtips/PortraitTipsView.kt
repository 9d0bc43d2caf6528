package app.page.albumtips

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageAlbumEnhancePortraitTipsViewBinding

/**
 * Draws a PortraitTipsState: the tips are inflated into the page's root while visible, and
 * removed when hidden.
 */
class PortraitTipsView {
    @JvmField
    var binding: PageAlbumEnhancePortraitTipsViewBinding? = null

    lateinit var state: PortraitTipsState

    fun updateVisibility(rootContainer: ViewGroup) {
        if (!state.visible) {
            binding?.let {
                rootContainer.removeView(it.root)
                binding = null
            }
            return
        }
        if (binding == null) {
            binding = PageAlbumEnhancePortraitTipsViewBinding.inflate(
                LayoutInflater.from(rootContainer.context),
                rootContainer,
                true
            ).apply {
                // Both go on with the current picture and hide the tips.
                tvContinue.setOnClickListener(app.ui.click.ClickDispatcher(this@PortraitTipsView, 3))
                tvSwitch.setOnClickListener(app.listener.ActionClickListener(this@PortraitTipsView, 2))
            }
        }
    }
}
