/*
 * Builds and refreshes a portrait makeup menu: a horizontal row of category tabs, a row of makeup
 * items or a separate lipstick row, and a ruler-style slider for intensity. createView inflates
 * the binding once and wires the click listeners, three list adapters and the slider callback.
 * handleEvent must then receive a MakeupMenuPage as its state; it rebuilds the tab and item lists
 * only when flags on the page or an event of type 2 ask for it. On every call it also recomputes
 * the slider and the reset/title swap from the page's selected makeup name and the per-face pair
 * map in makeupModel. The static bindMakeupParams fills one item row from a MakeupParams list.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupBeanPair
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupPairMap
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitMakeupBinding
import com.weltetec.depthEditor.databinding.RvItemMakeupCategoryBinding
import com.weltetec.depthEditor.databinding.RvItemMakeupParamsBinding
import app.context.ShaderFilters
import app.context.ScreenUtil
import download2.DownloadState
import app.entitlement.PayRecordManager
import geometry2.GeometryUtils
import scope.PrjFileHelper
import app.listeners2.SwitchClickListener
import app.mode.BaseDrateTecView
import util.MathUtil
import app.page.panel.PanelState
import app.depth.mibetro.ClickDispatcher
import app.depth.mibetro.ViewActionClickListener

class PortraitMakeupMenu : BaseDrateTecView<PanelState>() {

    /**
     * Null until createView runs and set back to null by attachTo; handleEvent does nothing while
     * it is null.
     */
    var menuBinding: PageEditSecondLevelMenuPortraitMakeupBinding? = null

    var categoryAdapter: MakeupCategoryAdapter? = null
    var makeupParamsAdapter: MakeupParamsAdapter? = null
    /**
     * Created in createView; rvLipstick uses lipstickAdapter, while every other category uses
     * makeupParamsAdapter.
     */
    var lipstickAdapter: MakeupItemAdapter? = null

    /**
     * Removes an existing root from parent and drops the binding, so the next createView inflates
     * a fresh layout; with no binding it does nothing.
     */
    override fun attachTo(parent: ViewGroup) {
        menuBinding?.let {
            parent.removeView(it.root)
            menuBinding = null
        }
    }

    override fun createView(parent: FrameLayout): View {
        // Repeated calls return the same root without inflating again or registering listeners
        // twice.
        if (menuBinding != null) {
            return menuBinding!!.root
        }

        // attachToParent is true, so the inflated root is already added to parent here.
        menuBinding = PageEditSecondLevelMenuPortraitMakeupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )

        // Each listener gets this menu and an integer code, and one listener is set on each
        // control.
        menuBinding!!.ivCancel.setOnClickListener(CameraAlbumActionClickListener(this, 16))
        menuBinding!!.ivDone.setOnClickListener(ClickDispatcher(this, 13))
        menuBinding!!.clFold.setOnClickListener(EditClickListener(this, 18))
        menuBinding!!.clLipstickColor.setOnClickListener(ViewActionClickListener(this, 12))
        menuBinding!!.tvReset.setOnClickListener(app.listeners3.ClickDispatcher(this, 20))
        categoryAdapter = MakeupCategoryAdapter(
            RvItemMakeupCategoryBinding::class.java,
            CategoryItemBinder(this),
            MakeupDiffCallback()
        )
        menuBinding!!.rvCategory.adapter = categoryAdapter
        menuBinding!!.rvCategory.layoutManager = LinearLayoutManager(
            menuBinding!!.rvCategory.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        makeupParamsAdapter = MakeupParamsAdapter(
            RvItemMakeupParamsBinding::class.java,
            MakeupItemBindAction(this),
            MakeupItemDiffCallback()
        )
        lipstickAdapter = MakeupItemAdapter(
            RvItemMakeupParamsBinding::class.java,
            MakeupItemBindHandler(this),
            MakeupItemDiffer()
        )

        menuBinding!!.rvMakeupParams.adapter = makeupParamsAdapter
        menuBinding!!.rvLipstick.adapter = lipstickAdapter
        // With no item animator, selection changes in the lipstick row redraw without change
        // animations.
        menuBinding!!.rvLipstick.itemAnimator = null

        menuBinding!!.rvMakeupParams.layoutManager = LinearLayoutManager(
            menuBinding!!.rvMakeupParams.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        menuBinding!!.rvLipstick.layoutManager = LinearLayoutManager(
            menuBinding!!.rvLipstick.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // Sets up the slider with a base value of 0 and a long line every 10 units, converting the
        // line heights from dp. Its 0..100 range is set later in handleEvent.
        val acView = menuBinding!!.acView
        if (acView != null) {
            acView.setDrawStartPoint(true)
            acView.setCursorLineHeight(ScreenUtil.dpToPx(22f))
            acView.setShortLineHeight(ScreenUtil.dpToPx(14f))
            acView.setScaleColor(Color.parseColor("#555555"))
            acView.setLongLineHeight(ScreenUtil.dpToPx(14f))
            acView.setLineValueBase(0)
            acView.setDrawStartPoint(true)
            acView.setLongLineScaleInterval(10)
            acView.setCallback(MakeupRuleListener(this))
        }

        return menuBinding!!.root
    }

    @SuppressLint("SetTextI18n")
    override fun handleEvent(event: Event?, state: PanelState) {
        // The cast throws if the panel state is any other type.
        val page = state as MakeupMenuPage
        val binding = menuBinding ?: return

        // isLocked works as a one-shot flag: the tab list is built once and the flag is cleared.
        // The lipstick texture group never becomes a tab, and a tab is marked selected when its
        // name equals currentCategoryName.
        if (page.isLocked) {
            page.isLocked = false
            val adapter = categoryAdapter
            if (adapter != null) {
                val categories = mutableListOf<MakeupCategory>()
                page.makeupGroups.forEach {
                    // return@forEach skips only this group and leaves the loop running.
                    if (TextUtils.equals(it.name, MakeupCatalog.LIPSTICK_TEXTURE)) {
                        return@forEach
                    }
                    categories.add(
                        MakeupCategory(
                            it.groupName,
                            it.name,
                            TextUtils.equals(
                                it.name,
                                page.currentCategoryName
                            )
                        )
                    )
                }
                adapter.submitList(categories)
            }
        }

        val isCurrentLipstickCategory = TextUtils.equals(
            page.currentCategoryName,
            MakeupCatalog.LIPSTICK
        )

        // The flag is cleared before rebuilding, so the next call skips this block unless the flag
        // is set again or another type 2 event arrives.
        if (page.needsRefresh || (event != null && event.type == 2)) {
            page.needsRefresh = false
            val currentCategoryName = page.getCurrentCategory()

            // If there is no current category, or no group matches it, params stays empty and an
            // empty list is submitted.
            val params = ArrayList<MakeupParams?>()
            currentCategoryName?.let { categoryName ->
                val currentMakeupBeans = page
                    .makeupGroups
                    .find { TextUtils.equals(it.name, categoryName) }
                    ?.makeupBeans

                val selectedName =
                    page.getSelectedMakeupName(categoryName)

                // An item is selected when its name equals the stored selection. A missing cover
                // gives an empty thumbPath, which bindMakeupParams uses together with the NONE
                // name to draw the placeholder.
                currentMakeupBeans?.forEach { item ->
                    params.add(
                        MakeupParams(
                            item.name,
                            categoryName,
                            item.displayName,
                            item.cover?.let { PrjFileHelper.getLocalizedLabel(it) } ?: "",
                            TextUtils.equals(item.name, selectedName),
                            // Pro items stay locked unless a new-user benefit or the VIP purchase is active
                            item.pro == 1 && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                                "vip"
                            ),
                            MakeupCatalog.getDownloadState(item)
                        )
                    )
                }
            }

            // Exactly one of the two rows is shown, chosen by whether the current category is
            // lipstick.
            GeometryUtils.setVisibleOrGone(binding.rvMakeupParams, !isCurrentLipstickCategory)
            GeometryUtils.setVisibleOrGone(binding.clLipstick, isCurrentLipstickCategory)

            if (isCurrentLipstickCategory) {
                // isAltCategory switches the lipstick panel between the colour control and the
                // fold control.
                GeometryUtils.setVisibleOrGone(binding.clLipstickColor, !page.isAltCategory)
                GeometryUtils.setVisibleOrGone(binding.clFold, page.isAltCategory)
                if (!page.isAltCategory) {
                    // Treated as nothing selected when there is no current category or the
                    // selection is NONE; the material label is then unselected and its icon dimmed
                    // to 0.3 alpha.
                    val nothingSelected = page.getCurrentCategory()?.let { curCateName ->
                        val selectedName =
                            page.getSelectedMakeupName(curCateName)
                        TextUtils.equals(selectedName, MakeupCatalog.NONE)
                    } ?: true

                    GeometryUtils.updateSelected(
                        binding.tvMaterial,
                        !nothingSelected
                    )
                    if (nothingSelected) {
                        binding.ivMaterial.alpha = 0.3f
                    } else {
                        binding.ivMaterial.alpha = 1f
                    }
                }
                // Only the visible row's adapter gets the new list; the hidden one keeps its
                // previous contents.
                lipstickAdapter?.submitList(params)
            } else {
                makeupParamsAdapter?.submitList(params)
            }
        }

        // Everything from here on runs on every call, whether or not the lists were rebuilt.
        val curCategory = page.getCurrentCategory()
        // The slider is hidden when there is no category, when NONE is selected, or when the
        // lipstick category is in its alternate mode.
        val enableAdjust = curCategory?.let { cateName ->
            val selectedMakeupName =
                page.getSelectedMakeupName(cateName)
            !(TextUtils.equals(selectedMakeupName, MakeupCatalog.NONE) || (isCurrentLipstickCategory && page.isAltCategory))
        } ?: false

        GeometryUtils.setVisibleOrGone(binding.acView, enableAdjust)
        GeometryUtils.setVisibleOrGone(binding.tvValue, enableAdjust)

        if (enableAdjust) {
            // Uses the intensity stored for this face and category and falls back to the bean's
            // default. It is scaled to a 0..100 int that truncates and clamps: 0.456 gives 45, and
            // 1.3 gives 130, which is clamped to 100.
            var curProgress = 0
            if (curCategory != null) {
                val currentMakeupBean = MakeupCatalog.findBeanByName(
                    page.getSelectedMakeupName(
                        curCategory
                    )
                )
                if (currentMakeupBean != null) {
                    // Create the pair map for the current face on first use
                    if (page.makeupModel.makeupArgs[page.getSafeFaceIndex()] == null) {
                        page.makeupModel.makeupArgs[page.getSafeFaceIndex()] = MakeupPairMap()
                    }
                    val currentMakeupPair: MakeupBeanPair? =
                        (page.makeupModel
                            .makeupArgs[page.getSafeFaceIndex()] as MakeupPairMap).pairMap[curCategory]
                    val intensity = currentMakeupPair?.intensity ?: currentMakeupBean.intensity
                    curProgress = MathUtil.clamp((intensity * 100).toInt(), 0, 100)
                }
            }

            // Always taken from the bean's default intensity and never from the stored pair, so
            // the ruler's start point marks the default while the cursor shows the current value.
            var defaultValue = 0
            if (curCategory != null) {
                val currentMakeupBean = MakeupCatalog.findBeanByName(
                    page.getSelectedMakeupName(
                        curCategory
                    )
                )
                if (currentMakeupBean != null) {
                    val intensity = currentMakeupBean.intensity
                    defaultValue = MathUtil.clamp((intensity * 100).toInt(), 0, 100)
                }
            }

            // The start point and the range are set before setValue, so the value is applied
            // within the 0..100 range.
            binding.acView.setStartPointValue(defaultValue)
            binding.acView.updateRange(2f, 0, 100)
            binding.acView.setValue(curProgress)
            binding.tvValue.text = curProgress.toString()
        }

        // Reads the pair map without creating it; if there is no map or no entry for this
        // category, reset stays hidden.
        var currentBeanPair: MakeupBeanPair? = null
        curCategory?.let { cateName ->
            val currentPairMap =
                page.makeupModel.makeupArgs[page.getSafeFaceIndex()]?.pairMap
            currentPairMap?.let { pairMap ->
                currentBeanPair = pairMap[cateName]
            }
        }

        // Reset is offered only when the current category holds a real makeup choice
        val canReset = currentBeanPair != null && !TextUtils.equals(
            currentBeanPair!!.name,
            MakeupCatalog.NONE
        )

        // Invisible rather than gone, so the reset button and the title swap in the same space
        // without shifting the layout.
        GeometryUtils.setVisibleOrInvisible(binding.tvReset, canReset)
        GeometryUtils.setVisibleOrInvisible(binding.tvTitle, !canReset)
    }

    companion object {
        @JvmStatic
        fun bindMakeupParams(
            menu: PortraitMakeupMenu,
            binding: RvItemMakeupParamsBinding,
            items: List<MakeupParams?>,
            pos: Int,
        ) {
            // Items are nullable, and the !! below throws for a null entry.
            val item = items[pos]
            val editPage = menu.state as MakeupMenuPage
            val isEqualNone = TextUtils.equals(item!!.name, MakeupCatalog.NONE)
            // Only a NONE item with an empty thumbPath gets the placeholder; a NONE item that has
            // a thumbnail is drawn like any other item.
            val isNoneItem = isEqualNone && TextUtils.isEmpty(item.thumbPath)
            GeometryUtils.updateSelected(binding.clThumb, item.selected)
            GeometryUtils.updateSelected(binding.tvParamsName, item.selected)
            GeometryUtils.setVisibleOrGone(binding.ivNone, isNoneItem)
            GeometryUtils.updateSelected(binding.ivNone, item.selected)
            GeometryUtils.setVisibleOrGone(binding.vNone, isNoneItem)
            GeometryUtils.setVisibleOrGone(binding.ivThumb, isNoneItem.not())
            // The downloading indicator shows only in state ING, and the download icon shows in
            // every state except SUCCESS and ING; neither appears on the placeholder.
            GeometryUtils.setVisibleOrGone(
                binding.ivDownloading,
                isNoneItem.not() && item.downloadState == DownloadState.ING
            )
            GeometryUtils.setVisibleOrGone(
                binding.ivDownload,
                isNoneItem.not() && item.downloadState != DownloadState.SUCCESS && item.downloadState != DownloadState.ING
            )
            GeometryUtils.setVisibleOrGone(binding.ivVip, item.isVip)
            binding.tvParamsName.text = PrjFileHelper.getLocalizedLabel(item.nameMap)
            if (!isNoneItem) {
                // thumbPath goes through ShaderFilters.decryptString before Glide loads it; the
                // placeholder skips loading.
                Glide.with(binding.ivThumb).load(ShaderFilters.decryptString(item.thumbPath))
                    .into(binding.ivThumb)
            }
            // The listener gets code 3, the menu and this row's item; it is set again on each
            // bind, so it always carries the current item.
            binding.clThumb.setOnClickListener(SwitchClickListener(3, menu, item))
        }
    }
}
