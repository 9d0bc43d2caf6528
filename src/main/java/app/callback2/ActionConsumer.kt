/*
 * Routes a Consumer value to one of five handlers chosen by count, each casting the constructor's
 * target and the incoming value to the types that branch expects. The handlers refresh a camera
 * guide page, fill a tune parameter map, run a callback after a successful load, fill the lens
 * preset map, or finish a removal task. A target or value of the wrong type for the chosen count
 * throws ClassCastException.
 */
package app.callback2

import app.camera.guide.CameraGuidePageView
import app.camera.guide.GuidePageData
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneMotionBlur._2ndLMenuTuneMotionBlurParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import files.FileUtils
import pool.Consumer
import app.lens3.LensParamsPresetConfig
import loading.LoadState
import app.progress.RemovalProcessor

class ActionConsumer(val target: Any?, val count: Int) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        when (count) {
            1 -> {
                val controller = target as CameraGuideController
                val pair = o as Pair<Int, Int>
                // The selection is toggled before the pages are read, so getPagesWithSelection
                // below already reflects it.
                controller.state!!.toggleSelection(pair)
                val state = controller.state!!
                val pageIndex = state.pageIndex
                // Only pages past index 3 are refreshed; for pageIndex 5, page view 5 receives
                // selection page 3 (pageIndex - 2) and its item list.
                if (pageIndex > 3) {
                    val page = controller.pageViews.get(pageIndex) as CameraGuidePageView
                    page.guideData = state.getPagesWithSelection()[state.pageIndex - 2]
                    val items = state.getPagesWithSelection()[state.pageIndex - 2].itemList!!
                    val adapter = page.adapter
                    // A page without an adapter keeps its new guideData, but its list is not
                    // resubmitted.
                    if (adapter != null) {
                        adapter.submitList(items as List<Any>)
                    }
                }
            }
            2 -> {
                val map = target as MutableMap<Any?, Any?>
                val model: _2ndLMenuTuneBaseParamsTabConfigModel = o as _2ndLMenuTuneMotionBlurParamsTabConfigModel
                // The map is keyed by paramKey, so a later model with the same key replaces the
                // earlier one.
                map.put(model.paramKey, model)
            }
            3 -> {
                val callback = target as Function0<*>
                val state = o as LoadState
                // The callback runs only on a successful load, and every other state is ignored.
                if (state.isSuccessful()) {
                    callback.invoke()
                }
            }
            4 -> {
                val config = target as LensParamsPresetConfig
                val bean = o as LensParamsPresetValueBean
                // A later bean with the same lensId overwrites the stored preset.
                config.presetMap.put(bean.lensId, bean)
            }
            else -> {
                val task = target as ServerTask
                val url = o as String?
                if (url != null) {
                    task.imgUrl = url
                    FileUtils.deleteFile(task.encryptPath)
                    RemovalProcessor.updateTaskState(task, 2)
                } else {
                    RemovalProcessor.updateTaskState(task, -3)
                }
            }
        }
    }
}
