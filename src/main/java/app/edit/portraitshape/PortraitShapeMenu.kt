/*
 * Builds and refreshes the face-shape editing panel: a horizontal tab list of shape parameters, a
 * ruler for the current parameter's value, category tabs and cancel, done and reset buttons.
 * createView inflates the layout once and connects the ruler to ShapeRuleListener, which writes
 * values into the panel state. handleEvent then redraws everything from that state, which it casts
 * to FaceSelectModel. ShapeParamsAdapter reads the same state while binding each tab, so state
 * must be set before rows bind. release stops the ruler's scrolling, and it also runs each time a
 * tab row holder is created.
 */
package app.edit.portraitshape

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.R
import app.context.ScreenUtil
import app.entitlement.PayRecordManager
import app.mode.BaseDrateTecView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.watermark.ClickDispatcher
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitShapeBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import zebra.ZebraClickListener
import app.listener2.ViewClickDispatcher
import app.listener2.ViewClickListener

class PortraitShapeMenu : BaseDrateTecView<PanelState>() {

    /**
     * Null until createView inflates it, and null again after attachTo detaches it; handleEvent
     * and release skip their work while it is null.
     */
    private var binding: PageEditSecondLevelMenuPortraitShapeBinding? = null

    /**
     * Both are created in createView; touching them before that throws, because they are lateinit.
     */
    private lateinit var shapeParamsTabAdapter: ShapeParamsAdapter
    private lateinit var shapeLayoutManager: CenterLayoutManager

    override fun attachTo(parent: ViewGroup) {
        // Removes the existing root from the given parent and drops the binding, so the next
        // createView inflates a fresh layout instead of reusing the old one.
        if (binding != null) {
            parent.removeView(binding!!.root)
            binding = null
        }
    }

    override fun createView(parent: FrameLayout): View {
        // Repeat calls return the already inflated root without setting up the listeners again.
        if (binding != null) {
            return binding!!.root
        }

        // attachToParent is true, so the root is added to parent here.
        binding = PageEditSecondLevelMenuPortraitShapeBinding.inflate(LayoutInflater.from(parent.context), parent, true)

        binding?.let { b ->
            shapeLayoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL)
            b.rvShapeParams.layoutManager = shapeLayoutManager
            shapeParamsTabAdapter = ShapeParamsAdapter(ShapeParamDiffCallback())
            b.rvShapeParams.adapter = shapeParamsTabAdapter

            // Ruler ticks use a 22dp cursor and 14dp short and long lines, with a long line every
            // 10 values counting from 0. Its callback receives this menu, so value changes go to
            // the current state.
            b.ruleShapeParams.apply {
                setCursorLineHeight(ScreenUtil.dpToPx(22f))
                setShortLineHeight(ScreenUtil.dpToPx(14f))
                setScaleColor(Color.parseColor("#555555"))
                setLongLineHeight(ScreenUtil.dpToPx(14f))
                setLineValueBase(0)
                setLongLineScaleInterval(10)
                setCallback(ShapeRuleListener(this@PortraitShapeMenu))
            }
        }

