/*
 * Builds and refreshes the touch-up panel, which has a ruler for one value and a horizontal list
 * of parameter tiles. createView inflates the layout once and wires the ruler to RulerCallback and
 * the buttons to click listeners. On each event, handleEvent rereads BeautyTouchUpState, syncs the
 * reset button and the ruler position, and sends a freshly copied tile list to the adapter.
 * ParamsAdapter binds each tile from the same state. release stops the ruler from scrolling.
 */
package app.zenvoro

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.entitlement.PayRecordManager
import app.mode.BaseDrateTecView
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitTouchupBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import kotlin.math.roundToInt

class BeautyTouchUpPanel : BaseDrateTecView<BeautyTouchUpState>() {

    /**
     * Null until createView runs, and cleared again by attachTo.
     */
    private var binding: PageEditSecondLevelMenuPortraitTouchupBinding? = null

    lateinit var beautyParamsTabAdapter: ParamsAdapter

    /**
     * Removes the current root from the parent and drops the binding, so the next createView
     * inflates a new layout.
     */
    override fun attachTo(parent: ViewGroup) {
        binding?.apply {
            parent.removeView(root)
            binding = null
        }
    }

    override fun createView(parent: FrameLayout): View {
        // Returns the existing root so that repeated calls do not inflate a second copy.
        binding?.let { return it.root }

        // attachToParent is true, so the root is already added to the parent when inflate returns.
        binding = PageEditSecondLevelMenuPortraitTouchupBinding.inflate(LayoutInflater.from(parent.context), parent, true)

        binding?.apply {
            rvBeautyParams.layoutManager = CenterLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            // This is read only inside binding?.apply blocks, and those run only after this
            // assignment.
            beautyParamsTabAdapter = ParamsAdapter(ParamDiffCallback())
            rvBeautyParams.adapter = beautyParamsTabAdapter

            ruleBeautyParams.apply {
                cursorLineHeight = ScreenUtil.dpToPx(22F)
                shortLineHeight = ScreenUtil.dpToPx(14f)
                scaleColor = Color.parseColor("#555555")
                longLineHeight = ScreenUtil.dpToPx(14f)
                // The ruler counts from 0 and draws a long tick every 10 units.
                lineValueBase = 0
                setLongLineScaleInterval(10)
                callback = RulerCallback(this@BeautyTouchUpPanel)
            }
        }

        binding?.apply {
            ivCancel.setOnClickListener(CameraAlbumClickListener(this@BeautyTouchUpPanel, 20))
            ivDone.setOnClickListener(CameraAlbumActionClickListener(this@BeautyTouchUpPanel, 20))
            tvReset.setOnClickListener(app.depth.mibetro.ClickDispatcher(this@BeautyTouchUpPanel, 18))
        }

        return binding!!.root
    }

    override fun handleEvent(event: Event?, state: BeautyTouchUpState) {
        binding?.apply {
            if (ivVipIcon.visibility != View.GONE) ivVipIcon.visibility = View.GONE
            // The face-choice mask covers the panel whenever no valid face is selected, which is
            // when the index is negative.
            rlMultiFaceChooseMask.visibility = if (state.getSafeFaceIndex() < 0) View.VISIBLE else View.GONE

            tvReset?.apply {
                // Reads the panel's own state property; the default value gives the light
                // background and the reset label.
                setBackgroundResource(if (this@BeautyTouchUpPanel.state.isDefaultValue) R.drawable.shape_ffffff_20 else R.drawable.shape_313833_20)
                setText(if (this@BeautyTouchUpPanel.state.isDefaultValue) R.string.edit_reset_button else R.string.edit_done_button)
            }

            ruleBeautyParams.apply {
                val panelState = this@BeautyTouchUpPanel.state
                // The 0..100 range matches the stored fraction times 100.
                updateRange(5F, 0, 100)
                setValue(if (panelState.getSafeFaceIndex() < 0) {
                    0
                } else {
                    // For example, a stored 0.37 gives 37, and a missing key gives 0.
                    val value = panelState.tuneBeautyModel2.beautyArgs[panelState.getSafeFaceIndex()].customArgs[panelState.argKey]
                    ((value ?: 0F) * 100F).roundToInt()
                })
                setDrawStartPoint(true)
                setStartPointValue(0)
            }

            // Items are copied so that the old and new lists hold separate objects. If the
            // originals were changed in place, DiffUtil would see equal contents and skip the
            // rebind.
            val items = mutableListOf<BeautyParamsTabConfigModel>()
            for (item in state.paramItems) {
                val model = item.copy()
                model.selected = true
                // valueText is always a whole-number string, so toFloat works; for example, "37"
                // gives 0.37.
                model.progress = state.valueText.toFloat() / 100
                // The VIP badge shows only when there is no camera benefit, no valid "vip"
                // purchase, and the item itself is VIP.
                model.isVip = !NewUserBenefitManager.isCameraBenefitActive() &&
                        !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") &&
                        item.isVip

                items.add(model)
            }

            // The list is diffed through ParamDiffCallback, so only changed tiles are rebound.
            beautyParamsTabAdapter.submitList(items)
        }
    }

    inner class ParamsAdapter(callback: ParamDiffCallback) : ListAdapter<BeautyParamsTabConfigModel, ParamsAdapter.ParamViewHolder>(callback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParamViewHolder {
            val binding = RecycleItemEditBottomTuneLightParamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ParamViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ParamViewHolder, position: Int) {
            val item = getItem(position)
            holder.binding.apply {
                tvName.setText(item.nameResId)
                ivParamIcon.setImageResource(item.imageResId)
                val lp = ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams
                lp.height = ScreenUtil.dpToPx(48f)
                lp.width = ScreenUtil.dpToPx(48f)
                ivParamIcon.layoutParams = lp

                holder.itemView.visibility = View.VISIBLE
                // Reuses the item's existing layout params, or builds wrap-content ones if it has
                // none.
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams? ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.width = ScreenUtil.dpToPx(51f)
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.itemView.layoutParams = layoutParams

                tvName.isSelected = true
                rlParam.isSelected = true

                // isAdjusting is true while dragging, after a touch, or when the value is not
                // zero; the number and the ring then replace the icon.
                if (state.isAdjusting) {
                    tvProgress.visibility = View.VISIBLE
                    tvProgress.text = state?.valueText ?: ""
                } else {
                    tvProgress.visibility = View.INVISIBLE
                }

                if (state.isAdjusting) {
                    circleProgress.visibility = View.VISIBLE
                    // For example, a value of 37 fills 0.37 of the ring.
                    val ratio = state?.let { it.valueText.toFloat() / 100 } ?: 0F
                    circleProgress.setSweepAngelRatio(ratio)
                } else {
                    circleProgress.visibility = View.INVISIBLE
                }
                // The icon is also hidden when state is null, because null != false.
                ivParamIcon.visibility = if (state?.isAdjusting != false) View.INVISIBLE else View.VISIBLE
                // These are the same conditions as isVip in handleEvent, negated.
                ivVip.visibility = if (NewUserBenefitManager.isCameraBenefitActive() ||
                        PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
                        !item.isVip
                ) View.GONE else View.VISIBLE
            }
        }

        inner class ParamViewHolder(val binding: RecycleItemEditBottomTuneLightParamItemBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Creating each new holder calls the panel's release, which stops the ruler's scroll.
             */
            init {
                // 创建条目时停止刻度尺滚动
                release()
            }

        }

    }

    /**
     * Does nothing if the view has not been created.
     */
    override fun release() {
        binding?.apply {
            ruleBeautyParams?.stopScrolling()
        }
    }

}
