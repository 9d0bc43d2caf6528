/*
 * Routes one incoming value to one of several targets, chosen by the kind fixed at construction.
 * Each kind casts both target and value to its own pair of types, so a mismatched pairing throws
 * ClassCastException when accept runs. Kind 0 turns a star count into a TouchStarAction, and
 * several kinds put a value into a map under the value's own key. Kind 5 finishes a custom-lens
 * save or rename once loading is terminal, kind 6 hides an edit-page view, kind 7 fails a server
 * task, and any unlisted kind fills a double-buffer map.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.BottomMenuTask
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.LamaSubmitTaskResponse
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import app.context.ThreadUtil
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import dispatch.TaskRunnable
import kotlinx.coroutines.flow.update
import app.lens.custom.CustomLensStore
import task.loader.LoadProgress
import app.beauty.preset.MiscUtils
import app.page.panel.PanelState
import pool.Consumer
import app.beauty.presets.LensCustomParamsTabConfig
import app.beauty.presets.TuneFilterCategoryConfig
import app.clicks.LensRenameState

class RateCallback(
    private val target: Any, private val kind: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                (target as CameraRateViewModel).run {
                    // A null value falls back to 5 stars.
                    dispatch(RateViewAction.TouchStarAction((value as Int?) ?: 5))
                }
            }

            1 -> {
                (target as callback.Acceptor).let { consumer ->
                    ThreadUtil.postOnMain(
                        TaskRunnable(14, value as BoardResponse?, consumer)
                    )
                }
            }

            2 -> {
                (target as MutableMap<Any?, Any?>).run {
                    // Keyed by paramsId, so a later item with the same id replaces the earlier
                    // one.
                    put((value as PortraitParamsListItemInfo).paramsId, value)
                }
            }

            // As with kind 2, a duplicate key overwrites the earlier entry; kind 4 follows the
            // same rule with categoryId.
            3 -> {
                (target as LensCustomParamsTabConfig).modelMap.put(
                    (value as _2ndLMenuCustomCalvaVoTabConfigModel).paramKey,
                    value
                )
            }

            4 -> {
                (target as TuneFilterCategoryConfig).categoryMap.put(
                    (value as _2ndLMenuTuneFilterCategoryConfigModel).categoryId,
                    value
                )
            }

            5 -> {
                (target as LensRenameState).apply {
                    // Non-terminal progress is ignored, and everything below runs only once
                    // loading has ended.
                    if ((value as LoadProgress).isTerminal()) {
                        // The rename flags are cleared first, for both new and existing lenses.
                        renameConfirmed = false
                        newFileName = null
                        if (isNewLens) {
                            // A new lens goes in at index 0 so it is listed first; lensName must
                            // be non-null here, or the !! throws.
                            CustomLensStore.customLenses.add(
                                0,
                                CustomLensModel(
                                    lensId,
                                    lensName!!,
                                    LensCustomParamModel(
                                        modelProvider.get().renderModel.lensModel.lensCustomParamModel
                                    ).apply {
                                        customLensId = lensId
                                    }
                                )
                            )
                            // Running total of created lenses: a missing key reads as 0, so the
                            // first save stores 1.
                            CustomLensStore.store.putInt(
                                "MMKV_KEY_TOTAL_CUSTOM_LENS_ADDED",
                                CustomLensStore.store.getInt(
                                    "MMKV_KEY_TOTAL_CUSTOM_LENS_ADDED", 0
                                ) + 1
                            )
                            lensCustomServiceState.get().editMode = 2
                            PanelState.refreshPreview()
                            lensCustomServiceState.get().onParamValueChanged(0)

                            Analytics.logEvent("用户镜头预设_创建保存")
                        } else {
                            // An existing lens is renamed in place; if no lens has this id,
                            // nothing changes.
                            CustomLensStore.findLensById(lensId)?.run {
                                name = lensName!!
                            }
                        }
                        lensCustomServiceState.get().onEnter()
                        // The menu task runs on the store's IO executor, after the in-memory list
                        // has already been updated.
                        BottomMenuTask(3).run {
                            CustomLensStore.ioExecutor.execute(this)
                        }
                        hide()
                    }
                }
            }

            6 -> {
                val viewModel = target as ElvoLiaEditPageViewModel
                // This is only a cast check. Any value other than LoadProgress or null throws
                // before the view shown for the reset is hidden.
                value as LoadProgress?
                viewModel.showViewFlow.update {
                    // Only the show flag changes; copy keeps the rest of the view state as it was.
                    it.copy(show = false)
                }
            }

            7 -> {
                (target as ServerTask).let {
                    // A response means the submit returned: its taskId and pos are copied onto the
                    // task before it is failed with code 3 and logged. A null value fails the task
                    // with -4 instead.
                    if (value != null) {
                        it.taskId = (value as LamaSubmitTaskResponse).taskId
                        it.pos = value.pos
                        PortraitTaskManager.failTask(it, 3)
                        MiscUtils.logError(
                            " lama submitTask: ",
                            value.taskId,
                            "PortraitBodyProcessor"
                        )
                    } else {
                        PortraitTaskManager.failTask(it, -4)
                    }
                }
            }

            else -> {
                (target as DoubleBufferList<*, *>).run {
                    (secondMap as HashMap<Any?, Any?>).put(
                        (value as BufferItem<*, *>).utilItemId,
                        value
                    )
                }
            }
        }
    }

}
