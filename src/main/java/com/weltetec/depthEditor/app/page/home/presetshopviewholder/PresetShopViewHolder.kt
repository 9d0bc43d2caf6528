/*
 * Builds and refreshes the home page's preset shop panel inside a parent view group, driven by the
 * PresetShopManager held in state. bindView first adds or removes a before/after overlay for a
 * locked item. While state is dirty, it inflates the panel once, wires two RecyclerViews, and
 * refreshes the tabs, VIP banner and lists; once state is no longer dirty, it detaches the panel.
 * GroupAdapter shows categories as tabs and PresetAdapter shows the flattened presets.
 * PresetScrollListener links the two through the shared selectedCategory and dragging fields. The
 * adapters read state with !!, so state must stay non-null while the lists are attached.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.context.ShaderFilters
import app.base.PageNavigator
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.LayoutEditPresetEffectImageViewBinding
import com.weltetec.depthEditor.databinding.LayoutEditPresetShopViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditPresetShopGroupViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPresetShopBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.commonui.ScaleDoubleImageLoadCallback
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import scope.PrjFileHelper

/**
 * @Description :首页预设分类
 */
class PresetShopViewHolder {
    /**
     * bindView does nothing while this is null, but the adapters and PresetScrollListener
     * dereference it with !!.
     */
    var state: PresetShopManager? = null

    var binding: LayoutEditPresetShopViewBinding? = null

    /**
     * Recreated together with itemAdapter and presetLayoutManager each time the panel is inflated.
     * They stay assigned after the panel is removed, but are read only in the dirty branch after
     * inflation.
     */
    lateinit var groupAdapter: GroupAdapter

    lateinit var itemAdapter: PresetAdapter

    lateinit var presetLayoutManager: CenterLayoutManager

    /**
     * Written by PresetScrollListener. It is true only during a gesture that began as a drag, and
     * only then may list scrolling change selectedCategory.
     */
    var dragging = false

    val effectImageController = PresetEffectImageViewHolder()

    fun bindView(event: Event, parent: ViewGroup) {
        val state = this.state ?: return
        // The overlay uses the same manager object, so locked and presetIds both come from state.
        effectImageController.effectItem = state
        effectImageController.effectItem?.let {
            if (it.locked) {
                // Inflates the overlay only once while locked. Later locked binds keep the
                // existing overlay and its loaded images.
                if (effectImageController.binding == null) {
                    effectImageController.binding = LayoutEditPresetEffectImageViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, true
                    )
                    effectImageController.binding?.let { effectBinding ->
                        val ivDoubleScale = effectBinding.ivDoubleScale
                        // presetIds needs at least two entries: index 0 supplies the before image
                        // and index 1 the after image.
                        val beforeUrl =
                            ShaderFilters.getUseFileUrl(effectImageController.effectItem!!.presetIds[0])
                        val afterUrl =
                            ShaderFilters.getUseFileUrl(effectImageController.effectItem!!.presetIds[1])
                        // Only the before load reports to ScaleDoubleImageLoadCallback; the after
                        // image uses a plain placeholder load.
                        Glide.with(ivDoubleScale.context)
                            .load(beforeUrl)
                            .listener(ScaleDoubleImageLoadCallback(ivDoubleScale))
                            .placeholder(R.drawable.bg_item_mask)
                            .into(ivDoubleScale.binding.ivBefore)
                        Glide.with(ivDoubleScale.context)
                            .load(afterUrl)
                            .placeholder(R.drawable.bg_item_mask)
                            .into(ivDoubleScale.binding.ivAfter)
                        // A tap detaches the overlay from whatever parent holds it and clears the
                        // binding, so the next locked bind inflates it again.
                        effectBinding.ivDoubleScale.setOneClickListener {
                            val shown = effectImageController.binding ?: return@setOneClickListener
                            (shown.root.parent as? ViewGroup)?.removeView(shown.root)
                            effectImageController.binding = null
                        }
                    }
                }
            } else {
                // Unlocked: detaches an overlay left over from an earlier locked bind.
                if (effectImageController.binding != null) {
                    parent.removeView(effectImageController.binding!!.root)
                    effectImageController.binding = null
                }
            }
        }
        if (state.dirty) {
            // The panel, adapters, layout managers and click listeners are created only when no
            // panel exists. Later dirty binds reuse them and only refresh their content.
            if (binding == null) {
                binding = LayoutEditPresetShopViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, true
                )
                binding?.let { binding ->
                    groupAdapter = GroupAdapter()
                    val groupLayoutManager = CenterLayoutManager()
                    groupLayoutManager.millisecondsPerInch = 10f
                    groupLayoutManager.setOrientation(0)
                    binding.rvPresetGroup.adapter = groupAdapter
                    binding.rvPresetGroup.layoutManager = groupLayoutManager
                    itemAdapter = PresetAdapter()
                    binding.rvPreset.adapter = itemAdapter
                    presetLayoutManager = CenterLayoutManager()
                    presetLayoutManager.millisecondsPerInch = 10f
                    presetLayoutManager.setOrientation(1)
                    binding.rvPreset.layoutManager = presetLayoutManager
                    // Rows get 22.5 dp side padding and 70 dp bottom padding. With clipToPadding
                    // off, rows still draw inside the padding while the last row can rest 70 dp
                    // above the bottom edge.
                    binding.rvPreset.setPadding(
                        ScreenUtil.dpToPx(22.5f),
                        0,
                        ScreenUtil.dpToPx(22.5f),
                        ScreenUtil.dpToPx(70f)
                    )
                    binding.rvPreset.clipToPadding = false
                    // The listener keeps this holder as its owner and reads its state, dragging,
                    // itemAdapter and presetLayoutManager.
                    binding.rvPreset.addOnScrollListener(PresetScrollListener(this))
                    this.state?.let { currentState ->
                        this.binding?.let { shopBinding ->
                            shopBinding.ivBack.setOnClickListener { currentState.reset() }
                            shopBinding.clVip.setOnClickListener { app.valvovel.ui.ClickDispatcher(currentState, 9).onClick(it) }
                            // Anchor 1 selects the pro tab and anchor 0 the all tab. The highlight
                            // code below reads these same values.
                            shopBinding.tvResourcePro.setOnClickListener { currentState.switchAnchor(1) }
                            shopBinding.tvResourceAll.setOnClickListener { currentState.switchAnchor(0) }
                        }
                    }
                    this.binding!!.ivVip.setImageResource(
                        if (PrjFileHelper.isTraditionalChinese())
                            R.drawable.home_preset_vip_icon_tw
                        else R.drawable.home_ic_preset_vip
                    )
                }
            }

