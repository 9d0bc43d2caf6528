/*
 * Builds and refreshes the body edit bottom panel: a horizontal tab list of automatic body
 * parameters, a ruler for the current value, and neck, slim and expand rows for manual mode.
 * createView inflates the view once and wires every control to BodyEditState calls. handleEvent
 * then redraws every view from that state and submits a freshly built list to ParamsAdapter, whose
 * rows read the same state again while binding. The ruler reports its values through
 * RuleValueListener, and release stops any ruler scroll still running.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import app.context.ScreenUtil
import app.entitlement.PayRecordManager
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import beauty.BeautyParamsTabConfigModel

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitBodyBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneBodyParamItemBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

import kotlin.math.roundToInt

/**
 * Second-level panel for body edits. Every handler casts page (its state) to BodyEditState, so this
 * panel must only be shown with that state type.
 */
class PortraitBodyPanel : BaseDrateTecView<PanelState>() {

    /**
     * Null until createView inflates the view, and again after attachTo removes it; handleEvent
     * does nothing while it is null.
     */
    private var binding: PageEditSecondLevelMenuPortraitBodyBinding? = null
    private lateinit var paramsTabAdapter: ParamsAdapter
    private lateinit var layoutManager: CenterLayoutManager

    /**
     * Removes the inflated root from rootView, if there is one, and clears binding, so the next
     * createView inflates a new view.
     */
    override fun attachTo(rootView: ViewGroup) {
        binding?.let {
            rootView.removeView(it.root)
            binding = null
        }
    }

    override fun createView(rootView: FrameLayout): View {
        // Returns the existing view when already inflated, so the listeners below are attached
        // only once per binding.
        binding?.let {
            return it.root
        }
        val context = rootView.context
        // Inflated with attachToParent true, so the view is already added to rootView when this
        // returns.
        binding = PageEditSecondLevelMenuPortraitBodyBinding.inflate(
            LayoutInflater.from(context),
            rootView,
            true
        )

        binding?.let {
            context.apply {
                layoutManager = CenterLayoutManager(LinearLayoutManager.HORIZONTAL)
                it.rvBodyParams.layoutManager = layoutManager
                paramsTabAdapter = ParamsAdapter(BodyParamDiffCallback()).apply {
                    it.rvBodyParams.adapter = this
                }

                it.ruleBodyParams.apply {
                    setCursorLineHeight(ScreenUtil.dpToPx(22f))
                    setShortLineHeight(ScreenUtil.dpToPx(14f))
                    setScaleColor(Color.parseColor("#555555"))
                    setLongLineHeight(ScreenUtil.dpToPx(14f))
                    setLineValueBase(0)
                    setLongLineScaleInterval(10)
                    // Ruler touches and value changes are forwarded to the state through
                    // RuleValueListener, which reads page from this panel.
                    setCallback(RuleValueListener(this@PortraitBodyPanel))
                }
            }
        }

        binding?.apply {
            ivCancel.setOnClickListener {
                (page as BodyEditState).commitEdit()
            }
            ivDone.setOnClickListener {
                (page as BodyEditState).commitRegionOp()
            }
            tvReset.setOnClickListener {
                (page as BodyEditState).reset()
            }
            clManual.setOnClickListener {
                (page as BodyEditState).setMode(BodyEditState.BodyMode.MANUAL)
            }
            clAuto.setOnClickListener {
                (page as BodyEditState).setMode(BodyEditState.BodyMode.AUTO)
            }

            // Each manual row selects a fixed parameter id: 892 for the neck row, 890 for slim
            // body and 891 for expand; handleEvent highlights the row whose id matches
            // currentParamId.
            rlNeck.setOnClickListener {
                (page as BodyEditState).setCurrentParamId(892)
            }
            rlSlimBody.setOnClickListener {
                (page as BodyEditState).setCurrentParamId(890)
            }
            rlExpand.setOnClickListener {
                (page as BodyEditState).setCurrentParamId(891)
            }
        }

        return binding!!.root
    }

