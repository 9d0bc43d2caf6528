package app.page.aigc

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageAlbumImageViolationTipsBinding

/**
 * Draws a TermsTipsState: the tips are inflated into the page's root while shown, and removed
 * when hidden.
 */
class TermsTipsView {
    @JvmField
    var binding: PageAlbumImageViolationTipsBinding? = null

    @JvmField
    var state: TermsTipsState? = null

    fun updateView(rootContainer: ViewGroup) {
        val tipsState = state ?: return
        if (!tipsState.shown) {
            binding?.let {
                rootContainer.removeView(it.root)
                binding = null
            }
            return
        }
        if (binding == null) {
            binding = PageAlbumImageViolationTipsBinding.inflate(
                LayoutInflater.from(rootContainer.context),
                rootContainer,
                true
            ).apply {
                // Feedback hides the tips and opens the page's feedback panel; the other two hide
                // them, and on the enhance page also close it so that another picture is picked.
                tvDetectFeedback.setOnClickListener(app.ui.click.ClickDispatcher(tipsState, 4))
                tvChangePicture.setOnClickListener(app.page.listener.ClickDispatcher(tipsState, 5))
                ivCancel.setOnClickListener(app.listener.ClickRouter(tipsState, 4))
            }
        }
    }
}
