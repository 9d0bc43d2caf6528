/*
 * Handles the result of an asynchronous step, with caseId selecting how target and value are cast
 * and what happens next. The cases cover a feedback submission, two progress reports that clear a
 * show flag once loading ends, collecting vignette parameter models, and a portfolio step. A
 * target or value of the wrong type for the chosen case fails with a ClassCastException.
 */
package app.pagecontrol

import analytics.ThreadUtils
import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.album.entity.ImageDetectFeedbackResponse
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneVignette._2ndLMenuTuneVignetteParamsTabConfigModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import app.context.ThreadUtil
import app.filter.cache.CacheFillTask
import app.dispatch6.DispatchTask
import task.loader.LoadProgress
import pool.Consumer
import app.beauty.presets.TuneVignetteConfigRepository
import state.ShowViewState
import app.task4.MediaExporter
import app.toast.ToastUtils

class ResultConsumer(val target: Any, val caseId: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (caseId) {
            0 -> { // feedback submission result
                val fs = target as FeedbackState
                // A null response or a false flag logs neither event, but the submitting flag
                // below is cleared in every outcome.
                val feedbackResult = value as ImageDetectFeedbackResponse?
                if (feedbackResult?.submitDetectResultSuc == true) {
                    Analytics.logEvent("超清修复_检测问题反馈_提交")
                }
                if (feedbackResult?.submitDetectResultSuc == true) {
                    Analytics.logEvent("超清修复_检测问题反馈_提交成功")
                }
                fs.isSubmitting = false
                // The raw value, null included, is passed to a main-thread task together with the
                // form state.
                ThreadUtil.postOnMain(CacheFillTask(6, fs, value))
            }
            1 -> { // camera edit progress
                val viewModel = target as CyriLixViewModel
                val progress = value as LoadProgress
                if (progress.isTerminal()) {
                    val flow = viewModel.secondaryVisibleFlow
                    // retry until the state update is applied
                    do {
                        // compareAndSet fails if another update landed after the read. Each retry
                        // copies the newest state, so the other fields of that update are kept and
                        // only show changes.
                        val current = flow.value
                    } while (!flow.compareAndSet(current, current.copy(show = false)))
                }
            }
            2 -> { // collect vignette params by key
                val map = target as MutableMap<Any?, Any?>
                val model = value as _2ndLMenuTuneVignetteParamsTabConfigModel
                val repository = TuneVignetteConfigRepository.instance
                // A later model with the same paramKey replaces the earlier one in the map.
                map.put(model.paramKey, model)
            }
            3 -> { // magic enhance progress
                val viewModel = target as ElvoLiaEditPageViewModel
                val progress = value as LoadProgress
                if (progress.isTerminal()) {
                    val flow = viewModel.busyFlow
                    // retry until the state update is applied
                    do {
                        val current = flow.value
                    } while (!flow.compareAndSet(current, current.copy(show = false)))
                    // The toast appears only for terminal progress, after the busy state has been
                    // cleared.
                    ToastUtils.show(R.string.magic_enhance_429)
                }
            }
            else -> { // portfolio page
                val pc = target as PortfolioPageContext
                val unlockType = value as Int?
                MediaExporter.INSTANCE.cancelled = !pc.selectionBarState.exporting
                ThreadUtils.post(DispatchTask(17, pc, unlockType))
            }
        }
    }
}
