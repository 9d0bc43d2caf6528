/*
 * Builds and refreshes the makeup pen panel of the portrait editor. createView inflates the layout
 * once and wires the click listeners and the strength ruler. It also sets up a three-column
 * category grid and a horizontal color strip. The panel state, cast to MakeupPenPanel, is shared
 * by all of these: ruler callbacks and color clicks write into it, and handleEvent reads it back
 * to redraw the ruler, categories, colors and buttons. The color list is rebuilt only while
 * needsRefresh is set.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import app.listeners3.ClickDispatcher as ClickAction
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicklistener.ClickDispatcher
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewClickDispatcher
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewClickRouter
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitMakeupPenBinding
import app.dispatch5.TagDispatchRunnable
import app.context.ScreenUtil
import app.entitlement.PayRecordManager
import app.depth.mibetro.ViewActionClickListener
import app.depth.mibetro.ClickDispatcher as ClickHandler
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import util.MainThread
import geometry2.setVisibleOrInvisible
import geometry2.updateSelected

class MakeupPenAdapter : BaseDrateTecView<PanelState>() {
    /**
     * Null until createView inflates the layout and again after attachTo; handleEvent does nothing
     * while it is null.
     */
    var binding: PageEditSecondLevelMenuPortraitMakeupPenBinding? = null
    var categoryAdapter: MakeupCategoryAdapter? = null
    var colorAdapter: MakeupColorAdapter? = null
    var colorLayoutManager: LinearLayoutManager? = null

    /**
     * Removes the inflated root from the given parent when both exist, then clears binding even
     * when the parent is null, so the next createView inflates a fresh layout.
     */
    override fun attachTo(parentLayout: ViewGroup?) {
        if (binding != null && parentLayout != null) {
            parentLayout.removeView(binding!!.root)
        }
        binding = null
    }

    override fun createView(parentLayout: FrameLayout): View {
        // Repeat calls reuse the existing view, so the listeners and adapters below are set up
        // only on the first inflation.
        if (binding != null) return binding!!.root
        binding = PageEditSecondLevelMenuPortraitMakeupPenBinding.inflate(
            LayoutInflater.from(parentLayout.context), parentLayout, true)
        binding?.apply {
            val mes = state as MakeupPenPanel
            // If any of the three default color lists is still empty, a TagDispatchRunnable with
            // code 29 is run through MainThread.runAsync instead of loading here; otherwise the
            // defaults load at once, and needsRefresh makes the next handleEvent rebuild the color
            // list.
            if (mes.skinDefaults.isEmpty() || mes.makeupDefaults.isEmpty() || mes.contourDefaults.isEmpty()) {
                MainThread.runAsync(TagDispatchRunnable(mes, 29))
            } else {
                mes.needsRefresh = true
                mes.loadDefaults()
            }
            // Each button gets a dispatcher bound to this adapter and its own integer code.
            ivCancel.setOnClickListener(ClickDispatcher(this@MakeupPenAdapter, 18))
            ivDone.setOnClickListener(PreviewClickDispatcher(this@MakeupPenAdapter, 16))
            ivSize.setOnClickListener(PreviewClickRouter(this@MakeupPenAdapter, 17))
            ivAlpha.setOnClickListener(ClickHandler(this@MakeupPenAdapter, 14))
            ivPalette.setOnClickListener(EditClickListener(this@MakeupPenAdapter, 19))
            ivColorPicker.setOnClickListener(ViewActionClickListener(this@MakeupPenAdapter, 13))
            tvReset.setOnClickListener(ClickAction(this@MakeupPenAdapter, 21))

            //[C]初始化精准调整
            acView?.apply {
                // Tick heights are converted from dp so they scale with screen density; long ticks
                // fall every 10 steps, counted from base 0.
                setDrawStartPoint(true)
                setCursorLineHeight(ScreenUtil.dpToPx(22.0f))
                setShortLineHeight(ScreenUtil.dpToPx(14.0f))
                setScaleColor(Color.parseColor("#555555"))
                setLongLineHeight(ScreenUtil.dpToPx(14.0f))
                setLineValueBase(0)
                setDrawStartPoint(true)
                setLongLineScaleInterval(10)
                setCallback(object : AccurateOKRuleView.AccurateRuleListener {
                    // Marks the drag as active and redraws the preview at once, before any value
                    // arrives.
                    override fun onTouchStart(acView: AccurateOKRuleView) {
                        (state as MakeupPenPanel).rulerDragging = true
                        PanelState.refreshPreview()
                    }

                    override fun onValueChanged(acView: AccurateOKRuleView, value: Int) {
                        (state as MakeupPenPanel).setStrength(value)
                    }

                    // Clears the dragging flag before the final setStrength, so that call sees the
                    // drag as finished; onValueChanged alone leaves the flag set.
                    override fun onValueChangeEnd(acView: AccurateOKRuleView, value: Int) {
                        val state = state as MakeupPenPanel
                        state.rulerDragging = false
                        state.setStrength(value)
                    }
                })
            }
        }

        binding?.apply {
            //[C]初始化分类
            categoryAdapter = MakeupCategoryAdapter(MakeupItemDiffCallback()).apply {
                onCategoryClick = MakeupTypeSelectListener(this@MakeupPenAdapter)
            }
            rvTab.adapter = categoryAdapter
            // Category tabs wrap three per row.
            rvTab.layoutManager = GridLayoutManager(rvTab.context, 3)

            //[C]初始化列表
            colorAdapter = MakeupColorAdapter(ColorItemDiffCallback()).apply {
                // Leaves color picker mode, stores the color for the current type and sets
                // needsRefresh, so the next update re-marks the selection.
                onColorClick = {
                    val mes = state as MakeupPenPanel
                    mes.isDropperEnabled = false
                    mes.needsRefresh = true
                    mes.selectedColors[mes.currentType] = it.color
                    mes.selectedFlags[mes.currentType] = true
                    PanelState.refreshPreview()
                }
            }
            rvColor.adapter = colorAdapter
            colorLayoutManager = LinearLayoutManager(rvColor.context, LinearLayoutManager.HORIZONTAL, false)
            rvColor.layoutManager = colorLayoutManager

        }

        return binding!!.root
    }

    @SuppressLint("SetTextI18n")
    override fun handleEvent(event: Event, panelState: PanelState) {
        val mes = panelState as MakeupPenPanel
        binding?.let { vb ->
            //[C]初始化精准调整(数值范围0-100)遮罩大小(50=中, 70=大)
            vb.acView.setStartPointValue((if (mes.isSizeLocked || mes.strengthMode == 0) 50f else 70f).toInt())
            vb.acView.updateRange(2f, 0, 100)
            vb.acView.setValue(mes.getStrengthPercent())
            vb.tvValue.text = "${mes.getStrengthPercent()}"

            val selectedType = mes.currentType
            val contourType = mes.contourType

            //[C]分类
            categoryAdapter?.submitList(mes.categories.map {
                // A tab is marked selected when its id equals currentType; the last flag is true
                // only for the contour tab, and only when the camera benefit is inactive and no
                // valid "vip" record exists.
                MakeupCategoryBean(it.tabId, it.imageRes, it.texRes,
                        it.tabId == selectedType, if (it.tabId != contourType) false else
                    !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
            })

            //[C]列表
            if (mes.needsRefresh) {
                // Cleared before rebuilding, so each needsRefresh request rebuilds the list once.
                mes.needsRefresh = false

                var type: MakeupColorType
                val list = mutableListOf<MakeupColorBean>()
                var hexList: MutableList<String>? = null

                val remote = mes.modelProvider.get().renderModel.tuneModel.tuneBeautyModel.portraitMakeupModel

                // Branches are tried in order, so if makeupType or contourType equaled 0, the skin
                // branch would win. Each list is the remote colors reversed, followed by the
                // defaults: remote [r1, r2] with defaults [d1] gives [r2, r1, d1]. Any other type
                // leaves hexList null, so an empty list is submitted.
                when (selectedType) {
                    0 -> {
                        type = MakeupColorType.ColorTypeA
                        hexList = mutableListOf()
                        hexList.addAll(remote.skinColorList.asReversed())
                        hexList.addAll(mes.skinDefaults)
                    }
                    mes.makeupType -> {
                        type = MakeupColorType.ColorTypeB
                        hexList = mutableListOf()
                        hexList.addAll(remote.makeupColorList.asReversed())
                        hexList.addAll(mes.makeupDefaults)
                    }
                    contourType -> {
                        type = MakeupColorType.ColorTypeC
                        hexList = mutableListOf()
                        hexList.addAll(remote.contourColorList.asReversed())
                        hexList.addAll(mes.contourDefaults)
                    }
                    else -> {
                        type = MakeupColorType.ColorTypeA
                    }
                }

                // A color is marked selected only when it equals the color stored for this type;
                // with nothing stored, no entry matches.
                val colorSelected = mes.selectedColors[selectedType]
                hexList?.forEach {
                    list.add(MakeupColorBean(it, type, TextUtils.equals(it, colorSelected)))
                }

                var r: ScrollToPositionRunnable? = null
                // The scroll request is consumed even when the color is absent; only a found
                // index, such as 3, yields a runnable, which is passed to submitList together with
                // the list.
                if (mes.needScrollToSelected) {
                    mes.needScrollToSelected = false
                    val color = mes.getSelectedColor()
                    val position = list.indexOfFirst { TextUtils.equals(it.color, color) }
                    if (position >= 0) {
                        r = ScrollToPositionRunnable(this, position)
                    }
                }
                colorAdapter?.submitList(list, r)
            }

            //[C]大小
            vb.ivSize.updateSelected(mes.strengthMode == 0)
            vb.ivAlpha.updateSelected(mes.strengthMode == mes.alphaMode)
            vb.ivColorPicker.updateSelected(mes.isDropperEnabled)

            // Reset and title swap places: reset shows only when recorded edits exist, and the
            // title shows otherwise.
            val selectable = mes.getLanvaVoModel().lanvaVoRecordModelList.isNotEmpty()
            vb.tvReset.setVisibleOrInvisible(selectable)
            vb.tvTitle.setVisibleOrInvisible(!selectable)
        }
    }
}
