/*
 * Renders the sub-edit overlay layer as a stack of child views driven by one shared
 * SubOverlayUILayerState. setState must store that state before onEvent does anything; each
 * onEvent call then walks a fixed list of helpers. Each helper gets its slice of the state, and is
 * then either told to update itself against this view or handed the event. Several panels are
 * built inline with one rule: inflate and wire the view once when its slice says visible, and
 * remove it and drop the binding when the slice says hidden. Inflating with attachToRoot appends
 * the view as the last child, so a panel shown later stacks over children already present in this
 * FrameLayout.
 */
package com.weltetec.depthEditor.app.page.subEdit.overlayUILayer

import briraria.BriraRiaTutorialHelper
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.m_2
import androidx.recyclerview.widget.LinearLayoutManager
import appcontext.ContextHolder
import app.dispatch6.CommonUtils
import banner.BannerHelper
import bottombar.BottomBarHelper
import categoryconvert.CategoryConfigConverter
import dratetec.DrateTecTutorialHelper
import com.welnolix.pro.camera.cn.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingHelper
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.ClassificationPageChangeCallback
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.FilterShopHelper
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.PagerFilterCallback
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.PagerTagCallback
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.SingleFilterPageChangeCallback
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.SingleFilterShopHelper
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.SingleFilterShopState
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.SlideOutListener
import com.weltetec.depthEditor.app.page.subEdit.overlayUILayer.filterShop.TagSelectCallback
import com.weltetec.depthEditor.databinding.PageEditRenriRixBinding
import com.weltetec.depthEditor.databinding.PageEditOverlayAllFilterClassificationViewBinding
import com.weltetec.depthEditor.databinding.PageEditOverlayProjectEditSettingViewBinding
import com.weltetec.depthEditor.databinding.PageEditOverlaySingleFitlerClassificationShopViewBinding
import com.weltetec.depthEditor.databinding.PageEditTuneBriraRiaTutorialBinding
import com.weltetec.depthEditor.databinding.PageEditTallaTorGradingTutorialBinding
import com.weltetec.depthEditor.databinding.PageSubEditDebugViewBinding
import com.weltetec.depthEditor.databinding.PageSubEditJumpToMainConfirmViewBinding
import com.weltetec.depthEditor.databinding.PageSubEditQuitEditingConfirmDialogViewContentBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import debug.DebugPanelHelper
import dialog.DialogHelper
import dialoglayer.LoadingViewHelper
import dialoglayer.RecipeHelper
import editoverlay.DepthAnalysisHelper
import editoverlay.GuideHelper
import editoverlay.ToolbarHelper
import eventtip.EventTipHelper
import exportlayer.ExportHelper
import featuretip.FeatureTipHelper
import filteradapter.FilterClassificationAdapter
import filteradapter.FilterTagAdapter
import filterintroduce.FilterIntroduceState
import filtertag.FilterTagHelper
import guidemask.GuideMaskHelper
import renririx.RenriRixHelper
import hint.HintHelper
import introduce.IntroduceHelper
import java.io.File
import jumpconfirm.JumpConfirmHelper
import lensinfo.LensInfoHelper
import lensintroduce.LensIntroduceState
import app.media.ImageCache
import app.media5.MediaType2
import overlaystate.SubOverlayUILayerState
import popup.EventPopupHelper
import popup.PopupHelper
import popup.TipPopupHelper
import popupmenu.MenuPopupHelper
import progresstip.ProgressTipHelper
import projectpanel.ProjectSettingPanelHelper
import projectsetting.ProjectSettingHelper
import projectsetting.SettingTipHelper
import promotion.PromotionHelper
import billing.PurchaseManager
import purchase.VipManager as VipUtil
import quitconfirm.QuitConfirmHelper
import recipeadapter.RecipeAdapter
import region.RegionUtil
import resourceconfig.ResourceConfigManager
import resulttip.ResultTipHelper
import app.context.ScreenUtil
import singlefilteradapter.SingleFilterPagerAdapter
import subeditcontext.SubEditContextHelper
import tip.TipHelper
import toast.ToastHelper
import topmenu.TopMenuHelper
import upgradetip.UpgradeTipHelper

/**
 * 浮层：View的更新
 */
class SubOverlayUILayerView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {

    @JvmField
    var state: SubOverlayUILayerState? = null

