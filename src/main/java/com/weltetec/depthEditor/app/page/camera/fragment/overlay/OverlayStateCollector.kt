/*
 * Applies camera-overlay view states to the fragment's flContainer. The three state collectors
 * each take an array built from a combined flow, compare it by index with the array they stored on
 * the fragment last time, and pick a branch for each changed element by its type. Most branches
 * follow one pattern: store the state on a holder owned by the fragment, inflate the holder's
 * binding into the container with listeners on first show, refresh the views on later shown
 * emissions, and remove the root and clear the binding on hide. PageEventCollector does not
 * compare anything: it acts on every page event as it arrives. The stored arrays are replaced only
 * after every changed element has been handled.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import app.camera.ui.MultiActionClickListener
import android.graphics.Color
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.LutRenameViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorSampleViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterIntroduceViewState
import com.weltetec.depthEditor.databinding.PageCameraFilterIntroduceBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetSampleViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFilterImagePreviewBinding
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding
import util.DensityUtils
import app.camera.guide.ClickDispatcher
import app.lanlarex.FilterPageChangeListener
import app.camera.filterpreview.FilterPagerCallback
import util.CommonUtils
import kotlinx.coroutines.flow.FlowCollector
import bravinor.PresetPageChangeListener
import app.devicename2.EmptyTextWatcher
import app.devicename2.KeyboardFocusListener
import app.devicename2.MaxLengthFilter
import app.storage.CameraSettings
import app.dispatch6.MultiTaskRunnable
import app.context.TypefaceCache
import android.animation.ValueAnimator
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import app.melmemex.CallbackConsumer
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisCacheTask
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PanelExpandAnimatorListener
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.ConfigSyncTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.CustomSeekBarListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.DelegatingTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.FilterSeekBarListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.FilterSpanSizeLookup
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.LutSpanSizeLookup
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.NotLockedFunction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetGroupDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetListDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelAnimListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelConsumer
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.RecipeDiffCallback
import com.weltetec.depthEditor.app.page.camera.mvi.CameraColorPanelViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelCategoryRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelPresetViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelRecipeViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSaveRecipeDialogViewState
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.weltetec.depthEditor.databinding.PageCameraRecipeNameInputBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager
import app.pagecontrol.TaskConsumer
import app.callback2.DispatchConsumer
import app.camera.recipe.RecipeNameWatcher
import app.camera.recipe.RecipeTaskRunnable
import app.camera.tasks.ResultConsumer
import app.listener.ClickRouter
import app.context.ScreenUtil
import app.dispatch6.CallbackTask
import app.dispatch6.CameraTaskRunnable
import app.dispatch6.DispatchTask
import app.dispatch6.TaskRunnable6
import ui.cameraalbum.ConsumeTouchListener
import geometry2.setVisibleOrInvisible
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.viewModelScope
import zaltalin.IntroPageChangeListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.livemodetips.LiveModeTipAutoHide
import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaultConfigs
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLiveModeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent
import com.weltetec.depthEditor.app.page.camera.mvi.TwoBtnCommonConfirmDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.databinding.LayoutPageCameraLiveModeTipsBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureBeautyIntroduceViewBinding
import app.dispatch5.TagDispatchRunnable
import kotlinx.coroutines.launch
import app.listener.ClickHandler
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.MenuActionRunnable
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.HideTipsCoroutine
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ResultThumbnailCoroutine
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.ZoomAnimationRunnable
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.mvi.PageEvent
import coroutine.CoroutineLauncher
import dispatch.DeviceUtils
import scope.PrjFileHelper
import util.MainThread

/**
 * Handles the array that OverlayCollectJob builds with OverlayStateCombiner. The type of an
 * element decides its branch. Its position matters only for the change check against
 * owner.pendingActions.
 */
class OverlayStateCollector(private val owner: CameraOverlayFragment2) : FlowCollector<Array<*>> {

