/*
 * Renders the beauty panel from the view model's filterState flow while the fragment is at least
 * STARTED. collect() starts a new launcher each time the lifecycle reaches STARTED, and that
 * launcher passes each emitted DSLRBeautyPanelState to the renderer. For a state with show set,
 * the renderer inflates the panel binding into clNormalView once, wires up the adapters, ruler and
 * clicks, then refreshes the lists and controls on every emission. For a state without show, it
 * runs a hide animation instead. The panel view object carries the shared state: binding,
 * adapters, paramsList and paramState.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.context.ScreenUtil
import geometry2.setVisibleOrGone
import geometry2.setVisibleOrInvisible
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.BeautyPanelAdapter
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.CategoryDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.ContainerAnimatorListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrPanelSlideInListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrPanelSlideOutListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.OnAddPresetClick
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.OnFacePresetClick
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.OnParamItemClick
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.OnResetClick
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.ParamItemDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.ParamRuleListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.ParamsScrollListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.PanelRemoveListener
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import com.weltetec.depthEditor.databinding.LayoutDslrBeautyPanelBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class BeautyPanelStateCollector(private val fragment: DslrOverlayAreaFragment) {
    /**
     * Suspends for as long as the lifecycle lives; repeatOnLifecycle cancels collection when the
     * fragment drops below STARTED and starts a new launcher when it comes back.
     */
    suspend fun collect() {
        // 绑定panelState
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // 负责 collect flow
            with(BeautyPanelStateLauncher(fragment)) {
                // Inside with() a plain this is the launcher, so the repeatOnLifecycle scope is
                // passed through the qualified this.
                this.launch(this@repeatOnLifecycle)
            }
        }
    }

    private class BeautyPanelStateLauncher(private val fragment: DslrOverlayAreaFragment) {
        suspend fun launch(scope: CoroutineScope) {
            // collect does not return while the flow stays active; it ends when repeatOnLifecycle
            // cancels this coroutine.
            fragment.viewModel.filterState
                .collect(
                    BeautyPanelStateRenderer(fragment)
                )
        }
    }

    private class BeautyPanelStateRenderer(private val fragment: DslrOverlayAreaFragment) :
        FlowCollector<DSLRBeautyPanelState> {
        /**
         * Runs once per emitted state, and the state is stored on the panel view first so that the
         * setup and refresh below read it back through panelView.paramState.
         */
        override suspend fun emit(value: DSLRBeautyPanelState) {
            val panelView = fragment.dslrBeautyPanelView
            val rootView = fragment.binding.clNormalView
            val newState = value
            panelView.paramState = newState
            if (newState.show) {
                // 显示面板
                if (panelView.binding == null) {
                    // 初始化化面板（lazy）
                    LayoutDslrBeautyPanelBinding.inflate(
                        LayoutInflater.from(rootView.context),
                        rootView,
                        true
                    ).apply {
                        // Storing the binding makes the null check above fail on later emissions,
                        // so this setup block runs again only after binding is set back to null.
                        panelView.binding = this
                        clContainer.also {
                            // The container starts INVISIBLE and shifted down by itemSpacing,
                            // which is the starting pose the animator's listeners work from.
                            if (it.visibility != View.INVISIBLE) {
                                it.visibility = View.INVISIBLE
                            }

                            it.translationY = panelView.itemSpacing
                        }

                        // The animator only produces a fraction from 0 to 1; what changes on
                        // screen is left to the two listeners, which both get the panel and this
                        // binding.
                        val animator = ValueAnimator.ofFloat(0f, 1f)
                        animator.addListener(
                            ContainerAnimatorListener(
                                panelView,
                                this
                            )
                        )
                        animator.addUpdateListener(
                            DslrPanelSlideOutListener(
                                panelView,
                                this
                            )
                        )
                        animator.start()
                    }
                    // The adapter is created only on first inflate, and each click callback is
                    // given the panel view so it can act on the shared state.
                    panelView.adapter = BeautyPanelAdapter(ParamItemDiffCallback()).also {
                        it.onItemClick = OnParamItemClick(panelView)
                        it.onAddPresetClick = OnResetClick(panelView)
                        it.onPresetClick = OnFacePresetClick(panelView)
                        it.onResetClick = OnAddPresetClick(panelView)
                    }
                    panelView.binding?.run binding@{
                        // CategoryAdapter is created through the panel instance and kept on the
                        // panel, because categories are resubmitted to it on every emission below.
                        panelView.categoryAdapter =
                            panelView.CategoryAdapter(CategoryDiffCallback())
                        rvCategory.adapter = panelView.categoryAdapter
                        rvCategory.layoutManager =
                            LinearLayoutManager(rvCategory.context, RecyclerView.HORIZONTAL, false)
                        // With no item animator, resubmitting the category list on each emission,
                        // where usually only the selected flags change, plays no change
                        // animations.
                        rvCategory.itemAnimator = null
                        rvBeautyParams.adapter = panelView.adapter
                        // paramsList is built here from the state set at the top of emit, and it
                        // is rebuilt again below on every emission.
                        panelView.paramsList = panelView.paramState.buildItems()
                        // The CenterLayoutManager is kept on the panel view as well as being set
                        // on the list.
                        panelView.paramsLayoutManager =
                            CenterLayoutManager(rvBeautyParams.context, RecyclerView.HORIZONTAL)
                        rvBeautyParams.layoutManager = panelView.paramsLayoutManager
                        rvBeautyParams.addOnScrollListener(ParamsScrollListener(panelView))
                    }
                    panelView.binding?.run {
                        // Ruler setup: values are labelled from 0, a long mark comes every 10
                        // steps, and the line heights are converted from dp to pixels;
                        // ParamRuleListener, given the panel, becomes its callback.
                        acView?.apply {
                            drawStartPoint = true
                            cursorLineHeight = ScreenUtil.dpToPx(22f)
                            shortLineHeight = ScreenUtil.dpToPx(14f)
                            setScaleColor(Color.parseColor("#555555"))
                            longLineHeight = ScreenUtil.dpToPx(14f)
                            setLineValueBase(0)
                            drawStartPoint = true
                            setLongLineScaleInterval(10)
                            callback = ParamRuleListener(panelView)
                        }
                    }

                    panelView.binding?.apply {
                        // 点击事件
                        ivBack.setOnClickListener {
                            // Back replaces paramState with a copy where show is false and every
                            // other field is kept.
                            panelView.paramState = panelView.paramState.copy(
                                show = false
                            )
                        }
                        ivNone.setOnClickListener {
                            // None replaces the whole state with DSLRBeautyPanelState defaults.
                            panelView.paramState = DSLRBeautyPanelState()
                        }
                        ivReset.setOnClickListener {
                            panelView.paramState = panelView.paramState.copy(
                                show = false
                            )
                        }
                        ivShoot.setOnClickListener {
                            panelView.paramState = panelView.paramState.copy(
                                show = false
                            )
                        }
                    }
                }

                // From here on the code runs for every shown state, including the first, and the
                // adapter gets the current state before the new list is submitted.
                panelView.adapter.panelState = panelView.paramState
                // 构建参数列表
                panelView.paramsList = panelView.paramState.buildItems()

                // Categories are mapped afresh each time so that selected is true only where the
                // id matches paramState.categoryId; for example, with categoryId 2 only beans with
                // id 2 are selected.
                panelView.categoryAdapter.submitList(
                    panelView.categories.map { categoryBean ->
                        DslrBeautyPanel.CategoryBean(
                            categoryId = categoryBean.categoryId,
                            nameRes = categoryBean.nameRes,
                            selected = panelView.paramState.categoryId == categoryBean.categoryId
                        )
                    }
                )

                panelView.adapter.submitList(panelView.paramsList)

                panelView.binding?.apply {
                    // A paramId of -1 means no parameter is active, so the ruler is hidden but
                    // keeps its space.
                    val hasActiveParam = panelView.paramState.paramId != -1
                    acView.setVisibleOrInvisible(hasActiveParam)
                    if (hasActiveParam) {
                        acView.setStartPointValue(
                            0 - (if (DSLRBeautyPanelState.isDefaultParam(panelView.paramState.paramId)) 0 else -100))
                        // The range minimum is 0 for default params and -100 for the others, and
                        // the maximum is 100.
                        acView.updateRange(
                            5f,
                            if (DSLRBeautyPanelState.isDefaultParam(panelView.paramState.paramId)) 0 else -100,
                            100
                        )
                        // customArgs holds fractions and the ruler shows them times 100, rounded,
                        // so 0.374 becomes 37; a param with no entry shows 0.
                        acView.setValue(
                            ((panelView.paramState.customArgs[panelView.paramState.paramId]
                                ?: 0f) * 100).roundToInt()
                        )
                    }

                    // The shutter image is reloaded from cameraRes on every emission.
                    Glide.with(ivShoot.context)
                        .load(panelView.paramState.cameraRes)
                        .into(ivShoot)

                    // 试用次数
                    clCounts.setVisibleOrInvisible(!panelView.isLocked && panelView.paramState.freeTryCounts > 0)
                    // The count text is set even when clCounts is hidden, for example while the
                    // panel is locked or the count is 0.
                    tvCounts.text = panelView.paramState.freeTryCounts.toString()

                    // The shutter style icon shows only when useShutterStyle is set and no live
                    // photo is being recorded; otherwise it is GONE and takes no space.
                    ivShutterStyle.setVisibleOrGone(!panelView.paramState.recordingLivePhoto && panelView.paramState.useShutterStyle)
                }
            } else {
                // 隐藏面板
                panelView.binding?.let { binding ->
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        // Hiding does nothing if the panel was never inflated; otherwise a 0-to-1
                        // animator drives DslrPanelSlideInListener, and PanelRemoveListener gets
                        // the root view, binding and panel.
                        addListener(
                            PanelRemoveListener(
                                rootView,
                                binding,
                                panelView
                            )
                        )
                        addUpdateListener(
                            DslrPanelSlideInListener(
                                panelView,
                                binding
                            )
                        )
                    }.start()
                }
            }
        }
    }
}
