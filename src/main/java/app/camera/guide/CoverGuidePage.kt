/*
 * A single-step guide page view that inflates its own layout and runs nextTask on a tap of the
 * next control. updateClip passes clip geometry to the clip container.
 */
package app.camera.guide

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weltetec.depthEditor.databinding.PageCameraGuidePageCoverBinding

class CoverGuidePage(
    context: Context,
) : FrameLayout(context, null, 0) {

    val binding = PageCameraGuidePageCoverBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var nextTask: Runnable? = null

    init {
        binding.ivNext.setOnClickListener {
            nextTask?.run()
        }
    }

    /**
     * Passes the four values unchanged, in the same order, to clClip.setClipCorners.
     */
    fun updateClip(
        topCornerRadius: Float,
        topPadding: Float,
        bottomCornerRadius: Float,
        bottomPadding: Float
    ) {
        binding.clClip.setClipCorners(
            topCornerRadius,
            topPadding,
            bottomCornerRadius,
            bottomPadding
        )
    }
}
