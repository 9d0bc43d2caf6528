/*
 * Builds and refreshes a flash adjustment panel: a horizontal list of flash types above four tabs
 * (effect, intensity, temp, range), each with its own slider or ruler. createView inflates the
 * layout once and routes clicks and slider callbacks back to this panel. handleEvent casts the
 * incoming state to FlashTuneMenu and keeps it. It then diffs the shared items list to redraw the
 * flash list and copies the current model's values into every control. Clicks and list taps call
 * methods on that kept state, so handleEvent must run before any tap. attachTo removes the root
 * and clears binding, which makes the next createView inflate again.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.context.ScreenUtil
import util.MathUtil
import app.mode.BaseDrateTecView
import app.page.panel.PanelState

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneFlashBinding
import com.weltetec.depthEditor.databinding.RecyclerItemEditFlashBinding

class FlashTunePanel : BaseDrateTecView<PanelState>() {
    /**
     * A null binding means no view exists; handleEvent returns early in that case and createView
     * inflates a new one.
     */
    var binding: PageEditSecondLevelMenuTuneFlashBinding? = null
    /**
     * Assigned only in handleEvent; any click or list tap before the first handleEvent reads it
     * uninitialized and throws.
     */
    lateinit var state: FlashTuneMenu

    override fun createView(parent: FrameLayout): View {
        // Inflation and listener wiring happen once per binding, so repeated createView calls
        // return the same root.
        if (binding == null) {
            binding = PageEditSecondLevelMenuTuneFlashBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding?.apply {
                // Hands the adapter the same list object as the panel's items, so the clear and
                // addAll in handleEvent are what the adapter reads.
                adapter.items = items
                rvFlash.adapter = this@FlashTunePanel.adapter
                rvFlash.layoutManager = LinearLayoutManager(rvFlash.context, RecyclerView.HORIZONTAL, false)
            }
            binding?.apply {
                ivCancel.setOnClickListener { handleClick(it) }
                ivDone.setOnClickListener { handleClick(it) }
                llEffect.setOnClickListener { handleClick(it) }
                llIntensity.setOnClickListener { handleClick(it) }
                llTemp.setOnClickListener { handleClick(it) }
                llRange.setOnClickListener { handleClick(it) }
                btnReset.setOnClickListener { handleClick(it) }
            }
            binding?.apply {
                seekEffect.setOnSeekBarChangeListener(PowerSeekBarListener(this@FlashTunePanel))
                seekTemp.seekBarHeight = ScreenUtil.dpToPx(8f)
                seekTemp.seekBarTopMargin = ScreenUtil.dpToPx(12f)
                seekTemp.indicatorTopMargin = ScreenUtil.dpToPx(7f)
                seekTemp.gradientColor = intArrayOf(Color.parseColor("#ff0147f8"), Color.parseColor("#fff87901"))
                seekTemp.gradientSeekBarCallback = ColorHslListener(this@FlashTunePanel)
                seekTemp.notAllowSeekCallback = HslTipListener()
            }
            binding?.apply {
                val max = 100
                val min = 0
                val startPointValue = 0
                val scaleColor = Color.parseColor("#ffffff")
                rvIntensity.setLongLineScaleInterval(10)
                rvIntensity.setCursorLineHeight(ScreenUtil.dpToPx(18f))
                rvIntensity.setLongLineHeight(ScreenUtil.dpToPx(12f))
                rvIntensity.setShortLineHeight(ScreenUtil.dpToPx(12f))
                rvIntensity.setScaleColor(scaleColor)
                rvIntensity.setDrawStartPoint(true)
                // The intensity ruler spans 0 to 100, but handleEvent clamps strength to 0..0.75
                // before scaling by 100, so it shows at most 75; strength 0.5 shows 50.
                rvIntensity.setRange(min, max, 2f, GlowStrengthRuleListener(this@FlashTunePanel))
                rvIntensity.setStartPointValue(startPointValue)

                rvRange.setLongLineScaleInterval(10)
                rvRange.setCursorLineHeight(ScreenUtil.dpToPx(18f))
                rvRange.setLongLineHeight(ScreenUtil.dpToPx(12f))
                rvRange.setShortLineHeight(ScreenUtil.dpToPx(12f))
                rvRange.setScaleColor(scaleColor)
                rvRange.setDrawStartPoint(true)
                // The range ruler spans 0 to 50, with its start point drawn at 40.
                rvRange.setRange(
                    0, 50, 2f, GlowScatteringRuleListener(this@FlashTunePanel)
                )
                rvRange.setStartPointValue(40)
                rvRange.setNotAllowScrollCallback(object : AccurateOKRuleView.NotAllowScrollCallback {})
            }
        }
        return binding!!.root
    }

    override fun handleEvent(event: Event, state: PanelState) {
        // Throws ClassCastException if the panel receives any other PanelState type.
        state as FlashTuneMenu
        Log.e(simpleName, "refreshUIWhenMenuShowing: ${binding == null},${state.visible}")
        if (binding == null) {
            return
        }
        this.state = state
        // The controls below read this model, while the list selection compares against
        // state.currentModel.
        val currentModel = state.getModelForType()
        binding?.apply {
            // Rebuild the items with the current flash type marked as selected and diff them against the shown list.
            val newItems = state.flashItems.map {
                FlashItem(
                    type = it.type,
                    imageRes = it.imageRes,
                    textRes = it.textRes,
                    selected = state.currentModel.type == it.type
                )
            }

            // The old list must be copied before items is cleared; because the adapter shares
            // items, diffing against it directly would compare the new list with itself and
            // dispatch nothing.
            val diffCallback = FlashDiffCallback(
                oldData = ArrayList<FlashItem>(items.size).apply {
                    addAll(items)
                },
                newData = newItems
            )

            items.clear()
            items.addAll(newItems)

            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // areContentsTheSame includes selected, so moving the selection rebinds the old and
            // new selected rows.
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
        }
        binding?.apply {
            // With no flash chosen, the tab row and the adjustment area are both hidden.
            llEffectAndGlow.isVisible = currentModel.type != FLASH_TYPE.NONE
            flAdjust.isVisible = currentModel.type != FLASH_TYPE.NONE
            // selectedTabIndex 0 to 3 picks one tab and its matching panel; any other value leaves
            // every tab unselected and every panel hidden.
            llEffect.isSelected = state.selectedTabIndex == 0
            llIntensity.isSelected = state.selectedTabIndex == 1
            llTemp.isSelected = state.selectedTabIndex == 2
            llRange.isSelected = state.selectedTabIndex == 3
            rlEffect.isVisible = state.selectedTabIndex == 0
            rlIntensity.isVisible = state.selectedTabIndex == 1
            rlTemp.isVisible = state.selectedTabIndex == 2
            rlRange.isVisible = state.selectedTabIndex == 3
            seekEffect.setCurrentSegment(currentModel.power)
            // Power is shown one-based, so power 0 displays "1".
            tvEffect.text = (currentModel.power + 1).toString()
            rvIntensity.setValue((MathUtil.clamp(state.getModelForType().mnGlowModel.strength, 0f, 0.75f) * 100).toInt())
            tvInstensity.text = (MathUtil.clamp(state.getModelForType().mnGlowModel.strength, 0f, 0.75f) * 100).toInt().toString()
            rvRange.post {
                rvRange.setValue(this@FlashTunePanel.state.getScatterProgress())
            }
            Log.e(simpleName, "resetEffectAndGlowUi: ${state.getScatterProgress()}")
            // Range and temperature can only be dragged while glow strength is above zero.
            rvRange.setCanSeek(currentModel.mnGlowModel.strength > 0f)
            tvRange.text = state.getScatterProgress().toString()
            seekTemp.progress = currentModel.colorProgress.toFloat()
            seekTemp.canSeek = currentModel.mnGlowModel.strength > 0
            // Maps colorProgress around 50 to a signed label: 50 shows 0, 75 shows 50, 25 shows
            // -50.
            tvTemp.text = ((currentModel.colorProgress - 50) * 2).toString()
        }
        binding!!.apply {
            // The VIP icon is always hidden here; the check skips a redundant visibility change.
            if (ivVipIcon.visibility != View.GONE) {
                ivVipIcon.visibility = View.GONE
            }
        }
        (page as FlashTuneMenu?)?.let {
            // The reset button's background and text come from page, not from state; the block is
            // skipped when page is null.
            binding?.btnReset?.setBackgroundResource(it.getResetBtnBackgroundRes())
            binding?.btnReset?.setText(it.getResetBtnTextRes())
        }
    }

    /**
     * Detaching drops the binding as well, so the next createView inflates a fresh layout and
     * rewires every listener.
     */
    override fun attachTo(parent: ViewGroup) {
        binding?.apply {
            parent.removeView(this.root)
            binding = null
        }
    }

    /**
     * Matches by view identity against the current binding; called after attachTo, binding!!
     * throws.
     */
    fun handleClick(v: View) {
        when (v) {
            binding!!.ivDone -> {
                state.commitRegionOp()
            }

            binding!!.ivCancel -> {
                state.commitEdit()
            }

            binding!!.llEffect -> {
                state.selectTab(0)
            }

            binding!!.llIntensity -> {
                state.selectTab(1)
            }

            binding!!.llTemp -> {
                state.selectTab(2)
            }

            binding!!.llRange -> {
                state.selectTab(3)
            }

            binding!!.btnReset -> {
                state.resetCurrentParam()
            }
        }
    }

    /**
     * The panel's items list is the one the adapter reads after createView, and handleEvent
     * mutates it in place.
     */
    val adapter = FlashAdapter()
    val items = arrayListOf<FlashItem>()


    inner class FlashAdapter : RecyclerView.Adapter<FlashAdapter.FlashViewHolder>() {
        // Starts empty until createView points it at the panel's list.
        var items: List<FlashItem> = arrayListOf()
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: FlashViewHolder, position: Int) {
            val item = items[position]
            val vh = holder.binding
            vh.ivFlashIcon.setImageResource(item.imageRes)
            vh.tvFlashName.setText(item.textRes)
            // Writes selection state only when it differs, avoiding needless redraws.
            if (vh.flBody.isSelected != item.selected) {
                vh.flBody.isSelected = item.selected
            }
            // The border shows on unselected items and hides on the selected one.
            val changedShowBorder = !item.selected
            if (!vh.vBorder.isVisible && changedShowBorder) {
                vh.vBorder.isVisible = true
            } else if (vh.vBorder.visibility != View.GONE && !changedShowBorder) {
                vh.vBorder.isVisible = false
            }
            vh.root.layoutParams =
                (vh.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Every item gets a start margin of 5% of screen width, and only the last also
                    // gets an end margin; on a 1080 px wide screen both are 54 px.
                    marginEnd = if (position == items.size - 1) {
                        (ScreenUtil.getScreenWidth() * 0.05).toInt()
                    } else {
                        0
                    }
                    marginStart = (ScreenUtil.getScreenWidth() * 0.05).toInt()
                }
            // The listener is rebuilt on every bind and captures that bind's item; tapping the
            // already selected type does nothing.
            vh.root.setOnClickListener {
                if (!item.selected) {
                    state.setFlashType(item.type)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlashViewHolder {
            return FlashViewHolder(
                RecyclerItemEditFlashBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        inner class FlashViewHolder(val binding: RecyclerItemEditFlashBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Compares two snapshots of the flash list for DiffUtil; identity is the flash type, content
     * is all four fields.
     */
    class FlashDiffCallback(
        val oldData: List<FlashItem>, val newData: List<FlashItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldData.size
        }

        override fun getNewListSize(): Int {
            return newData.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldData[oldItemPosition]
            val newItem = newData[newItemPosition]

            // Type acts as the item key; two items sharing a type would be treated as the same
            // item.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldData[oldItemPosition]
            val newItem = newData[newItemPosition]

            return newItem.type == oldItem.type && newItem.textRes == oldItem.textRes && newItem.imageRes == oldItem.imageRes && newItem.selected == oldItem.selected
        }
    }

}
