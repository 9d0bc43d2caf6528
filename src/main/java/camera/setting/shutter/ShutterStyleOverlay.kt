/*
 * Shows or removes the shutter style view inside a parent layout according to a ShutterStyleState.
 * Each updateView call brings the view in line with the state. On the first visible call it
 * inflates the view and attaches listeners, on every visible call it refreshes the two choice
 * selections, and once the state becomes invisible it removes the view. state must be assigned
 * before the first call, or the lateinit access throws.
 */
package camera.setting.shutter

import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.databinding.PageCameraSettingShutterStyleViewBinding

class ShutterStyleOverlay {
    lateinit var state: ShutterStyleState
    var binding: PageCameraSettingShutterStyleViewBinding? = null

    fun updateView(parent: RelativeLayout) {
        // Nulling the binding means the next visible call inflates a new view and attaches fresh
        // listeners.
        if (!state.visible) {
            if (binding != null) {
                parent.removeView(binding?.root)
                binding = null
            }
            return
        }
        
        if (binding == null) {
            // Passing true as attachToParent adds the inflated root to parent right away, which
            // the removeView call above relies on.
            binding = PageCameraSettingShutterStyleViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            // shared listener classes, the number picks the action for this overlay
            binding?.ivBack?.setOnClickListener(NewYearClickListener(this, 13))
            binding?.vDefaultArea?.setOnClickListener(DispatchingClickListener(this, 11))
            binding?.vRelensArea?.setOnClickListener(PromotionClickHandler(this, 9))
        }
        
        binding?.apply {
            // The default and relens flags are always set opposite to each other, so exactly one
            // option appears selected.
            ivChooseDefault.isSelected = !state.relensSelected
            ivChooseRelens.isSelected = state.relensSelected
            ivRelens.isSelected = state.relensSelected
            ivDefault.isSelected = !state.relensSelected
        }
    }
}