            // Both lists are fully rebound on every dirty bind, because categories, selection or
            // anchor may all have changed.
            groupAdapter.notifyDataSetChanged()
            itemAdapter.notifyDataSetChanged()

            binding?.let { binding ->
                this.state?.let { currentState ->
                    if (currentState.anchor == 0) {
                        binding.tvResourceAll.isSelected = true
                        binding.tvResourcePro.isSelected = false
                        binding.vAllUnderline.isVisible = true
                        binding.vProUnderline.isVisible = false
                    } else if (currentState.anchor == 1) {
                        binding.tvResourceAll.isSelected = false
                        binding.tvResourcePro.isSelected = true
                        binding.vAllUnderline.isVisible = false
                        binding.vProUnderline.isVisible = true
                    }
                }
            }

            // vip
            if (VipChecker.isVipNeverPurchased()) {
                binding?.let {
                    it.clVip.isVisible = false
                }
            } else {
                if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    binding?.let {
                        it.clVip.isVisible = true
                        it.tvVipText.setText(2131890376)
                    }
                } else {
                    binding?.let {
                        it.clVip.isVisible = true
                        it.tvVipText.setText(2131889358)
                    }
                }
            }

            // Only events carrying the EVENT_INFO_CHANGE_DATA extra move the list, placing the
            // selected row at the top with zero offset. Other binds keep the current scroll
            // position.
            if (event.getExtraInfoAs(Any::class.java, "EVENT_INFO_CHANGE_DATA") != null) {
                presetLayoutManager.scrollToPositionWithOffset(this.state!!.getSelectedPosition(), 0)
            }
        } else {
            // Not dirty: the panel is detached and dropped. The next dirty bind inflates a fresh
            // panel with new adapters and a new scroll listener.
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    /**
     * One tab per entry in state.categories. A tab's position equals its category index, which is
     * the value selectedCategory stores.
     */
    inner class GroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return state!!.categories.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = RecycleItemEditPresetShopGroupViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return GroupViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val groupHolder = holder as GroupViewHolder
            val preset: PresetShopCategoryModel = state!!.categories[position]
            val groupBinding: RecycleItemEditPresetShopGroupViewBinding = groupHolder.binding
            groupBinding.tvName.text = PrjFileHelper.getLocalizedString(preset.categoryName)
            // Both branches set the highlight and dot, so a recycled tab never keeps a stale
            // selection.
            if (position == state!!.selectedCategory) {
                groupBinding.root.isSelected = true
                groupBinding.ivDot.isVisible = true
            } else {
                groupBinding.root.isSelected = false
                groupBinding.ivDot.isVisible = false
            }
            groupHolder.itemView.setOnClickListener {
                state?.let {
                    it.selectedCategory = position
                    it.dispatchEvent()
                }
            }
            val layoutParams = groupBinding.root.layoutParams
            val marginLayoutParams = layoutParams as RecyclerView.LayoutParams
            // The first tab gets a 23 dp start margin and the last a 23 dp end margin; every other
            // side gets 5 dp.
            if (position == 0) {
                marginLayoutParams.marginStart = ScreenUtil.dpToPx(23f)
            } else {
                marginLayoutParams.marginStart = ScreenUtil.dpToPx(5f)
            }
            if (position == itemCount - 1) {
                marginLayoutParams.marginEnd = ScreenUtil.dpToPx(23f)
            } else {
                marginLayoutParams.marginEnd = ScreenUtil.dpToPx(5f)
            }
            // Each tab is a third of the screen minus 66 dp. That is 23 + 23 for the outer margins
            // plus four 5 dp inner sides, so three tabs fit exactly. For example, 1080 px at 3 px
            // per dp gives (1080 - 198) / 3 = 294 px.
            marginLayoutParams.width =
                (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(66f)) / 3
            groupBinding.root.layoutParams = marginLayoutParams
        }

        inner class GroupViewHolder(val binding: RecycleItemEditPresetShopGroupViewBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * One row per preset across all categories. flattenPresets() is called on every count and
     * every bind.
     */
    inner class PresetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return state!!.flattenPresets().size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val binding = RecycleItemPresetShopBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PresetViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val preset: PresetShopModel = state!!.flattenPresets()[position]
            val itemBinding: RecycleItemPresetShopBinding =
                (holder as PresetViewHolder).binding
            itemBinding.tvName.text = PrjFileHelper.getLocalizedString(preset.name)
            Glide.with(itemBinding.ivThumb)
                .load(ShaderFilters.getUseFileUrl(preset.realThumbnail))
                .placeholder(R.drawable.bg_item_mask)
                .into(itemBinding.ivThumb)
            itemBinding.tvDescribe.text = PrjFileHelper.getLocalizedString(preset.describe)
            // A new tip adapter and layout manager are made on every bind, so a recycled row shows
            // only this preset's tips.
            val tipAdapter = TipAdapterThin()
            tipAdapter.presetItem = preset
            val tipLayoutManager = LinearLayoutManager(itemBinding.root.context)
            // 0 is the horizontal orientation, so the tips run in a single row.
            tipLayoutManager.setOrientation(0)
            itemBinding.rvTipList.layoutManager = tipLayoutManager
            itemBinding.rvTipList.adapter = tipAdapter
            // A pro preset counts as locked unless the camera benefit is active or a valid vip
            // record exists. The same test decides both the VIP icon and which of the two button
            // labels is shown.
            itemBinding.ivVipIcon.visibility =
                if (preset.pro && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) View.VISIBLE else View.GONE
            itemBinding.tvBtnUse.text =
                if (preset.pro && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    PageNavigator.Holder.instance.application.getString(2131889392)
                } else {
                    PageNavigator.Holder.instance.application.getString(2131889393)
                }
            val realData: List<List<String>> = preset.realPictureList
            // Only the first picture pair is used, with element 0 as the before image and element
            // 1 as the after image; each pair needs both entries.
            if (realData.size > 0) {
                val data = realData[0]
                Glide.with(itemBinding.ivBefore)
                    .load(ShaderFilters.getUseFileUrl(data[0]))
                    .placeholder(R.drawable.bg_item_mask)
                    .into(itemBinding.ivBefore)
                Glide.with(itemBinding.ivAfter)
                    .load(ShaderFilters.getUseFileUrl(data[1]))
                    .placeholder(R.drawable.bg_item_mask)
                    .into(itemBinding.ivAfter)
            }
            // 分类最后一个预设后显示分隔线
            itemBinding.vLine.isVisible = if (state!!.anchor == 0) run {
                val p = PresetShopCategoryConfig.instance.dataList
                if (p != null) {
                    val presetId: String = preset.presetId
                    for (i in 0 until p.size - 1) {
                        val category = p[i]
                        if (TextUtils.equals(
                                category.presetShopModel[category.presetShopModel.size - 1].presetId,
                                presetId
                            )
                        ) {
                            return@run true
                        }
                    }
                }
                false
            } else run {
                val p = PresetShopCategoryConfig.categoryList
                val presetId: String = preset.presetId
                var i = 0
                val j = p.size - 1
                while (i < j) {
                    val category = p[i]
                    if (TextUtils.equals(
                            category.presetShopModel[category.presetShopModel.size - 1].presetId,
                            presetId
                        )
                    ) {
                        return@run true
                    }
                    i++
                }
                false
            }
            // Both handlers capture this row's preset and its picture list and go through state,
            // so they do nothing once state is null.
            itemBinding.tvBtnUse.setOnClickListener { state?.usePreset(preset) }
            itemBinding.llEffectImage.setOnClickListener { state?.showEffectImage(realData) }
        }

        inner class PresetViewHolder(val binding: RecycleItemPresetShopBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    inner class TipAdapterThin : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Assigned right after construction in PresetAdapter, before the adapter is attached.
         * Count and bind both dereference it with !!.
         */
        var presetItem: PresetShopModel? = null

        override fun getItemCount(): Int {
            return presetItem!!.tips.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return TipViewHolder(
                RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Tips are localized again for each tip bound. The count uses the raw tips size, so
            // the localized list must be at least as long.
            val strings: List<Any> =
                PrjFileHelper.getLocalizedList(
                    presetItem!!.tips
                )
            (holder as TipViewHolder).binding.root.text = strings[position].toString()
        }

        inner class TipViewHolder(val binding: RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
