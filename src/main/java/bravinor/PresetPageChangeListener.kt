/*
 * On each page selection, passes the position to the view model and then shows or hides the back
 * and next arrows.
 */
package bravinor

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3

class PresetPageChangeListener(
    val panel: BraviNorPanel
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // The dispatch runs before the binding check, so the view model is updated even when no
        // view exists.
        panel.viewModel.dispatch(CameraAction3.UpdatePresetByChangeSamplePosition(position))
        val binding = panel.binding ?: return
        binding.ivBack.visibility = if (position == 0) View.GONE else View.VISIBLE

        val state = panel.state
        // For example, with three presets, page 0 hides ivBack and page 2 hides ivNext. With a
        // single preset, both arrows are hidden.
        binding.ivNext.visibility = if (position == state.presetList.size - 1) View.GONE else View.VISIBLE
    }
}
