/*
 * Builds and refreshes the radial blur parameter panel of the lens editor. createView inflates the
 * layout once, sets up a horizontal tab list and the ruler, and wires the reset, cancel and done
 * buttons. handleEvent then needs a CalvaVoEditorBase state. From it, handleEvent redraws the
 * tabs, sets the ruler's range and value for the current parameter, switches the reset button
 * between its reset and save looks, shows or hides the center panel, and scrolls the current tab
 * to the middle. attachTo removes the view and clears binding, and from then on handleEvent does
 * nothing until createView inflates again.
 */
package app.edit.lens

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLensRadialBlurBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.clicklistener.ClickDispatcher
import app.context.ScreenUtil
import app.mode.BaseDrateTecView
import app.page.panel.PanelState

/**
 * 镜头 - 径向模糊调参面板
 */
class RadialBlurPanel : BaseDrateTecView<PanelState>() {

    /**
     * Null before createView and after attachTo; handleEvent returns early while it is null.
     */
    private var binding: PageEditSecondLevelMenuLensRadialBlurBinding? = null
    private var adapter: CalvaVoTabAdapter? = null
    /**
     * Assigned in createView together with binding, so any handleEvent call that passes the
     * binding check finds it set.
     */
    private lateinit var layoutManager: CenterLayoutManager

    /**
     * The model is cast before the binding check, so it must be a non-null CalvaVoEditorBase
     * even when no view exists yet.
     */
    override fun handleEvent(event: Event?, model: PanelState?) {
        val state = model as CalvaVoEditorBase
        // Returning here also skips the adapter and scroll updates below.
        if (binding == null) {
            return
        }
        // refresh param tabs
        (state as CalvaVoEditorBase?)?.let { current ->
            adapter?.let { tabAdapter ->
                tabAdapter.setData(current.paramTabs)
                // The whole tab list is redrawn on every event, not only the tabs that changed.
                tabAdapter.notifyDataSetChanged()
            }
        }
        (state as CalvaVoEditorBase?)?.let { current ->
            current.currentParamTab?.let { tabModel ->
                binding?.apply {
                    // update editor ui
                    if (TextUtils.equals(tabModel.paramKey, RadiusBlurModel.PARAMS_RADIAL_BLUR_CENTER)) {
                        // The center parameter has no ruler. INVISIBLE keeps the ruler's space, so
                        // the layout does not shift.
                        ruleCustom.visibility = View.INVISIBLE
                    } else {
                        ruleCustom.visibility = View.VISIBLE
                        val min = current.getMinValue(tabModel.paramKey)
                        val max = current.getMaxValue(tabModel.paramKey)
                        // The first argument is 1f for PARAM_KEY_ASTERISM_RAY_COUNT and 5f for
                        // every other key. The bounds are truncated toward zero, so 0.0 to 100.9
                        // becomes 0 to 100.
                        ruleCustom.updateRange(
                            if (TextUtils.equals(tabModel.paramKey, "PARAM_KEY_ASTERISM_RAY_COUNT")) 1f else 5f,
                            min.toInt(),
                            max.toInt()
                        )
                        ruleCustom.setValue(current.getParamValue(tabModel.paramKey))
                        ruleCustom.setDrawStartPoint(true)
                        // The start point marks the preset value on the ruler next to the current
                        // value.
                        ruleCustom.setStartPointValue(current.presetParamValue)
                    }
                }
            }
        }
        (state as CalvaVoEditorBase?)?.let { current ->
            current.currentParamTab?.let {
                binding?.apply {
                    // When the values match the preset, the button reads reset with no background;
                    // otherwise it reads save on the selected background.
                    if (current.isMatchingPreset()) {
                        tvReset.background = null
                        tvReset.text = App.instance.getString(R.string.page_edit_lens_effect_reset)
                    } else {
                        tvReset.setBackgroundResource(R.drawable.svg_rectangular_play_selected)
                        tvReset.text = App.instance.getString(R.string.page_edit_lens_effect_save)
                    }
                }
            }
        }
        (state as CalvaVoEditorBase?)?.let { current ->
            current.currentParamTab?.let {
                binding?.apply {
                    // Intensity and protect tabs hide the center panel. Every other key, including
                    // the center key, shows it.
                    if (TextUtils.equals(it.paramKey, RadiusBlurModel.PARAMS_RADIAL_BLUR_INTENSITY) || TextUtils.equals(
                            it.paramKey,
                            RadiusBlurModel.PARAMS_RADIAL_BLUR_PROTECT
                        )
                    ) {
                        // 模糊强度、保护中心时隐藏中心面板
                        llCenterPanel.visibility = View.GONE
                    } else {
                        llCenterPanel.visibility = View.VISIBLE
                    }
                }
            }
        }
        // hide vip icon
        binding?.apply {
            if (ivVipIcon.visibility != View.GONE) {
                ivVipIcon.visibility = View.GONE
            }
        }
        adapter?.apply {
            // The adapter receives the latest state on each event, before the scroll runs.
            host = state
            state.currentParamTab?.let { tabModel ->
                val pos = findParamIndex(tabModel.paramKey)
                // binding was checked non-null at the top, and nothing in this method clears it.
                val rvParams = binding!!.rvParams
                // scroll the current tab to the center
                try {
                    // Scroll failures are logged and skipped, and the updates already made to the
                    // panel stay in place.
                    val scroller = layoutManager.CenterSmoothScroller(rvParams.context)
                    scroller.targetPosition = pos
                    layoutManager.startSmoothScroll(scroller)
                } catch (e: Exception) {
                    Log.e("CenterLayout", "", e)
                }
            }
        }
    }

