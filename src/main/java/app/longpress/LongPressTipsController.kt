/*
 * Renders the long-press tips overlay from a shared LongPressTipsState, keeping at most one
 * inflated tips view in tipsBinding, and hands the root's touches to a DelegatingTouchListener
 * built with this controller.
 */
package app.longpress

import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.DelegatingTouchListener
import com.weltetec.depthEditor.databinding.LayoutPageCameraAlbumLivePhotoLongPressTipsBinding

// Inflates the long-press tips layout into the given RelativeLayout while
// state.visible is true and removes it again once it turns false.
class LongPressTipsController {

    /**
     * Must be assigned before the first render call, since reading an unset lateinit property
     * throws.
     */
    lateinit var state: LongPressTipsState
    @JvmField
    var tipsBinding: LayoutPageCameraAlbumLivePhotoLongPressTipsBinding? = null

    fun render(parent: RelativeLayout) {
        if (state.visible) {
            // While visible, repeated render calls reuse the cached binding instead of adding a
            // second copy.
            if (tipsBinding == null) {
                tipsBinding = LayoutPageCameraAlbumLivePhotoLongPressTipsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    true
                ).apply {
                    root.setOnTouchListener(DelegatingTouchListener(this@LongPressTipsController, 2))
                }
            }
        } else {
            tipsBinding?.let {
                parent.removeView(it.root)
                // Clearing the binding lets the next visible render inflate a fresh view.
                tipsBinding = null
            }
        }
    }
}
