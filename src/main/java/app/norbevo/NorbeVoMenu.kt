/*
 * Shows one adjustable beauty value as a horizontal list of parameter rows plus a ruler, both
 * driven by a NorbeVoState. createView inflates the layout only once. It also wires the ruler to a
 * RuleCallback and the cancel, done and reset buttons to click dispatchers. attachTo removes the
 * root and drops the binding, so the next createView inflates again. handleEvent reads the state's
 * 0–100 value text to place the ruler and submits a new list of item copies. ParamDiffCallback
 * diffs that list, and each bound row reads the state again for its editing flag, progress and VIP
 * badge.
 */
package app.norbevo

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clicklistener.ClickDispatcher
import app.context.ScreenUtil
import app.entitlement.PayRecordManager
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import app.watermark.ClickDispatcher as WatermarkClickDispatcher
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher as PurchaseClickDispatcher
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitThickBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager

class NorbeVoMenu() : BaseDrateTecView<PanelState>() {
    /**
     * Null before the first createView and after attachTo; a non-null value is what makes
     * createView reuse the existing views.
     */
    private var binding: PageEditSecondLevelMenuPortraitThickBinding? = null
    /**
     * Assigned only inside createView, so handleEvent must not run before the first createView or
     * reading it throws.
     */
    private lateinit var beautyParamsTabAdapter: BeautyParamAdapter
    override fun createView(parent: FrameLayout): View {
        // Returning the existing root keeps repeated calls from inflating a second copy into
        // parent.
        binding?.let {
            return it.root
        }
        // attachToRoot is true, so the inflated root is added to parent here and nothing else adds
        // it.
        binding = PageEditSecondLevelMenuPortraitThickBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        binding?.apply {
            rvBeautyParams.layoutManager = CenterLayoutManager(CenterLayoutManager.HORIZONTAL)
            beautyParamsTabAdapter = BeautyParamAdapter(ParamDiffCallback())
            rvBeautyParams.adapter = beautyParamsTabAdapter
            ruleBeautyParams.apply {
                // Ruler geometry is given in dp: the cursor is 22dp tall and both short and long
                // lines are 14dp. Values are based at 0, with a long-line interval of 10.
                cursorLineHeight = ScreenUtil.dpToPx(22f)
                shortLineHeight = ScreenUtil.dpToPx(14f)
                scaleColor = Color.parseColor("#555555")
                longLineHeight = ScreenUtil.dpToPx(14f)
                lineValueBase = 0
                setLongLineScaleInterval(10)
                // The callback keeps this menu and reads menu.state on every gesture, so a
                // NorbeVoState must be set before the user touches the ruler.
                callback = RuleCallback(this@NorbeVoMenu)
            }

        }

        binding?.apply{
            ivCancel.setOnClickListener(PurchaseClickDispatcher(this@NorbeVoMenu, 22))
            ivDone.setOnClickListener(ClickDispatcher(this@NorbeVoMenu, 17))
            tvReset.setOnClickListener(WatermarkClickDispatcher(this@NorbeVoMenu, 21))
        }

        // Safe to assert because binding was assigned a few lines above.
        return binding!!.root
    }

    /**
     * Removes the inflated root from parent and clears binding; with no binding it does nothing.
     */
    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    /**
     * base must be a NorbeVoState or the cast throws, and state is read as well.
     */
    override fun handleEvent(event: Event, base: PanelState) {
        base as NorbeVoState
        binding?.apply {
            ivVipIcon.visibility
            // The VIP icon is hidden on every event; the check only skips a redundant visibility
            // write.
            if (ivVipIcon.visibility != View.GONE) {
                ivVipIcon.visibility = View.GONE
            }

            // A negative face index is the same case in which getValueText returns "0" and
            // isDefaultValue returns true.
            rlMultiFaceChooseMask.visibility = if (base.getSafeFaceIndex() < 0) View.VISIBLE else View.GONE

            binding?.apply {
                // At the default value the reset button uses the normal background and the
                // app_edit_beauty text; otherwise it uses the tune-light background and
                // page_edit_use_original.
                tvReset.setBackgroundResource(
                    if ((state as NorbeVoState).isDefaultValue())
                        R.drawable.bg_edit_beauty_accurate_reset_normal else R.drawable.bg_edit_tune_light_accurate_reset
                )
                tvReset.setText(if ((state as NorbeVoState).isDefaultValue()) R.string.app_edit_beauty else R.string.page_edit_use_original)
            }
            binding?.apply {
                ruleBeautyParams.apply {
                    // The ruler is reconfigured on every event with 5.0f, 0 and 100, matching the
                    // 0–100 integers that getValueText returns.
                    updateRange(5.0f, 0, 100)

                    // getValueText gives an integer string such as "35", so toFloat().toInt()
                    // yields 35.
                    setValue((state as NorbeVoState).getValueText().toFloat().toInt())

                    drawStartPoint = true
                    setStartPointValue(0)
                }

            }

            val adapter = beautyParamsTabAdapter
            val data: ArrayList<BeautyParamsTabConfigModel?> = ArrayList()
            // Fields are written on the result of item.copy(), not on the entries of
            // base.beautyItems.
            for (item: BeautyParamsTabConfigModel in base.beautyItems) {
                var viewItem = item.copy()
                viewItem.selected = true
                // Every row gets the same state value as a fraction, for example "35" becomes
                // 0.35.
                viewItem.progress =
                    (base.getValueText().toFloat() - 0f) / (100 - 0f)
                // The view item is VIP only when the camera benefit is inactive, no "vip" record
                // is valid, and the preset item itself is VIP.
                viewItem.isVip =
                    !NewUserBenefitManager.isCameraBenefitActive()
                        && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                        && item.isVip
                data.add(viewItem)
            }
            // Each call builds a new ArrayList, so ListAdapter diffs it against the previous list.
            // Rows match by paramId and rebind only when selected, progress or isVip changed.
            adapter.submitList(data as MutableList<Any>)
        }
    }

