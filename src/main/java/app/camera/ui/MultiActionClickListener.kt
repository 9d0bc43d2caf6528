/*
 * Routes each click to one of eleven branches chosen by actionId: 0 to 9 each have a branch, and
 * any other value falls to the tutorial branch. Each branch casts target and payload to the types
 * it needs, so an instance built with the wrong pair throws ClassCastException on its first click.
 * Branches 2 to 5 also compare the clicked view against the children of a view binding, so one
 * listener instance can be set on several views of that binding. Most branches turn the click into
 * an action dispatched to a view model or into a call on a listener. The class keeps no state of
 * its own between clicks; it reads and writes page, panel and context state.
 */
package app.camera.ui

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.beauty.preset.CategoryTabAdapter
import app.camera.dslrintro.DslrIntroPage
import bravinor.BraviNorPanel
import app.camera.top2.ProCameraTopRatioHolder
import app.camera.topmore.CameraTopMoreHolder
import app.lanlarex.FilterIntroducePage
import app.page.flare.RunnableDispatcher
import app.tune2.TuneParamAdapter
import app.tutorial.TutorialResManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashItem
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTunePanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.app.page.tutorialEdit.TutorialActivityRef
import com.weltetec.depthEditor.app.page.tutorialEdit.TutorialItemAdapter
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstMoreFeatureViewBinding
import com.weltetec.depthEditor.databinding.LayoutPcameraTopRatioBinding
import com.weltetec.depthEditor.databinding.PageCameraFilterIntroduceBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetSampleViewBinding
import lens.download.StatusCode
import util.ViewCallbacks

