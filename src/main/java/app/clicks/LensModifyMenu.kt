/*
 * Shows an edit panel for tuning custom lens parameters one at a time. A horizontal tab list picks
 * the parameter and a ruler sets its value. createView inflates the layout once and wires the
 * ruler callback and four buttons to onClick. handleEvent then redraws the tabs, ruler range,
 * ruler value, start point and reset label from the CalvaVoTabPresenter held in state. onClick
 * applies each button's action to that presenter's lensModel, the operation stack and
 * CustomLensStore. createView must run before handleEvent or onClick can act, and attachTo clears
 * the binding so the next createView inflates anew.
 */
package app.clicks

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.edit.lens.CalvaVoTabAdapter
import app.edit.lens.CustomLensRuleCallback
import app.edit.opHistory.OpManager2
import app.lens.custom.CustomLensStore
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import preview2.PreviewSurfaceView
import app.render.lens.LensModelCache
import analytics2.Analytics
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.BottomMenuTask
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuLensModifyBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import tracking.CalvaVoReporter

class LensModifyMenu : BaseDrateTecView<PanelState>() {
    private var binding: PageEditThirdLevelMenuLensModifyBinding? = null
    private var adapter: CalvaVoTabAdapter? = null
    private var layoutManager: CenterLayoutManager? = null

    override fun attachTo(root: ViewGroup) {
        // With no binding there is nothing to take down, so the call returns at once; otherwise
        // the inflated root is removed from root and the binding cleared.
        val binding = binding ?: return
        root.removeView(binding.root)
        this.binding = null
    }

    override fun createView(root: FrameLayout?): View {
        // Once inflated, the same view is returned, so repeated calls neither inflate again nor
        // add listeners twice.
        if (binding != null) {
            return binding!!.root

        }
        // root must be non-null on first inflation; inflating with attachToRoot true adds the
        // layout to root directly.
        val ctx = root!!.context
        binding = PageEditThirdLevelMenuLensModifyBinding.inflate(LayoutInflater.from(ctx), root, true)
        val binding = binding!!

        layoutManager = CenterLayoutManager()
        layoutManager!!.setOrientation(RecyclerView.HORIZONTAL)
        adapter = CalvaVoTabAdapter()

        // A 5dp left inset combined with clipToPadding false lets the first tab start indented
        // while items still scroll through the padding area.
        binding.rvParams.setPadding(ScreenUtil.dpToPx(5f), 0, 0, 0)
        binding.rvParams.setLayoutManager(layoutManager)
        binding.rvParams.setAdapter(adapter)
        binding.rvParams.setClipToPadding(false)
        // The ruler's cursor line is 22dp, its short and long lines are both 14dp, and values
        // count from 0 with a long line every 10 scale steps.
        binding.ruleCustom.setCursorLineHeight(ScreenUtil.dpToPx(22f))
        binding.ruleCustom.setShortLineHeight(ScreenUtil.dpToPx(14f))
        binding.ruleCustom.setScaleColor(Color.parseColor("#555555"))
        binding.ruleCustom.setLongLineHeight(ScreenUtil.dpToPx(14f))
        binding.ruleCustom.setLineValueBase(0)
        binding.ruleCustom.setLongLineScaleInterval(10)
        binding.ruleCustom.setCallback(CustomLensRuleCallback(this))
        // All four buttons share onClick, which tells them apart by comparing the clicked view
        // with the binding fields.
        binding.tvReset.setOnClickListener(View.OnClickListener {
            onClick(it)
        })
        binding.ivIntroduce.setOnClickListener(View.OnClickListener {
            onClick(it)
        })
        binding.ivCancel.setOnClickListener(View.OnClickListener {
            onClick(it)
        })
        binding.ivDone.setOnClickListener(View.OnClickListener {
            onClick(it)
        })
        return binding.root
    }

