/*
 * Builds a second-level lens panel with a horizontal list of parameter tabs, a ruler for numeric
 * values, a horizontal/vertical direction panel, and reset, cancel and done controls. createView
 * inflates the binding once and wires the ruler and listeners. handleEvent then reads the
 * CalvaVoEditorBase held in state to fill the tabs, show the ruler or the direction panel for the
 * current tab, relabel the reset control and centre the selected tab. The companion onClick maps
 * each control to an editor call. attachTo removes the view and clears binding, so the next
 * createView inflates a fresh one.
 */
package app.edit.lens

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.depth.mibetro.ClickDispatcher
import app.depth.mibetro.ViewActionClickListener
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLensChannelBlurBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

class LensChannelBlurPage : BaseDrateTecView<PanelState>() {
    /**
     * Null before createView and after attachTo; handleEvent returns early while it is null, and
     * onClick asserts it is non-null.
     */
    var binding: PageEditSecondLevelMenuLensChannelBlurBinding? = null

    /**
     * Assigned only in createView; handleEvent reaches it only after its binding check, which
     * holds once createView has run.
     */
    lateinit var layoutManager: CenterLayoutManager
    lateinit var adapter: CalvaVoTabAdapter

    /**
     * Removes the root from container and drops the binding; it does nothing when no view exists.
     */
    override fun attachTo(container: ViewGroup) {
        val binding = binding ?: return
        container.removeView(binding.root)
        this.binding = null
    }

    override fun createView(container: FrameLayout): View {
        // Returns the existing view, so the list, ruler and listener setup below run only once per
        // inflation.
        if (binding != null) return binding!!.root

        binding = PageEditSecondLevelMenuLensChannelBlurBinding.inflate(
            LayoutInflater.from(container.context), container, true
        )

        layoutManager = CenterLayoutManager()
        adapter = CalvaVoTabAdapter()
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding!!.rvParams.setPadding(ScreenUtil.dpToPx(5f), 0, 0, 0)
        binding!!.rvParams.layoutManager = layoutManager
        binding!!.rvParams.adapter = adapter
        // Together with the left padding, this lets items draw into the padded area while
        // scrolling.
        binding!!.rvParams.clipToPadding = false
        binding!!.ruleCustom.setCursorLineHeight(ScreenUtil.dpToPx(22f))
        binding!!.ruleCustom.setShortLineHeight(ScreenUtil.dpToPx(14f))
        binding!!.ruleCustom.setScaleColor(Color.parseColor("#555555"))
        binding!!.ruleCustom.setLongLineHeight(ScreenUtil.dpToPx(14f))
        // Ruler values start from 0, with a long line every 10 scale steps.
        binding!!.ruleCustom.setLineValueBase(0)
        binding!!.ruleCustom.setLongLineScaleInterval(10)
        binding!!.ruleCustom.setCallback(CustomLensRuleCallback(this))

        // Each control gets its own listener type and id; they all take this page.
        binding!!.tvReset.setOnClickListener(CameraAlbumActionClickListener(this, 13))
        binding!!.ivCancel.setOnClickListener(ClickDispatcher(this, 12))
        binding!!.ivDone.setOnClickListener(EditClickListener(this, 17))
        binding!!.llDirectionV.setOnClickListener(ViewActionClickListener(this, 10))
        binding!!.llDirectionH.setOnClickListener(app.listeners3.ClickDispatcher(this, 18))
        return binding!!.root
    }

