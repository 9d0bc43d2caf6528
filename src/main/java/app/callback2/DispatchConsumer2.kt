package app.callback2

import aigc.AigcConsumer
import app.listener3.MelmeMexReport
import analytics2.Analytics
import android.util.Log
import process.BaseProcessNode
import album.CensorKeyCallback
import album.BaiduImageDetect
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.entity.IllegalPictureResponse
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext
import com.weltetec.depthEditor.app.page.album.entity.CensorSwitchConfig
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHDPage
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.CardInfo
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.QueryProCardResponse
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.App as AppContext
import app.dispatch6.DispatchRunnable2 as TaskRunnable
import branovia.BranoViaConfig
import pool.Consumer
import app.task4.MediaExporter
import loading.LoadState
import media.LocalMediaSaver
import network.ApiClient
import app.base.PageNavigator
import util.MainThread
import app.tip.TipHelper

/**
 * The count value picks the action. Target and argument types differ per branch, and a mismatch
 * throws ClassCastException.
 */
class DispatchConsumer2(val target: Any?, val count: Int) : Consumer<Any?> {

    override fun accept(o: Any?) {
        when (count) {
            1 -> {
                val dialog = target as MelmeMexReport
                val response = o as IllegalPictureResponse?
                dialog.fileUrls = response?.fileUrls ?: arrayListOf("")
                dialog.submit()
                MainThread.post(TaskRunnable(dialog, 7))
            }
            2 -> {
                val context = target as SelectLogoAlbumPageContext
                context.selectedLogo = o as FileLocation?
                context.onLogoSelected()
            }
            3 -> {
                val saver = target as MediaExporter
                val videoPath = o as String?
                if (videoPath != null) {
                    // Saving both parts defaults to true when the preference was never set.
                    val saveBoth = SpHelper.sp.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                    if (LocalMediaSaver.saveLivePhoto(AppContext.context, videoPath, saver.currentBean.videoThumbPath, saveBoth).isSaveSuccess) {
                        saver.onSuccess?.run()
                    } else {
                        saver.onFailure?.run()
                    }
                } else {
                    // A missing video path and a failed save both end in onFailure. Either
                    // callback may be absent.
                    saver.onFailure?.run()
                }
            }
            4 -> {
                val context: BasePageContext<*> = target as BaseEditPageContext
                val state = o as LoadState
                if (state.isSuccessful()) {
                    context.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            5 -> {
                val t = target as TuneHDPage
                val v = o as CensorSwitchConfig?
                if (v != null && v.android.preImgCensor) {
                    Log.d(t.logTag, "dealSthBeforeUpload: start")
                    Analytics.sendEvent("超清修复_图片检测_成功次数")
                    // This branch fetches the censor config over the network and leaves the latch
                    // untouched here.
                    if (BaiduImageDetect.isCredentialsMissing()) {
                        val token = AigcConsumer(t, 8)
                        ApiClient.SingletonHolder.INSTANCE.getFromUrl(
                            "https://inference.example",
                            "/relens/compliance/img_detect_conf", CensorKeyCallback(token)
                        )
                    } else {
                        val ok = BaiduImageDetect.isImageAllowed(t.modelProvider.get().origFile.absPath)
                        val tag = t.logTag
                        if (!ok) {
                            Log.d(tag, "dealSthBeforeUpload: not ok")
                            // Cleared on rejection so later steps see the image as not passed.
                            t.hasRunCensorImg = false
                            TipHelper.showImageRejectedTip()
                        } else {
                            Log.d(tag, "dealSthBeforeUpload: ok")
                            t.hasRunCensorImg = true
                        }
                        Log.d(tag, "dealSthBeforeUpload: done")
                        // Each synchronous outcome counts the latch down exactly once, releasing
                        // any thread waiting on it.
                        t.latch.countDown()
                    }
                } else {
                    t.hasRunCensorImg = true
                    Log.d(t.logTag, "dealSthBeforeUpload: 不进行鉴黄")
                    t.latch.countDown()
                }
            }
            6 -> {
                val config = target as BranoViaConfig
                val bean = o as FilterIntroduceBean
                config.filterMap.put(bean.filterId, bean)
            }
            8 -> {
                val consumer = target as Consumer<Any?>
                val response = o as QueryProCardResponse?
                if (response == null) {
                    consumer.accept(null)
                } else {
                    // A null response or an empty card list both pass null downstream. Otherwise
                    // the first card's count is passed.
                    val card: CardInfo? = response.proCardInfo.getOrNull(0)
                    consumer.accept(card?.count)
                }
            }
            else -> {
                val context = target as MainCropPageContext
                val renderer = o as BaseProcessNode<*>
                // Preview stops being triggered only when the page found for BasePageContext is
                // this exact crop context (identity, not equality).
                renderer.requestReleaseOrInvalidate(
                    "裁剪页决定是否停止触发画布预览",
                    PageNavigator.Holder.instance.findPage(BasePageContext::class.java) === context
                )
            }
        }
    }
}
