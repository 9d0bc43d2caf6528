/*
 * A guide page view that inflates its own layout and turns taps on the back, next and skip
 * controls and on five feature rows into callbacks that its owner assigns. Any callback left null
 * makes the matching tap do nothing. updateClip passes clip geometry on to the layout's clip
 * container.
 */
package app.camera.guide

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weltetec.depthEditor.databinding.PageCameraGuidePageCatalogBinding
import pool.Consumer

class CatalogGuidePage(
    context: Context,
) : FrameLayout(context, null, 0) {

    val binding = PageCameraGuidePageCatalogBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var backTask: Runnable? = null
    var nextTask: Runnable? = null
    var skipTask: Runnable? = null

    /**
     * Receives a zero-based feature index: clFeature1 through clFeature5 send 0 through 4.
     */
    var jumpTask: Consumer<Int>? = null

    init {
        binding.ivBack.setOnClickListener {
            backTask?.run()
        }
        binding.ivNext.setOnClickListener {
            nextTask?.run()
        }
        binding.tvSkip.setOnClickListener {
            skipTask?.run()
        }
        binding.clFeature1.setOnClickListener {
            jumpTask?.accept(0)
        }
        binding.clFeature2.setOnClickListener {
            jumpTask?.accept(1)
        }
        binding.clFeature3.setOnClickListener {
            jumpTask?.accept(2)
        }
        binding.clFeature4.setOnClickListener {
            jumpTask?.accept(3)
        }
        binding.clFeature5.setOnClickListener {
            jumpTask?.accept(4)
        }
    }

    /**
     * Sends the four values unchanged and in the same order to clClip.setClipCorners.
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
