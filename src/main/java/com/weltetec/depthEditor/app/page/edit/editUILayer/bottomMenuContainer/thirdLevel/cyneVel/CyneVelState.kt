/*
 * Holds the editing state for the overlay adjustment mode: the overlay model taken from the
 * project's tune model, a per-id vertex cache and a pending undo snapshot. Each edit is wrapped by
 * saveSnapshot and then commitSnapshot. The snapshot keeps a model built before the edit, and the
 * commit builds one after it and pushes an op only when the two differ. show2 opens an op stack
 * that the view later commits or reverts as a whole. hasChanges compares the model with its
 * defaults so the view can choose between showing its title or its reset button.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel

import util.ActionWrapper
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.CyneVelModel
import com.weltetec.depthEditor.app.serviceManager.EventBus
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Supplier2
import app.edit.opHistory.OpManager2
import app.page.overlay.SkyModelLoadingAnimator
import app.mode.ModeBase
import app.edit.ops.CyneVelOp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.beauty.presets.OverlayCache
import app.page.panel.PanelState
import app.preference.PreferenceStore
import app.prjfile.save.ProjectFileManager
import app.zendatia.ZendaTiaAnimator
import app.cache.OverlayResManager
import java.util.HashMap

class CyneVelState(
    getZendaTiaDialogViewState: Supplier2<ZendaTiaAnimator>,
    loadingViewForWaitingSkyModelDownloadDoneState: Supplier2<SkyModelLoadingAnimator>,
    getPrjFileModel: Supplier2<PrjFileModel>
): ModeBase(getPrjFileModel, 2) {
    val dialogViewState: Supplier2<ZendaTiaAnimator> = getZendaTiaDialogViewState
    val loadingViewState: Supplier2<SkyModelLoadingAnimator> = loadingViewForWaitingSkyModelDownloadDoneState
    val prjFileModel: Supplier2<PrjFileModel> = getPrjFileModel
    /**
     * Read once at construction, whereas commitSnapshot reads the model through prjFileModel at
     * commit time.
     */
    val overlayModel = getPrjFileModel.get().renderModel.tuneModel.cyneVelModel
    val vertexCache = HashMap<Long, FloatArray>()
    /**
     * Non-null only between saveSnapshot and commitSnapshot; calling saveSnapshot again before a
     * commit replaces it.
     */
    var snapshot: CyneVelOp.CyneVelOpBuilder? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModelDownloadFinished(event: EventBus.EventBusSubscriber) {
        // Runs on the main thread, stops the loading animation, and then toggles onlyBg through
        // the same lock check as a tap on the background switch.
        loadingViewState.get().stop()
        toggleOnlyBg()
        EventBus.post(this)
    }
    override fun show2() {
        // After the base show, a new op stack is pushed, so the ops committed while this mode is
        // open can be reverted or committed together by the view's cancel and done buttons.
        super.show2()
        (prjFileModel.get().opManager as OpManager2).pushStack()
    }
    fun saveSnapshot(tipStringRes: Int) {
        val prjFileModel = prjFileModel.get()
        // oldModel is a CyneVelModel built from the current model; if the builder has no op, the
        // let yields null and the !! throws.
        snapshot = CyneVelOp.CyneVelOpBuilder(tipStringRes, prjFileModel).let { builder ->
            builder.op?.let { op ->
                op.oldModel = CyneVelModel(prjFileModel.renderModel.tuneModel.cyneVelModel)
                builder
            }
        }!!
    }
    // Vertices are cached per overlay id; a cached entry is handed out as a copy.
    fun getOverlayVertices(id: Long): FloatArray? {
        if (!overlayModel.flipH && !overlayModel.flipV && vertexCache.contains(id)) {
            val vertices = vertexCache[id]
            // copyOf(8) always returns eight values, truncating a longer cached array or
            // zero-padding a shorter one.
            return if (vertices == null) null else vertices.copyOf(8)
        } else {
            // Only vertices computed while no flip is active are cached; flipped vertices are
            // computed fresh on each call.
            val prjFileInfo = modelProvider.get().origFileMmd
            val vertices = OverlayResManager.getOverlayMatrix(
                id, prjFileInfo.width, prjFileInfo.height,
                overlayModel.flipH, overlayModel.flipV
            )
            return if (vertices != null) {
                // On a cache miss without flips, the array stored in the cache is also the one
                // returned, so only later hits hand out copies.
                if (!overlayModel.flipH && !overlayModel.flipV) vertexCache[id] = vertices
                vertices
            } else {
                null
            }
        }
    }
    /**
     * Returns true when any flip or onlyBg is set, when the vertices differ from the unflipped
     * defaults, or when the intensity differs from the cached opacity. For example, an overlay
     * missing from the cache with intensity 80 is compared against 100 and reports a change.
     */
    fun hasChanges(): Boolean {
        if (overlayModel.flipV || overlayModel.flipH || overlayModel.onlyBg) {
            return true
        }
        // Both flips are false at this point, so getOverlayVertices returns the default unflipped
        // vertices.
        if (!overlayModel.overlayVertex.contentEquals(getOverlayVertices(overlayModel.overlayId))) {
            return true
        }
        // The elvis operator binds tighter than !=, so the default of 100 is what gets compared
        // with intensity.
        if (OverlayCache.instance.getOverlay(overlayModel.overlayId)?.opacity ?: 100 != overlayModel.intensity) {
            return true
        }
        return false
    }
    fun toggleOnlyBg() {
        // The try/finally makes sure the snapshot is committed and the preview refreshed even if
        // the toggle throws.
        val block = {
            saveSnapshot(R.string.edit_tab_tune_overlay_bg_single)
            try {
                overlayModel.onlyBg = !overlayModel.onlyBg
            } finally {
                commitSnapshot()
                PanelState.refreshPreview()
            }
        }
        val preferenceStore = PreferenceStore.InstanceHolder.FeatureFlags
        if (!preferenceStore.isUnlocked) {
            EventBus.eventBus
        }
        // When the feature is locked and the project has no local file location, the toggle is
        // handed to the dialog to run later. Otherwise it runs at once.
        if (!preferenceStore.isUnlocked &&
            ProjectFileManager.toLocalFileLocation(modelProvider.get().id) == null
        ) {
            dialogViewState.get().start(
                ActionWrapper(3, block, this)
            )
        } else {
            block()
        }
    }
    
    fun commitSnapshot() {
        // Returns when no snapshot is pending. newModel is built from the model read through the
        // builder's project at this moment.
        val op = (snapshot ?: return).op
        op?.newModel = CyneVelModel(snapshot!!.prjFileModel.renderModel.tuneModel.cyneVelModel)
        // An edit that leaves the model unchanged pushes nothing. For example, a drag from 60 that
        // ends back at 60 adds no undo step.
        if (!snapshot!!.op!!.oldModel!!.isTheSameAs(snapshot!!.op!!.newModel)) {
            val builder = snapshot!!
            val pendingOp = builder.op
            builder.op = null
            (builder.prjFileModel.opManager as OpManager2).pushOp(pendingOp!!)
        }
        // Clears the pending state in both branches, so the next edit must call saveSnapshot
        // again.
        snapshot!!.op = null
        snapshot = null
    }
}