    override fun handleEvent(event: Event?, panelState: PanelState) {
        val state = panelState as BodyEditState

        if (binding == null) {
            return
        }

        binding?.apply {
            // The panel's VIP badge is hidden on every event.
            if (!ivVipIcon.isGone) {
                ivVipIcon.isGone = true
            }

            // The mode decides which controls show: AUTO shows the tab list, and MANUAL shows the
            // manual rows and the numeric value.
            clAuto.isSelected = (page as BodyEditState).mode == BodyEditState.BodyMode.AUTO
            clManual.isSelected = (page as BodyEditState).mode == BodyEditState.BodyMode.MANUAL

            rvBodyParams.isVisible = (page as BodyEditState).mode == BodyEditState.BodyMode.AUTO
            clManualParams.isVisible = (page as BodyEditState).mode == BodyEditState.BodyMode.MANUAL
            tvManualParamValue.isVisible = (page as BodyEditState).mode == BodyEditState.BodyMode.MANUAL

            // With unsaved changes the button shows reset on the confirm background; otherwise it
            // shows reset_all on the back background.
            tvReset?.apply {
                setBackgroundResource(
                    if ((page as BodyEditState).isDirty()) R.drawable.icon_page_but_confirm_ok else R.drawable.icon_page_but_confirm_back
                )
                setText(
                    if ((page as BodyEditState).isDirty()) R.string.reset else R.string.reset_all
                )
            }

            ruleBodyParams.apply {
                // Ids 808 and 810 get a ruler range of 0 to 100 with the start point at 0, and
                // every other id gets -100 to 100 with the start point at 100; for example, id 892
                // yields updateRange(5f, -100, 100).
                var minVal = when ((page as BodyEditState).currentParamId()) {
                    808, 810 -> {
                        0
                    }
                    else -> {
                        -100
                    }
                }
                val maxVal = when ((page as BodyEditState).currentParamId()) {
                    808, 810 -> {
                        100
                    }
                    else -> {
                        100
                    }
                }
                updateRange(5f, minVal, maxVal)
                setValue((page as BodyEditState).paramValue((page as BodyEditState).currentParamId()))

                setDrawStartPoint(true)
                setStartPointValue(
                    when ((page as BodyEditState).currentParamId()) {
                        808, 810 -> {
                            0
                        }
                        else -> {
                            100
                        }
                    }
                )
            }

            rlNeck.isSelected = (page as BodyEditState).currentParamId() == 892
            tvNeck.isSelected = (page as BodyEditState).currentParamId() == 892

            rlSlimBody.isSelected = (page as BodyEditState).currentParamId() == 890
            tvSlimBody.isSelected = (page as BodyEditState).currentParamId() == 890

            rlExpand.isSelected = (page as BodyEditState).currentParamId() == 891
            tvExpand.isSelected = (page as BodyEditState).currentParamId() == 891

            tvManualParamValue.text = ((page as BodyEditState).paramValue((page as BodyEditState).currentParamId()).toString())
        }

        // Each state param is copied, and its selected, progress, isVip and isEnable fields are
        // set from the current state; these are exactly the fields BodyParamDiffCallback compares,
        // so a row rebinds when any of them change.
        paramsTabAdapter.submitList(ArrayList<BeautyParamsTabConfigModel>().apply {
            state.params.forEach { model ->
                model.copy().apply {
                    val paramId = paramId
                    selected = state.isParamSelected(paramId)
                    progress = state.paramRatio(paramId)
                    // A tab keeps its VIP mark only when the new user benefit is inactive, no
                    // valid vip record exists and the model itself is marked VIP.
                    isVip = !NewUserBenefitManager.isCameraBenefitActive()
                            && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") && isVip

                    // && binds tighter than ||, so only id 800 can be disabled: it stays enabled
                    // when exactly one body and at least one face are found, while bodyCount 2
                    // with faceCount 1 disables it.
                    isEnable = paramId != 800 || state.bodyModel().bodyCount == 1 && state.faceModel().faceCount > 0
                }.let {
                    add(it)
                }
            }
        })

        // The views are refreshed first; an event of type 4 then also makes the state apply its
        // changes.
        if (event?.type == 4) {
            state.applyChanges()
        }
    }

    override fun release() {
        // Stops any scroll the ruler is still running.
        binding?.ruleBodyParams?.stopScrolling()
    }