    /**
     * Each helper below is created once and lives as long as this view. onEvent re-assigns its
     * state slice on every call, so a helper's state field always holds the slice from the most
     * recent SubOverlayUILayerState before the helper is asked to draw.
     */
    @JvmField
    val topMenuHelper = TopMenuHelper(7)
    @JvmField
    val bottomMenuHelper = m_2(6, 0)
    @JvmField
    val toolbarHelper = ToolbarHelper()
    @JvmField
    val bottomBarHelper = BottomBarHelper(7)
    @JvmField
    val depthAnalysisHelper = DepthAnalysisHelper()
    /**
     * Also keeps the binding, video name and video path used by the inline show/hide block in
     * onEvent.
     */
    @JvmField
    val hdrVideoHelper = RenriRixHelper()
    @JvmField
    val briraRiaTutorialHelper = BriraRiaTutorialHelper()
    @JvmField
    val drateTecTutorialHelper = DrateTecTutorialHelper()
    @JvmField
    val subMenuHelper = m_2(5, 0)
    @JvmField
    val filterIntroduceHelper = IntroduceHelper<FilterIntroduceBean, FilterIntroduceState>()
    @JvmField
    val filterTagHelper = FilterTagHelper()
    @JvmField
    val filterShopHelper = FilterShopHelper()
    @JvmField
    val singleFilterShopHelper = SingleFilterShopHelper()
    /**
     * The five TipHelper fields share one type and are told apart only by the state slice onEvent
     * assigns to each: tip, intro, prompt, guide and notice.
     */
    @JvmField
    val filterShopTipHelper = TipHelper<FilterIntroduceBean>()
    @JvmField
    val filterShopIntroHelper = TipHelper<FilterIntroduceBean>()
    @JvmField
    val filterShopGuideHelper = TipHelper<FilterIntroduceBean>()
    @JvmField
    val filterShopNoticeHelper = TipHelper<FilterIntroduceBean>()
    @JvmField
    val filterShopPromptHelper = TipHelper<FilterIntroduceBean>()
    @JvmField
    val lensIntroduceHelper = IntroduceHelper<LensIntroduceBean, LensIntroduceState>()
    @JvmField
    val lensTipHelper = TipHelper<LensIntroduceBean>()
    @JvmField
    val lensInfoHelper = LensInfoHelper()
    @JvmField
    val subEditContextHelper = SubEditContextHelper()
    /**
     * Shares the PopupHelper type with the guide, notice and prompt popup helpers; only the state
     * slice it is given separates it from them.
     */
    @JvmField
    val sideEffectHelper = PopupHelper()
    @JvmField
    val projectSettingHelper = ProjectSettingHelper()
    @JvmField
    val projectSettingPanelHelper = ProjectSettingPanelHelper()
    @JvmField
    val recipeHelper = RecipeHelper()
    @JvmField
    val quitConfirmHelper = QuitConfirmHelper()
    @JvmField
    val exportHelper = ExportHelper()
    @JvmField
    val guidePopupHelper = PopupHelper()
    @JvmField
    val noticePopupHelper = PopupHelper()
    @JvmField
    val promptPopupHelper = PopupHelper()
    @JvmField
    val eventPopupHelper = EventPopupHelper()
    @JvmField
    val tipPopupHelper = TipPopupHelper()
    @JvmField
    val debugPanelHelper = DebugPanelHelper()
    /**
     * Holds the programmatically created loading view, not a binding; onEvent adds it to or
     * removes it from this layout directly.
     */
    @JvmField
    val loadingViewHelper = LoadingViewHelper()
    @JvmField
    val progressTipHelper = ProgressTipHelper()
    @JvmField
    val hintHelper = HintHelper()
    @JvmField
    val extraMenuHelper = m_2(9, 0)
    @JvmField
    val guideHelper = GuideHelper()
    @JvmField
    val settingTipHelper = SettingTipHelper()
    @JvmField
    val featureTipHelper = FeatureTipHelper()
    @JvmField
    val promotionHelper = PromotionHelper()
    @JvmField
    val eventTipHelper = EventTipHelper()
    @JvmField
    val jumpConfirmHelper = JumpConfirmHelper()
    @JvmField
    val resultTipHelper = ResultTipHelper()
    @JvmField
    val bannerHelper = BannerHelper()
    @JvmField
    val toastHelper = ToastHelper()
    @JvmField
    val dialogHelper = DialogHelper()
    @JvmField
    val guideMaskHelper = GuideMaskHelper()
    @JvmField
    val depthAnalysisLoadingHelper = DepthAnalysisLoadingHelper()
    @JvmField
    val menuPopupHelper = MenuPopupHelper()
    @JvmField
    val upgradeTipHelper = UpgradeTipHelper()