    override fun release() {
        // With no binding this is a no-op.
        binding?.ruleBeautyParams?.stopScrolling()
    }

    /**
     * Elements are typed Any but cast to BeautyParamsTabConfigModel both here and in
     * ParamDiffCallback.
     */
    private inner class BeautyParamAdapter(diff: ParamDiffCallback) : ListAdapter<Any, RecyclerView.ViewHolder>(diff) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = RecycleItemEditBottomTuneLightParamItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ParamViewHolder(inflater)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ParamViewHolder
            val listPosition: Int = position
            val param = currentList!![listPosition] as BeautyParamsTabConfigModel
            val binding = viewHolder.binding
            binding?.apply {
                tvName.setText(param.nameResId)
                ivParamIcon.setImageResource(param.imageResId)
                // The icon is forced to 48dp square on every bind.
                val layoutParams = ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.height = ScreenUtil.dpToPx(48f)
                layoutParams.width = ScreenUtil.dpToPx(48f)
                ivParamIcon.layoutParams = layoutParams

                viewHolder.itemView.visibility = View.VISIBLE
                // -2 is WRAP_CONTENT; new params are created when the item view has none, then
                // both sizes are forced to wrap.
                var lp: ViewGroup.MarginLayoutParams? =
                    viewHolder.itemView.layoutParams as RecyclerView.LayoutParams?
                if (lp == null) {
                    lp = RecyclerView.LayoutParams(-2, -2)
                }
                lp.width = -2
                lp.height = -2
                viewHolder.itemView.layoutParams = lp
                tvName.isSelected = true
                rlParam.isSelected = true

                // 显示值和圆环进度
                if ((state as NorbeVoState).isEditing) {
                    tvProgress.visibility = View.VISIBLE
                    val value: String = (state as NorbeVoState?)?.getValueText() ?: ""
                    tvProgress.text = value
                } else {
                    tvProgress.visibility = View.INVISIBLE
                }

                // 更新进度
                if ((state as NorbeVoState).isEditing) {
                    circleProgress.visibility = View.VISIBLE
                    // The ring shows the shared state value over 100, for example "35" gives a
                    // sweep ratio of 0.35; a null state gives 0.
                    val progress: Float = when(state){
                        null ->{
                            0F
                        } else ->{
                            (((state as NorbeVoState?)?.getValueText()?.toFloat() ?: 0.0f) - 0) / (100 - 0)
                        }
                    }
                    circleProgress.setSweepAngelRatio(progress)
                } else {
                    circleProgress.visibility = View.INVISIBLE
                }

                // The icon shows exactly when the progress text and ring are hidden, so the two
                // swap places.
                ivParamIcon.visibility = if (state != null && !(state as NorbeVoState).isEditing) View.VISIBLE else View.INVISIBLE

                // The same three checks handleEvent folds into isVip are repeated here, so a
                // benefit or "vip" record hides the badge.
                if (NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                ) {
                    ivVip.visibility = View.INVISIBLE
                } else {
                    ivVip.visibility = if (param.isVip) View.VISIBLE else View.INVISIBLE
                }
            }
        }

        private inner class ParamViewHolder(b: RecycleItemEditBottomTuneLightParamItemBinding) : RecyclerView.ViewHolder(
            b.root
        ) {
            val binding: RecycleItemEditBottomTuneLightParamItemBinding = b

            /**
             * Each new holder stops the rule's scrolling through release.
             */
            init {
                this@NorbeVoMenu.release()
            }
        }
    }

}
