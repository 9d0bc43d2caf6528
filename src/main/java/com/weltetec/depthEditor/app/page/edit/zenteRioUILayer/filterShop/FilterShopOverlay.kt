/*
 * Builds and updates the filter-shop overlay from a BottomMenuUiState each time refresh is called.
 * The first refresh while entered inflates the layout, creates the tag-strip and pager adapters,
 * and wires their callbacks and the button listeners. Every later refresh re-syncs the VIP banner,
 * the tag strip (through a diff), the pager pages and the All/Pro tab selection from the state.
 * onClick routes taps to state.exit, one of two purchase pages, or a reload of all or pro-only
 * categories whose result goes back to the state.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.databinding.PageEditOverlayAllFilterClassificationViewBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import discount.DiscountHelper
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import app.filterbean.BeanCopier
import app.filter.shop.TagAdapter
import app.filter.shop.TagPagerAdapter
import app.edit.lens.ListResultCallback
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import app.base.PageNavigator
import app.preference.PreferenceStore
import app.camera.presetfilter.PresetResultDispatcher
import tracking.PageInfo
import scope.PrjFileHelper
import app.beauty.presets.TuneFilterCategoryConfig

/**
 * Overlay listing filter categories by tag. Its views exist only while state.entered is true.
 * setState must run before the first refresh, because state is lateinit.
 */
class FilterShopOverlay {

    /**
     * Null means no views are attached; refresh uses this to decide whether to inflate.
     */
    var binding: PageEditOverlayAllFilterClassificationViewBinding? = null

    /**
     * Gives the generated setter the JVM name setStateValue, so it does not clash with the
     * explicit setState(BottomMenuUiState) method, which would otherwise have the same JVM
     * signature.
     */
    @set:JvmName("setStateValue")
    lateinit var state: BottomMenuUiState
    /**
     * Both adapters are assigned only when the binding is inflated, and are replaced by new ones
     * if the overlay is removed and inflated again.
     */
    private lateinit var tagAdapter: TagAdapter
    private lateinit var vpAdapter: TagPagerAdapter