    override fun handleEvent(event: Event, panelState: PanelState) {
        val binding = binding ?: return

        (state as CalvaVoEditorBase?)?.let {
            // The whole tab list is replaced and redrawn on every event.
            adapter.setData(it.paramTabs)
            adapter.notifyDataSetChanged()
        }

        (state as CalvaVoEditorBase?)?.let {
            val currentParamTab = it.currentParamTab
            if (currentParamTab != null) {
                // Every tab except the direction tab edits a number on the ruler.
                if (!TextUtils.equals(
                        currentParamTab.paramKey,
                        "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION"
                    )
                ) {
                    binding.ruleCustom.setVisibility(View.VISIBLE)

                    val minValue =
                        it.getMinValue(currentParamTab.paramKey)
                    val maxValue =
                        it.getMaxValue(currentParamTab.paramKey)
                    // The ray count uses a finer scale step than the other parameters
                    val scaleParam =
                        if (TextUtils.equals(
                                currentParamTab.paramKey,
                                "PARAM_KEY_ASTERISM_RAY_COUNT"
                            )
                        ) 1f else 5f
                    // min and max are truncated by toInt, so a fractional bound loses its
                    // fraction; with bounds 0.0 and 100.0 and step 5, the ruler spans 0 to 100.
                    binding.ruleCustom.updateRange(
                        scaleParam, minValue.toInt(), maxValue.toInt()
                    )
                    binding.ruleCustom.setValue(
                        it.getParamValue(currentParamTab.paramKey)
                    )
                    // Marks the preset value on the ruler so the current value can be compared to
                    // it.
                    binding.ruleCustom.setDrawStartPoint(true)
                    binding.ruleCustom.setStartPointValue(
                        it.getPresetParamValue()
                    )
                } else {
                    // INVISIBLE keeps the ruler's space in the layout, whereas the direction panel
                    // below is hidden with GONE.
                    binding.ruleCustom.setVisibility(View.INVISIBLE)
                }
            }
        }

        (state as CalvaVoEditorBase?)?.let {
            val currentParamTab = it.currentParamTab
            if (currentParamTab != null) {
                if (!TextUtils.equals(
                        currentParamTab.paramKey,
                        "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION"
                    )
                ) {
                    binding.llDirectionPanel.setVisibility(View.GONE)
                } else {
                    binding.llDirectionPanel.setVisibility(View.VISIBLE)
                    // -1 selects vertical and 1 horizontal, matching the values onClick writes;
                    // any other value leaves both selection states unchanged.
                    if (it.getParamValue(currentParamTab.paramKey) == -1) {
                        binding.llDirectionH.setSelected(false)
                        binding.llDirectionV.setSelected(true)
                    } else if (it.getParamValue(currentParamTab.paramKey) == 1) {
                        binding.llDirectionH.setSelected(true)
                        binding.llDirectionV.setSelected(false)
                    }
                }
            }
        }

        (state as CalvaVoEditorBase?)?.let {
            if (it.currentParamTab != null) {
                // When the values match the preset, the control shows the preset label with no
                // background; otherwise it shows the reset label on a rounded background.
                if (it.isMatchingPreset) {
                    binding.tvReset.setBackground(null)
                    binding.tvReset.setText(App.instance.getString(R.string.edit_page_lens_preset))
                } else {
                    binding.tvReset.setBackgroundResource(R.drawable.bg_shape_18160c_radius_18)
                    binding.tvReset.setText(App.instance.getString(R.string.edit_page_lens_reset))
                }
            }
        }
        // The VIP icon is hidden on every event.
        if (binding.ivVipIcon.getVisibility() != View.GONE) {
            binding.ivVipIcon.setVisibility(View.GONE)
        }

        // panelState must be a CalvaVoEditorBase or this cast throws. The host is reassigned on
        // every update.
        adapter.host = panelState as CalvaVoEditorBase
        val currentParamTab = panelState.currentParamTab
        if (currentParamTab != null) {
            // The tab index found for the current key becomes the scroll target.
            val currentTabPosition =
                adapter.findParamIndex(currentParamTab.paramKey)
            // Scroll the selected parameter tab to the centre of the list
            try {
                // Any exception from the scroll is logged and swallowed, so a failed scroll does
                // not stop the update.
                val smoothScroller: RecyclerView.SmoothScroller =
                    layoutManager.CenterSmoothScroller(binding.rvParams.context)
                smoothScroller.targetPosition = currentTabPosition
                layoutManager.startSmoothScroll(smoothScroller)
            } catch (e: Exception) {
                Log.e("CenterLayout", "", e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onClick(context: LensChannelBlurPage, v: View) {
            // Returns when state is null or not a CalvaVoEditorBase.
            val pageContext = context.state as CalvaVoEditorBase? ?: return
            // binding!! throws if a click arrives after attachTo cleared the binding.
            if (v === context.binding!!.tvReset) {
                pageContext.resetCurrentParam()
            } else if (v === context.binding!!.ivCancel) {
                pageContext.saveCustomLens()
            } else if (v === context.binding!!.ivDone) {
                pageContext.confirmCustomLens()
            } else if (v === context.binding!!.llDirectionH) {
                // Direction clicks act only for a ChannelBlurLensHandler; the value is written
                // only on the direction tab, but the preview is refreshed either way.
                if (pageContext is ChannelBlurLensHandler) {
                    if (TextUtils.equals(
                            pageContext.currentParamTab.paramKey,
                            "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION"
                        )
                    ) {
                        // Horizontal is stored as 1f, which handleEvent reads back as 1.
                        pageContext.lensModel.mnChannelBlurModel.setVByKey(
                            pageContext.currentParamTab.paramKey, 1f
                        )
                    }
                    PanelState.refreshPreview()
                }
            } else if (v === context.binding!!.llDirectionV) {
                if (pageContext is ChannelBlurLensHandler) {
                    if (TextUtils.equals(
                            pageContext.currentParamTab.paramKey,
                            "PARAM_KEY_LENS_CHANNEL_BLUR_DIRECTION"
                        )
                    ) {
                        // Vertical is stored as -1f, which handleEvent reads back as -1.
                        pageContext.lensModel.mnChannelBlurModel.setVByKey(
                            pageContext.currentParamTab.paramKey, -1f
                        )
                    }
                    PanelState.refreshPreview()
                }
            }
        }
    }
}
