/*
 * Builds and drives a panel whose state comes from a PrinoNexPresenter. createView inflates the
 * layout once and wires the done, cancel and reset buttons and two value controls. handleEvent
 * redraws those controls from the presenter's selected point and param, and onClick saves, reverts
 * or resets. A ruler control shows every param except Tint and Temp, which use a gradient seek bar
 * instead. The binding is the shared state: it is null until createView runs and again after
 * attachTo.
 */
package app.prinonex

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import app.base.PageNavigator
import app.edit.opHistory.OpManager2
import app.listener2.ViewClickDispatcher
import app.listener2.ViewClickListener
import util.MathUtil.FloatCompare
import analytics2.Analytics
import tracking.PageInfo
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTunePrinoNexBinding
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

/**
 * Second-level panel for local toning. The presenter is always cast to PrinoNexPresenter, so
 * the panel only works with that presenter.
 */
class PrinoNexPage : BaseDrateTecView<PanelState>() {

    /**
     * Every later use goes through a null check, so before createView or after attachTo the views
     * are simply left alone.
     */
    @JvmField
    var binding: PageEditSecondLevelMenuTunePrinoNexBinding? = null

    /**
     * Takes the panel root out of rootView and drops the binding, so the next createView inflates
     * a fresh layout. A second call returns at once.
     */
    override fun attachTo(rootView: ViewGroup?) {
        val binding = this.binding ?: return
        rootView?.removeView(binding.root)
        this.binding = null
    }

    override fun createView(parentView: FrameLayout?): View {
        // The layout is inflated only when no binding exists and is attached directly to
        // parentView, which must be non-null on that first call.
        if (binding == null) {
            binding = PageEditSecondLevelMenuTunePrinoNexBinding.inflate(LayoutInflater.from(parentView!!.context), parentView, true)
        }
        val binding = binding ?: return binding!!.root
        // Listeners are set again on every call, replacing any set before.
        binding.ivDone.setOnClickListener(ViewClickDispatcher(this, 13))
        binding.ivCancel.setOnClickListener(ViewClickListener(this, 12))
        binding.tvReset.setOnClickListener(ClickDispatcher(this, 18))

        this.binding?.apply {
            acView.setCursorLineHeight(ScreenUtil.dpToPx(22f))
            acView.setShortLineHeight(ScreenUtil.dpToPx(14f))
            acView.setScaleColor(Color.parseColor("#555555"))
            acView.longLineHeight = ScreenUtil.dpToPx(14f)
            acView.lineValueBase = 0
            acView.setLongLineScaleInterval(10)
            acView.setDrawStartPoint(true)

            sbWb.seekBarHeight = ScreenUtil.dpToPx(8f)
            sbWb.seekBarTopMargin = ScreenUtil.dpToPx(12f)
            sbWb.indicatorTopMargin = ScreenUtil.dpToPx(7f)
            // The cast fails unless page is a PrinoNexPresenter; the seek bar then reports through
            // its hslListener.
            sbWb.gradientSeekBarCallback = (page as PrinoNexPresenter).hslListener
        }
        return binding.root
    }

    override fun handleEvent(ev: Event?, state: PanelState) {
        state as PrinoNexPresenter
        if (ev != null) {
            // The adapter and layout manager are rebuilt only for a type-5 event carrying the
            // update extra. Every non-null event still refreshes the views below.
            if (ev.type == 5 && ev.getExtraInfoAs(String::class.java, "LOCAL_TONING_RV_UPDATE") != null) {
                binding?.let {
                    it.rvContent.adapter = PrinoNexParamsAdapter(state)
                    it.rvContent.layoutManager = LinearLayoutManager(it.root.context, RecyclerView.HORIZONTAL, false)
                }
            }

            binding?.apply {
                clContent.visibility = if (state.model.isEmpty()) View.GONE else View.VISIBLE
                if (!state.model.isEmpty()) {
                    // Tint and Temp use the gradient seek bar; every other param, Range included,
                    // uses the ruler.
                    if (state.selectedParamKey != "Tint" && state.selectedParamKey != "Temp") {
                        acView.visibility = View.VISIBLE
                        sbWb.visibility = View.INVISIBLE
                        if (state.selectedParamKey == "Range") {
                            state.getSelectedPoint()?.let { pointModel ->
                                acView.setRange(0, 100, 1f, state.radiusListener)
                                acView.setStartPointValue(50)
                                // radiusX is a fraction, and times 200 it lands on the 0–100
                                // ruler. The reset value 0.25 therefore shows as 50, the start
                                // point.
                                acView.setValue((pointModel.maskOvalData.radiusX * 200).toDouble())
                            }
                        } else {
                            acView.setRange(0, 100, 1.0f, state.radiusListener)
                            acView.setStartPointValue(50)
                            // Other ruler params show their stored value on the same 0–100 scale
                            // starting at 50, and they are wired to the same radiusListener.
                            acView.setValue(state.adjustValues.getValue(Double::class.java, state.selectedParamKey).toDouble())
                        }
                    } else {
                        acView.visibility = View.INVISIBLE
                        sbWb.visibility = View.VISIBLE
                        sbWb.progress = state.adjustValues.getValue(Float::class.java, state.selectedParamKey).toFloat()
                        // Temp takes colorSetB and Tint takes colorSetA.
                        sbWb.gradientColor = if (state.selectedParamKey == "Temp") state.colorSetB else state.colorSetA
                    }
                    // Reset replaces the name only when a selected point exists and is not at its
                    // defaults. With no selected point, the name is shown.
                    if (state.getSelectedPoint()?.defaultValue() == false) {
                        tvReset.visibility = View.VISIBLE
                        tvName.visibility = View.INVISIBLE
                    } else {
                        tvReset.visibility = View.INVISIBLE
                        tvName.visibility = View.VISIBLE
                    }
                } else {
                    tvReset.visibility = View.INVISIBLE
                }
                // Runs on every non-null event so the list reflects the current selection.
                rvContent.adapter?.notifyDataSetChanged()

                if (ivVipIcon.visibility != View.GONE) {
                    ivVipIcon.visibility = View.GONE
                }
            }
        }
    }

