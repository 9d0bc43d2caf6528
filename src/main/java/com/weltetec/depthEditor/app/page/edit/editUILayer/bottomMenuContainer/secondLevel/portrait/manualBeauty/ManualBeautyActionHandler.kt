/*
 * Implements a single Consumer whose behaviour is fixed at construction by routeId, with the three
 * stored values cast differently on each route. Route 0 handles a LoadProgress from the manual
 * beauty export. When the export ends in a ready state, it commits the page's edit as one stacked
 * op with two location-bound callbacks and closes the page; when it ends in any other state, it
 * cancels the edit. Route 1 copies each upload progress value onto a BelleDor. It posts a
 * main-thread update at most once per 100 ms, timed by a shared one-element LongArray.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty

import util.MainThread
import app.filter.cache.CacheFillTask
import app.enhance.remote.BelleDorManager2
import app.edit.opHistory.OpManager2
import task.loader.LoadProgress
import app.dispatch2.TaskDispatcher
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.prilaren.vavcomposition.utils.file.FileLocation
import pool.Consumer
import preview2.PreviewSurfaceView
import kotlin.math.abs

/**
 * Runs one of several captured callbacks, chosen by [routeId].
 */
class ManualBeautyActionHandler(receiver: Any?, route: Int, first: Any?, second: Any?) : Consumer<Any?> {
    /**
     * The stored values are untyped, and their meaning depends on routeId: route 0 expects a
     * ManualBeautyPage and two FileLocations, and route 1 expects a BelleDorManager2, a BelleDor
     * and a LongArray.
     */
    val storedA0 = receiver
    val storedA1 = first
    val storedA2 = second
    val routeId = route

    override fun accept(value: Any?) {
        when (routeId) {
            0 -> {
                val page = storedA0 as ManualBeautyPage
                val location = storedA1 as FileLocation?
                val otherLocation = storedA2 as FileLocation?
                val result = value as LoadProgress
                // Non-terminal progress is ignored, so only the final report acts on the page.
                if (result.isTerminal) {
                    if (result.isReady) {
                        // On success both locations must be present; a null here throws
                        // NullPointerException before any stack change.
                        location!!
                        otherLocation!!
                        val pageContext = page.pageContext
                        (pageContext.prjFileModel.opManager as OpManager2).popStack()
                        (pageContext.prjFileModel.opManager as OpManager2).pushStack()
                        (pageContext.prjFileModel.opManager as OpManager2).showOpTip(2131887301)
                        // Every param id that has a region model is flagged true; flags for other
                        // ids are left untouched.
                        val tuneBeautyModel = page.modelProvider.get().renderModel.tuneModel.tuneBeautyModel
                        for (entry in page.lanvaVoModels.entries) {
                            tuneBeautyModel.manualBeautyUsedMap[entry.key] = true
                        }
                        PreviewSurfaceView.refreshPreview(pageContext)
                        val opManager = pageContext.prjFileModel.opManager
                        // The two callbacks go to commitStack together, one bound to location and
                        // the other to otherLocation.
                        val firstAction = CacheFillTask(13, page, location)
                        val secondAction = TaskDispatcher(12, page, otherLocation)
                        (opManager as OpManager2).commitStack(2131887301, firstAction, secondAction)
                        // Clearing comes after commitStack, so the commit sees the page's state
                        // before it is wiped; clearAll also reopens the beauty panel before the
                        // page hides.
                        page.clearAll()
                        pageContext.layerManager.loadingToggle.hide()
                        page.hide()
                    } else {
                        // Any terminal state that is not ready goes through cancelEdit, which pops
                        // the stack that onShown pushed.
                        page.cancelEdit()
                    }
                }
            }
            1 -> {
                val manager = storedA0 as BelleDorManager2
                val task = storedA1 as BelleDor
                // A one-element array lets the timestamp persist across calls and be shared by
                // every handler built with the same array.
                val lastUpdate = storedA2 as LongArray
                val progress = value as Float
                // The progress is stored on every call; only the main-thread post is throttled.
                task.uploadProgress = progress
                // Throttle progress notifications to one per 100 ms.
                if (abs(System.currentTimeMillis() - lastUpdate[0]) > 100L) {
                    lastUpdate[0] = System.currentTimeMillis()
                    MainThread.post(CacheFillTask(21, manager, task))
                }
            }
        }
    }
}