    override fun handleEvent(e: Event, s: PanelState) {

        // The event's state is cast and used only for the adapter host below; the rest of the
        // method reads this.state instead.
        val state = s as CalvaVoTabPresenter
        if (binding == null) return
        val presenter = this.state as CalvaVoTabPresenter?

        // 参数
        presenter?.let {
            // The whole tab list is replaced and redrawn on every event.
            adapter!!.setData(it.paramTabs)
            adapter!!.notifyDataSetChanged()
        }

        presenter?.let {
            val t = it.currentParamTab
            if (t != null) {
                // The shape parameter hides the ruler with INVISIBLE, so the ruler keeps its space
                // in the layout.
                if (TextUtils.equals(t.paramKey, "PARAM_KEY_SHAPE")) {
                    binding!!.ruleCustom.setVisibility(View.INVISIBLE)
                } else {
                    binding!!.ruleCustom.setVisibility(View.VISIBLE)

                    val initValue = it.getMinValue(t.paramKey)
                    val endValue = it.getMaxValue(t.paramKey)
                    // Ray count gets 1f as the first ruler argument where every other key gets 5f;
                    // the min and max are truncated to Int, so 2.9 becomes 2.
                    if (TextUtils.equals(t.paramKey, "PARAM_KEY_ASTERISM_RAY_COUNT")) {
                        binding!!.ruleCustom.updateRange(
                            1f,
                            initValue.toInt(),
                            endValue.toInt()
                        )
                    } else {
                        binding!!.ruleCustom.updateRange(
                            5f,
                            initValue.toInt(),
                            endValue.toInt()
                        )
                    }

                    // The cursor shows the lens's current value for this key, read as Float and
                    // truncated to Int.
                    binding!!.ruleCustom.setValue(
                        it.lensModel.lensCustomParamModel
                            .getVByKeyAs(Float::class.javaObjectType, t.paramKey)
                            .toInt()
                    )

                    // 起始点
                    binding!!.ruleCustom.setDrawStartPoint(true)
                    // The start point marks the calvaVoModel value, the one reset returns to.
                    binding!!.ruleCustom.setStartPointValue(
                        it.calvaVoModel
                            .getVByKeyAs(Float::class.javaObjectType, it.currentParamTab!!.paramKey)
                            .toInt()
                    )
                }
            }
        }

        presenter?.let {
            val t = it.currentParamTab
            if (t != null) {
                // For a default value the reset label has no background and one string; otherwise
                // it gets a background and a different string.
                val isDefault = it.isCurrentParamDefault()
                if (isDefault) {
                    binding!!.tvReset.setBackground(null)
                    binding!!.tvReset.setText(App.instance.getString(2131889021))
                } else {
                    binding!!.tvReset.setBackgroundResource(2131233528)
                    binding!!.tvReset.setText(App.instance.getString(2131889022))
                }
            }
        }

        // 介绍按钮点亮
        binding!!.ivIntroduce.setVisibility(View.VISIBLE)

        // If the current tab is found in the adapter, the list smooth-scrolls to it through
        // CenterSmoothScroller.
        adapter?.let {
            it.host = state
            val t = state.currentParamTab
            if (t != null) {
                var p = it.findParamIndex(t.paramKey)
                if (p > -1) {
                    val manager = layoutManager!!
                    val rvParams: View = binding!!.rvParams
                    // A scroll failure is only logged, so the rest of event handling is not cut
                    // short.
                    try {
                        val scroller = manager.CenterSmoothScroller(rvParams.context)
                        scroller.targetPosition = p
                        manager.startSmoothScroll(scroller)
                    } catch (ex: Exception) {
                        Log.e("CenterLayout", "", ex)
                    }
                }
            }
        }
    }

    fun onClick(view: View) {

        // Without a CalvaVoTabPresenter as state, every click is ignored.
        val presenter: CalvaVoTabPresenter = this.state as CalvaVoTabPresenter? ?: return
        val lensModel = presenter.lensModel
        val pageContext = presenter.pageContext
        when (view) {
            binding!!.tvReset -> {
                try {
                    // The render task opens before the value changes; the finally block releases
                    // it and refreshes the preview even if a reset step throws.
                    presenter.createRenderTask(2131888649)
                    // lensModel参数model value重置到默认
                    val paramValue = presenter.calvaVoModel.getVByKeyAs(Any::class.java, presenter.currentParamTab!!.paramKey)
                    lensModel.lensCustomParamModel.setVByKey(presenter.currentParamTab!!.paramKey, paramValue)
                    // tab值重置为0
                    presenter.paramValues.put(presenter.currentParamTab!!.paramKey, 0)
                    // skipNextUpdate is set before validateParamsBeforeApply and the preview
                    // refresh run.
                    presenter.skipNextUpdate = true
                    presenter.validateParamsBeforeApply()
                    PanelState.refreshPreview()
                } finally {
                    presenter.releaseRenderTask()
                    PreviewSurfaceView.refreshPreview(pageContext)
                }
            }
            binding!!.ivIntroduce -> {
                val distinctParamNotifier = pageContext.serviceManager.calvaVoIntro
                // The intro button toggles: if hidden, it shows the intro for the current tab, or
                // does nothing with no tab; if showing, it clears the flag and sends SCALE to the
                // intro's host.
                if (!distinctParamNotifier.showing) {
                    val currentParamTab = presenter.currentParamTab
                    if (currentParamTab != null) {
                        distinctParamNotifier.show(currentParamTab.paramKey)
                    }
                } else if (distinctParamNotifier.showing) {
                    distinctParamNotifier.showing = false
                    distinctParamNotifier.host.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            binding!!.ivCancel -> {
                // Cancel reverts the operation stack before hiding the panel.
                val opManager = pageContext.prjFileModel.opManager
                (opManager as OpManager2).revertStack()
                presenter.hide()
            }
            binding!!.ivDone -> {
                val customLensModels = CustomLensStore.customLenses
                val customLensId = lensModel.lensCustomParamModel.customLensId
                // If no stored lens has this id, the copy is skipped, but the save task, commit
                // and reporting below still run.
                val findLensById = CustomLensStore.findLensById(customLensId)
                if (findLensById != null) {
                    // The id is read before the copy and written back after it, so the stored lens
                    // keeps its own id whatever copyValueFrom carries over.
                    val id = findLensById!!.id
                    findLensById!!.params.copyValueFrom(lensModel.lensCustomParamModel)
                    findLensById!!.id = id
                }
                val ioExecutor = CustomLensStore.ioExecutor
                // BottomMenuTask(3) is handed to the store's ioExecutor.
                val bottomMenuTask = BottomMenuTask(3)
                ioExecutor.execute(bottomMenuTask)
                val opManager = pageContext.prjFileModel.opManager
                (opManager as OpManager2).commitStack(2131888610, null, null)
                LensModelCache.LensModelCacheHolder.INSTANCE.syncLensModel(pageContext.renderModel)
                CalvaVoReporter.reportCustomLens(lensModel.lensCustomParamModel)

                val lensId = presenter.modelProvider.get().renderModel.lensId
                Analytics.logEvent("镜头_预设_" + lensId + "_编辑_完成")
                // A second event is logged only when the current parameter differs from its
                // default.
                if (!presenter.isCurrentParamDefault()) {
                    Analytics.logEvent("镜头_预设_" + lensId + "_编辑_完成_非默认初始值")
                }
                presenter.hide()
            }
        }
    }
}
