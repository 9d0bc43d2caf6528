/*
 * Routes a tap to one of three handlers by kind. Kind 1 gives the payload to the filter adapter's
 * dataSource consumer. Kind 2 gives it to the beauty panel's onItemClick callback. Kind 5 sends a
 * ratio action to the size holder's view model. Because owner and payload stay untyped until the
 * tap, one listener class can serve all three lists.
 */
package camera.presetshop

import android.view.View
import app.camera.filter.CustomFilterAdapter
import app.camera.top2.CameraTopFirstSizeHolder
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.BeautyPanelAdapter
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstSizeViewBinding

/**
 * Item clicks of the camera's lists: kind picks the owner and payload types, which are cast at
 * click time.
 */
class CategoryClickListener(val kind: Int, val owner: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind other than 1, 2 or 5 matches no branch, so the click does nothing.
        when (kind) {
            // A null dataSource skips the call. If the owner or payload has another type, a
            // ClassCastException is thrown at click time, not when the listener is built.
            1 -> (owner as CustomFilterAdapter).dataSource?.accept(payload as CameraCustomModel)
            2 -> (owner as BeautyPanelAdapter).onItemClick?.invoke(payload as DSLRBeautyParamsState)
            5 -> {
                // For kind 5 the owner is the size view's binding and the payload is its holder,
                // and the clicked view is matched against the binding's eight ratio views.
                val binding = owner as LayoutCameraTopFirstSizeViewBinding
                val holder = payload as CameraTopFirstSizeHolder
                // Each ratio view passes its own fixed code.
                when (v) {
                    // A view that is none of these eight matches no branch and dispatches nothing.
                    binding.ivSize3x4 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1101))
                    binding.ivSize9x16 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1102))
                    binding.ivSize1x1 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1103))
                    binding.ivSize2x3 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1104))
                    binding.ivSize235 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1105))
                    binding.ivSize4x3 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1106))
                    binding.ivSize16x9 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1107))
                    binding.ivSize3x2 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1108))
                }
            }
        }
    }
}