    /**
     * Elements are compared with !=, which calls equals, so a new object equal to the previous one
     * at the same index is skipped. When pendingActions is shorter than value, as on the first
     * emission, every extra element counts as changed. Example: previous [A, B, C] and new [A, B2,
     * C] handle only B2.
     */
    override suspend fun emit(value: Array<*>) {
        // Only handle the states that changed since the previous emission
        val pendingList = value.filterIndexed { index, any ->
            owner.pendingActions.size <= index || owner.pendingActions[index] != any
        }
        // Changed elements are handled in array order. A null element, or one whose type has no
        // branch, is passed over without effect.
        for (state in pendingList) {
            when (state) {
                is CameraVipResourcePreviewState -> {
                    // This branch keeps no binding of its own. Showing, hiding and refreshing are
                    // left to bindData, which gets the container and the new state.
                    owner.vipResourcePreview.bindData(owner.binding.flContainer, state)
                }

                is BraviNorSampleViewState -> {
                    val flContainer = owner.binding.flContainer
                    with(owner.presetSample) {
                        // The state is stored on presetSample before any view work, so it is
                        // updated even when the view is hidden and nothing else happens.
                        this.state = state

                        if (state.show) {
                            // The view is inflated only while binding is null. The third inflate
                            // argument attaches the root to flContainer, which is why the hide
                            // path has to remove it from that container.
                            if (binding == null) {
                                binding = PageCameraOverlayFeaturePresetSampleViewBinding.inflate(
                                    LayoutInflater.from(flContainer.context),
                                    flContainer,
                                    true
                                ).apply {
                                    // Each of the five buttons gets its own
                                    // MultiActionClickListener instance, built with this binding
                                    // and the presetSample holder. Which button was tapped is left
                                    // to the listener.
                                    arrayOf(
                                        ivPresetBack,
                                        ivPresetFront,
                                        ivPresetShot,
                                        ivBack,
                                        ivNext
                                    ).forEach { view ->
                                        view.setOnClickListener(MultiActionClickListener(3, this, this@with))
                                    }
                                }
                                binding?.let {
                                    it.vpSample.adapter = PresetAdapter()
                                    it.vpSample.registerOnPageChangeCallback(
                                        PresetPageChangeListener(
                                            this
                                        )
                                    )
                                    // The pager jumps to state.currentPosition without animation,
                                    // and only at inflation. Later changes to currentPosition are
                                    // not applied to the pager by this branch.
                                    it.vpSample.setCurrentItem(state.currentPosition, false)
                                }
                            }
                            // Runs on every shown emission, including the one that inflated the
                            // view, so the shutter area keeps up with recordingLivePhoto and the
                            // shutter-style setting.
                            binding?.let {
                                // While a live photo records, the loading button replaces the shot
                                // button and its animation starts. Otherwise stop is called on
                                // each emission, even if the animation never started.
                                if (state.recordingLivePhoto) {
                                    it.ivPresetShot.visibility = View.GONE
                                    it.vLiveLoadingBtn.visibility = View.VISIBLE
                                    it.vLiveLoadingBtn.start()
                                } else {
                                    it.ivPresetShot.visibility = View.VISIBLE
                                    it.vLiveLoadingBtn.visibility = View.GONE
                                    it.vLiveLoadingBtn.stop()
                                }

                                // The style icon shows only when the setting is on and no live
                                // photo is recording. Starting a recording therefore hides it
                                // together with the shot button.
                                if (CameraSettings.isUseRelensShutterStyle() && !state.recordingLivePhoto) {
                                    it.ivShutterStyle.visibility = View.VISIBLE
                                    it.ivShutterStyle.setImageResource(2131233679)
                                } else {
                                    it.ivShutterStyle.visibility = View.GONE
                                }
                            }
                        } else {
                            // Removing the root and clearing binding makes the next show inflate a
                            // new view, with new listeners, a new adapter and a new page callback.
                            if (binding != null) {
                                flContainer.removeView(binding!!.root)
                                binding = null
                            }
                        }
                    }
                }

                is CameraFilterIntroduceViewState -> {
                    val flContainer = owner.binding.flContainer
                    with(owner.gridState) {
                        // The state is stored before the early return below, so gridState holds
                        // the newest state even when the views are left alone.
                        this.state = state
                        if (state.show) {
                            // Once the view is inflated, a later shown state changes only
                            // gridState.state. The pager position, slide-in and layout below are
                            // not applied again.
                            if (binding != null) {
                                return@with
                            }

                            binding = PageCameraFilterIntroduceBinding.inflate(
                                LayoutInflater.from(
                                    flContainer.context
                                ), flContainer, true
                            )

                            binding?.let {
                                // The intro card starts 522 dp below its resting place and slides
                                // up over 300 ms. The hide path slides it back down by the same
                                // offset.
                                it.clLensIntroduce.translationY = DensityUtils.dpToPx(522f).toFloat()
                                it.clLensIntroduce.animate().setDuration(300).translationY(0f).start()
                                it.root.setBackgroundColor(Color.TRANSPARENT)

                                // Each inflation creates a new adapter and keeps it on gridState.
                                // The pager keeps one page on each side of the current one alive.
                                adapter = FilterIntroduceAdapter()

                                it.vpLensIntroduce.offscreenPageLimit = 1
                                it.vpLensIntroduce.adapter = adapter
                                it.vpLensIntroduce.setClipToPadding(false)
                                it.vpLensIntroduce.registerOnPageChangeCallback(
                                    FilterPageChangeListener(this, it)
                                )
                                // The starting page comes from state.position and is set once,
                                // without smooth scrolling.
                                it.vpLensIntroduce.setCurrentItem(state.position, false)
                            }
                            binding?.let {
                                val layoutParams = it.clLensIntroduce.layoutParams as ConstraintLayout.LayoutParams
                                // The card's top margin is a third of the screen height: 800 px on
                                // a 2400 px screen. Assigning the params back and calling
                                // requestLayout applies it.
                                layoutParams.topMargin = DensityUtils.screenHeight() / 3
                                it.clLensIntroduce.layoutParams = layoutParams
                                it.clLensIntroduce.requestLayout()
                            }
                            binding?.let {
                                // The root and the pager get the same listener type as the three
                                // buttons. Taps on the background therefore also reach a
                                // MultiActionClickListener, built with this binding and gridState.
                                arrayOf<View>(
                                    it.llUseBtn,
                                    it.ivLensNext,
                                    it.ivLensBack,
                                    it.root,
                                    it.vpLensIntroduce
                                ).forEach { view ->
                                    view.setOnClickListener(MultiActionClickListener(2, it, this))
                                }
                            }
                        } else {
                            // Hiding only animates the card down over 300 ms and gives the end
                            // action flContainer and gridState. binding is not cleared in this
                            // method, and while it stays non-null a shown state returns early at
                            // the check above.
                            binding?.let {
                                it.clLensIntroduce.animate().setDuration(300)
                                    .translationY(DensityUtils.dpToPx(522f).toFloat())
                                    .withEndAction(MultiTaskRunnable(8, flContainer, this))
                                    .start()
                            }
                        }
                    }
                }

                is CameraImagePreviewViewState -> {
                    val flContainer = owner.binding.flContainer
                    with(owner.recordTipOverlay) {
                        this.state = state
                        // On hide, the preview's root is removed and binding cleared. imageViews
                        // keeps the old dots until the next inflation clears it.
                        if (!state.show) {
                            binding?.let {
                                flContainer.removeView(it.root)
                                binding = null
                            }
                        } else {
                            if (binding == null) {
                                // The binding, adapter, page callback and dots are created
                                // together, once per inflation.
                                binding = PageCameraOverlayFilterImagePreviewBinding.inflate(
                                    LayoutInflater.from(flContainer.context),
                                    flContainer,
                                    true
                                )
                                binding?.let {
                                    it.vp.adapter = FilterPreviewAdapter()
                                    it.vp.registerOnPageChangeCallback(
                                        FilterPagerCallback(it, this)
                                    )
                                    // The starting page is set without smooth scrolling, and only
                                    // here at inflation.
                                    it.vp.setCurrentItem(state.index, false)
                                    // Dots are rebuilt from scratch, one per URL in imageUrlList
                                    // at inflation time. If the list size changes later while the
                                    // view is shown, no dots are added or removed.
                                    imageViews.clear()
                                    repeat(state.imageUrlList.size) {
                                        val view = View(flContainer.context)
                                        view.setBackgroundResource(2131233649)
                                        imageViews.add(view)
                                        binding?.llIndicator?.addView(view)
                                    }
                                }
                            }
                            // Runs on every shown emission. The current page's dot becomes a 20 dp
                            // bar and the others 5 dp squares, all 5 dp high with 3.5 dp on each
                            // side. With three images and index 1, the widths are 5, 20 and 5 dp.
                            imageViews.forEachIndexed { index, imageView ->
                                val lp = imageView.layoutParams as LinearLayout.LayoutParams
                                // The cast above relies on each dot having received LinearLayout
                                // params when it was added to llIndicator.
                                lp.marginStart = DensityUtils.dpToPx(3.5f)
                                lp.marginEnd = DensityUtils.dpToPx(3.5f)
                                lp.height = DensityUtils.dpToPx(5f)
                                lp.width = DensityUtils.dpToPx(if (index == state.index) 20f else 5f)
                                // Assigning the params back is what makes the view lay out again
                                // with the new width.
                                imageView.layoutParams = lp
                            }
                        }
                    }
                }

                is LutRenameViewState -> {
                    val flContainer = owner.binding.flContainer
                    with(owner.titleTipState) {
                        // This holder keeps its state in mviModel. It is updated before any view
                        // work, including on hide.
                        mviModel = state
                        if (state.show) {
                            if (binding == null) {
                                binding =
                                    PageEditCustomDeviceNameDialogBinding.inflate(
                                        LayoutInflater.from(
                                            flContainer.context
                                        ), flContainer, true
                                    )
                                binding?.let {
                                    // The name field is single-line and limited by
                                    // MaxLengthFilter. It gets a focus listener built with the
                                    // container and the binding, and the keyboard opens for it as
                                    // soon as it is created.
                                    it.et.setSingleLine(true)
                                    it.et.filters = arrayOf<InputFilter>(
                                        MaxLengthFilter(
                                            flContainer
                                        )
                                    )
                                    it.et.onFocusChangeListener =
                                        KeyboardFocusListener(
                                            0,
                                            flContainer,
                                            it
                                        )

                                    it.et.addTextChangedListener(
                                        EmptyTextWatcher()
                                    )

                                    CommonUtils.showKeyboard(flContainer.context, it.et)
                                    // The typeface is loaded through TypefaceCache from the
                                    // bundled font path, with the container's context.
                                    it.et.typeface =
                                        TypefaceCache.loadTypeface(
                                            flContainer.context,
                                            "font/poppins_regular.ttf"
                                        )
                                    it.btnCancel.setText(2131888875)
                                    it.btnOk.setText(2131888876)
                                    it.tvTitle.setText(2131888877)
                                    // The text field is in the click list next to the two buttons,
                                    // so taps on it go through the same ClickDispatcher type with
                                    // this binding and holder.
                                    arrayOf<TextView>(it.btnCancel, it.btnOk, it.et).forEach { view ->
                                        view.setOnClickListener(ClickDispatcher(6, it, this))
                                    }
                                    // deviceName takes the name from the state at inflation time.
                                    deviceName = state.pribeNo
                                }
                            }
                            // The text is written only when the state's pribeNo differs from what
                            // the field shows; writing it on every emission would move the cursor
                            // each time. With state "Cam2" and field "Cam", the field becomes
                            // "Cam2" and the cursor moves to 4. A null text counts as empty.
                            binding?.let {
                                val deviceName = state.pribeNo
                                if (deviceName != (it.et.text?.toString() ?: "")) {
                                    it.et.setText(deviceName)
                                    it.et.setSelection(it.et.text?.length ?: 0)
                                }
                            }
                        } else {
                            // On hide, the dialog root is removed and binding cleared, so the next
                            // show inflates, applies the filters and opens the keyboard again.
                            binding?.let {
                                flContainer.removeView(it.root)
                                binding = null
                            }
                        }
                    }
                }
            }
        }

        // Stored only after every changed element has been applied. The next emission is compared
        // with this whole array, including elements that matched no branch.
        owner.pendingActions = value
    }
}