    fun onClick(view: View) {
        binding?.run {
            if (ivDone === view) {
                (page as PrinoNexPresenter).run {
                    // Saving is gated: when the feature is locked, the purchase page opens and
                    // nothing is committed or hidden.
                    if (!this.isFeatureUnlocked()) {
                        PurchasePageContext(PageNavigator.Holder.instance, PageInfo("编辑页_局部调色_调整保存")).showThisPage()
                        return
                    }
                    if (!model.isDefTune() && paramModels != null) {
                        Analytics.logEvent("调色_局部调色_保存")

                        // Collect the params that differ from their neutral value on any point
                        val changedParams: MutableSet<String?> = HashSet()
                        val adjustValues = AdjustValueStore()
                        for (pointModel in model.list) {
                            adjustValues.adjustValues = pointModel.adjustRenderArgs.adjustValuesMap
                            for (paramModel in paramModels!!) {
                                if (paramModel.paramKey == "Range") continue
                                val value = adjustValues.getValue(Double::class.java, paramModel.paramKey)
                                // 50 is the neutral value, so a param counts as changed when it is
                                // not within epsilon of 50. For example, 50.0 is unchanged and
                                // 62.0 is changed.
                                if (!FloatCompare.isEqualBelowEpsilon(50.0f, value.toFloat())) {
                                    changedParams.add(paramModel.paramKey)
                                }
                            }
                            // Range is skipped, so size − 1 is every param that can be logged.
                            // Once all of them are found, later points cannot add any, and the
                            // loop stops.
                            if (changedParams.size == paramModels!!.size - 1) {
                                break
                            }
                        }
                        for (changedParam in changedParams) {
                            val key = "调色_局部调色_保存_$changedParam"
                            Analytics.logEvent(key)
                        }
                    }

                    (pageContext.prjFileModel.opManager as OpManager2).commitStack(
                        2131887369,
                        DeferredPointTask(0, getSelectedPointId(), this),
                        DeferredPointTask(0, lastPointId, this)
                    )
                    // The panel hides only after the commit with the current and last point ids.
                    hide()
                }
            } else if (ivCancel === view) {
                (page as PrinoNexPresenter).run {
                    (pageContext.prjFileModel.opManager as OpManager2).revertStack()
                    // Cancel reverts the op manager's stack before hiding.
                    hide()
                }
            } else if (view === tvReset) {
                (page as PrinoNexPresenter).run {
                    val pointModel = getSelectedPoint()
                    // This runs before the point is changed, and it still runs, along with the
                    // refreshes below, when no point is selected.
                    startRenderJob(2131887377)
                    pointModel?.let {
                        // Reset sets both radii to 0.25, which shows as 50 on the Range ruler, and
                        // copies the values of a fresh AdjustRenderArgs.
                        it.maskOvalData.radiusX = 0.25f
                        it.maskOvalData.radiusY = 0.25f
                        it.adjustRenderArgs.copyValueFrom(AdjustRenderArgs())
                    }
                    // The model change, the vip state and the preview are refreshed in that order
                    // after the reset.
                    notifyModelChanged()
                    refreshVipState()
                    PanelState.refreshPreview()
                }
            }
        }
    }
}
