/*
 * Runs one of three unrelated jobs chosen by kind, with the inputs passed in four untyped slots
 * that each branch casts to the types it expects. Kind 0 forwards a load-started event to a media
 * source listener, using the dispatcher's window index and media period id. Kind 1 removes one
 * entry from an adapter's item list; when that entry's pair is the last element of the given list,
 * it shows a success toast and leaves multi-select on the portfolio page. Any other kind decides
 * whether the depth and subject-removal server tasks are needed, clearing their flags or counting
 * down a shared latch, or passing the flag and latch to a query callback.
 */
package app.task

import com.weltetec.depthEditor.app.App
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.entitlement.PayRecordManager
import app.imageutils.CommonUtils
import app.listeners.AlbumEntry
import app.page.multidelete.DialogContext
import app.toast.ToastUtils
import album.SelectLogoResultConsumer
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SwitchConsumer
import app.util.ListUtils
import app.serviceapi.InferenceApi
import android.app.Activity
import android.util.Pair
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * What first through fourth mean depends entirely on kind; a slot holding the wrong type only
 * fails inside run, with a ClassCastException from the cast.
 */
class MultiArgRunnable(val kind: Int, val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val info = first as MediaSourceEventListener.EventDispatcher
                val listener = second as MediaSourceEventListener
                val loadInfo = third as LoadEventInfo
                val loadData = fourth as MediaLoadData
                listener.onLoadStarted(info.windowIndex, info.mediaPeriodId, loadInfo, loadData)
            }
            1 -> {
                val listener = first as DialogContext
                val fileItem = second as AlbumEntry
                val pair = third as Pair<*, *>
                val grayStateList = fourth as List<*>
                val index = pair.first as Int
                // The bounds check skips removal when the index is stale, for example index 3 on a
                // list of 3 items, but the completion check below still runs.
                if (index >= 0 && index < fileItem.items.size) {
                    fileItem.items.removeAt(index)
                    fileItem.notifyItemRangeRemoved(index, 1)
                }
                // Only the last removed entry finishes the multi-delete
                if (ListUtils.elementFromEnd(grayStateList, 1) === pair) {
                    val ctx = listener.page
                    ToastUtils.showLong(App.context.getString(R.string.portfolio_delete_success_tip))
                    val activity = ctx.activity as Activity?
                    if (activity == null || activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    val m = (ctx as PortfolioPageContext).fileLocationState
                    if (m.isAllSelected) {
                        m.isAllSelected = false
                    }
                    m.exitMultiSelect()
                }
            }
            else -> {
                val appConfig = first as BoardResponse?
                val countDownLatch = second as CountDownLatch
                val needDepthServerTask = third as Ref.BooleanRef
                val needSubjectServerTask = fourth as Ref.BooleanRef
                // A non-null config whose cnDepthApi is not 1 turns the depth task off; a null
                // config falls through to the entitlement check.
                if (appConfig != null && appConfig.cnDepthApi != 1) {
                    needDepthServerTask.element = false
                    countDownLatch.countDown()
                } else if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    countDownLatch.countDown()
                } else {
                    // Here the flag and latch go to the query callback, so this path counts down
                    // only if that callback does.
                    InferenceApi.queryProCard(SelectLogoResultConsumer(2, needDepthServerTask, countDownLatch))
                }
                // The subject-removal check runs whatever the depth check decided, and each check
                // counts down at most once on its direct paths, so a latch created with a count of
                // 2 opens only after both are resolved.
                if (appConfig != null && appConfig.cnRemoveBgApi != 1) {
                    needSubjectServerTask.element = false
                    countDownLatch.countDown()
                } else if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    countDownLatch.countDown()
                } else {
                    InferenceApi.queryProCardRecord("remove_bg", SwitchConsumer(0, needSubjectServerTask, countDownLatch))
                }
            }
        }
    }
}