/**
 * 自定义状态收集器
 */
class PanelViewStateCollector(
    val owner: CameraOverlayFragment2
) : FlowCollector<Array<Any?>> {

    /**
     * Same change check as OverlayStateCollector, written as a loop over owner.pendingTasks. The
     * array is stored only at the end.
     */
    override suspend fun emit(value: Array<Any?>) {
        val needUpdate = mutableListOf<Any?>()
        value.forEachIndexed { index, any ->
            if (owner.pendingTasks.size <= index || owner.pendingTasks[index] != any) {
                needUpdate.add(any)
            }
        }
        needUpdate.forEach {
            when (it) {
                is CameraColorPanelViewState -> {
                    Log.d("zmbest", "onViewCreated: collect color")

                    val newState = it
                    val presetPanel = owner.presetPanelState
                    val rootView = owner.binding.flContainer
                    // uiState is replaced first. The update section further down reads
                    // presetPanel.uiState, not newState, so it relies on this assignment.
                    presetPanel.uiState = newState

                    // The panel stays on screen while either the filter panel or the preset panel
                    // is wanted. It leaves only when both flags are false.
                    val sFlags = newState.cameraFilterPanelViewState.show
                    val presetShow = newState.braviNorPanelViewState.show
                    val expandedHeight = presetPanel.expandedHeight

                    if (!sFlags && !presetShow) {
                        // Hiding slides the whole root down by expandedHeight over 300 ms and
                        // gives the end action rootView and presetPanel. binding is not cleared
                        // here, and with no binding the safe-call chain does nothing.
                        val hideAnimator = presetPanel.binding?.root?.animate()
                            ?.translationY(expandedHeight.toFloat())
                            ?.setDuration(300)
                            ?.withEndAction(
                                CallbackTask(
                                    4,
                                    rootView,
                                    presetPanel
                                )
                            )
                        hideAnimator?.start()
                    } else {
                        // Setup runs once per binding. The drag and lock flags are reset first.
                        // With isTouchLocked true, the expand branches further down cannot fire
                        // until that flag is cleared outside this method.
                        if (presetPanel.binding == null) {
                            presetPanel.dragOffset = 0
                            presetPanel.isPanelVisible = false
                            presetPanel.isTouchLocked = true

                            // 创建 ViewBinding
                            val inflater = LayoutInflater.from(rootView.context)
                            val newBinding =
                                PageBraviNorPanelViewBinding.inflate(inflater, rootView, true)
                            presetPanel.binding = newBinding

                            /* 【显示动画】从底向上滑出 */
                            presetPanel.binding?.rlContainer?.translationY =
                                expandedHeight.toFloat()
                            // rlContainer starts expandedHeight pixels down and slides to 0 over
                            // 300 ms; with expandedHeight 900 it starts 900 px below. The end
                            // action receives the panel and this binding.
                            presetPanel.binding?.rlContainer?.animate()
                                ?.translationY(0f)
                                ?.setDuration(300)
                                ?.withEndAction(DispatchTask(8, presetPanel, newBinding))
                                ?.start()
                            // Touches on rlContainer go to PresetPanelTouchListener with the panel
                            // and the new binding. The panel also decides whether vertical
                            // scrolling is intercepted, through NotLockedFunction.
                            presetPanel.binding?.rlContainer?.setOnTouchListener(
                                PresetPanelTouchListener(
                                    presetPanel,
                                    newBinding
                                )
                            )
                            presetPanel.binding?.rlContainer?.verticalScrollAndNotIntercept = NotLockedFunction(presetPanel)

                            // RecyclerView: Filter Grid
                            val gridLayoutManager = GridLayoutManager(rootView.context, 4)
                            presetPanel.binding?.rvFilter?.apply {
                                layoutManager = gridLayoutManager
                                adapter = presetPanel.filterAdapter
                                userScrollConsumer = TaskConsumer(presetPanel, 2)
                                // The lists drop their item animators, so submitList updates
                                // change items in place without change animations.
                                itemAnimator = null
                            }

                            // RecyclerView: Category Menu
                            val centerLayoutManagerHorizontal =
                                CenterLayoutManager(rootView.context, 0)
                            // The category manager is kept on presetPanel, like the LUT grid's
                            // manager below. The other managers can be reached only through their
                            // lists.
                            presetPanel.centerLayoutManager = centerLayoutManagerHorizontal
                            presetPanel.binding?.rvCategory?.apply {
                                adapter = presetPanel.categoryAdapter
                                layoutManager = centerLayoutManagerHorizontal
                                itemAnimator = null
                            }

                            // RecyclerView: Filter Collect Grid
                            val filterCollectLM = GridLayoutManager(rootView.context, 4)
                            presetPanel.binding?.rvFilterCollect?.apply {
                                layoutManager = filterCollectLM
                                adapter = presetPanel.filterCollectAdapter
                                itemAnimator = null
                                userScrollConsumer = PresetPanelConsumer(presetPanel, 1)
                            }

                            // RecyclerView: Custom Filter Grid
                            val customFilterLM = GridLayoutManager(rootView.context, 4)
                            presetPanel.binding?.rvFilterCustom?.apply {
                                adapter = presetPanel.customFilterAdapter
                                layoutManager = customFilterLM
                                userScrollConsumer = DispatchConsumer(presetPanel, 6)
                                itemAnimator = null
                            }

                            // RecyclerView: LUT Grid
                            val lutGridLM =
                                GridLayoutManager(rootView.context, 4).apply {
                                    // The LUT grid's span sizes come from LutSpanSizeLookup, given
                                    // the panel and this manager. The manager is stored on
                                    // presetPanel and read back from there for rvLut.
                                    spanSizeLookup = LutSpanSizeLookup(presetPanel, this)
                                }
                            presetPanel.gridLayoutManager = lutGridLM
                            presetPanel.binding?.rvLut?.apply {
                                adapter = presetPanel.importedLutAdapter
                                layoutManager = presetPanel.gridLayoutManager
                                userScrollConsumer = CallbackConsumer(presetPanel, 2)
                                itemAnimator = null
                            }

                            // SeekBars
                            presetPanel.binding?.seekBarProgress?.setOnSeekBarChangeListener(
                                CustomSeekBarListener(
                                    presetPanel
                                )
                            )
                            presetPanel.binding?.seekBarCustomProgress?.setOnSeekBarChangeListener(
                                FilterSeekBarListener(presetPanel)
                            )

                            // RecyclerView: Recipe List
                            presetPanel.binding?.rvRecipe?.apply {
                                adapter = presetPanel.recipeAdapter
                                layoutManager = GridLayoutManager(rootView.context, 4).apply {
                                    // The recipe grid has four columns, with span sizes from
                                    // FilterSpanSizeLookup built with the panel and this manager.
                                    spanSizeLookup = FilterSpanSizeLookup(presetPanel, this)
                                }
                                itemAnimator = null
                            }

                            // RecyclerView: Preset List
                            presetPanel.binding?.rvPreset?.apply {
                                adapter = presetPanel.presetListAdapter
                                // The preset grid gets no span lookup here. The preset-list branch
                                // below calls BraviNorPanel.applySpanSize on this list instead.
                                layoutManager = GridLayoutManager(rootView.context, 4)
                                itemAnimator = null
                                userScrollConsumer = ResultConsumer(presetPanel, 5)
                            }

                            // RecyclerView: Group Item List
                            presetPanel.binding?.rvGroupItem?.apply {
                                adapter = presetPanel.groupAdapter
                                layoutManager = CenterLayoutManager(rootView.context, 0)
                                itemAnimator = null
                            }

                            // Paddings
                            val itemHeight =
                                (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(48f)) / 5f
                            presetPanel.binding?.rvPreset?.setPadding(0, 0, 0, itemHeight.toInt())
                            // With clipToPadding off, items scroll into the padding instead of
                            // being cut off at its edge, so the last row can be scrolled clear of
                            // it.
                            presetPanel.binding?.rvPreset?.clipToPadding = false

                            presetPanel.binding?.rvRecipe?.setPadding(0, 0, 0, itemHeight.toInt())
                            presetPanel.binding?.rvRecipe?.clipToPadding = false

                            // Bottom container touch listener
                            presetPanel.binding?.clBottomContainer?.setOnTouchListener(
                                ConsumeTouchListener()
                            )

                            // Click listeners
                            val touchViews = arrayOf<View>(
                                newBinding.ivNone,
                                newBinding.ivPresetBack,
                                newBinding.ivShootCamera,
                                newBinding.ivPresetFront,
                                newBinding.rlResultThumbnail,
                                newBinding.vContinuousShoot,
                                newBinding.clPreset,
                                newBinding.clFilter,
                                newBinding.ivCustomReset,
                                newBinding.ivShootVideo,
                                newBinding.ivFilterNone
                            )
                            // Each listed view gets its own BraviNorClickHandler holding the new
                            // binding and the panel. Which view was tapped is left to the handler.
                            touchViews.forEach { v ->
                                v.setOnClickListener(BraviNorClickHandler(4, newBinding!!, presetPanel))
                            }

                            // Gesture Mask
                            presetPanel.binding?.vGestureMask?.setOnTouchListener(
                                DelegatingTouchListener(presetPanel, 0)
                            )
                        }

                        // --- UI Update Logic ---
                        val currentState = presetPanel.uiState
                        // From here on the code runs on every emission that keeps the panel shown,
                        // whether or not it inflated the panel just now.
                        val filterPanelState = currentState.cameraFilterPanelViewState

                        // Both tab views are shown only when presets and filters are both
                        // supported.
                        presetPanel.binding?.let { b ->
                            b.clPreset.setVisibleOrInvisible(
                                currentState.supportPreset && currentState.supportFilter
                            )
                            b.clFilter.setVisibleOrInvisible(
                                currentState.supportPreset && currentState.supportFilter
                            )

                            // The preset panel wins when both panels are flagged as shown. If the
                            // flagged panel's kind is unsupported, neither branch runs and the
                            // views keep their previous state.
                            if (currentState.braviNorPanelViewState.show && currentState.supportPreset) {
                                // --- PRESET PANEL ---
                                presetPanel.binding?.apply {
                                    rlPreset.setVisibleOrInvisible(true)
                                    rlRecipe.setVisibleOrInvisible(true)
                                    rlFilter.setVisibleOrInvisible(false)
                                    clProgressBar.setVisibleOrInvisible(false)
                                    clCustomProgressBar.setVisibleOrInvisible(false)
                                    clCategory.visibility = View.GONE
                                    // The top bar is hidden while the gesture mask is visible.
                                    rlTopBar.visibility = if (vGestureMask.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                                    tvPreset.setTextColor(Color.parseColor("#EEA135"))
                                    tvFilter.setTextColor(Color.WHITE)
                                    ivPreset.setImageResource(2131233800)
                                    ivFilter.setImageResource(2131233740)

                                    // The group id "Mine" switches the body from presets to
                                    // recipes. These two lines override the visible settings made
                                    // a few lines above.
                                    rlPreset.visibility = if (currentState.braviNorPanelViewState.groupId == "Mine") View.GONE else View.VISIBLE
                                    rlRecipe.visibility = if (currentState.braviNorPanelViewState.groupId == "Mine") View.VISIBLE else View.GONE

                                    // Nothing selected when neither a preset nor a recipe is chosen
                                    ivNone.isSelected = currentState.braviNorPanelViewState.presetId == -1 && currentState.braviNorPanelViewState.recipeId == -1

                                    // Shutter
                                    if (currentState.braviNorPanelViewState.recordingLivePhoto) {
                                        ivShootCamera.visibility = View.GONE
                                        vLiveLoadingBtn.visibility = View.VISIBLE
                                        vLiveLoadingBtn.start()
                                    } else {
                                        ivShootCamera.visibility = View.VISIBLE
                                        vLiveLoadingBtn.visibility = View.GONE
                                        vLiveLoadingBtn.stop()
                                    }

                                    // Shutter Style
                                    if (CameraSettings.isUseRelensShutterStyle() && !currentState.braviNorPanelViewState.recordingLivePhoto) {
                                        ivShutterStyle.visibility = View.VISIBLE
                                        ivShutterStyle.setImageResource(2131233679)
                                    } else {
                                        ivShutterStyle.visibility = View.GONE
                                    }

                                    // Expansion is driven by a change in lastPresetStamp compared
                                    // with dragOffset. It needs a non-zero dragOffset, an unlocked
                                    // panel and a panel not yet marked visible. Both checks use
                                    // the old dragOffset, before it is overwritten below.
                                    val lastPresetChangeStamp = presetPanel.lastPresetStamp
                                    if (presetPanel.dragOffset != lastPresetChangeStamp) {
                                        if (presetPanel.dragOffset != 0 && !presetPanel.isTouchLocked && !presetPanel.isPanelVisible) {
                                            // isPanelVisible is set even when the height already
                                            // equals expandedHeight and no animation runs. Either
                                            // way, this branch expands the panel at most once.
                                            presetPanel.isPanelVisible = true
                                            if (rlContainer.height != expandedHeight) {
                                                val animator =
                                                    ValueAnimator.ofInt(
                                                        rlContainer.height,
                                                        expandedHeight
                                                    )
                                                // isAnimating is raised before a 200 ms height
                                                // animation from the current height to
                                                // expandedHeight. The listener gets the target, this
                                                // binding and the panel.
                                                presetPanel.isAnimating = true
                                                animator.setDuration(200)
                                                rlTopBar.visibility = View.VISIBLE
                                                vGestureMask.visibility = View.GONE
                                                presetPanel.resetTopMargins()
                                                animator.addUpdateListener(
                                                    PresetPanelAnimListener(
                                                        expandedHeight,
                                                        0,
                                                        this@apply,
                                                        presetPanel
                                                    )
                                                )
                                                animator.start()
                                            }
                                        }
                                        // dragOffset takes the stamp whether or not the panel
                                        // expanded, so each new stamp is acted on once. With
                                        // dragOffset 3 and stamp 5, the panel expands if unlocked
                                        // and not yet visible, dragOffset becomes 5, and the next
                                        // emission skips this block.
                                        presetPanel.dragOffset = lastPresetChangeStamp
                                    }
                                }
                            } else if (filterPanelState.show && currentState.supportFilter) {
                                // --- FILTER PANEL ---
                                presetPanel.binding?.apply {
                                    rlPreset.setVisibleOrInvisible(false)
                                    rlRecipe.setVisibleOrInvisible(false)
                                    rlFilter.setVisibleOrInvisible(true)
                                    clProgressBar.setVisibleOrInvisible(false)
                                    clCustomProgressBar.setVisibleOrInvisible(false)
                                    // The category bar hides while the gesture mask is visible,
                                    // the same rule the preset branch applies to its top bar.
                                    clCategory.visibility =
                                        if (vGestureMask.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                                    rlTopBar.visibility = View.GONE
                                    tvFilter.setTextColor(Color.parseColor("#EEA135"))
                                    tvPreset.setTextColor(Color.WHITE)
                                    ivPreset.setImageResource(2131233799)
                                    ivFilter.setImageResource(2131233741)

                                    val filterPanelState = currentState.cameraFilterPanelViewState
                                    presetPanel.binding?.apply {
                                        val filterBChanges = filterPanelState.recyclerViewGroupId
                                        val filterDChanges = filterPanelState.selectedFilterId
                                        // recyclerViewGroupId selects one body: 0 the collected
                                        // filters, 1 the custom adjustments, 2 the LUT list, 3 the
                                        // filter grid. Any other value leaves the lists and the
                                        // empty tip as they were.
                                        when (filterBChanges) {
                                            0 -> {
                                                rvFilterCollect.visibility = View.VISIBLE
                                                rvFilterCustom.visibility = View.GONE
                                                llLut.visibility = View.GONE
                                                rvFilter.visibility = View.GONE
                                                val collectAdapter = presetPanel.filterCollectAdapter
                                                // The empty tip shows when the collect adapter is
                                                // absent or its item count is 0.
                                                rlNoCollectTip.visibility =
                                                    if (collectAdapter != null && collectAdapter.itemCount != 0) View.GONE else View.VISIBLE
                                                ivFilterNone.isSelected = filterDChanges == -1
                                            }

                                            1 -> {
                                                rvFilterCollect.visibility = View.GONE
                                                rvFilterCustom.visibility = View.VISIBLE
                                                llLut.visibility = View.GONE
                                                rvFilter.visibility = View.GONE
                                                rlNoCollectTip.visibility = View.GONE
                                                // In the custom group, the None button follows
                                                // customAdjustId. The other groups use
                                                // selectedFilterId == -1.
                                                ivFilterNone.isSelected =
                                                    filterPanelState.customAdjustId == "None"
                                            }

                                            2 -> {
                                                rvFilterCollect.visibility = View.GONE
                                                rvFilterCustom.visibility = View.GONE
                                                llLut.visibility = View.VISIBLE
                                                rvFilter.visibility = View.GONE
                                                rlNoCollectTip.visibility = View.GONE
                                                ivFilterNone.isSelected = filterDChanges == -1
                                            }

                                            3 -> {
                                                rvFilterCollect.visibility = View.GONE
                                                rvFilterCustom.visibility = View.GONE
                                                llLut.visibility = View.GONE
                                                rvFilter.visibility = View.VISIBLE
                                                rlNoCollectTip.visibility = View.GONE
                                                ivFilterNone.isSelected = filterDChanges == -1
                                            }
                                        }

                                        // Sharpen shows its raw intensity. Every other adjustment
                                        // is shown as (value − 50) × 2, so 75 reads as 50, 50 as 0
                                        // and 0 as −100.
                                        val filterCValue = if (presetPanel.uiState.cameraFilterPanelViewState.customAdjustId == "Sharpen") presetPanel.uiState.cameraFilterPanelViewState.customParamsIntensity else (presetPanel.uiState.cameraFilterPanelViewState.customParamsIntensity - 50) * 2
                                        // These two override the hidden state set at the top of
                                        // this branch. The intensity bar needs a chosen filter
                                        // outside the custom group; the custom bar needs a chosen
                                        // adjustment inside it.
                                        clProgressBar.visibility = if (filterPanelState.selectedFilterId != -1 && filterPanelState.recyclerViewGroupId != 1) View.VISIBLE else View.GONE
                                        // Bar positions and labels are refreshed on each emission,
                                        // even while their bars are hidden.
                                        seekBarProgress.progress = filterPanelState.filterIntensity
                                        tvProgressValue.text = filterPanelState.filterIntensity.toString()
                                        clCustomProgressBar.visibility = if (filterPanelState.customAdjustId != "None" && filterPanelState.recyclerViewGroupId == 1) View.VISIBLE else View.GONE
                                        seekBarCustomProgress.progress = filterPanelState.customParamsIntensity
                                        tvCustomProgressValue.text = filterCValue.toString()

                                        // Exactly one of the three shutter buttons is shown for
                                        // cameraShootMode 0, 1 or 2. Any other mode hides all
                                        // three.
                                        val shootBtnMap = mapOf(
                                            0 to ivShootCamera,
                                            1 to ivShootVideo,
                                            2 to vContinuousShoot
                                        )
                                        shootBtnMap.forEach { (k, v) ->
                                            v.visibility = if (k == filterPanelState.cameraShootMode) View.VISIBLE else View.GONE
                                        }

                                        // The live-photo loading swap applies only in photo mode
                                        // with live mode on. Otherwise vLiveLoadingBtn is not
                                        // touched here.
                                        if (filterPanelState.cameraShootMode == 0 && filterPanelState.liveMode) {
                                            if (filterPanelState.recordingLivePhoto) {
                                                ivShootCamera.visibility = View.GONE
                                                vLiveLoadingBtn.visibility = View.VISIBLE
                                                vLiveLoadingBtn.start()
                                            } else {
                                                ivShootCamera.visibility = View.VISIBLE
                                                vLiveLoadingBtn.visibility = View.GONE
                                                vLiveLoadingBtn.stop()
                                            }
                                        }

                                        // The VIP tip is updated only in continuous mode. In other
                                        // modes it keeps whatever visibility it had.
                                        if (filterPanelState.cameraShootMode == 2) {
                                            tvVipTip.visibility = if (filterPanelState.vip) View.GONE else View.VISIBLE
                                        }

                                        val isContinuous = filterPanelState.cameraShootMode == 2
                                        val isVideo = filterPanelState.cameraShootMode == 1
                                        // In continuous mode the style icon needs VIP and
                                        // useShutterStyle. In other modes it needs useShutterStyle
                                        // and no live photo recording. So a non-VIP user in
                                        // continuous mode never sees it.
                                        val shutterStyleVisible = if (isContinuous && filterPanelState.vip && filterPanelState.useShutterStyle) {
                                            View.VISIBLE
                                        } else if (!isContinuous && filterPanelState.useShutterStyle && !filterPanelState.recordingLivePhoto) {
                                            View.VISIBLE
                                        } else {
                                            View.GONE
                                        }
                                        ivShutterStyle.visibility = shutterStyleVisible
                                        if (ivShutterStyle.visibility == View.VISIBLE) {
                                            // Continuous and photo modes share the first image,
                                            // and video uses the second, because isContinuous ||
                                            // !isVideo is false only in video mode.
                                            ivShutterStyle.setImageResource(
                                                if (isContinuous || !isVideo) {
                                                    2131233679
                                                } else {
                                                    2131233680
                                                }
                                            )
                                        }
                                    }

                                    // Same expand rule as the preset branch, written as one
                                    // condition. When it does not hold, the category check below
                                    // may animate the panel height instead.
                                    val newFilterRequestFlag = presetPanel.lastFilterStamp
                                    if (presetPanel.dragOffset != newFilterRequestFlag && presetPanel.dragOffset != 0 && !presetPanel.isTouchLocked && !presetPanel.isPanelVisible) {
                                        presetPanel.isPanelVisible = true
                                        if (rlContainer.height != expandedHeight) {
                                            val animator =
                                                ValueAnimator.ofInt(
                                                    rlContainer.height,
                                                    expandedHeight
                                                )
                                            presetPanel.isAnimating = true
                                            animator.setDuration(200)
                                            clCategory.visibility = View.VISIBLE
                                            vGestureMask.visibility = View.GONE
                                            presetPanel.resetTopMargins()
                                            animator.addUpdateListener(
                                                PanelExpandAnimatorListener(
                                                    this@apply,
                                                    expandedHeight,
                                                    presetPanel,
                                                    1
                                                )
                                            )
                                            animator.start()
                                        }
                                    } else if (presetPanel.initialOffset != -2 && presetPanel.uiState.cameraFilterPanelViewState.selectedCategoryId == -2) {
                                        // initialOffset holds the category id seen on the previous
                                        // pass (set just below). So this runs only on the pass
                                        // where selectedCategoryId becomes -2: a change from 5 to
                                        // -2 runs it once, and the next pass finds initialOffset
                                        // already at -2.
                                        presetPanel.animatePanelHeight(
                                            CameraTaskRunnable(1),
                                            DepthAnalysisCacheTask(1),
                                            ConfigSyncTask(1)
                                        )
                                    }
                                    // Checked before dragOffset is overwritten two lines down. The
                                    // runnable is posted to the main thread instead of run at
                                    // once, and gets the panel and this binding.
                                    if (presetPanel.dragOffset != newFilterRequestFlag) {
                                        MainThread.post(TaskRunnable6(11, presetPanel, this@apply))
                                    }
                                    presetPanel.initialOffset =
                                        presetPanel.uiState.cameraFilterPanelViewState.selectedCategoryId
                                    presetPanel.dragOffset = newFilterRequestFlag
                                    // updateFilterList runs on every emission that reaches the
                                    // filter branch, after the offsets are stored.
                                    presetPanel.updateFilterList()
                                }
                            }
                        }
                    }
                }

                is BraviNorPanelPresetViewState -> {
                    val newState = it
                    val presetPanel = owner.presetPanelState
                    // The list state is stored, the adapter is created once with its diff
                    // callback, and submitList lets the adapter diff the new presets against the
                    // previous list.
                    presetPanel.presetListState = newState
                    if (presetPanel.presetListAdapter == null) {
                        val callback = PresetListDiffCallback()
                        presetPanel.presetListAdapter = presetPanel.PresetListAdapter(callback)
                    }
                    presetPanel.presetListAdapter?.submitList(newState.presets)
                    presetPanel.binding?.let { b ->
                        val index = newState.presets.indexOfFirst { preset -> preset.id == presetPanel.uiState.braviNorPanelViewState.presetId }
                        // An index of 0, and -1 for a preset missing from the list, both skip
                        // applySpanSize. With presets [a, b, c] and c selected, the index is 2.
                        if (index > 0) {
                            BraviNorPanel.applySpanSize(b.rvPreset, index)
                        }
                    }
                }

                is BraviNorPanelCategoryRecyclerViewState -> {
                    val newState = it
                    val presetPanel = owner.presetPanelState
                    // The group adapter is created on first use, and each emission submits the new
                    // group list for diffing. rvGroupItem picks it up only if it exists when the
                    // panel inflates.
                    if (presetPanel.groupAdapter == null) {
                        val callback = PresetGroupDiffCallback()
                        presetPanel.groupAdapter = presetPanel.PresetGroupAdapter(callback)
                    }
                    presetPanel.groupAdapter?.submitList(newState.groupList)
                }

                is BraviNorPanelRecipeViewState -> {
                    val newState = it
                    val presetPanel = owner.presetPanelState
                    // Same lazy creation for recipes. rvRecipe takes recipeAdapter only at panel
                    // inflation.
                    if (presetPanel.recipeAdapter == null) {
                        val callback = RecipeDiffCallback()
                        presetPanel.recipeAdapter = presetPanel.RecipeAdapter(callback)
                    }
                    presetPanel.recipeAdapter?.submitList(newState.recipes)
                }

                is CameraSaveRecipeDialogViewState -> {
                    val newState = it
                    val holder = owner.cameraStateHelper
                    val rootView = owner.binding.flContainer
                    // The state is stored before inflation, so the field starts with the new
                    // recipeName. Later emissions while the dialog is shown do not rewrite the
                    // field.
                    holder.state = newState
                    if (newState.show) {
                        if (holder.binding == null) {
                            val inflater = LayoutInflater.from(rootView.context)
                            val newBinding =
                                PageCameraRecipeNameInputBinding.inflate(inflater, rootView, true)
                            holder.binding = newBinding
                            holder.binding?.apply {
                                et.setText(holder.state.recipeName)
                                // Cancel and OK use two different click types, each built with the
                                // holder and its own number.
                                btnCancel.setOnClickListener(ClickRouter(holder, 27))
                                btnOk.setOnClickListener(app.ui.click.ClickDispatcher(holder, 22))
                                et.addTextChangedListener(RecipeNameWatcher(holder))
                                // Posting to the field delays RecipeTaskRunnable until the field's
                                // message queue reaches it, after this inflation has finished.
                                et.post(RecipeTaskRunnable(this, 0, holder, rootView))
                            }
                        }
                    } else {
                        // On hide, the dialog root is removed and binding cleared, so the next
                        // show starts again from holder.state.recipeName.
                        holder.binding?.let { b ->
                            rootView.removeView(b.root)
                            holder.binding = null
                        }
                    }
                }
            }
        }
        // The stored array is replaced only after all changed panel states have been applied.
        owner.pendingTasks = value
    }
}

/**
 * Handles the tip and dialog states, comparing them by index with fragment.pendingPayloads in the
 * same way as the other state collectors.
 */
internal class OverlayTipStateCollector(private val fragment: CameraOverlayFragment2) : FlowCollector<Array<Any?>> {
    override suspend fun emit(value: Array<Any?>) {
        // only states that changed since the last emission are applied
        val diffs = value.filterIndexed { index, item ->
            index >= fragment.pendingPayloads.size || fragment.pendingPayloads[index] != item
        }
        diffs.forEach { payload ->
            when (payload) {
                is CameraBeautyIntroduceViewState -> {
                    val beautyView = fragment.beautyState
                    val parent = fragment.binding.flContainer
                    // beautyView.state is set first; the code below reads beautyView.state rather
                    // than payload.
                    beautyView.state = payload
                    if (payload.show) {
                        if (beautyView.binding == null) {
                            val introBinding = PageCameraOverlayFeatureBeautyIntroduceViewBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                true
                            )
                            beautyView.binding = introBinding
                            // one indicator dot per intro page
                            val indicators = beautyView.indicators
                            // Indicators are rebuilt from empty, one dot per
                            // CameraDefaultConfigs.presetItems entry. Each dot is 20 by 6 dp with
                            // 1 dp on each side, so four entries give four dots.
                            introBinding.llIndicator.removeAllViews()
                            indicators.clear()
                            val size = CameraDefaultConfigs.presetItems.size
                            for (i in 0 until size) {
                                val dot = ImageView(parent.context)
                                val params = RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                                )
                                params.leftMargin = ScreenUtil.dpToPx(1.0f)
                                params.rightMargin = ScreenUtil.dpToPx(1.0f)
                                params.height = ScreenUtil.dpToPx(6.0f)
                                params.width = ScreenUtil.dpToPx(20.0f)
                                dot.layoutParams = params
                                dot.setImageResource(2131233099)
                                indicators.add(dot)
                                introBinding.llIndicator.addView(dot)
                            }
                            // Requires presetItems to be non-empty, otherwise indicators[0]
                            // throws.
                            indicators[0].isSelected = true
                            beautyView.binding?.let { introView ->
                                introView.vpBeauty.adapter = beautyView.BeautyPageAdapter()
                                introView.vpBeauty.registerOnPageChangeCallback(IntroPageChangeListener(beautyView))
                                // The pager starts at the state's position without smooth
                                // scrolling, and only at inflation.
                                introView.vpBeauty.setCurrentItem(beautyView.state.position, false)
                                // Use and cancel are wired to two different click types, each
                                // built with the holder and its own number.
                                introView.tvUse.setOnClickListener(com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher(beautyView, 19))
                                introView.ivCancel.setOnClickListener(ClickHandler(beautyView, 17))
                            }
                        }
                        // Runs on every shown emission, so the preview follows showPreviewImage
                        // and the current position.
                        beautyView.binding?.let { introView ->
                            val rlPreview: View = introView.rlPreview
                            rlPreview.visibility = if (beautyView.state.showPreviewImage) View.VISIBLE else View.GONE
                            if (beautyView.state.showPreviewImage) {
                                // position must be a valid index into presetItems.
                                introView.ivPreview.setImageResourceId(
                                    CameraDefaultConfigs.presetItems[beautyView.state.position].imageResId
                                )
                                introView.ivPreview.setOneClickListener(TagDispatchRunnable(beautyView, 17))
                            } else {
                                // Without a preview, the image view is reset rather than hidden
                                // alone, and its one-click listener is not set.
                                introView.ivPreview.reset()
                            }
                        }
                    } else {
                        beautyView.binding?.let { introView ->
                            parent.removeView(introView.root)
                            beautyView.binding = null
                        }
                    }
                }

                is CameraPanelEvent -> {
                    // The event's fields are copied into a TwoBtnCommonConfirmDialogViewState in
                    // the order its constructor takes them, and meterState.updateView receives it
                    // with the container.
                    fragment.meterState.updateView(
                        fragment.binding.flContainer,
                        TwoBtnCommonConfirmDialogViewState(payload.show, payload.headerRes, payload.contentRes, payload.headerRes1, payload.headerRes2, payload.save),
                    )
                }

                is CameraPermissionTipsViewState -> {
                    // Permission tips and the error overlay keep no binding here; each holder gets
                    // the container and the state.
                    fragment.menuHelper.updatePermissionTip(fragment.binding.flContainer, payload)
                }

                is CameraErrorOverlayViewState -> {
                    fragment.albumEntryState.updateTip(fragment.binding.flContainer, payload)
                }

                is CameraLiveModeTipsViewState -> {
                    val liveModeTips = fragment.liveModeTips
                    val parent = fragment.binding.flContainer
                    liveModeTips.state = payload
                    if (payload.show) {
                        if (liveModeTips.binding == null) {
                            liveModeTips.binding = LayoutPageCameraLiveModeTipsBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                true
                            )
                        }
                        // Each shown emission cancels the previous hide job before starting a new
                        // one, so the auto-hide timer restarts when the tip's state changes.
                        liveModeTips.hideJob?.cancel()
                        liveModeTips.binding?.let { tipsView ->
                            tipsView.tvTips.setText(if (liveModeTips.state.openLive) 2131886603 else 2131886600)
                            tipsView.ivLive.isSelected = liveModeTips.state.openLive
                        }
                        // The hide job runs LiveModeTipAutoHide in the view model's scope.
                        // Unchanged states are filtered out above, so an identical repeated state
                        // does not restart it.
                        liveModeTips.hideJob = liveModeTips.viewModel.viewModelScope.launch(
                            block = { LiveModeTipAutoHide(liveModeTips)() }
                        )
                    } else {
                        // On hide, the tip's root is removed and binding cleared, but hideJob is
                        // not cancelled here.
                        liveModeTips.binding?.let { tipsView ->
                            parent.removeView(tipsView.root)
                            liveModeTips.binding = null
                        }
                    }
                }
            }
        }
        // Stored after all changed tip states have been handled.
        fragment.pendingPayloads = value
    }
}

