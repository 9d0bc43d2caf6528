/*
 * Dispatches five callbacks by index, casting first and second to what each branch needs. The
 * index comes first in this constructor. Indices 0 and 2 pass the value and the stored arguments
 * to a runnable, posted to the main thread or through ThreadUtils. Indices 1 and 3 and the default
 * react to a LoadProgress. They either clear needUpdate and dispatch the SCALE preset event, or
 * hand the info to a consumer once ready. When progress is terminal, the default instead updates
 * two state flows of the edit view model and launches EmitOneCoroutine.
 */
package album

import editor.action.RefreshAction
import android.util.Log
import androidx.media3.exoplayer.TypedTaskRunnable
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.EmitOneCoroutine
import app.context.ThreadUtil
import coroutine.CoroutineLauncher
import app.dispatch3.TaskRunnable
import task.loader.LoadProgress
import pool.Consumer
import app.viewstate.BottomFragmentViewState
import dispatch.DeviceUtils
import analytics.ThreadUtils
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Consumer shared by several callback sites; [index] selects the site. */
class SelectLogoResultConsumer(
    @JvmField val index: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (index) {
            0 -> {
                val albumPageContext = first as SelectLogoAlbumPageContext
                val fileItem = second as FileItem
                // The granted flag may be null and is passed on as it is.
                val granted = value as Boolean?
                ThreadUtil.postOnMain(TypedTaskRunnable(albumPageContext, 2, granted, fileItem))
            }
            1 -> {
                val baseEditPageContext = first as BaseEditPageContext
                val valvoVelInfo = second as ValvoVelInfo
                val loadProgress = value as LoadProgress
                // Nothing happens until the progress is terminal. Only a ready result clears
                // needUpdate, so any other terminal result leaves needUpdate unchanged.
                if (loadProgress.isTerminal()) {
                    if (loadProgress.isReady()) {
                        // Cleared before the event is dispatched.
                        valvoVelInfo.needUpdate = false
                        baseEditPageContext.dispatchEvent(Event.EventPresets.SCALE)
                        Log.e("TAG", "genValvoVelThumb: " + System.currentTimeMillis())
                    } else if (loadProgress.isCancelled()) {
                    }
                }
            }
            2 -> {
                val booleanRef = first as Ref.BooleanRef
                val countDownLatch = second as CountDownLatch
                // The result may be null. It is posted with the flag and the latch through
                // ThreadUtils.
                val result = value as Int?
                ThreadUtils.post(TaskRunnable(result, 2, booleanRef, countDownLatch))
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val consumer = first as Consumer<Any?>?
                val valvoVelInfo = second as ValvoVelInfo
                val loadProgress = value as LoadProgress
                // Unlike index 1, there is no isTerminal test here. A null consumer means nothing
                // is forwarded, even when the progress is ready.
                if (loadProgress.isReady() && consumer != null) {
                    consumer.accept(valvoVelInfo)
                }
            }
            else -> {
                val elvoLiaEditPageViewModel = first as ElvoLiaEditPageViewModel
                val renderModel = second as RenderModel
                val loadProgress = value as LoadProgress
                // Runs on any terminal progress, ready or not.
                if (loadProgress.isTerminal()) {
                    val showState = elvoLiaEditPageViewModel.showViewFlow
                    // The loop reads the value, builds a copy with show false, and retries until
                    // compareAndSet succeeds. A concurrent write to the flow between the read and
                    // the set is then not overwritten.
                    do {
                        val current = showState.value
                    } while (!showState.compareAndSet(current, current.copy(show = false)))
                    elvoLiaEditPageViewModel.handleRefreshAction(RefreshAction.RefreshCanvas)
                    // Preset, color and beauty come from the current project's model, while the
                    // aperture size comes from the renderModel passed in as second. The size is
                    // truncated by toInt, so 2.9 becomes 2.
                    val elvoLiaModel = elvoLiaEditPageViewModel.currentPrjFile().renderModel.elvoLiaModel
                    do {
                        // The flow and its value are read again on each attempt, so a failed
                        // compareAndSet retries against the latest state.
                        val bottomState = elvoLiaEditPageViewModel.bottomStateFlow
                        val current = bottomState.value
                    } while (!bottomState.compareAndSet(
                            current,
                            current.copy(
                                presetType = elvoLiaModel.presetType,
                                colorIntensity = elvoLiaModel.currentAdjustModel.intensity,
                                beautyIntensity = elvoLiaModel.currentBeautyIntensity,
                                apertureIntensity = renderModel.elvoLiaModel.currentApertureModel.size.toInt()
                            )
                        )
                    )
                    // Launched only after both flows hold their new values and the canvas refresh
                    // was requested, in the view model's scope.
                    CoroutineLauncher.launch(
                        DeviceUtils.viewModelScope(elvoLiaEditPageViewModel), null,
                        { EmitOneCoroutine(elvoLiaEditPageViewModel).run() }, 3
                    )
                }
            }
        }
    }
}