    fun refresh(event: Event, parent: ViewGroup) {
        // Leaving the shop detaches the root and clears binding, so the next refresh while entered
        // rebuilds the views and adapters from scratch.
        if (!state.entered) {
            binding?.run {
                parent.removeView(root)
                binding = null
            }
            return
        }

        val preferenceStore = PreferenceStore.InstanceHolder.FeatureFlags

        if (binding == null) {
            // attachToParent is true, so the root is added to parent here and removed again
            // through parent.removeView.
            binding = PageEditOverlayAllFilterClassificationViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            binding?.also { binding ->
                val centerLayoutManager = CenterLayoutManager(0)
                tagAdapter = TagAdapter().apply {
                    onTagSelected = TagSelectLambda(this@FilterShopOverlay)
                }
                binding.rvFilterGroupTag.apply {
                    adapter = tagAdapter
                    layoutManager = centerLayoutManager
                    clipToPadding = false
                }

                vpAdapter = TagPagerAdapter().apply {
                    onCategoryClick = CategoryOpenLambda(this@FilterShopOverlay)
                    onCategoryUse = CategoryApplyLambda(this@FilterShopOverlay)
                }
                binding.vpFilterClassification.apply {
                    adapter = vpAdapter
                    registerOnPageChangeCallback(PageSelectHandler(this@FilterShopOverlay))
                }

                binding.ivBack.setOnClickListener { onClick(it) }
                binding.clEnjoyAll.setOnClickListener { onClick(it) }
                binding.tvResourceAll.setOnClickListener { onClick(it) }
                binding.tvResourcePro.setOnClickListener { onClick(it) }

                DiscountHelper.getInstance()
                // An active promotion shows the discount image; otherwise the lifetime image is
                // shown, in its Traditional Chinese variant when PrjFileHelper reports that
                // locale.
                val drawableId: Int = if (!PromotionConfig.instance.isPromotionHidden()) {
                    R.drawable.img_discount_new
                } else if (PrjFileHelper.isTraditionalChinese()) {
                    R.drawable.tw_img_lifetime
                } else {
                    R.drawable.img_lifetime
                }
                this.binding?.tvDiscount?.run {
                    setImageResource(drawableId)
                }
                // Set only at inflation, so a later change to the unlock flag shows here only
                // after the overlay is rebuilt.
                val keyVipRes = if (preferenceStore.isUnlocked()) View.GONE else View.VISIBLE
                binding.llResourceSwitch.visibility = keyVipRes
            }
        }

        binding?.clEnjoyAll?.run {
            // Same condition as FilterShopDataProvider.hasAuthorized: the banner shows only for a
            // user who has been VIP before and is not unlocked.
            val visible = if (VipChecker.hasNeverBeenVip()) {
                false
            } else {
                !preferenceStore.isUnlocked()
            }
            visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            binding?.tvVipText?.setText(R.string.unlock_member_benefit)
        } else {
            binding?.tvVipText?.setText(R.string.enjoy_vip)
        }

        // Rebinds the current pages with payload 1, over the tag count from before the tags are
        // replaced below.
        vpAdapter.notifyItemRangeChanged(0, vpAdapter.tags.size, 1)

        tagAdapter.run {
            // Falls back to 0 when selectedTag is past the end, e.g. index 3 with 2 tags
            // gives 0.
            selectedTagId = state.categoryTags.let { nodes ->
                val index = state.selectedTag
                if (nodes.size <= index) return@let 0
                val node = nodes[index]
                node.tagId
            }
            // Swap in the new tags and dispatch only the differences to the list
            val newList = state.categoryTags
            // A snapshot is needed because tags is cleared and refilled in place; without it the
            // diff would compare the new list with itself.
            val oldList = ArrayList(tags)
            tags.clear()
            tags.addAll(newList)
            DiffUtil.calculateDiff(TagDiffCallback(oldList, tags))
                .dispatchUpdatesTo(AdapterListUpdateCallback(this))
            // Rebinds every row, even where the diff found no change, so each row can pick up a
            // changed selectedTagId.
            notifyItemRangeChanged(0, tags.size, null)
            binding?.rvFilterGroupTag?.run {
                // post runs the task later on the list's thread, after this refresh has returned.
                post(SelneTroTaskRunnable(this@FilterShopOverlay, 12))
            }
        }

        vpAdapter.run {
            // The pager takes its tags and categories in full from the state, each with a full
            // notifyDataSetChanged, then smooth-scrolls to state.selectedTag.
            tags.clear()
            tags.addAll(state.categoryTags)
            notifyDataSetChanged()
            val newCategories = state.filterItems
            categories.clear()
            categories.addAll(newCategories)
            notifyDataSetChanged()
            binding?.vpFilterClassification?.setCurrentItem(state.selectedTag, true)
        }

        binding?.run {
            // 0 selects the All tab and 1 the Pro tab; any other value leaves the tab views as
            // they were.
            if (state.state == 0) {
                tvResourceAll.isSelected = true
                tvResourcePro.isSelected = false
                vAllUnderline.visibility = View.VISIBLE
                vProUnderline.visibility = View.GONE
            } else if (state.state == 1) {
                tvResourceAll.isSelected = false
                tvResourcePro.isSelected = true
                vAllUnderline.visibility = View.GONE
                vProUnderline.visibility = View.VISIBLE
            }
        }
    }

    fun onClick(v: View?) {
        // With no binding attached, every click is ignored.
        binding?.run {
            when (v) {
                ivBack -> {
                    state.exit()
                }
                clEnjoyAll -> {
                    // The same split as FilterShopDataProvider.enterVipPage, except that the
                    // lifetime page gets 3 here instead of 4.
                    if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                        LifetimePurchasePageContext(PageNavigator.Holder.instance, 3).showThisPage()
                    } else {
                        val source = PageInfo("滤镜商店页_解锁")
                        PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage()
                    }
                }
                tvResourceAll -> {
                    // Reloads the full category list; PresetResultDispatcher takes the result back
                    // to state with code 9.
                    TuneFilterCategoryConfig.instance.loadDataList(PresetResultDispatcher(state, 9))
                }
                tvResourcePro -> {
                    val config = TuneFilterCategoryConfig.instance
                    val callback = ListResultCallback<ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>>(state, 3)
                    val categories = config.dataList
                    // Same caching pattern as requestVipFilters: proCategories on the config
                    // singleton is filled once from copies filtered by isPro, and a missing or
                    // empty list is fetched into the same callback.
                    if (categories != null && categories.isNotEmpty()) {
                        val proCategories = config.proCategories
                        if (proCategories.isNotEmpty()) {
                            callback.onResult(proCategories)
                        } else {
                            for (model in categories) {
                                proCategories.add(BeanCopier.copyCategoryConfig(model))
                            }
                            // Keep only the pro categories
                            val iterator = proCategories.iterator()
                            while (iterator.hasNext()) {
                                if (!iterator.next().isPro) {
                                    iterator.remove()
                                }
                            }
                            callback.onResult(proCategories)
                        }
                    } else {
                        config.fetchDataList(callback)
                    }
                }
            }
        }
    }

    fun setState(state: BottomMenuUiState) {
        // Goes through the property setter, which is named setStateValue on the JVM.
        this.state = state
    }

}