/**
 * Keeps no previous value: every event is handled as it arrives.
 */
class PageEventCollector<T>(private val fragment: CameraOverlayFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast requires every value from the flow to be a PageEvent; any other type
        // throws here.
        val event = value as PageEvent
        // Events without data are matched with ==. Events carrying data are matched with is, and
        // their fields are read below.
        if (event == PageEvent.RefreshPresetPanelEvent) {
            fragment.vipPreview.saveMedia()
        } else if (event == PageEvent.HideVipPreviewEvent) {
            val vipResourcePreview = fragment.vipPreview
            // Hidden already when the page has no view.
            vipResourcePreview.binding?.let { vipResourcePreview.hideView(it.root) }
        } else if (event == PageEvent.RefreshPresetListEvent) {
            fragment.presetPanelState.presetListAdapter?.notifyDataSetChanged()
        } else if (event is PageEvent.RefreshContinuousZoomViewEvent) {
            val sideContinuousZoom = fragment.sideContinuousZoom
            // The zoom bounds are truncated to Int: 10.0 and 1.0 give 10 and 1, and 2.5 gives 2.
            // Without a binding, the event is dropped.
            val maxValue = event.maxZoom.toInt()
            val minValue = event.minZoom.toInt()
            val binding = sideContinuousZoom.binding
            if (binding != null) {
                val ratio = event.zoomValue
                // A hidden wheel is made visible first, and its setup is posted so it runs after
                // that change, with the bounds and the current ratio.
                if (binding.zoomSemicircleView.visibility == View.INVISIBLE) {
                    binding.zoomSemicircleView.visibility = View.VISIBLE
                    binding.zoomSemicircleView.post(ZoomAnimationRunnable(binding, maxValue, minValue, ratio, sideContinuousZoom))
                } else {
                    val zoomSemicircleView = binding.zoomSemicircleView
                    zoomSemicircleView.maxValue = maxValue
                    zoomSemicircleView.minValue = minValue
                    // With max 10, min 1 and majorTickInterval 5, tickCount is 45. With tickAngle
                    // 2 and ratio 0.5, the rotation is −(2 × 45 × 0.5) = −45.
                    zoomSemicircleView.tickCount = (maxValue - minValue) * zoomSemicircleView.majorTickInterval
                    zoomSemicircleView.rotationAngle = -zoomSemicircleView.tickAngle * zoomSemicircleView.tickCount * ratio
                    zoomSemicircleView.updateRotation(zoomSemicircleView.rotationAngle)
                    sideContinuousZoom.showZoomWheel()
                }
            }
        } else if (event is PageEvent.RefreshThumbnailInPresetPanelEvent) {
            val presetPanel = fragment.presetPanelState
            val thumbnailPath = event.resultPath
            val binding = presetPanel.binding
            if (binding != null) {
                // Any earlier Glide load into the thumbnail is cleared before the loading
                // indicator shows.
                Glide.with(binding.ivResultThumbnail.context).clear(binding.ivResultThumbnail)
                binding.rlResultThumbnail.visibility = View.VISIBLE
                binding.ivLoading.visibility = View.VISIBLE
                val params = binding.rlResultThumbnail.layoutParams as RelativeLayout.LayoutParams
                // With the sample view showing, the thumbnail is anchored 380 dp above the
                // parent's bottom; otherwise it sits 20 dp above rlContainer. The conflicting rule
                // is removed first so only one anchor applies.
                if (event.isShowSampleView) {
                    params.removeRule(RelativeLayout.ABOVE)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.bottomMargin = ScreenUtil.dp2px(380.0f)
                } else {
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.addRule(RelativeLayout.ABOVE, binding.rlContainer.id)
                    params.bottomMargin = ScreenUtil.dp2px(20.0f)
                }
                // The thumbnail is loaded in a coroutine in the panel view model's scope, given
                // this binding and the result path.
                CoroutineLauncher.launch(DeviceUtils.viewModelScope(presetPanel.viewModel), null, { ResultThumbnailCoroutine(binding, thumbnailPath).run() }, 3)
            }
        } else if (event is PageEvent.RefreshFlashModelEvent) {
            fragment.flashAdjustController.params.load(event.flashModel)
        } else if (event is PageEvent.HidePanelEvent) {
            // The overlay's menu panel is its shoot-mode list, the one it renders with a nullable adapter.
            fragment.shootModeOverlay.adapter?.notifyDataSetChanged()
        } else if (event is PageEvent.RefreshStateEvent) {
            val presetPanel = fragment.presetPanelState
            val binding = presetPanel.binding
            // The tip needs an inflated panel and a selected preset; a presetId of -1 means none
            // is selected.
            if (binding != null && presetPanel.uiState.braviNorPanelViewState.presetId != -1) {
                // The previous hide job is cancelled, so only the latest tip's timer can hide it.
                presetPanel.tipsJob?.cancel(null)
                binding.tvUseTips.visibility = View.VISIBLE
                val bean = BraviNorConfig.instance.getPresetById(presetPanel.uiState.braviNorPanelViewState.presetId)
                // The tip is the preset's localized name, a colon, then a fixed string from the
                // app's resources.
                binding.tvUseTips.text = PrjFileHelper.getLocalizedString(bean?.name) + ": " + App.instance.getString(R.string.camera_tips_force_capture)
                presetPanel.tipsJob = CoroutineLauncher.launch(DeviceUtils.viewModelScope(presetPanel.viewModel), null, { HideTipsCoroutine(binding).run() }, 3)
            }
        } else if (event is PageEvent.RefreshPresetCategoryToCenterEvent) {
            val presetPanel = fragment.presetPanelState
            // Centring the category is posted to the main thread with the event's position, not
            // run inline.
            MainThread.post(MenuActionRunnable(event.position, 1, presetPanel))
        } else if (event is PageEvent.ClosePanelEvent) {
            fragment.vipPreview.exitPreview()
        }
    }
}
