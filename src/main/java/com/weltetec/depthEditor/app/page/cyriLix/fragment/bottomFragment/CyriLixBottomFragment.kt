/*
 * Builds a bottom control area from one view binding: a horizontal tab list, a first panel of
 * effect buttons, a color layer with a two-axis white-balance pad and exposure and contrast bars,
 * a beauty-mode list with a category strip, and several scroll-value controls. onCreateView
 * inflates the binding. onViewCreated wires adapters and listeners, seeds slider values from the
 * activity-scoped view model's adjust map, and then starts five coroutines on the view lifecycle
 * scope. Most behaviour is handed to separate listener and collector classes that each receive
 * this fragment, so they share its binding, adapters and flags. getPanelHeight and hideSecondPanel
 * read and animate the first and second panels after setup.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import app.listener.ClickRouter2
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.TaggedRunnable
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.App
import app.beauty.preset.BeautyPresetCatalog
import app.beauty.preset.CategoryTabAdapter
import app.cyrilix.state.BottomTab
import app.camera.click.ViewClickHandler
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseActionListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseClickListener
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetCategoryAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetCategoryBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor.PresetEntry
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor.PresetEntry.BeautyModeEntry
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor.PresetEntry.EmptyModeEntry
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor.PresetType
import com.weltetec.depthEditor.databinding.LayoutCyriLixBottomFragmentBinding
import com.weltetec.depthEditor.databinding.RvItemCyriLixBeautyModeBinding
import com.weltetec.depthEditor.databinding.RvItemCyriLixBottomTabBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.listeners3.ClickDispatcher
import kotlin.math.max
import kotlinx.coroutines.launch
import app.watermark.ClickDispatcher as ClickRouter
import app.dispatch6.DispatchRunnable3
import app.context.ScreenUtil
import app.melmemex.ViewClickListener

class CyriLixBottomFragment : Fragment() {
    /**
     * Scoped to the host activity, so editState, selectedCategory and recommendEnabled read here
     * come from the same instance that other fragments of that activity use.
     */
    val viewModel by activityViewModels<CyriLixViewModel>()
    /**
     * Set in onCreateView. getPanelHeight and hideSecondPanel return early when it is null.
     * onViewCreated skips all view wiring when it is null but still starts its collectors.
     */
    var binding: LayoutCyriLixBottomFragmentBinding? = null

    //第一层选项卡
    val tabItems = arrayListOf(
        CyriLixTabBean(BottomTab.PRESET, R.drawable.selector_camera_edit_tab_menu_soften, R.string.camera_edit_tab_a, false),
        CyriLixTabBean(BottomTab.BEAUTY, R.drawable.selector_camera_edit_tab_menu_beautify, R.string.camera_edit_tab_e, false),
        CyriLixTabBean(BottomTab.SMART, R.drawable.selector_camera_edit_tab_menu_retouch, R.string.camera_edit_tab_d, false),
    )
    var tabAdapter: TabAdapter? = null
    /**
     * Each label is resolved from resources on first read, which needs the fragment to be
     * attached. Later reads reuse the cached string.
     */
    val contrastLabel = lazy { resources.getString(R.string.camera_edit_tab_label_a) }
    val exposureLabel = lazy { resources.getString(R.string.camera_edit_tab_label_e) }
    val tempLabel = lazy { resources.getString(R.string.camera_edit_tab_label_d) }
    val tintLabel = lazy { resources.getString(R.string.camera_edit_tab_label_4) }

    //第二层选项卡：美颜效果
    val beautyLayoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL)
    /**
     * Uses BeautyModeDiffCallback, so a resubmitted list only rebinds rows whose selection,
     * download, LUT-ready or VIP flags changed.
     */
    val beautyAdapter = BeautyModeAdapter(BeautyModeDiffCallback())
    //智能修图分类
    val presetItems = arrayListOf(
        PortraitPresetCategoryBean(PresetType.SKIN, R.drawable.btn_camera_edit_bottom_beautify_skin, R.string.camera_edit_smart_first_category_skin, false), //美肤
        PortraitPresetCategoryBean(PresetType.SHAPE, R.drawable.btn_camera_edit_bottom_beautify_shape, R.string.camera_edit_smart_first_category_shape, false), //美型
        PortraitPresetCategoryBean(PresetType.MAKEUP, R.drawable.btn_camera_edit_bottom_beautify_qm, R.string.camera_edit_smart_first_category_qm, false), //美妆
        PortraitPresetCategoryBean(PresetType.LUT, R.drawable.btn_camera_edit_bottom_beautify_lut, R.string.camera_edit_smart_first_category_lut, false) //滤镜
    )
    val presetAdapter = PortraitPresetCategoryAdapter(TabDiffCallback())
    /**
     * Created in onViewCreated with a CategoryClickHandler and filled once there from
     * BeautyPresetCatalog. It stays null until the view has been set up.
     */
    var categoryAdapter: CategoryTabAdapter? = null
    var pendingLayout: Boolean = false
    /**
     * Set by hideSecondPanel when its slide animation starts. While it is true, further calls to
     * hideSecondPanel do nothing.
     */
    var isPanelHiding: Boolean = false

    val legacyNotchFlag = lazy {
        if (Build.VERSION.SDK_INT < 28) {
            App.context
        }
        false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the framework attaches the returned root to the container.
        binding = LayoutCyriLixBottomFragmentBinding.inflate(inflater)
        return binding!!.root
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Local copy of the mutable field, so the null check below smart-casts it for every block
        // that follows.
        val binding = binding
        binding?.root?.post(DispatchRunnable3(this, 23))

        //第一层分类
        tabAdapter = TabAdapter(CategoryDiffCallback()).apply {
            // onTabSelected has a function type, so ItemClickHandler is invoked with the tapped
            // CyriLixTabBean from TabAdapter's click listener.
            onTabSelected = ItemClickHandler(this@CyriLixBottomFragment)
        }
        if (binding != null) {
            with(binding) {
                rvTab.adapter = tabAdapter
                rvTab.layoutManager = LinearLayoutManager(rvTab.context, RecyclerView.HORIZONTAL, false)
                root.post(TaggedRunnable(12, this@CyriLixBottomFragment, binding))

                //智能修图 列表
                presetAdapter.onItemSelected = PresetClickHandler(this@CyriLixBottomFragment)
            }

            //第一层 美化层
            with(binding) {
                //调色
                flColor.setOnClickListener(EditClickListener(this@CyriLixBottomFragment, 5))
                //美颜
                flBeauty.setOnClickListener(NewYearClickListener(this@CyriLixBottomFragment, 10))
                //白平衡重置
                tvWbReset.setOnClickListener(DispatchingClickListener(this@CyriLixBottomFragment, 9))
                //亮彩
                clBrightColor.setOnClickListener(PromotionClickHandler(this@CyriLixBottomFragment, 7))
                //背光
                clBacklight.setOnClickListener(ViewClickHandler(this@CyriLixBottomFragment, 28))
                //柔美
                clSoften.setOnClickListener(DepthAnalysisLoadingClickListener(this@CyriLixBottomFragment, 26))
                //AI优化
                llAiOptimized.setOnClickListener(ViewClickListener(this@CyriLixBottomFragment, 26))
                //魔法亮彩
                rlMagicBright.setOnClickListener(PurchaseClickListener(this@CyriLixBottomFragment, 4))
                //魔法柔美
                rlMagicSoften.setOnClickListener(ClickRouter(this@CyriLixBottomFragment, 1))
                //美肤、美型、美妆、调节
                clSkin.setOnClickListener(ViewClickHandler(this@CyriLixBottomFragment, 7))
                clShape.setOnClickListener(ClickRouter2(this@CyriLixBottomFragment, 29))
                clMakeup.setOnClickListener(ClickDispatcher(this@CyriLixBottomFragment, 2))
                clTune.setOnClickListener(PurchaseActionListener(this@CyriLixBottomFragment, 3))
            }

            //美化 色彩层
            with(binding) {
                //初始化白平衡等
                val wbXValue = viewModel.editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[10L] ?: 50.0
                val wbYValue = viewModel.editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[2L] ?: 50.0
                //曝光
                val exposureValue = viewModel.editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[5L] ?: 50.0
                //对比度
                val contrastValue = viewModel.editState.tuneModel2.allAdjustRenderArgs.adjustValuesMap[1L] ?: 50.0
                with(wbPanel) {
                    // Stored values are clamped into the pad's range. For example, 90.0 becomes
                    // 75.0, 10.0 becomes 25.0, and a missing key gives 50.0, the centre of the
                    // pad.
                    valueX = wbXValue.coerceIn(25.0, 75.0)
                    minX = 25.0
                    maxX = 75.0
                    valueY = wbYValue.coerceIn(25.0, 75.0)
                    minY = 25.0
                    maxY = 75.0
                    // Redraws the pad so the position just assigned is shown.
                    invalidate()
                }
                wbPanel.listener = WhiteBalancePanelListener(this@CyriLixBottomFragment)
                barExposure.apply {
                    minValue = 25.0
                    maxValue = 75.0
                    // Clamped to the same 25 to 75 range set just above, so a stored 80.0 shows as
                    // 75.0.
                    value = exposureValue.coerceIn(25.0, 75.0)
                }
                barExposure.listener = InvertedColorBarListener(this@CyriLixBottomFragment)
                barContrast.apply {
                    minValue = 25.0
                    maxValue = 75.0
                    value = contrastValue.coerceIn(25.0, 75.0)
                }
                barContrast.listener = ColorBarListener(this@CyriLixBottomFragment)
            }

            //美颜效果选择
            with(binding) {
                rvBeauty.run {
                    adapter = beautyAdapter
                    layoutManager = beautyLayoutManager
                    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    addOnScrollListener(CategoryScrollListener(this@CyriLixBottomFragment))
                }
                categoryAdapter = CategoryTabAdapter(CategoryClickHandler(this@CyriLixBottomFragment))
                rvCategoryTab.run {
                    layoutManager = LinearLayoutManager(this@CyriLixBottomFragment.context, RecyclerView.HORIZONTAL, false)
                    adapter = categoryAdapter
                }
                categoryAdapter?.run {
                    // The category set depends on viewModel.recommendEnabled, and
                    // viewModel.selectedCategory is passed as the current selection. Both are read
                    // only once here, when the view is created.
                    val categories = BeautyPresetCatalog.getCategories(viewModel.recommendEnabled)
                    val selectedId = viewModel.selectedCategory
                    updateCategories(categories, selectedId)
                }
                //无美颜
                ivNone.setOnClickListener(CameraAlbumClickListener(this@CyriLixBottomFragment, 7))

                //美颜值
                svBeauty.setup(50.0f, ScrollValueListener(this@CyriLixBottomFragment))
            }

            //智能修图
            with(binding) {
                svSolvoVex.setup(0.0f, PresetScrollListener(this@CyriLixBottomFragment))
            }

            //魔法增强
            with(binding) {
                svElvoLia.setup(0.0f, ClampedScrollListener(this@CyriLixBottomFragment))
            }
        }

        // These collectors are launched on the view lifecycle's scope, so they run until the
        // fragment's view is destroyed. They are started even when the
        // binding is null.
        viewLifecycleOwner.lifecycleScope.launch { BottomFragmentStartedCollector(this@CyriLixBottomFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { collectSelectedPair() }
        viewLifecycleOwner.lifecycleScope.launch { collectPresetList() }
        viewLifecycleOwner.lifecycleScope.launch { StartedLifecycleCollector(this@CyriLixBottomFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { collectSelectedName() }
    }

    /**
     * Measures the distance from the second panel's top edge down to the root's bottom, but never
     * returns less than the first panel's height. The screen location and heights read before the
     * return are only logged.
     */
    private fun calculateMarginBottom(binding: LayoutCyriLixBottomFragmentBinding): Int {
        val location = IntArray(2)
        binding.clSecondPanel.getLocationOnScreen(location)
        val secondPanelHeight = binding.clSecondPanel.height
        val firstPanelHeight = binding.clFirstPanel.height
        val rootHeight = binding.root.height
        val screenHeight = ScreenUtil.getScreenHeight()
        Log.e("TAG", "getMarginBottom:${secondPanelHeight},${firstPanelHeight},${rootHeight},${screenHeight} ")
        // View.y includes translationY, so this result changes while the panel slides. Example: a
        // root height of 800 and a panel y of 520 give 280; with a first panel of 300, the method
        // returns 300.
        return max((binding.root.height - binding.clSecondPanel.y).toInt(), binding.clFirstPanel.height)
    }

    /**
     * Reports the height the bottom area covers. It returns 0 without a view, the second panel's
     * measure when that panel is VISIBLE, and otherwise the first panel's height. Before the first
     * layout pass all heights are 0, so every path returns 0.
     */
    fun getPanelHeight(): Int {
        val binding = binding ?: return 0
        return if (binding.clSecondPanel.visibility == View.VISIBLE) {
            calculateMarginBottom(binding)
        } else {
            binding.clFirstPanel.height
        }
    }

    /**
     * Shows the beauty-mode list with two row kinds. BeautyModeEntry rows use the full item
     * binding, and EmptyModeEntry rows use a separate empty layout that gets no binding work.
     */
    inner class BeautyModeAdapter(
        callback: DiffUtil.ItemCallback<PresetEntry>,
    ) : ListAdapter<PresetEntry, RecyclerView.ViewHolder>(callback) {
        /**
         * Serves as the view type for EmptyModeEntry, while BeautyModeEntry uses 0.
         * onCreateViewHolder picks the layout by comparing against this value.
         */
        private val spanSize = 1

        override fun getItemViewType(position: Int): Int {
            // A when used as a value must cover every case. Because there is no else branch,
            // adding a PresetEntry subclass stops this from compiling until the new subclass gets
            // a view type.
            return when (getItem(position)) {
                is BeautyModeEntry -> 0
                is EmptyModeEntry -> spanSize
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is BeautyModeViewHolder -> {
                    // Reads the item at the holder's layout position rather than the position
                    // argument. It returns without binding if that position is NO_POSITION or past
                    // the current item count.
                    val holderPosition = holder.layoutPosition
                    if (holderPosition == RecyclerView.NO_POSITION || holderPosition >= itemCount) {
                        return
                    }
                    val item = getItem(holderPosition)
                    when (item) {
                        is PresetEntry.BeautyModeEntry -> {
                            val mode = item.mode
                            with(holder.binding) {
                                ivNone.isVisible = false
                                ivImage.isVisible = true
                                iconMode.isVisible = true
                                ivImage.setImageResource(mode.imageRes)
                                tvTitle.setText(mode.title)
                                // The download icon shows only when the LUT is neither ready nor
                                // downloading. For example, isLutReady false and isDownloading
                                // true hides it and shows the downloading icon instead.
                                ivIconDownload.isVisible = !(mode.isLutReady || mode.isDownloading)
                                ivIconDownloading.isVisible = mode.isDownloading
                                root.isSelected = mode.isSelected

                                ivSelected.isVisible = mode.isSelected
                                ivVip.isVisible = mode.isVip
                                // A new listener is set on every bind and carries the current mode
                                // and entry, so a click acts on the data last bound to this row.
                                root.setOnClickListener(
                                    MultiActionClickListener(this@CyriLixBottomFragment, 0, mode, item)
                                )
                            }
                        }
                        is PresetEntry.EmptyModeEntry -> {

                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Type 1 (spanSize) inflates the empty layout without view binding. Any other type,
            // which is 0 from getItemViewType, gets the beauty-mode binding.
            return if (viewType == spanSize) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_portrait_preset_beauty_empty_mode, parent, false)
                EmptyModeViewHolder(view)
            } else {
                val binding = RvItemCyriLixBeautyModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BeautyModeViewHolder(binding)
            }
        }

        inner class BeautyModeViewHolder(
            val binding: RvItemCyriLixBeautyModeBinding,
        ) : RecyclerView.ViewHolder(binding.root)

        inner class EmptyModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    //第二层面板滑入动画
    fun hideSecondPanel() {
        // Runs only when the second panel is not VISIBLE and no slide is in progress. It shifts
        // the panel down by its own height, makes it INVISIBLE, and runs a 200 ms animator from 1
        // to 0.
        val binding = binding ?: return
        if (binding.clSecondPanel.visibility != View.VISIBLE && !isPanelHiding) {
            val moveDistance = binding.clSecondPanel.height
            // The panel starts offset by its full height. The same moveDistance and the binding
            // are handed to the update listener.
            binding.clSecondPanel.translationY = moveDistance.toFloat()
            if (binding.clSecondPanel.visibility != View.INVISIBLE) {
                binding.clSecondPanel.visibility = View.INVISIBLE
            }
            // Set before the animator starts, so a second call during the 200 ms run is ignored.
            isPanelHiding = true
            val animator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 200
                addUpdateListener(PanelSlideUpdateListener(binding, moveDistance, this@CyriLixBottomFragment))
                addListener(CyriLixPanelAnimListener(this@CyriLixBottomFragment, binding))
            }
            animator.start()
        }
    }

    /**
     * Two category beans are the same item when their tabId matches. A change in text, image or
     * selected state then rebinds that item in place.
     */
    class TabDiffCallback : DiffUtil.ItemCallback<PortraitPresetCategoryBean>() {
        override fun areContentsTheSame(oldItem: PortraitPresetCategoryBean, newItem: PortraitPresetCategoryBean): Boolean {
            return oldItem.tabId == newItem.tabId && oldItem.texRes == newItem.texRes && oldItem.imageRes == newItem.imageRes && oldItem.selected == newItem.selected
        }

        override fun areItemsTheSame(oldItem: PortraitPresetCategoryBean, newItem: PortraitPresetCategoryBean): Boolean {
            return oldItem.tabId == newItem.tabId
        }
    }

    /**
     * Adapter for the first tab row. The host sets onTabSelected and may set tabMarginStart, which
     * is applied as the start margin of every bound item.
     */
    class TabAdapter(callback: DiffUtil.ItemCallback<CyriLixTabBean>) : ListAdapter<CyriLixTabBean, RecyclerView.ViewHolder>(callback) {
        /**
         * Defaults to a no-op, so taps made before the host assigns a handler do nothing.
         */
        var onTabSelected: (CyriLixTabBean) -> Unit = {}
        var tabMarginStart: Int = 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as TabViewHolder
            val binding = viewHolder.binding
            with(binding) {
                val params = root.layoutParams as ViewGroup.MarginLayoutParams
                // Writes the margin and requests layout only when the value differs, so rebinding
                // unchanged items adds no layout passes.
                if (params.marginStart != tabMarginStart) {
                    params.marginStart = tabMarginStart
                    root.requestLayout()
                }
                val item = getItem(position)
                ivTab.setImageResource(item.iconRes)
                tvTab.setText(item.strRes)
                // The selected state is written only on change, which avoids redundant state
                // updates on every rebind.
                if (flTab.isSelected != item.selected) {
                    flTab.isSelected = item.selected
                }
                // The lambda captures the item bound now. After a list update the row is rebound
                // and gets a new lambda with the new item.
                flTab.setOnClickListener {
                    onTabSelected(item)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            val binding = RvItemCyriLixBottomTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TabViewHolder(binding)
        }

        class TabViewHolder(val binding: RvItemCyriLixBottomTabBinding) : RecyclerView.ViewHolder(binding.root) {
            companion object {
                const val defaultType = 0
            }
        }
    }

    /**
     * Only the four state flags count as content. A changed title or image on an item with the
     * same identity therefore produces no rebind.
     */
    class BeautyModeDiffCallback : DiffUtil.ItemCallback<PresetEntry>() {
        override fun areContentsTheSame(oldItem: PresetEntry, newItem: PresetEntry): Boolean {
            return when {
                oldItem is PresetEntry.BeautyModeEntry && newItem is PresetEntry.BeautyModeEntry -> {
                    oldItem.mode.isSelected == newItem.mode.isSelected && oldItem.mode.isDownloading == newItem.mode.isDownloading && oldItem.mode.isLutReady == newItem.mode.isLutReady && oldItem.mode.isVip == newItem.mode.isVip
                }
                oldItem is PresetEntry.EmptyModeEntry && newItem is PresetEntry.EmptyModeEntry -> {
                    true
                }
                else -> false
            }
        }

        /**
         * BeautyModeEntry items match when both mode and categoryId match, so one mode listed
         * under two categories stays as two rows. EmptyModeEntry items match on previous and
         * current category, and mixed kinds never match.
         */
        override fun areItemsTheSame(oldItem: PresetEntry, newItem: PresetEntry): Boolean {
            return when {
                oldItem is PresetEntry.BeautyModeEntry && newItem is PresetEntry.BeautyModeEntry -> {
                    oldItem.mode.mode == newItem.mode.mode && oldItem.categoryId == newItem.categoryId
                }
                oldItem is PresetEntry.EmptyModeEntry && newItem is PresetEntry.EmptyModeEntry -> {
                    oldItem.prevCategoryId == newItem.prevCategoryId && oldItem.categoryId == newItem.categoryId
                }
                else -> false
            }
        }

    }

    companion object {
        const val defaultFlag = 0
    }
}
