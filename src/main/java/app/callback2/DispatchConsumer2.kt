/*
 * Dispatches a Consumer value to a handler chosen by count, casting the target and the value to
 * the types each branch expects. The handlers finish a report dialog, apply a selected logo, save
 * a live photo from an exported video, refresh an edit page after a load, register a filter bean,
 * hide a view, forward a pro card count, or tell a crop-page renderer whether to keep previewing.
 * No branch handles count 5, so that count reaches the crop-page branch in else, as does any other
 * unlisted count.
 */
package app.callback2

import app.listener3.MelmeMexReport
import process.BaseProcessNode
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.entity.IllegalPictureResponse
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.CardInfo
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.QueryProCardResponse
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.App
import app.dispatch6.DispatchRunnable2
import branovia.BranoViaConfig
import pool.Consumer
import app.task4.MediaExporter
import loading.LoadState
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import kotlinx.coroutines.flow.update
import media.LocalMediaSaver
import app.base.PageNavigator
import util.MainThread

class DispatchConsumer2(val target: Any?, val count: Int) : Consumer<Any?> {

    override fun accept(o: Any?) {
        when (count) {
            1 -> {
                val dialog = target as MelmeMexReport
                val response = o as IllegalPictureResponse?
                dialog.fileUrls = response?.fileUrls ?: arrayListOf("")
                dialog.submit()
                // The follow-up runnable is posted to the main thread after submit, so it runs
                // only once submit has returned.
                MainThread.post(DispatchRunnable2(dialog, 7))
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
                    // When the preference has never been written, both parts are saved by default.
                    val saveBoth = SpHelper.sp.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                    if (LocalMediaSaver.saveLivePhoto(App.context, videoPath, saver.currentBean.videoThumbPath, saveBoth).isSaveSuccess) {
                        // Both listeners are optional, so a null listener makes that outcome
                        // silent; a null path counts as a failure.
                        saver.onSuccess?.run()
                    } else {
                        saver.onFailure?.run()
                    }
                } else {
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
            6 -> {
                val config = target as BranoViaConfig
                val bean = o as FilterIntroduceBean
                // The bean is keyed by filterId, so a repeated id keeps only the latest bean.
                config.filterMap.put(bean.filterId, bean)
            }
            7 -> {
                val viewModel = target as ElvoLiaEditPageViewModel
                // The cast only checks the type, and the view hides whatever state the load
                // reports.
                o as LoadState
                // The view that ResumeAction showed hides again once the preview has loaded.
                viewModel.showViewFlow.update { it.copy(show = false) }
            }
            8 -> {
                val consumer = target as Consumer<Any?>
                val response = o as QueryProCardResponse?
                if (response == null) {
                    consumer.accept(null)
                } else {
                    // Null is forwarded when the response is missing, the card list is empty or
                    // its first entry is null; otherwise the first card's count is forwarded.
                    val card: CardInfo? = response.proCardInfo.getOrNull(0)
                    consumer.accept(card?.count)
                }
            }
            else -> {
                val context = target as MainCropPageContext
                val renderer = o as BaseProcessNode<*>
                // The flag is true only when the navigator's BasePageContext lookup returns this
                // same crop context instance, compared by reference.
                renderer.requestReleaseOrInvalidate(
                    "裁剪页决定是否停止触发画布预览",
                    PageNavigator.Holder.instance.findPage(BasePageContext::class.java) === context
                )
            }
        }
    }
}
