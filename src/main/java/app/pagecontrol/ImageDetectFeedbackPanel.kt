/*
 * Shows the image-detect feedback layout in a container while its FeedbackState is loading,
 * inflating and wiring listeners once and refreshing the submit styling on every call.
 */
package app.pagecontrol

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener3.DispatchClickListener
import app.ui.click.ClickDispatcher2
import com.weltetec.depthEditor.databinding.PageAlbumImageDetectFeedbackBinding

class ImageDetectFeedbackPanel {

    @JvmField
    var binding: PageAlbumImageDetectFeedbackBinding? = null

    @JvmField
    var state: FeedbackState? = null

    fun updateView(rootContainer: ViewGroup) {
        // With no state set, nothing happens, even if a view is attached.
        val feedbackState = state ?: return
        if (!feedbackState.isLoading) {
            binding?.let {
                rootContainer.removeView(it.root)
                binding = null
            }
            return
        }
        if (binding == null) {
            binding = PageAlbumImageDetectFeedbackBinding.inflate(
                LayoutInflater.from(rootContainer.context),
                rootContainer,
                true
            ).apply {
                // Listeners capture the state present at inflation; a later replacement of state
                // is not seen by them.
                state?.apply {
                    etFeedback.addTextChangedListener(FeedbackTextWatcher(this))
                    tvCancel.setOnClickListener(DispatchClickListener(this, 1))
                    llSubmit.setOnClickListener(ClickDispatcher2(this, 2))
                }
            }
        }
        binding?.let { viewBinding ->
            state?.let {
                // Submit turns white from 30 characters up, e.g. 29 characters stays #333333 and
                // 30 becomes #ffffff.
                if (it.content.isNotEmpty() && it.content.length >= 30) {
                    viewBinding.tvSubmit.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    viewBinding.tvSubmit.setTextColor(Color.parseColor("#333333"))
                }
                // The upload indicator shows only while isSubmitted is true.
                viewBinding.ivUploadLoading.visibility = if (it.isSubmitted) View.VISIBLE else View.GONE
            }
        }
    }

}