// 按 actionId 分发的多功能点击监听器
class MultiActionClickListener(
    val actionId: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    /**
     * The three fields are copied into locals and actionId selects the branch. Nothing is
     * returned. A null view matches none of the view comparisons, so the branches that switch on
     * the view do nothing for it.
     */
    override fun onClick(view: View?) {
        val targetObj = target
        val payloadObj = payload
        val mode = actionId

        when (mode) {
            0 -> {
                // 人脸预设
                val adapter = targetObj as BeautyAdapter
                val item = payloadObj as PCameraFacePresetBean
                // The listener is nullable, so with no listener set the delete click is dropped.
                adapter.listener?.onPresetDelete(item)
            }
            1 -> {
                // 单反相机
                val page = targetObj as DslrIntroPage
                val camera = payloadObj as DSLRCameraBean
                // tryUse is false for this click.
                page.viewModel.handleDslrAction(CameraEvent.OnUserClickTryUse(camera, tryUse = false))
            }
            2 -> {
                // 滤镜介绍
                val c = targetObj as PageCameraFilterIntroduceBinding
                val page = payloadObj as FilterIntroducePage
                // Views are compared by equality with the binding's children, and a view not
                // listed here is ignored.
                when (view) {
                    c.llUseBtn -> {
                        val pos = c.vpLensIntroduce.currentItem
                        // The pager's current page is used as an index into branoViaBeanList, so
                        // it must be a valid index into that list.
                        val data = page.state.branoViaBeanList[pos]
                        page.viewModel.dispatch(
                            CameraAction2.ClickUseFilterInFilterIntroduceViewAction(filterIntroduceBean = data)
                        )
                    }
                    c.ivLensBack -> {
                        val cur = c.vpLensIntroduce.currentItem
                        // This keeps the pager from going below page 0. From page 2 a back click
                        // moves to 1, and on page 0 it does nothing.
                        if (cur != 0) {
                            c.vpLensIntroduce.currentItem = cur - 1
                        }
                    }
                    c.ivLensNext -> {
                        val cur = c.vpLensIntroduce.currentItem
                        // With 3 beans the last index is 2. A click moves page 1 to page 2 and is
                        // ignored on page 2.
                        if (cur != page.state.branoViaBeanList.size - 1) {
                            c.vpLensIntroduce.currentItem = cur + 1
                        }
                    }
                    c.vpLensIntroduce -> {
                        // 吃掉点击事件，不做处理
                    }
                    // A tap on the root, outside the buttons, closes the introduce view.
                    c.root -> {
                        page.viewModel.dispatch(CameraAction2.CloseFilterIntroduceViewAction)
                    }
                }
            }
            3 -> {
                // 预设
                val c = targetObj as PageCameraOverlayFeaturePresetSampleViewBinding
                val p = payloadObj as BraviNorPanel
                when (view) {
                    c.ivPresetBack -> p.viewModel.dispatch(CameraAction3.PresetBackIntent)
                    c.ivPresetFront -> p.viewModel.dispatch(CameraAction3.PresetFrontIntent)
                    c.ivPresetShot -> p.viewModel.dispatch(CameraAction3.PresetShotIntent)
                    c.ivNext -> {
                        // The position is read from panel state, not from the pager. The pager is
                        // moved first and the new position is then dispatched, so both agree. With
                        // 4 presets and currentPosition 3, next is 4, which is above 3, so nothing
                        // happens.
                        val next = p.state.currentPosition + 1
                        if (next <= p.state.presetList.size - 1) {
                            c.vpSample.setCurrentItem(next)
                            p.viewModel.dispatch(CameraAction3.UpdatePresetByChangeSamplePosition(next))
                        }
                    }
                    c.ivBack -> {
                        val prev = p.state.currentPosition - 1
                        // At position 0, prev is -1 and the click is ignored.
                        if (prev >= 0) {
                            c.vpSample.setCurrentItem(prev)
                            p.viewModel.dispatch(CameraAction3.UpdatePresetByChangeSamplePosition(prev))
                        }
                    }
                }
            }
            4 -> {
                // top holder
                val c = targetObj as LayoutCameraTopFirstMoreFeatureViewBinding
                val holder = payloadObj as CameraTopMoreHolder
                when (view) {
                    // Each icon dispatches one fixed CameraModeAction and reads no state.
                    c.ivAssistant -> holder.viewModel.dispatch(CameraModeAction.ClickBeautyAction)
                    c.ivGrid -> holder.viewModel.dispatch(CameraModeAction.ClickSettingsAction)
                    c.ivSetting -> holder.viewModel.dispatch(CameraModeAction.ClickConfirmAction)
                    c.ivTimer -> holder.viewModel.dispatch(CameraModeAction.ClickCancelAction)
                    c.ivQuickStart -> holder.viewModel.dispatch(CameraModeAction.ClickCloseAction)
                }
            }
            5 -> {
                // ratio
                val c = targetObj as LayoutPcameraTopRatioBinding
                val holder = payloadObj as ProCameraTopRatioHolder
                when (view) {
                    // Each ratio button sends its own fixed integer code to ChooseRatioTypeAction.
                    // The eight codes run consecutively from 1101 to 1108.
                    c.ivSize3x4 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1101))
                    c.ivSize9x16 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1102))
                    c.ivSize1x1 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1103))
                    c.ivSize2x3 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1104))
                    c.ivSize235 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1105))
                    c.ivSize4x3 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1106))
                    c.ivSize16x9 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1107))
                    c.ivSize3x2 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1108))
                }
            }
            6 -> {
                // flash
                val p = targetObj as FlashTunePanel
                val item = payloadObj as FlashItem
                val type = item.type
                val state = p.state

                // A non-NONE type on an unchanged state waits for the page's analysis animator (the
                // model's file location) before it applies. NONE, or any type on a changed state,
                // is applied at once.
                if (type != FLASH_TYPE.NONE && !state.hasChanged) {
                    // On this path the type is not set here; it is handed, together with the
                    // state, to the ViewCallbacks given to start.
                    state.pageContext.layerManager.analysisController.start(ViewCallbacks(state, type))
                } else {
                    // The type is set directly on the state.
                    state.setFlashType(type)
                }
            }
            7 -> {
                // tune tab
                val h = targetObj as TuneParamAdapter.ItemViewHolder
                val item = payloadObj as _2ndLMenuTuneBaseParamsTabConfigModel
                // The tab model is forwarded to the adapter's nullable selectListener, and nothing
                // happens when that listener is null.
                h.adapter.selectListener?.onSelect(item)
            }
            8 -> {
                // category holder
                val h = targetObj as CategoryTabAdapter.CategoryViewHolder
                val adapter = payloadObj as CategoryTabAdapter
                // bindingAdapterPosition is NO_POSITION while the holder is unbound or its
                // position is pending after a data change. The guard skips those clicks instead of
                // indexing categories with -1.
                val pos = h.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    adapter.onCategoryClick(adapter.categories[pos])
                }
            }
            9 -> {
                // banner
                val listener = targetObj as BaseNewHomeActivity.HomeBannerClickListener
                val banner = payloadObj as HomeBanner
                // Banner handling is handed to the page context of the listener's activity.
                listener.activity.pageContext.onBannerClick(banner)
            }
            else -> {
                // tutorial
                val adapter = targetObj as TutorialItemAdapter
                val holder = payloadObj as TutorialItemAdapter.ItemViewHolder
                // Without a listener nothing happens. The listener is cast to TutorialActivityRef,
                // so a listener of any other type throws here.
                adapter.listener?.let {
                    val pos = holder.adapterPosition
                    // A null item makes the click do nothing.
                    val item = adapter.getItem(holder.adapterPosition)
                    val activityRef = it as TutorialActivityRef
                    val ctx = activityRef.activity.pageContext
                    if (item != null) {
                        // If the tutorial is already downloaded, clicking the pending tutorial
                        // again flips resReady, while clicking another one makes it pending with
                        // resReady true. Example: with "a" pending and resReady true, clicking "a"
                        // sets resReady false; clicking "b" makes "b" pending and sets resReady
                        // true.
                        if (TutorialResManager.isDownloaded(item.tutorialId)) {
                            if (TextUtils.equals(ctx.pendingTutorialRes, item.tutorialId)) {
                                ctx.resReady = !ctx.resReady
                            } else {
                                ctx.pendingTutorialRes = item.tutorialId
                                ctx.resReady = true
                            }
                            // After either case an event carrying UPDATE_VIDEO_PLAYING_STATE true
                            // is dispatched, so the context sees the new pendingTutorialRes and
                            // resReady.
                            val event = Event(5)
                            event.putExtraInfo("UPDATE_VIDEO_PLAYING_STATE", true)
                            ctx.dispatchEvent(event)
                        } else {
                            // The shared pendingIds list holds the ids whose download is already
                            // queued. It is read and changed only after assertMainThread calls.
                            TutorialResManager.assertMainThread()
                            val downloadingIds = TutorialResManager.pendingIds
                            // 已在下载中的教程不重复处理
                            if (!downloadingIds.contains(item.tutorialId)) {
                                TutorialResManager.assertMainThread()
                                if (TutorialResManager.isDownloaded(item.tutorialId)) {
                                    TutorialResManager.resultNotifier.post(StatusCode(2, 1))
                                } else {
                                    TutorialResManager.assertMainThread()
                                    if (!downloadingIds.contains(item.tutorialId)) {
                                        // The id is added before the task is queued, so a second
                                        // click arriving before the executor runs finds it and
                                        // queues nothing.
                                        downloadingIds.add(item.tutorialId)
                                        TutorialResManager.executor.execute(RunnableDispatcher(item, 19))
                                    }
                                }
                                // On both inner branches this records the requested tutorial and
                                // notifies the context of its download state.
                                ctx.downloadedResName = item.tutorialId
                                ctx.notifyResDownloadState()
                            }
                        }
                    }
                }
            }
        }
    }
}