        binding?.apply {
            // Each button gets a listener holding this menu and an integer code, which is passed
            // to the listener unchanged.
            ivCancel.setOnClickListener(NewYearClickListener(this@PortraitShapeMenu, 24))
            ivDone.setOnClickListener(DispatchingClickListener(this@PortraitShapeMenu, 21))
            tvReset.setOnClickListener(PromotionClickHandler(this@PortraitShapeMenu, 26))

            tvFace.setOnClickListener(ZebraClickListener(this@PortraitShapeMenu, 17))
            tvNose.setOnClickListener(ViewClickDispatcher(this@PortraitShapeMenu, 16))
            tvLips.setOnClickListener(ViewClickListener(this@PortraitShapeMenu, 15))
            tvEyes.setOnClickListener(com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher(this@PortraitShapeMenu, 21))
            tvEyebrows.setOnClickListener(ClickDispatcher(this@PortraitShapeMenu, 16))
        }
        return binding!!.root
    }

    override fun handleEvent(event: Event?, state: PanelState) {
        // This cast throws ClassCastException if the panel state is any other PanelState type.
        val vm = state as FaceSelectModel
        binding?.apply {
            if (ivVipIcon.visibility != View.GONE) { ivVipIcon.visibility = View.GONE }
            // The multi-face choosing mask covers the panel while no face is chosen, meaning
            // faceIndex is below 0; an index of 0 or more hides it.
            rlMultiFaceChooseMask.visibility = if (vm.faceIndex < 0) View.VISIBLE else View.GONE

            val currentState = binding
            // Each category tab is selected only when the state's shapeType matches it.
            currentState?.let { b ->
                b.tvFace.isSelected = (this@PortraitShapeMenu.state as FaceSelectModel).shapeType == FaceSelectModel.ShapeType.FACE
                b.tvNose.isSelected = (this@PortraitShapeMenu.state as FaceSelectModel).shapeType == FaceSelectModel.ShapeType.NOSE
                b.tvLips.isSelected = (this@PortraitShapeMenu.state as FaceSelectModel).shapeType == FaceSelectModel.ShapeType.LIPS
                b.tvEyes.isSelected = (this@PortraitShapeMenu.state as FaceSelectModel).shapeType == FaceSelectModel.ShapeType.EYES
                b.tvEyebrows.isSelected = (this@PortraitShapeMenu.state as FaceSelectModel).shapeType == FaceSelectModel.ShapeType.EYEBROWS
            }

            tvReset?.let { tv ->
                val vm = this@PortraitShapeMenu.state as FaceSelectModel
                // At the default value the reset button shows default_str on a filled background;
                // otherwise it shows delete on a stroked background.
                val isDefault = vm.isDefaultValue(vm.currentParamId())
                tv.setBackgroundResource(
                    if (isDefault) R.drawable.round_fill_777777 else R.drawable.round_stroke_84300a_fill_84300a10
                )
                tv.setText(if (isDefault) R.string.default_str else R.string.delete)
            }

            ruleShapeParams.apply {
                // Param ids 411 and 412 get a range starting at 0 with the start marker at 0.
                // Every other id gets updateRange(5f, -100, 100) and a start marker at 100. For
                // example, id 411 gives updateRange(5f, 0, 100) and setStartPointValue(0).
                val isColor = (this@PortraitShapeMenu.state as FaceSelectModel).currentParamId() in listOf(411, 412)
                val min = 5f
                val max = 100
                val startPoint = if (isColor) 0 else 100
                val originalStartPoint = if (isColor) 0 else -100
                ruleShapeParams.updateRange(min, originalStartPoint, max)
                ruleShapeParams.setValue((this@PortraitShapeMenu.state as FaceSelectModel).paramValue((this@PortraitShapeMenu.state as FaceSelectModel).currentParamId()))
                ruleShapeParams.setDrawStartPoint(true)
                ruleShapeParams.setStartPointValue(startPoint)
            }

            // Each tab item is copied and given its selected flag, progress ratio and VIP badge
            // from the state. These three fields are exactly what ShapeParamDiffCallback compares,
            // so a change in any of them rebinds that row.
            shapeParamsTabAdapter.submitList(vm.tabItems.map { item ->
                item.copy().apply {
                    val pid = paramId
                    selected = vm.isSelectedParam(pid)
                    progress = vm.progressRatio(pid)
                    // The VIP badge shows only when the item is VIP, no new-user camera benefit is
                    // active and no valid vip purchase record exists.
                    isVip = !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") && isVip
                }
            })
        }
    }

    override fun release() {
        // Halts any ruler scroll in progress, and does nothing before the layout is inflated.
        binding?.let { b ->
            b.ruleShapeParams.stopScrolling()
        }
    }

    /**
     * Draws one tab per parameter. The item list comes from submitList in handleEvent, while
     * selection, value text and progress are read live from the state during bind.
     */
    inner class ShapeParamsAdapter(callback: ShapeParamDiffCallback) :
        ListAdapter<BeautyParamsTabConfigModel, RecyclerView.ViewHolder>(callback) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as ShapeParamViewHolder
            val model = currentList.get(position)
            val b = holder.binding
            b.tvName.setText(model.nameResId)
            b.ivParamIcon.setImageResource(model.imageResId)
            // The icon is forced to 48dp square on every bind, overriding the layout's size.
            val layoutParams = b.ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.height = ScreenUtil.dpToPx(48f)
            layoutParams.width = ScreenUtil.dpToPx(48f)
            b.ivParamIcon.layoutParams = layoutParams

            holder.itemView.isVisible = true
            var itemParams = holder.itemView.layoutParams as RecyclerView.LayoutParams?
            if (itemParams == null) {
                itemParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            itemParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            itemParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Half the state's item spacing goes on each side, so neighbours end up a full spacing
            // apart; a spacing of 24 gives 12 at the start and 12 at the end.
            itemParams.marginStart = (this@PortraitShapeMenu.state as FaceSelectModel).itemSpacing() / 2
            itemParams.marginEnd = (this@PortraitShapeMenu.state as FaceSelectModel).itemSpacing() / 2
            holder.itemView.layoutParams = itemParams

            b.tvName.isSelected = (this@PortraitShapeMenu.state as FaceSelectModel).isSelectedParam(model.paramId)
            b.rlParam.isSelected = (this@PortraitShapeMenu.state as FaceSelectModel).isSelectedParam(model.paramId)

            // The selected tab shows its numeric value. Other tabs use invisible rather than gone,
            // so their size does not change.
            if ((this@PortraitShapeMenu.state as FaceSelectModel).isSelectedParam(model.paramId)) {
                b.tvProgress.isVisible = true
                b.tvProgress.text = this@PortraitShapeMenu.state?.let { (it as FaceSelectModel).paramValue(model.paramId).toString() } ?: ""
            } else {
                b.tvProgress.isInvisible = true
            }

            // A progress ring appears only for parameters moved off their default, swept by
            // progressRatio; a null state falls back to 0.
            if (!(this@PortraitShapeMenu.state as FaceSelectModel).isDefaultValue(model.paramId)) {
                b.circleProgress.isVisible = true
                b.circleProgress.setSweepAngelRatio(this@PortraitShapeMenu.state?.let { (it as FaceSelectModel).progressRatio(model.paramId) } ?: 0f)
            } else {
                b.circleProgress.isInvisible = true
            }

            // The icon is hidden on the selected tab, where the value text is shown instead.
            b.ivParamIcon.isInvisible = if (this@PortraitShapeMenu.state != null) (this@PortraitShapeMenu.state as FaceSelectModel).isSelectedParam(model.paramId) else true
            b.ivVip.isVisible = model.isVip
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RecycleItemEditBottomTuneLightParamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ShapeParamViewHolder(binding)
        }

        inner class ShapeParamViewHolder(val binding: RecycleItemEditBottomTuneLightParamItemBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Each new holder first stops the ruler's scrolling through release, then attaches a
             * click listener that receives this menu, the adapter and the holder itself.
             */
            init {
                release()
                binding.root.setOnClickListener(DialogClickListener(this@PortraitShapeMenu, 0, this@ShapeParamsAdapter, this))
                if (layoutPosition >= 0 && layoutPosition < currentList.size) {
                    // Smoothly scroll this item to the center of the tab list
                    val layoutManager = shapeLayoutManager
                    val rvShapeParams = this@PortraitShapeMenu.binding!!.rvShapeParams
                    val position = layoutPosition
                    try {
                        val smoothScroller = layoutManager.CenterSmoothScroller(rvShapeParams.context)
                        smoothScroller.targetPosition = position
                        layoutManager.startSmoothScroll(smoothScroller)
                    } catch (e: Exception) {
                        Log.e("CenterLayout", "", e)
                    }
                }
            }
        }
    }
}
