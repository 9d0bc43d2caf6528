/*
 * Runs one deferred task picked by kind: 0 through 5 each have their own branch, and any other
 * value falls to the last one. Each branch casts target, arg1 and arg2 to its own types, so a kind
 * paired with the wrong objects fails with ClassCastException only when run is called. Kinds 3 and
 * 4 finish an asynchronous load: they store the results, hand them to each queued callback, set
 * the loaded and loading flags, then empty the queue. Kind 1 can post a further TypedTaskRunnable
 * to the main thread. Kind 2 swaps the edit page's frame model, using FrameModelCache as state
 * shared across calls.
 */
package app.dispatch3

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDispersion._2ndLMenuTuneDispersionParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL._2ndLMenuTuneHSLParamsTabConfigModel
import android.content.Context
import android.text.TextUtils
import androidx.media3.exoplayer.TypedTaskRunnable
import app.context.ThreadUtil
import app.beauty.presets.TuneDispersionParamsLoader
import app.beauty.presets.TuneHSLConfigRepository
import app.selneTro.TuneRegionMaskNode
import app.frame.FrameResCache
import app.frame.config.FrameListConfig
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditHelper
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import frame.menu.FrameMenuPage
import app.media5.MediaInfo
import app.media5.MediaType2
import thread.factory.FrameModelCache
import video.PlaybackRenderer