    /**
     * Renders the automatic parameter tabs: the list supplies ids and static data, while selection
     * and values are read from the page state at bind time.
     */
    inner class ParamsAdapter(diffCallback: BodyParamDiffCallback) :
        ListAdapter<BeautyParamsTabConfigModel, ParamsAdapter.ParamViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParamViewHolder {
            val binding = RecycleItemEditBottomTuneBodyParamItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ParamViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ParamViewHolder, position: Int) {
            val item = getItem(position)
            holder.binding.apply {
                tvName.setText(item.nameResId)
                ivParamIcon.setImageResource(item.imageResId)

                val id = item.paramId
                tvName.isSelected = (page as BodyEditState).isParamSelected(id)
                rlParam.isSelected = (page as BodyEditState).isParamSelected(id)
                if ((page as BodyEditState).isParamSelected(id)) {
                    tvProgress.isVisible = true
                    // Selected rows show the current value as text; other rows keep the space but
                    // hide the text.
                    val content = (page as BodyEditState?)?.paramValue(id)?.toString() ?: ""
                    tvProgress.text = content
                } else {
                    tvProgress.isInvisible = true
                }
                // true when the parameter currently has no adjustment applied
                val isAllZero = when (id) {
                    // Manual ids read their intensity from the body model, and a missing manual
                    // value counts as zero.
                    892 -> {
                        (page as BodyEditState).bodyModel().currentManualNeckSlim?.intensity?.let { it == 0f } ?: true
                    }

                    890 -> {
                        (page as BodyEditState).bodyModel().currentManualSlim?.intensity?.let { it == 0f } ?: true
                    }

                    891 -> {
                        (page as BodyEditState).bodyModel().manualBoob.intensity.let { it == 0f }
                    }

                    else -> {
                        // Without a selected person or any body data the parameter counts as zero.
                        // Otherwise the value is scaled by 100 and rounded, so 0.004 rounds to 0
                        // and counts as zero, while 0.006 rounds to 1 and shows the progress ring.
                        if ((page as BodyEditState).selectedPersonIndex < 0 || (page as BodyEditState).bodyModel().bodyArgs.isEmpty()) {
                            true
                        } else {
                            val targetBodyArgs = ((page as BodyEditState).bodyModel()
                                .bodyArgs[(page as BodyEditState).selectedPersonIndex]
                                .customArgs[id])

                            (targetBodyArgs?.times(100)?.roundToInt() ?: 0) == 0
                        }
                    }
                }
                if (!isAllZero) {
                    circleProgress.isVisible = true
                    circleProgress.setSweepAngelRatio((page as BodyEditState?)?.paramRatio(id) ?: 0f)
                } else {
                    circleProgress.isInvisible = true
                }
                // The icon hides when the parameter is selected, and also when page is null, since
                // null != false is true.
                ivParamIcon.isInvisible = (page as BodyEditState?)?.isParamSelected(id) != false

                // This is the same VIP rule as in handleEvent, negated: the badge hides when the
                // benefit is active, a valid vip record exists or the item is not VIP.
                ivVip.isGone =
                    NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") || !item.isVip

                // Disabled tabs are only dimmed; they still get the click listener.
                if (item.isEnable) {
                    root.alpha = 1f
                } else {
                    root.alpha = 0.7f
                }
            }
        }

        inner class ParamViewHolder(val binding: RecycleItemEditBottomTuneBodyParamItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                release()

                binding.root.setOnClickListener(
                    BodyPresetClickListener(this@PortraitBodyPanel, this@ParamsAdapter, this@ParamViewHolder)
                )

                if (layoutPosition in 0..<currentList.size) {
                    val manager = layoutManager
                    val rvBodyParams = this@PortraitBodyPanel.binding!!.rvBodyParams
                    val position = layoutPosition
                    try {
                        // Any exception from building or starting the centering scroll is logged
                        // and swallowed, so creating the view holder still completes.
                        val scroller: RecyclerView.SmoothScroller = manager.CenterSmoothScroller(rvBodyParams.context)
                        scroller.targetPosition = position
                        manager.startSmoothScroll(scroller)
                    } catch (e: Exception) {
                        Log.e("CenterLayout", "", e)
                    }
                }
            }
        }
    }
}