    /**
     * Runs the full render pass for one event. Every helper receives its current state slice
     * first, and only then is asked to update or to react to the event. The order of the steps
     * decides which overlay views are appended later and therefore stack higher.
     */
    fun onEvent(event: Event) {
        // Without a state nothing is rendered, and no helper's state is touched.
        val state = this.state ?: return
        topMenuHelper.state = state.topMenuState
        topMenuHelper.onReceiveEvent(event, this)
        bottomMenuHelper.c = state.bottomMenuState
        bottomMenuHelper.j(event, this)
        toolbarHelper.state = state.toolbarState
        toolbarHelper.onReceiveEvent(event, this)
        depthAnalysisHelper.state = state.depthAnalysisState
        depthAnalysisHelper.onReceiveEvent(event, this)
        bottomBarHelper.state = state.bottomBarState
        bottomBarHelper.onReceiveEvent(event, this)

        // HDR 教程
        val hdr = hdrVideoHelper
        val hdrState = state.renriRixState
        hdr.state = hdrState
        // A null slice skips both branches, so an already shown tutorial stays on screen
        // unchanged.
        if (hdrState != null) {
            if (!hdrState.visible) {
                val binding = hdr.binding
                if (binding != null) {
                    removeView(binding.root)
                    hdr.binding = null
                }
            } else if (hdr.binding == null) {
                val binding = PageEditRenriRixBinding.inflate(LayoutInflater.from(context), this, true)
                hdr.binding = binding
                // The language resource picks the video. For "zh", "tw" or "hk" the cn file is
                // used, so "tw" gives hdr/popup_hdr_video_cn.mp4; any other value, such as "en",
                // gives the en file.
                hdr.videoName = if (ContextHolder.context.getString(R.string.language) == "zh"
                    || ContextHolder.context.getString(R.string.language) == "tw"
                    || ContextHolder.context.getString(R.string.language) == "hk"
                ) "hdr/popup_hdr_video_cn.mp4" else "hdr/popup_hdr_video_en.mp4"
                // The full path is the helper's videoDir, a slash, then the asset-relative name,
                // so the same name works both as the asset path and as the file name under that
                // directory.
                hdr.videoPath = hdr.videoDir + "/" + hdr.videoName
                // 视频文件不存在时先从 assets 拷贝
                if (File(hdr.videoPath).exists() || CommonUtils.copyAssetToFile(hdr.videoName, hdr.videoPath)) {
                    // The returned media info is not used here; the call only runs once the file
                    // is known to exist.
                    ImageCache.Holder.INSTANCE.getMediaInfo(
                        MediaType2.VIDEO,
                        FileLocation(hdr.videoPath, 0),
                        Long.MAX_VALUE
                    )
                }
                binding.videoView.setVideoPath(hdr.videoPath)
                binding.videoView.setOnPreparedListener { hdr.onVideoPrepared() }
                binding.videoView.setOnCompletionListener { hdr.onVideoCompletion() }
                // Playback is requested right away. The prepared and completion callbacks hand
                // control back to the helper, which decides what happens when the clip is ready or
                // ends.
                binding.videoView.start()
                binding.tvUse.setOnClickListener { hdr.onUseClick() }
            }
        }

        // AI 降噪教程
        val briraRia = briraRiaTutorialHelper
        // The slice is assigned first and read back through the helper, so the visibility checks
        // below see the same object the helper holds.
        briraRia.state = state.briraRiaTutorialState
        val briraRiaState = briraRia.state
        if (briraRiaState != null) {
            if (!briraRiaState.visible) {
                val binding = briraRia.binding
                if (binding != null) {
                    removeView(binding.root)
                    briraRia.binding = null
                }
            } else if (briraRia.binding == null) {
                val binding = PageEditTuneBriraRiaTutorialBinding.inflate(LayoutInflater.from(context), this, true)
                // Click handlers are attached before the binding is stored on the helper; they
                // call the helper lazily, so the order does not matter to them.
                binding.tvUse.setOnClickListener { briraRia.onUseClick() }
                binding.ivBack.setOnClickListener { briraRia.onBackClick() }
                briraRia.binding = binding
                val videoView = binding.videoView
                if (videoView != null) {
                    videoView.setVideoURI(Uri.parse(briraRia.videoUri))
                    videoView.setOnPreparedListener { briraRia.onVideoPrepared(videoView) }
                    // Restarting on completion makes the tutorial clip loop for as long as the
                    // panel is shown.
                    videoView.setOnCompletionListener { videoView.start() }
                }
                // Read back through the helper, which was given this binding just above, so the
                // title is reached even though the local binding is out of scope here.
                val tvTitle = briraRia.binding?.tvTitle
                if (tvTitle != null) {
                    val textSize = tvTitle.paint.textSize
                    val startColor = Color.parseColor("#FFC067")
                    val endColor = Color.parseColor("#E79727")
                    // The gradient runs vertically from y=0 to the text size in pixels. For a 48px
                    // title, #FFC067 sits at the top and #E79727 at 48px; CLAMP paints anything
                    // below that line in the end color.
                    val gradient = LinearGradient(0.0f, 0.0f, 0.0f, textSize, startColor, endColor, Shader.TileMode.CLAMP)
                    tvTitle.paint.shader = gradient
                    // Setting a shader on the paint does not by itself trigger a redraw, so the
                    // title is invalidated to show the gradient.
                    tvTitle.invalidate()
                }
            }
        }

        // 调色教程
        val drateTec = drateTecTutorialHelper
        // Same show/hide, looping-video and gradient-title setup as the block above, applied to
        // the drateTec tutorial helper and its own slice and layout.
        drateTec.state = state.drateTecTutorialState
        val drateTecState = drateTec.state
        if (drateTecState != null) {
            if (!drateTecState.visible) {
                val binding = drateTec.binding
                if (binding != null) {
                    removeView(binding.root)
                    drateTec.binding = null
                }
            } else if (drateTec.binding == null) {
                val binding = PageEditTallaTorGradingTutorialBinding.inflate(LayoutInflater.from(context), this, true)
                binding.tvUse.setOnClickListener { drateTec.onUseClick() }
                binding.ivBack.setOnClickListener { drateTec.onBackClick() }
                drateTec.binding = binding
                val videoView = binding.videoView
                if (videoView != null) {
                    videoView.setVideoURI(Uri.parse(drateTec.videoUri))
                    videoView.setOnPreparedListener { drateTec.onVideoPrepared(videoView) }
                    videoView.setOnCompletionListener { videoView.start() }
                }
                val tvTitle = drateTec.binding?.tvTitle
                if (tvTitle != null) {
                    val textSize = tvTitle.paint.textSize
                    val startColor = Color.parseColor("#FFC067")
                    val endColor = Color.parseColor("#E79727")
                    val gradient = LinearGradient(0.0f, 0.0f, 0.0f, textSize, startColor, endColor, Shader.TileMode.CLAMP)
                    tvTitle.paint.shader = gradient
                    tvTitle.invalidate()
                }
            }
        }

        // The sub-menu helper follows the same assign-slice-then-hand-over-the-event pattern as
        // the top and bottom menus.
        subMenuHelper.c = state.subMenuState
        subMenuHelper.j(event, this)
        // The introduce and tag helpers only need their state and this view, not the event.
        filterIntroduceHelper.state = state.filterIntroduceState
        filterIntroduceHelper.update(this)
        filterTagHelper.state = state.filterTagState
        filterTagHelper.update(this)

        // 全部滤镜分类商店
        val filterShop = filterShopHelper
        filterShop.state = state.filterShopState
        // This block has no null check on the slice. The hide branch is taken whenever visible is
        // false; otherwise the one-time setup runs if needed, then the refresh below runs on every
        // event.
        if (!filterShop.state.visible) {
            val binding = filterShop.binding
            if (binding != null) {
                removeView(binding.root)
                filterShop.binding = null
            }
        } else {
            val resourceConfig = ResourceConfigManager.Holder.instance
            // One-time wiring: tag list, pager, callbacks and click handlers are created only on
            // first show. Everything after this if-block is recomputed on every visible event.
            if (filterShop.binding == null) {
                filterShop.binding = PageEditOverlayAllFilterClassificationViewBinding.inflate(
                    LayoutInflater.from(context), this, true
                )
                // A horizontal layout manager for the tag strip; the later scrollToSelectedTag
                // call relies on this manager to move the selected tag into view.
                val manager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val tagAdapter = FilterTagAdapter()
                filterShop.tagAdapter = tagAdapter
                // Every callback wraps the same FilterShopHelper, so tag taps, pager events and
                // page changes all route back into that one helper.
                tagAdapter.callback = TagSelectCallback(filterShop)
                val binding = filterShop.binding
                if (binding != null) {
                    val rvFilterGroupTag = binding.rvFilterGroupTag
                    rvFilterGroupTag.adapter = filterShop.tagAdapter
                    rvFilterGroupTag.layoutManager = manager
                    rvFilterGroupTag.clipToPadding = false
                    val vpAdapter = FilterClassificationAdapter()
                    val tagCallback = PagerTagCallback(filterShop)
                    val filterCallback = PagerFilterCallback(filterShop)
                    vpAdapter.tagCallback = tagCallback
                    vpAdapter.filterCallback = filterCallback
                    filterShop.vpAdapter = vpAdapter
                    val vpFilterClassification = binding.vpFilterClassification
                    vpFilterClassification.adapter = vpAdapter
                    vpFilterClassification.registerOnPageChangeCallback(ClassificationPageChangeCallback(filterShop))
                    binding.ivBack.setOnClickListener { filterShop.onBackClick() }
                    binding.clEnjoyAll.setOnClickListener { filterShop.onEnjoyAllClick() }
                    binding.tvResourceAll.setOnClickListener { filterShop.onResourceAllClick() }
                    binding.tvResourcePro.setOnClickListener { filterShop.onResourceProClick() }
                    // The discount badge image depends on region: the hk drawable for the HK
                    // region, and the cn drawable everywhere else.
                    val discountRes = if (RegionUtil.isHkRegion()) R.drawable.popup_tab_sale_hk
                    else R.drawable.popup_tab_sale_cn
                    filterShop.binding!!.tvDiscount.setImageResource(discountRes)
                    // Decided only at inflate time. The resource switch stays as first shown even
                    // if the free-resource config changes while the shop is open.
                    binding.llResourceSwitch.visibility =
                        if (!resourceConfig.isAllResourceFree()) View.VISIBLE else View.GONE
                }
            }
            val clEnjoyAll = filterShop.binding?.clEnjoyAll
            if (clEnjoyAll != null) {
                // Recomputed every event: the enjoy-all entry shows only when the user is not VIP
                // and resources are not all free, so becoming VIP hides it on the next event.
                clEnjoyAll.visibility =
                    if (!VipUtil.isVip() && !resourceConfig.isAllResourceFree()) View.VISIBLE else View.GONE
            }
            // The label depends on whether the "vip" product is purchased; this is checked on
            // every visible event.
            if (PurchaseManager.Holder.instance.isPurchased("vip")) {
                filterShop.binding?.tvVipText?.setText(R.string.shop_resource_unlock_lifetime_vip)
            } else {
                filterShop.binding?.tvVipText?.setText(R.string.page_edit_lens_shop_enjoy_all)
            }
            // Passing a payload of 1 lets the pager adapter rebind only the parts that payload
            // covers instead of fully rebinding every page.
            filterShop.vpAdapter.notifyItemRangeChanged(0, filterShop.vpAdapter.itemCount, 1)
            val tagConfigModelList = filterShop.state.tagConfigModelList
            val selectedPosition = filterShop.state.selectedPosition
            filterShop.tagAdapter.selectedTagId =
                if (tagConfigModelList.size <= selectedPosition) 0 else tagConfigModelList[selectedPosition].tagId
            filterShop.tagAdapter.setTagList(filterShop.state.tagConfigModelList)
            filterShop.tagAdapter.notifyItemRangeChanged(0, filterShop.tagAdapter.itemCount)
            // Posted so the scroll runs after the strip has laid out its new items; scrolling
            // before layout would target stale positions.
            filterShop.binding?.rvFilterGroupTag?.post { filterShop.scrollToSelectedTag() }
            // The adapter's own list is cleared and refilled in place rather than replaced, so the
            // adapter keeps the same list instance.
            val vpTagList = filterShop.vpAdapter.tagList
            vpTagList.clear()
            vpTagList.addAll(filterShop.state.tagConfigModelList)
            filterShop.vpAdapter.notifyDataSetChanged()
            // Each category model from the state is converted into the second-level menu model the
            // pager adapter expects, in the same order.
            val categoryConfigModelList = ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>()
            for (model in filterShop.state.categoryConfigModels) {
                categoryConfigModelList.add(CategoryConfigConverter.convert(model))
            }
            val vpCategoryList = filterShop.vpAdapter.categoryList
            vpCategoryList.clear()
            vpCategoryList.addAll(categoryConfigModelList)
            filterShop.vpAdapter.notifyDataSetChanged()
            // Moves the pager to the selected page with smooth scrolling on every visible event,
            // keeping pager and tag strip on the same position.
            filterShop.binding?.vpFilterClassification?.setCurrentItem(filterShop.state.selectedPosition, true)
            val resourceBinding = filterShop.binding
            if (resourceBinding != null) {
                // 0：全部资源，1：Pro 资源
                if (filterShop.state.resourceType == 0) {
                    resourceBinding.tvResourceAll.isSelected = true
                    resourceBinding.tvResourcePro.isSelected = false
                    resourceBinding.vAllUnderline.visibility = View.VISIBLE
                    resourceBinding.vProUnderline.visibility = View.GONE
                } else if (filterShop.state.resourceType == 1) {
                    resourceBinding.tvResourceAll.isSelected = false
                    resourceBinding.tvResourcePro.isSelected = true
                    resourceBinding.vAllUnderline.visibility = View.GONE
                    resourceBinding.vProUnderline.visibility = View.VISIBLE
                }
            }
        }

        // 单个滤镜分类商店
        val singleFilterShop = singleFilterShopHelper
        val singleFilterShopState = state.singleFilterShopState
        singleFilterShop.state = singleFilterShopState
        // As with the tutorials, a null slice leaves any shown single-filter shop untouched.
        if (singleFilterShopState != null) {
            if (!singleFilterShopState.visible) {
                val binding = singleFilterShop.binding
                if (binding != null) {
                    val root = binding.root
                    // The buttons are hidden at once so they do not stay on screen while the pager
                    // slides away.
                    binding.ivLensStore.visibility = View.GONE
                    binding.ivLensBack.visibility = View.GONE
                    binding.ivLensNext.visibility = View.GONE
                    binding.tvUse.visibility = View.GONE
                    val topMenuHeight = App.context.resources
                        .getDimensionPixelSize(R.dimen.page_edit_top_menu_view_height)
                    // The pager slides down by the screen height minus the top-menu height. For a
                    // 2400px screen and a 150px top menu it ends at translationY 2250 after 400ms.
                    val endTranslationY = ScreenUtil.getScreenHeight() - topMenuHeight
                    val set = AnimatorSet()
                    set.playTogether(
                        ObjectAnimator.ofFloat(
                            binding.vpFilterClassification, "translationY",
                            0.0f, endTranslationY.toFloat()
                        )
                    )
                    set.duration = 400L
                    set.start()
                    // The listener receives this layout and the panel's root, for handling the
                    // panel once the slide-out ends.
                    set.addListener(SlideOutListener(this, root))
                    // The binding is dropped right away, before the animation ends. A visible
                    // event during the slide-out therefore inflates a fresh panel instead of
                    // reusing the one that is leaving.
                    singleFilterShop.binding = null
                }
            } else {
                if (singleFilterShop.binding == null) {
                    val viewContext = context
                    val binding = PageEditOverlaySingleFitlerClassificationShopViewBinding.inflate(
                        LayoutInflater.from(viewContext), this, true
                    )
                    singleFilterShop.binding = binding
                    // The pager adapter is built from the filter list in the slice at first show
                    // and shares the helper's state object.
                    val pagerAdapter = SingleFilterPagerAdapter(singleFilterShopState.filterList)
                    pagerAdapter.state = singleFilterShop.state
                    binding.vpFilterClassification.adapter = pagerAdapter
                    // Keeps one page on each side of the current page bound, so swiping to a
                    // neighbour does not wait for a bind.
                    binding.vpFilterClassification.offscreenPageLimit = 1
                    binding.vpFilterClassification.registerOnPageChangeCallback(
                        SingleFilterPageChangeCallback(singleFilterShop, viewContext)
                    )
                    binding.rlBanner.setOnClickListener { singleFilterShop.onBannerClick() }
                    binding.ivLensNext.setOnClickListener { singleFilterShop.onNextClick() }
                    binding.ivLensBack.setOnClickListener { singleFilterShop.onPreviousClick() }
                    binding.tvUse.setOnClickListener { singleFilterShop.onUseClick() }
                    binding.ivLensStore.setOnClickListener { singleFilterShop.onStoreClick() }
                    if (singleFilterShop.state != null) {
                        val shownBinding = singleFilterShop.binding
                        if (shownBinding != null) {
                            shownBinding.ivLensStore.visibility = View.VISIBLE
                            shownBinding.ivLensBack.visibility = View.VISIBLE
                            shownBinding.ivLensNext.visibility = View.VISIBLE
                            shownBinding.tvUse.visibility = View.VISIBLE
                            // The new panel enters from one full screen height below and slides to
                            // 0 over 300ms, slightly faster than the 400ms exit.
                            val startTranslationY = ScreenUtil.getScreenHeight()
                            val set = AnimatorSet()
                            set.playTogether(
                                ObjectAnimator.ofFloat(
                                    shownBinding.vpFilterClassification, "translationY",
                                    startTranslationY.toFloat(), 0.0f
                                )
                            )
                            set.duration = 300L
                            set.start()
                        }
                    }
                }
                val currentFilter = singleFilterShopState.currentFilter
                if (currentFilter != null) {
                    // Posted so the pager has laid out its pages before scrolling to the current
                    // filter; this runs on every visible event, not just the first.
                    singleFilterShop.binding!!.vpFilterClassification.post {
                        singleFilterShop.scrollToFilter(currentFilter)
                    }
                }
                // The use button label is recomputed every event: the use string when the current
                // filter is unlocked, the try string otherwise.
                if (SingleFilterShopState.isFilterUnlocked(singleFilterShopState.currentFilter!!.filterId)) {
                    singleFilterShop.binding!!.tvUse.setText(
                        context.getString(R.string.page_edit_bottom_lens_introduce_dialog_use)
                    )
                } else {
                    singleFilterShop.binding!!.tvUse.setText(
                        context.getString(R.string.page_edit_bottom_lens_introduce_dialog_try)
                    )
                }
            }
        }

        filterShopTipHelper.state = state.filterShopTipState
        filterShopTipHelper.update(this)
        filterShopIntroHelper.state = state.filterShopIntroState
        filterShopIntroHelper.update(this)
        filterShopPromptHelper.state = state.filterShopPromptState
        filterShopPromptHelper.update(this)
        filterShopGuideHelper.state = state.filterShopGuideState
        filterShopGuideHelper.update(this)
        filterShopNoticeHelper.state = state.filterShopNoticeState
        filterShopNoticeHelper.update(this)
        lensTipHelper.state = state.lensTipState
        lensTipHelper.update(this)
        lensIntroduceHelper.state = state.lensIntroduceState
        lensIntroduceHelper.update(this)
        lensInfoHelper.state = state.lensInfoState
        lensInfoHelper.update(this)
        // The sub-edit context helper takes its state from the page context rather than from a
        // field of the overlay state, and its update also receives the project model.
        val pageContext = state.pageContext
        subEditContextHelper.state = pageContext.getSubEditContextState()
        subEditContextHelper.update(this, pageContext.getProjectModel())
        sideEffectHelper.state = state.sideEffectState
        sideEffectHelper.update(this)
        projectSettingHelper.state = state.projectSettingState
        projectSettingHelper.update(this)

        // 项目编辑设置面板
        val settingPanel = projectSettingPanelHelper
        val settingPanelState = state.projectSettingPanelState
        settingPanel.state = settingPanelState
        // A null slice leaves an existing settings panel in place, the same rule as the tutorials.
        if (settingPanelState != null) {
            if (!settingPanelState.visible) {
                val binding = settingPanel.binding
                if (binding != null) {
                    removeView(binding.root)
                    settingPanel.binding = null
                }
            } else {
                if (settingPanel.binding == null) {
                    val binding = PageEditOverlayProjectEditSettingViewBinding.inflate(
                        LayoutInflater.from(context), this, true
                    )
                    settingPanel.binding = binding
                    // The recipe adapter shares the panel's state object, so the list contents and
                    // the panel flags come from one source.
                    val recipeAdapter = RecipeAdapter()
                    settingPanel.recipeAdapter = recipeAdapter
                    recipeAdapter.state = settingPanel.state
                    val manager = LinearLayoutManager(context)
                    manager.orientation = LinearLayoutManager.VERTICAL
                    binding.rvRecipe.layoutManager = manager
                    binding.rvRecipe.adapter = settingPanel.recipeAdapter
                    binding.llResetToOriginal.setOnClickListener { settingPanel.onResetToOriginalClick() }
                    binding.llCopyEdit.setOnClickListener { settingPanel.onCopyEditClick() }
                    binding.llSaveRecipe.setOnClickListener { settingPanel.onSaveRecipeClick() }
                    binding.llPasteEdit.setOnClickListener { settingPanel.onPasteEditClick() }
                    binding.llMyRecipe.setOnClickListener { settingPanel.onMyRecipeClick() }
                    // A tap on the root, outside the option rows, is reported as a background
                    // click.
                    binding.root.setOnClickListener { settingPanel.onBackgroundClick() }
                }
                // Safe to force here: either the binding already existed or it was created just
                // above.
                val binding = settingPanel.binding!!
                // The expanded flag drives both the list visibility and the fold arrow's selected
                // state, so the two stay in step.
                binding.rvRecipe.visibility = if (settingPanelState.recipeListExpanded) View.VISIBLE else View.GONE
                binding.ivMyRecipeFold.isSelected = settingPanelState.recipeListExpanded
                // Save and copy are dimmed to half opacity when the project is unedited. Paste is
                // dimmed when the clipboard holds no copied edit. The views stay clickable either
                // way.
                binding.llSaveRecipe.alpha = if (settingPanelState.isUnedited()) 0.5f else 1.0f
                binding.llCopyEdit.alpha = if (settingPanelState.isUnedited()) 0.5f else 1.0f
                binding.llPasteEdit.alpha = if (!settingPanelState.editClipboard.hasCopiedEdit) 0.5f else 1.0f
                // The recipe list is rebound on every visible event, since the adapter reads
                // straight from the shared state.
                settingPanel.recipeAdapter!!.notifyDataSetChanged()
            }
        }

        recipeHelper.state = state.recipeState
        recipeHelper.update(this)

        // 退出编辑确认
        val quitConfirm = quitConfirmHelper
        val quitConfirmState = state.quitConfirmState
        quitConfirm.state = quitConfirmState
        if (quitConfirmState != null) {
            if (!quitConfirmState.visible) {
                val binding = quitConfirm.binding
                if (binding != null) {
                    removeView(binding.root)
                    quitConfirm.binding = null
                }
            } else if (quitConfirm.binding == null) {
                val binding = PageSubEditQuitEditingConfirmDialogViewContentBinding.inflate(
                    LayoutInflater.from(context), this, true
                )
                quitConfirm.binding = binding
                // Making the root clickable keeps taps on the dialog from reaching the views
                // stacked beneath it.
                binding.root.isClickable = true
                binding.btnYes.setOnClickListener { quitConfirm.onYesClick() }
                binding.btnStayHere.setOnClickListener { quitConfirm.onStayHereClick() }
            }
        }

        exportHelper.state = state.exportState
        exportHelper.update(this)
        guidePopupHelper.state = state.guidePopupState
        guidePopupHelper.update(this)
        noticePopupHelper.state = state.noticePopupState
        noticePopupHelper.update(this)
        promptPopupHelper.state = state.promptPopupState
        promptPopupHelper.update(this)
        eventPopupHelper.state = state.eventPopupState
        // The event popup, feature tip, event tip, dialog and depth-analysis loading helpers are
        // handed the event itself; most other helpers here get only this view.
        eventPopupHelper.onReceiveEvent(event, this)
        tipPopupHelper.state = state.tipPopupState
        tipPopupHelper.update(this)

        // 调试面板
        val debugPanel = debugPanelHelper
        val debugPanelState = state.debugPanelState
        debugPanel.state = debugPanelState
        if (debugPanelState != null) {
            if (!debugPanelState.visible) {
                val binding = debugPanel.binding
                if (binding != null) {
                    removeView(binding.root)
                    debugPanel.binding = null
                }
            } else if (debugPanel.binding == null) {
                val binding = PageSubEditDebugViewBinding.inflate(LayoutInflater.from(context), this, true)
                debugPanel.binding = binding
                // Each line is a label followed by width "x" height, taken from index 0 and index
                // 1 of the size arrays. These texts are set only when the panel is inflated and
                // are not refreshed while it stays open.
                binding.tvExportSize.text = "\u5bfc\u51fa\u5927\u5c0f\u4e3a\uff1a" +
                    debugPanelState.getExportSize()[0] + "x" + debugPanelState.getExportSize()[1]
                binding.tvPreviewSize.text = "\u9884\u89c8\u5927\u5c0f\u4e3a\uff1a" +
                    debugPanelState.getPreviewSize()[0] + "x" + debugPanelState.getPreviewSize()[1]
                val tvOriginalSize = binding.tvOriginalSize
                tvOriginalSize.text = "\u539f\u56fe\u5927\u5c0f\u4e3a\uff1a" +
                    debugPanelState.project.editModel.origFileMmd.width + "x" +
                    debugPanelState.project.editModel.origFileMmd.height
                // The VIP toggle label gets one of two suffixes depending on whether "vip" is
                // purchased at inflate time.
                binding.btnSwitchVip.text = "\u5207\u6362\u4f1a\u5458\u72b6\u6001-" +
                    (if (PurchaseManager.Holder.instance.isPurchased("vip")) "\u5f00" else "\u5173")
                binding.btnClose.setOnClickListener { debugPanel.onCloseClick() }
                binding.btnSwitchVip.setOnClickListener { debugPanel.onSwitchVipClick() }
            }
        }

        // 加载中视图
        val loadingViewState = state.loadingViewState
        val loadingView = loadingViewHelper
        if (loadingViewState != null) {
            // This slice uses showing instead of visible, but the add/remove rule is the same as
            // for the inflated panels.
            if (!loadingViewState.showing) {
                val view = loadingView.loadingView
                if (view != null) {
                    removeView(view)
                    loadingView.loadingView = null
                }
            } else if (loadingView.loadingView == null) {
                val view = CommonLoadingView(context, null)
                loadingView.loadingView = view
                // The loading view is created in code and matches the parent in both dimensions.
                // It is appended last among the current children, so it covers everything already
                // in the overlay.
                addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }

        progressTipHelper.state = state.progressTipState
        progressTipHelper.update(this)
        hintHelper.state = state.hintState
        hintHelper.update(this)
        extraMenuHelper.c = state.extraMenuState
        extraMenuHelper.j(event, this)
        guideHelper.state = state.guideState
        guideHelper.update(this)
        settingTipHelper.state = state.settingTipState
        settingTipHelper.update(this)
        featureTipHelper.state = state.featureTipState
        featureTipHelper.onReceiveEvent(event, this)
        promotionHelper.state = state.promotionState
        promotionHelper.update(this)
        eventTipHelper.state = state.eventTipState
        eventTipHelper.onReceiveEvent(event, this)

        // 跳转到主编辑页确认
        val jumpConfirm = jumpConfirmHelper
        jumpConfirm.state = state.jumpConfirmState
        // The jump-confirm slice's state is forced non-null here, unlike the optional tutorial and
        // panel slices above.
        if (!jumpConfirm.state!!.visible) {
            val binding = jumpConfirm.binding
            if (binding != null) {
                removeView(binding.root)
                jumpConfirm.binding = null
            }
        } else if (jumpConfirm.binding == null) {
            val binding = PageSubEditJumpToMainConfirmViewBinding.inflate(LayoutInflater.from(context), this, true)
            jumpConfirm.binding = binding
            binding.tvConfirm.setOnClickListener { jumpConfirm.onConfirmClick() }
            // The cancel handler is attached through the helper's stored binding, which is the
            // same binding just created.
            jumpConfirm.binding!!.tvCancel.setOnClickListener { jumpConfirm.onCancelClick() }
        }

        resultTipHelper.state = state.resultTipState
        resultTipHelper.update(this)
        bannerHelper.state = state.bannerState
        bannerHelper.update(this)
        toastHelper.state = state.toastState
        toastHelper.update(this)
        dialogHelper.state = state.dialogState
        dialogHelper.onReceiveEvent(event, this)
        guideMaskHelper.state = state.guideMaskState
        guideMaskHelper.update(this)
        depthAnalysisLoadingHelper.state = state.depthAnalysisLoadingState
        depthAnalysisLoadingHelper.onReceiveEvent(event, this)
        menuPopupHelper.state = state.menuPopupState
        menuPopupHelper.update(this)
        // The upgrade tip is the last helper updated; a view it adds becomes the last child at the
        // time of that call.
        upgradeTipHelper.state = state.upgradeTipState
        upgradeTipHelper.update(this)
    }

    /**
     * The only setter for state. It only stores the reference, and nothing is rendered until the
     * next onEvent call.
     */
    fun setState(state: SubOverlayUILayerState) {
        this.state = state
    }
}
