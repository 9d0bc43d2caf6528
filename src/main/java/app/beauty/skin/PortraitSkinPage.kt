/*
 * Builds and refreshes a skin-tuning panel: a horizontal row of beauty parameters above a ruler
 * that edits the selected one. createView inflates the layout once and wires up the list, the
 * ruler and the buttons. On each event, handleEvent reads the FaceBeautyMenu state, sets the
 * ruler's range and value, and submits a new list to ParamAdapter. Row binding reads the same menu
 * directly for selection, value text and progress rings. The binding, layout manager and adapter
 * are all created in createView, so handleEvent and the scroll listener depend on it having run
 * first.
 */
package app.beauty.skin

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.depth.mibetro.ClickDispatcher
import app.entitlement.PayRecordManager
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.MultiActionClickListener
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitSkinBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import kotlin.math.roundToInt

class PortraitSkinPage : BaseDrateTecView<PanelState>() {

    /**
     * Null before createView and after attachTo. While it is set, createView returns the existing
     * root.
     */
    private var binding: PageEditSecondLevelMenuPortraitSkinBinding? = null
    /**
     * Written by MaskScrollListener with System.currentTimeMillis() at each throttled check.
     */
    var lastScrollTime: Long = 0
    lateinit var beautyParamsTabAdapter: PortraitSkinPage.ParamAdapter

    /**
     * Assigned in createView and read by MaskScrollListener, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var beautyLayoutManager: CenterLayoutManager

    /**
     * Detaches the inflated root from parent and drops the binding, so the next createView
     * inflates a new layout and creates a new adapter and layout manager.
     */
    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun createView(parent: FrameLayout): View {
        var binding = this.binding
        if (binding != null) {
            return binding.root
        }
        // attachToRoot is true, so the root has already been added to parent when inflate returns.
        binding = PageEditSecondLevelMenuPortraitSkinBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        this.binding = binding
        beautyLayoutManager = CenterLayoutManager(0)
        binding.rvBeautyParams.layoutManager = beautyLayoutManager
        // The layout manager must be set before this listener is added, because the listener's
        // callbacks query it.
        binding.rvBeautyParams.addOnScrollListener(MaskScrollListener(binding, this))
        beautyParamsTabAdapter = ParamAdapter(ItemDiffCallback())
        binding.rvBeautyParams.adapter = beautyParamsTabAdapter
        binding.ruleBeautyParams.apply {
            setCursorLineHeight(ScreenUtil.dpToPx(22f))
            setShortLineHeight(ScreenUtil.dpToPx(14f))
            setScaleColor(Color.parseColor("#555555"))
            setLongLineHeight(ScreenUtil.dpToPx(14f))
            setLineValueBase(0)
            setLongLineScaleInterval(10)
            setCallback(RuleViewCallback(this@PortraitSkinPage))
        }

        binding.ivCancel.setOnClickListener(CameraAlbumClickListener(this, 19))
        binding.ivDone.setOnClickListener(CameraAlbumActionClickListener(this, 19))
        binding.tvReset.setOnClickListener(ClickDispatcher(this, 17))
        binding.clManual.setOnClickListener(EditClickListener(this, 22))
        return binding.root
    }

