/*
 * Builds and refreshes the manual beauty bottom panel, which holds a horizontal list of beauty
 * parameters and a ruler for the selected one. createView inflates the layout once and wires each
 * button to the hosting ManualBeautyPage, which page and state are cast to. handleEvent reads that
 * page state, toggles the header, mode icons and ruler, and submits a freshly copied item list.
 * The adapter's bind step reads the same state for selection, the progress ring and the VIP badge.
 * BeautyScrollListener and RuleValueCallback get this panel to reach beautyLayoutManager,
 * lastScrollTime and the state.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty

import app.beauty.presets.BeautyPresets
import app.context.ScreenUtil
import app.depth.mibetro.ViewActionClickListener
import app.entitlement.PayRecordManager
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import geometry2.updateSelected
import geometry2.setVisibleOrGone
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitManualBeautyBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditManualBeautyParamBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import beauty.BeautyParamsTabConfigModel

import kotlin.math.roundToInt

class ManualBeautyPanel : BaseDrateTecView<PanelState>() {

    /**
     * Null until createView inflates the layout, and again after attachTo detaches it; createView
     * reuses the existing root while this is set.
     */
    private var binding: PageEditSecondLevelMenuPortraitManualBeautyBinding? = null
    /**
     * Assigned only in createView; BeautyScrollListener and the view holders read it, so they must
     * not run before the view is created.
     */
    lateinit var beautyLayoutManager: CenterLayoutManager
    private lateinit var beautyParamsTabAdapter: BeautyParamsAdapter
    /**
     * Millisecond time of the last mask update made by BeautyScrollListener; starting at 0 lets
     * the first scroll pass its 30 ms check.
     */
    var lastScrollTime: Long = 0

    /**
     * Only detaches: removes the current root from the given parent and drops the binding, so the
     * next createView inflates a new one; the binding is dropped even when parent is null.
     */
    override fun attachTo(parent: ViewGroup?) {
        binding?.let { parent?.removeView(it.root) }
        binding = null
    }

    override fun createView(parentRoot: FrameLayout): View {
        // The new layout is inflated with attachToRoot true, so it is already added to parentRoot;
        // the reuse branch returns the old root without adding it again.
        return binding?.root ?: PageEditSecondLevelMenuPortraitManualBeautyBinding.inflate(
            LayoutInflater.from(parentRoot.context), parentRoot, true
        ).apply {
            binding = this
            // The casts throw ClassCastException if the hosting page is not a ManualBeautyPage.
            ivDone.setOnClickListener { (page as ManualBeautyPage).commitRegionOp() }
            ivCancel.setOnClickListener { (page as ManualBeautyPage).cancelEdit() }
            // editMode: 1 = intensity, 0 = size
            ivIntensity.setOnClickListener {
                (page as ManualBeautyPage).editMode = 1
                // Refreshing after the mode change lets handleEvent redraw the icon selection and
                // reload the ruler for the new mode.
                PanelState.refreshPreview()
            }
            ivSize.setOnClickListener {
                (page as ManualBeautyPage).editMode = 0
                PanelState.refreshPreview()
            }
            clAuto.setOnClickListener {
                (page as ManualBeautyPage).let { s ->
                    s.openBeautyPanel()
                }
            }
            tvReset.setOnClickListener(ViewActionClickListener(this@ManualBeautyPanel, 14))

            beautyLayoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL)
            rvParams.setLayoutManager(beautyLayoutManager)
            beautyParamsTabAdapter = BeautyParamsAdapter(ParamDiffCallback())
            rvParams.setAdapter(beautyParamsTabAdapter)
            // With no item animator, the frequent submitList updates of progress and selection
            // redraw rows without change animations.
            rvParams.setItemAnimator(null)
            rvParams.addOnScrollListener(BeautyScrollListener(this, this@ManualBeautyPanel))
            // Line heights are converted from dp; the ruler's values start at 0, long lines use an
            // interval of 10, and drags are reported to RuleValueCallback.
            ruleBeautyParams.apply {
                setCursorLineHeight(ScreenUtil.dpToPx(22f))
                setShortLineHeight(ScreenUtil.dpToPx(14f))
                setScaleColor(Color.parseColor("#555555"))
                setLongLineHeight(ScreenUtil.dpToPx(14f))
                setLineValueBase(0)
                setLongLineScaleInterval(10)
                setCallback(RuleValueCallback(this@ManualBeautyPanel))
            }
        }.root
    }

    override fun handleEvent(e: Event?, s: PanelState) {
        val state = s as ManualBeautyPage
        binding?.apply {
            // The reset button and the title are mutually exclusive; reset shows only when the
            // selected id has an entry in lanvaVoModels.
            val hasLanvaVo = state.lanvaVoModels.containsKey(state.selectedId)
            tvReset.setVisibleOrGone(hasLanvaVo)
            tvTitle.setVisibleOrGone(!hasLanvaVo)
            // Without a current item the mode row, ruler and value text are hidden, and their
            // contents are left untouched.
            val hasValue = state.hasCurrentItem()
            llFunc.setVisibleOrGone(hasValue)
            ruleBeautyParams.setVisibleOrGone(hasValue)
            tvValue.setVisibleOrGone(hasValue)

            if (hasValue) {
                ivIntensity.updateSelected(state.editMode == 1)
                ivSize.updateSelected(state.editMode == 0)

                // This block reads the panel's own state rather than the s parameter; both are
                // cast to ManualBeautyPage.
                binding?.ruleBeautyParams?.let { rule ->
                    val current = this@ManualBeautyPanel.state as ManualBeautyPage
                    rule.updateRange(5f, current.getOffsetFor(current.selectedId, false), 100)
                    rule.setValue(current.currentPercent())
                    rule.setDrawStartPoint(true)
                    // Start marker: size mode uses defaultStrength(); for id 14 a preset default
                    // of 0.3 becomes 30 + 100 = 130, and for other ids 0.3 becomes 30.
                    rule.setStartPointValue(
                        when {
                            current.editMode == 0 -> current.defaultStrength()
                            current.selectedId == 14 -> (BeautyPresets.getDefaultStrength(current.selectedId) * 100).roundToInt() + 100
                            else -> (BeautyPresets.getDefaultStrength(current.selectedId) * 100).roundToInt()
                        }
                    )
                }

                tvValue.text = state.currentPercent().toString()
            }

            // Each item is a new copy, so DiffUtil compares the old copies with the new ones
            // instead of objects changed in place; every copy gets selected, progress and isVip
            // recomputed from the state.
            beautyParamsTabAdapter.submitList(ArrayList<BeautyParamsTabConfigModel>().also { list ->
                state.items.forEach { item ->
                    list += item.copy().apply {
                        selected = paramId == state.selectedId
                        progress = state.getFraction(paramId)
                        // The VIP flag survives only when the item is VIP, the camera benefit is
                        // inactive and no valid "vip" record exists; an active benefit turns a VIP
                        // item into false.
                        isVip = !NewUserBenefitManager.isCameraBenefitActive()
                                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                                && isVip
                    }
                }
            })
        }
    }

    inner class BeautyParamsAdapter(callback: ParamDiffCallback) :
        ListAdapter<BeautyParamsTabConfigModel, BeautyParamsAdapter.ParamViewHolder>(callback) {

        override fun onBindViewHolder(holder: ParamViewHolder, position: Int) {
            // Binding uses currentList plus live page state; the copied item's selected field is
            // not read here.
            val item = currentList[position]
            val itemBinding = holder.binding
            itemBinding.tvName.setText(item.nameResId)
            itemBinding.ivParamIcon.setImageResource(item.imageResId)
            holder.itemView.visibility = View.VISIBLE
            // Falls back to wrap_content params (-2) when the row has none yet.
            val layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams?)
                ?: RecyclerView.LayoutParams(-2, -2)
            layoutParams.width = ScreenUtil.dpToPx(51f)
            layoutParams.height = -2
            val panel = this@ManualBeautyPanel
            // Each side gets half of calcItemWidth(), so two neighbouring 51 dp items are
            // separated by one full calcItemWidth().
            layoutParams.marginStart = (panel.state as ManualBeautyPage).calcItemWidth() / 2
            layoutParams.marginEnd = (panel.state as ManualBeautyPage).calcItemWidth() / 2
            holder.itemView.layoutParams = layoutParams
            val paramId = item.paramId
            itemBinding.tvName.isSelected = (panel.state as ManualBeautyPage).selectedId == paramId
            itemBinding.rlParam.isSelected = (panel.state as ManualBeautyPage).selectedId == paramId
            if ((panel.state as ManualBeautyPage).selectedId == paramId) {
                itemBinding.tvProgress.visibility = View.VISIBLE
                // With a null state the progress text becomes empty.
                itemBinding.tvProgress.text = (panel.state as ManualBeautyPage?)?.getFormattedValue(paramId) ?: ""
            } else {
                itemBinding.tvProgress.visibility = View.INVISIBLE
            }
            val current = panel.state as ManualBeautyPage
            // The progress ring is hidden only when the item is neither selected nor present in
            // lanvaVoModels; otherwise its sweep is the item's fraction, or 0 with no state.
            if (paramId != current.selectedId && !current.lanvaVoModels.containsKey(paramId)) {
                itemBinding.circleProgress.visibility = View.INVISIBLE
            } else {
                itemBinding.circleProgress.visibility = View.VISIBLE
                itemBinding.circleProgress.setSweepAngelRatio(
                    (panel.state as ManualBeautyPage?)?.getFraction(paramId) ?: 0f
                )
            }
            // The selected item hides its icon and shows tvProgress instead; a null state hides
            // the icon for every row.
            val iconState = panel.state as ManualBeautyPage?
            itemBinding.ivParamIcon.visibility =
                if (iconState != null && iconState.selectedId != paramId) View.VISIBLE else View.INVISIBLE
            // Same rule as the isVip copy in handleEvent: the badge shows only for a VIP item when
            // neither the camera benefit nor a valid "vip" record is present.
            itemBinding.ivVip.visibility =
                if (NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    || !item.isVip
                ) View.GONE else View.VISIBLE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParamViewHolder {
            val itemBinding = RecycleItemEditManualBeautyParamBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ParamViewHolder(itemBinding)
        }

        inner class ParamViewHolder(val binding: RecycleItemEditManualBeautyParamBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                // Each holder gets its click listener once, at creation; the listener receives the
                // panel, the adapter and this holder.
                binding.root.setOnClickListener(
                    ManualBeautyItemClickListener(this@ManualBeautyPanel, this@BeautyParamsAdapter, this)
                )
                // Scroll the item to the center when it is already laid out
                if (layoutPosition >= 0 && layoutPosition < this@BeautyParamsAdapter.currentList.size) {
                    val layoutManager = beautyLayoutManager
                    // The non-null assertion throws if the panel has been detached, since attachTo
                    // clears binding.
                    val rvParams = this@ManualBeautyPanel.binding!!.rvParams
                    val position = layoutPosition
                    // Any failure to start the centering scroll is logged under "CenterLayout" and
                    // otherwise ignored.
                    try {
                        val scroller: RecyclerView.SmoothScroller = layoutManager.CenterSmoothScroller(rvParams.context)
                        scroller.targetPosition = position
                        layoutManager.startSmoothScroll(scroller)
                    } catch (e: Exception) {
                        Log.e("CenterLayout", "", e)
                    }
                }
            }
        }
    }

}
