/*
 * One click listener class serves two kinds of rows, chosen by type. The private constructor
 * stores type, owner, position and item. The public constructors set type 1 for a preset panel and
 * type 0 for a TuneFilterAdapter2 row. Type 0 forwards the position and the model to the adapter's
 * listener, if one is set. Any other type applies the preset through the panel's page controller
 * and smooth-scrolls the preset list toward the tapped position.
 */
package app.camera.filter

import android.util.Log
import android.view.View
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetMenuPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.PresetParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

// type 0: tune filter item click; type 1: preset item click
class FilterItemClickListener private constructor(val type: Int, val owner: Any?, val position: Int, val item: Any?) : View.OnClickListener {
    constructor(panel: PresetMenuPanel?, presetParams: PresetParams?, position: Int) : this(1, panel, position, presetParams) {}

    constructor(adapter: TuneFilterAdapter2?, position: Int, item: _2ndLMenuTuneFilterParamsConfigModel?) : this(0, adapter, position, item) {}

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // These casts rely on the matching constructor having been used. A different owner
                // or item type throws ClassCastException.
                val adapter = owner as TuneFilterAdapter2
                val model = item as _2ndLMenuTuneFilterParamsConfigModel
                adapter.listener?.onItemClick(position, model)
            }
            else ->{
                val panel = owner as PresetMenuPanel
                val presetParams = item as PresetParams
                Log.e(panel.javaClass.simpleName, "PresetParamsAdapter: setOnClickListener")
                // The panel's page must be a PresetPanelController. canShowIntroTip is set to true
                // before the preset is applied.
                val state = panel.page as PresetPanelController
                state.canShowIntroTip = true
                state.applyPreset(presetParams, true)
                val centerLayoutManager = panel.presetLayoutManager
                // binding!! throws if the panel's view binding is null at click time.
                val rvPreset = panel.binding!!.rvPreset
                // A scrolling failure is logged and swallowed, so the preset that was already
                // applied stays in place.
                try {
                    val scroller = centerLayoutManager.CenterSmoothScroller(rvPreset.context)
                    scroller.targetPosition = position
                    centerLayoutManager.startSmoothScroll(scroller)
                } catch (e: Exception) {
                    Log.e("CenterLayout", "", e)
                }
            }
        }
    }
}