    override fun handleEvent(event: Event?, state: PanelState) {
        // Any other PanelState type makes this cast throw ClassCastException.
        val page = state as FaceBeautyMenu
        binding?.let {
            it.ivVipIcon.run {
                // The VIP icon is always hidden here, and the check skips a visibility write that
                // would change nothing.
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            it.rlMultiFaceChooseMask.visibility =
                if (page.getSafeFaceIndex() < 0) View.VISIBLE else View.GONE
            binding?.tvReset?.run {
                // The background and label follow the same isDefaultValue test, so they always
                // switch together.
                setBackgroundResource(
                    if ((this@PortraitSkinPage.page as FaceBeautyMenu).run { isDefaultValue(selectedIndex) }) R.drawable.shape_wwwwww_31 else R.drawable.shape_mask_choose
                )
                setText(
                    if ((this@PortraitSkinPage.page as FaceBeautyMenu).run { isDefaultValue(selectedIndex) }) R.string.common_text_cancel else R.string.edit_reset
                )
            }
            // Param 14 is driven by the model's overall skin intensity instead of a per-face custom arg
            binding?.ruleBeautyParams?.run {
                // The range is -100..100 for parameter 14 and 0..100 otherwise, matching the 100x
                // scaling applied to the stored values below.
                updateRange(
                    5.0f,
                    if ((this@PortraitSkinPage.page as FaceBeautyMenu).selectedIndex == 14) -100 else 0,
                    100
                )
                // Stored values are multiplied by 100 and rounded. A skinIntensity of 0.3f gives
                // 30, and a missing customArg gives 0. With no valid face the result is 0 and the
                // model is not read.
                setValue((this@PortraitSkinPage.page as FaceBeautyMenu).run {
                    if (getSafeFaceIndex() < 0) return@run 0
                    if (selectedIndex == 14) {
                        return@run (getTuneBeautyModel().skinIntensity * 100f).roundToInt()
                    }
                    // beautyArgs is indexed by the safe face index, and customArgs by the
                    // parameter id.
                    val itemsArgs = getTuneBeautyModel().beautyArgs[getSafeFaceIndex()]
                    val customArg = itemsArgs.customArgs[selectedIndex]
                    ((customArg ?: 0f) * 100f).roundToInt()
                })
                setDrawStartPoint(true)
                setStartPointValue(
                    if ((this@PortraitSkinPage.page as FaceBeautyMenu).selectedIndex != 14) 0 else 100
                )
            }
            // Each row gets a copy() carrying fresh flags. Because ItemDiffCallback compares
            // exactly these three, a change in any of them rebinds that row.
            beautyParamsTabAdapter.submitList(page.items.map { item ->
                item.copy().apply {
                    selected = paramId == page.selectedIndex
                    progress = page.getNormalizedValue(paramId)
                    // A row is marked VIP only while the camera benefit is off, the "vip" item is
                    // not valid, and the source item is VIP.
                    isVip = !NewUserBenefitManager.isCameraBenefitActive() &&
                            !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") &&
                            isVip
                }
            })
        }
    }

    /**
     * Stops the ruler's scrolling. Every new row holder also calls this when it is created.
     */
    override fun release() {
        binding?.ruleBeautyParams?.stopScrolling()
    }

    /**
     * An inner class, so rows read the page's menu state directly rather than only the list items.
     */
    inner class ParamAdapter(callback: ItemDiffCallback) : ListAdapter<BeautyParamsTabConfigModel, PortraitSkinPage.ParamAdapter.ParamViewHolder>(callback) {
        override fun onBindViewHolder(holder: ParamViewHolder, position: Int) {
            with(holder) {
                val page = this@PortraitSkinPage.page as FaceBeautyMenu
                // currentList is the list last applied from submitList in handleEvent.
                val tabConfig = this@ParamAdapter.currentList[position]
                binding.run {
                    tvName.setText(tabConfig.nameResId)
                    ivParamIcon.setImageResource(tabConfig.imageResId)
                    (ivParamIcon.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height = ScreenUtil.dpToPx(48f)
                        width = ScreenUtil.dpToPx(48f)
                        ivParamIcon.layoutParams = this
                    }
                    holder.itemView.visibility = View.VISIBLE
                    (holder.itemView.layoutParams as RecyclerView.LayoutParams?
                        ?: RecyclerView.LayoutParams(-2, -2)).apply {
                        this.width = ScreenUtil.dpToPx(51f)
                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // Each side gets half of computeItemWidth(), so neighbouring cells are one
                        // full computeItemWidth() apart. For example, 40 px gives 20 px margins.
                        marginStart = page.computeItemWidth() / 2
                        marginEnd = page.computeItemWidth() / 2
                        holder.itemView.layoutParams = this
                    }
                    tvName.isSelected = page.selectedIndex == tabConfig.paramId
                    rlParam.isSelected = page.selectedIndex == tabConfig.paramId
                    // The selected row swaps its icon for the value text. INVISIBLE keeps the
                    // hidden view's space.
                    if (page.selectedIndex == tabConfig.paramId) {
                        tvProgress.visibility = View.VISIBLE
                        tvProgress.text = page.getValueText(tabConfig.paramId) ?: ""
                    } else {
                        tvProgress.visibility = View.INVISIBLE
                    }
                    // The ring appears only for values that differ from their default. Its sweep
                    // comes from getNormalizedValue, the same value handleEvent stores as
                    // progress.
                    if (!page.isDefaultValue(tabConfig.paramId)) {
                        circleProgress.visibility = View.VISIBLE
                        circleProgress.setSweepAngelRatio(
                            page.getNormalizedValue(tabConfig.paramId)
                        )
                    } else {
                        circleProgress.visibility = View.INVISIBLE
                    }
                    ivParamIcon.visibility =
                        if (page.selectedIndex == tabConfig.paramId) View.INVISIBLE else View.VISIBLE
                    // Uses the same three conditions as the isVip flag in handleEvent. The flag
                    // read here was already masked there, and the benefit and "vip" checks are
                    // repeated.
                    ivVip.visibility =
                        if (NewUserBenefitManager.isCameraBenefitActive() ||
                            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
                            !tabConfig.isVip
                        ) View.GONE else View.VISIBLE
                }
            }
        }

        inner class ParamViewHolder(val binding: RecycleItemEditBottomTuneLightParamItemBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                this@PortraitSkinPage.release()
                binding.root.setOnClickListener(
                    MultiActionClickListener(
                        this@PortraitSkinPage,
                        1,
                        this@ParamAdapter,
                        this
                    )
                )
                if (layoutPosition >= 0 && layoutPosition < this@ParamAdapter.currentList.size) {
                    val manager = beautyLayoutManager
                    val recyclerView = this@PortraitSkinPage.binding!!.rvBeautyParams
                    val position = layoutPosition
                    try {
                        val scroller = manager.CenterSmoothScroller(recyclerView.context)
                        scroller.targetPosition = position
                        manager.startSmoothScroll(scroller)
                    } catch (e: Exception) {
                        Log.e("CenterLayout", "", e)
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ParamViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself. parent is
            // passed only to supply layout params.
            return ParamViewHolder(
                RecycleItemEditBottomTuneLightParamItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