// Runs one of several deferred tasks; kind selects which one and how target/arg1/arg2 are read.
class TaskRunnable2(
    val target: Any?,
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {

    /**
     * Takes arg2 before arg1 and kind last, then passes them to the primary constructor in its
     * order; arg1 must be a HashMap and arg2 a List here.
     */
    constructor(target: Any?, arg2: List<*>?, arg1: HashMap<*, *>?, kind: Int) : this(target, kind, arg1, arg2)

    override fun run() {
        when (kind) {
            0 -> {
                val presenter = target as CameraFilterPresenter
                val name = arg1 as String
                val list = arg2 as MutableList<BraviNorModel?>
                // An index outside the list throws IndexOutOfBoundsException; a null entry at a
                // valid index skips the whole update.
                val preset = list[BraviNorConfig.instance.indexOfPreset(name)]
                if (preset != null) {
                    presenter.presetParamsKey = preset.paramsKey
                    val saturation = preset.saturationIntensity
                    val filterModel = presenter.filterOperationModel
                    filterModel.saturationIntensity = saturation
                    filterModel.tintIntensity = preset.tintIntensity
                    filterModel.contrastIntensity = preset.contrastIntensity
                    filterModel.sharpenIntensity = preset.sharpenIntensity
                    // changedParams is cleared and refresh is called only after presetParamsKey
                    // and all four intensities hold the preset's values.
                    presenter.changedParams.clear()
                    presenter.refresh()
                }
            }

            1 -> {
                val view = target as VipResourcePreviewOverlay
                val mediaBean = arg1 as CameraMediaBean
                val context = arg2 as Context
                val mediaInfo = MediaInfo(MediaType2.VIDEO, mediaBean.path, null, 0)
                view.itemAdapter = mediaInfo
                // The new renderer's target is taken from the mediaInfo built just above, so both
                // adapter and renderer describe the same video.
                view.renderer = PlaybackRenderer().also { it.target = mediaInfo.durationS }
                // When the media is not valid, adapter and renderer stay set but no follow-up task
                // is posted.
                if (mediaInfo.isValid()) {
                    ThreadUtil.postOnMain(
                        TypedTaskRunnable(view, 4, context, mediaBean)
                    )
                }
            }

            2 -> {
                val page = target as FrameMenuPage
                val frameId = arg1 as String
                val context = arg2 as BasePageContext<*>
                val executor = FrameModelCache.executor
                val editId = page.modelProvider.get().id
                // The cache belongs to a single edit id. For example, switching from edit A to
                // edit B discards A's cached frame models and refills frameModels with a new
                // FrameModel copy of each preview model.
                if (editId != FrameModelCache.currentFrameId) {
                    val targetMap = FrameModelCache.frameModels
                    targetMap.clear()
                    for (entry in FrameModelCache.previewModels.entries) {
                        targetMap[entry.key] = FrameModel(entry.value)
                    }
                    FrameModelCache.currentFrameId = editId
                }
                val currentModel = page.frameModel
                val oldFrameId = currentModel.getFrameId()
                // The ORIGINAL frame's state is never cached; any other outgoing frame is saved
                // before being overwritten.
                if (!oldFrameId.equals("ORIGINAL")) {
                    FrameModelCache.cacheFrameModel(currentModel)
                }
                // The merged model is read before the reset below wipes currentModel to defaults,
                // and its custom data is applied only after the reset and the new id.
                val newModel = FrameModelCache.getMergedFrameModel(frameId)
                currentModel.copyValueFrom(FrameModel())
                currentModel.setFrameId(frameId)
                FrameModelHelper.resetFrameModel(currentModel)
                FrameModelHelper.applyCustomData(currentModel, newModel)
                // EXIF date data is filled in only when moving from ORIGINAL to another frame, not
                // between two non-ORIGINAL frames.
                if (TextUtils.equals(oldFrameId, "ORIGINAL")
                    && !TextUtils.equals(frameId, "ORIGINAL")
                ) {
                    FrameModelHelper.setFrameDateModelByExifInfo(currentModel.getFrameDateModel())
                }
                // hasResource is checked first, so a "w10" frame that has a cached resource takes
                // this branch and gets no photo info from EXIF. Frames matching neither branch
                // keep their position transform.
                if (FrameResCache.Holder.INSTANCE.hasResource(frameId)
                    || "w13".equals(frameId)
                ) {
                    FrameMenuPage.resetPositionTransform(context)
                } else if ("w10".equals(frameId)) {
                    FrameMenuPage.resetPositionTransform(context)
                    FrameModelHelper.setFramePhotoInfoDataByExifInfo(
                        currentModel,
                        page.modelProvider.get().renderModel.apertureModel
                    )
                }
                // frameChangePending is set before the items reload, so the reload already sees
                // the change as pending.
                page.frameChangePending = true
                page.reloadFrameItems()
                // The group changes only when the frame id has a list entry and that entry has a
                // non-null groupId.
                val item = FrameListConfig.getInstance().getBeanById(frameId)
                if (item != null) {
                    val groupId = item.groupId
                    if (groupId != null) {
                        page.setGroup(groupId)
                    }
                }
            }

            3 -> {
                val loader = target as TuneDispersionParamsLoader
                val models = arg2 as List<_2ndLMenuTuneDispersionParamsTabConfigModel?>
                val models2 = arg1 as Map<String?, _2ndLMenuTuneDispersionParamsTabConfigModel?>
                loader.models = models
                loader.modelMap = models2
                // callbacks must not be null here, or this throws NullPointerException. Each
                // callback runs while loading is still true and loaded still false.
                for (cb in loader.callbacks!!) {
                    cb.onResult(loader.models)
                }
                loader.loaded = true
                loader.loading = false
                // The queue is cleared only after every callback has run and the flags are
                // updated.
                loader.callbacks!!.clear()
            }

            4 -> {
                val repo = target as TuneHSLConfigRepository
                val list = arg2 as MutableList<_2ndLMenuTuneHSLParamsTabConfigModel?>
                val map = arg1 as Map<String?, _2ndLMenuTuneHSLParamsTabConfigModel?>
                repo.configs = list
                repo.configsById = map
                // The same list reference is cleared afterwards, so callbacks added during the
                // loop are also cleared without being called.
                val cbs = repo.pendingCallbacks
                for (callback in cbs!!) {
                    callback.onResult(repo.configs)
                }
                repo.loaded = true
                repo.loading = false
                cbs.clear()
            }

            5 -> {
                val node = target as TuneRegionMaskNode
                val maskFile = arg1 as FileLocation?
                val alphaFile = arg2 as FileLocation?
                node.maskFile = maskFile
                // Both files are assigned as given, either may be null, and the node does nothing
                // more here.
                node.alphaFile = alphaFile
            }

            else -> {
                // Any kind outside 0 to 5 lands here, and applyElvoLia always receives true as its
                // second argument.
                val prj = target as PrjFileModel
                val ctx =
                    arg1 as ElvoLiaRenderHolder.ElvoLiaProcessContext
                val block = arg2 as (Any?) -> Unit
                ElvoLiaEditHelper.applyElvoLia(
                    prj,
                    true,
                    ctx,
                    block
                )
            }
        }
    }
}
