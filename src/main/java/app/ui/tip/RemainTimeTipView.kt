/*
 * Shows or removes a VIP remain-time tip inside a ConstraintLayout as states arrive from the
 * camera view model's dialog flow. Each state is stored first. A show state with no binding
 * inflates the layout into the parent, attaches a click handler and sets a start margin by camera
 * type. A hide state removes the inflated root and drops the binding, so a later show inflates it
 * afresh.
 */
package app.ui.tip

import androidx.constraintlayout.widget.ConstraintLayout
import app.listener.ClickHandler
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState
import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraVipRemaintimeViewBinding
import depth.util.DepthUtils
import android.view.LayoutInflater
import android.view.ViewGroup

class RemainTimeTipView {

    lateinit var state: CameraVipRemainTimeTipsViewState
    var binding: PageCameraZenteRioCameraVipRemaintimeViewBinding? = null
    var tipState: CameraViewModel? = null

    /** Binds the tip to the view model's remain-time state as it changes, while collected. */
    suspend fun observe(parent: ConstraintLayout) {
        // If tipState or its flow is null, this returns at once without collecting.
        tipState?.dialogStateFlow?.collect { bindTip(parent, it) }
    }

    fun bindTip(parent: ConstraintLayout, newState: CameraVipRemainTimeTipsViewState) {
        state = newState
        if (newState.show) {
            // Only the first show inflates; repeated show states leave the existing view and its
            // margin unchanged.
            if (binding == null) {
                binding = PageCameraZenteRioCameraVipRemaintimeViewBinding
                    .inflate(LayoutInflater.from(parent.context), parent, true)
                binding?.run {
                    root.setOnClickListener(ClickHandler(this@RemainTimeTipView, 22))
                    val marginStart = (binding?.rlContainer?.layoutParams as ViewGroup.MarginLayoutParams)
                    // The margin is chosen once, at inflation, so a later change of isDSLRCamera
                    // while shown does not move the tip.
                    if (state.isDSLRCamera) {
                        marginStart.marginStart = DepthUtils.dpToPx(38f)
                    } else {
                        marginStart.marginStart = DepthUtils.dpToPx(10f)
                    }
                    rlContainer.layoutParams = marginStart
                }
            }
        } else {
            // A hide state when nothing is shown does nothing.
            if (binding != null) {
                parent.removeView(binding?.root!!)
                binding = null
            }
        }
    }

}