    override fun createView(parent: FrameLayout): View {
        // A second call returns the existing root without inflating or rewiring anything.
        binding?.let {
            return it.root
        }
        val context = parent.context
        // attachToRoot true adds the layout to parent here.
        binding = PageEditSecondLevelMenuLensRadialBlurBinding.inflate(LayoutInflater.from(context), parent, true)
        layoutManager = CenterLayoutManager()
        adapter = CalvaVoTabAdapter()
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding?.apply {
            // A 5dp start padding with clipToPadding false lets the tabs scroll under the padding.
            rvParams.setPadding(ScreenUtil.dpToPx(5f), 0, 0, 0)
            rvParams.layoutManager = layoutManager
            rvParams.adapter = adapter
            rvParams.clipToPadding = false
        }
        // setup ruler
        binding?.apply {
            ruleCustom.setCursorLineHeight(ScreenUtil.dpToPx(22f))
            ruleCustom.setShortLineHeight(ScreenUtil.dpToPx(14f))
            ruleCustom.setScaleColor(Color.parseColor("#555555"))
            ruleCustom.setLongLineHeight(ScreenUtil.dpToPx(14f))
            ruleCustom.setLineValueBase(0)
            ruleCustom.setLongLineScaleInterval(10)
            // Ruler changes go to CustomLensRuleCallback, which holds this panel.
            ruleCustom.setCallback(CustomLensRuleCallback(this@RadialBlurPanel)) // callback
        }
        binding?.apply {
            // Reset sends code 15. Cancel and done both send code 14, each through a different
            // dispatcher class.
            tvReset.setOnClickListener(ClickDispatcher(this@RadialBlurPanel, 15))
            ivCancel.setOnClickListener(CameraAlbumClickListener(this@RadialBlurPanel, 14))
            ivDone.setOnClickListener(CameraAlbumActionClickListener(this@RadialBlurPanel, 14))
        }
        return binding!!.root
    }

    /**
     * Removes the root from group and clears binding; with a null group, binding is still cleared.
     * adapter and layoutManager are replaced on the next createView.
     */
    override fun attachTo(group: ViewGroup?) {
        binding?.also {
            group?.removeView(it.root)
            binding = null
        }
    }

}
