/*
 * Runs one of many small deferred actions chosen by caseId. Each branch casts the two untyped
 * arguments, first and second, to the types it needs, so a wrong pairing throws ClassCastException
 * at the cast. Most branches do one of three things: copy a model into a render node, remove a
 * name from a pending-download collection, or update a view. Case 5 starts a video export, and
 * case 12 replaces an overlay list and marks it dirty when its content changed. Cases 15 and 21
 * hand follow-up work to SmallTaskRunnable through a posting helper, and any caseId without its
 * own branch goes to the else branch.
 */
package app.dispatch6

import analytics2.Analytics
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Typeface
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import assets.FrameDownloadCallback
import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.cyriLix.render.AdjustNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasToolBtnsController
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.PanelAnimationListener
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopHolder
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.CyneVelModel
import com.weltetec.depthEditor.app.page.edit.views.EditHistogramView
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFocusAndLensRenderNode
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaToolBtnsViewBinding
import com.weltetec.frame.res.art.PhotoFrameConfigCache
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.prilaren.kolorofilter.entity.UsingOverlayItem
import com.prilaren.vavcomposition.export.ExportConfig
import tracking.EventLogger
import app.context.ListUtil
import app.context.ScreenUtil
import app.context.ThreadUtil
import app.commonui.SavedTipDialog
import app.enhance.remote.BelleDorManager2
import app.belledor.BelleDorOptionPageContext
import app.task4.MediaExporter
import app.media4.GLVideoExporter
import branovia.BranoViaConfig
import font.FontLoader
import app.media2.ImageMediaManager
import gl.util.GlUtil
import app.render.graph.TaskExecutor
import lens.download.LensDownloadCallback
import elvolia.ElvoLiaPaths
import app.velvanix.node.VelvaNixNode
import color.filter.UsingOverlayList
import process.BaseProcessNode
import app.media5.MediaInfo
import app.effect2.AudioPcmInput
import util.MessageHelper
import analytics.ThreadUtils
import app.toast.ToastUtils
import files.FileBytesReader
import app.selneTro.CyneVelRenderNode
import pool.Consumer
import app.render.overlay.ScaledOverlayPipeline
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * There is no branch for 0, 1, 3 or 7. Those caseIds fall to else, which casts first to TaskExecutor.
 */
class CallbackTask(val caseId: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (caseId) {
            // Passes the loaded typeface, which may be null, to the font callback unchanged.
            2 -> {
                (first as FontLoader.Callback).onFontLoaded(second as Typeface?)
            }

            // Detaches the panel's inflated root from its parent and resets the panel to collapsed
            // and idle; the panel's binding must still be set here, since the !! throws otherwise.
            4 -> {
                val rootView = first as ViewGroup
                val menu = second as BraviNorPanel
                // The root is reached through the binding, so it has to be removed before the
                // binding is cleared on the next line.
                rootView.removeView(menu.binding!!.root)
                menu.binding = null
                menu.isAnimating = false
                menu.isExpanded = false
            }

            5 -> {
                val encoder = first as MediaExporter;
                val exportInfo = second as MediaInfo;
                MediaExporter.INSTANCE
                // The output name is the current time in milliseconds plus an .mp4 suffix, so the
                // path becomes cacheDir, a separator, then a name such as 123456.mp4.
                val time = System.currentTimeMillis().toString() + ".mp4";
                val path =
                    MessageHelper.appendBoth(StringBuilder().append(encoder.cacheDir), File.separator,
                        time);
                try {
                    // If the file can't be created, the branch calls onFailure and returns here.
                    CommonUtils.createFileWithParents(path);
                } catch (e: IOException) {
                    ToastUtils.maxWidth
                    encoder.onFailure?.run()
                    return
                }
                // The export config comes from the media's width, height, duration, frame rate and
                // whether it has a video track, and it writes to the path just created.
                val width: Int = exportInfo.getWidth();
                val height: Int = exportInfo.getHeight();
                val exportConfig = ExportConfig.ExportConfigFactory.fromSize(
                    width,
                    height,
                    path,
                    exportInfo.durationS,
                    exportInfo.frameRate.toFloat(),
                    exportInfo.hasVideo);
                val maxSize: Int = GlUtil.maxSize();
                // 导出尺寸超过 GL 支持上限时放弃导出
                if (exportConfig.width > maxSize || exportConfig.height > maxSize) {
                    // On oversize, the failure callback runs, FileBytesReader is reset and a toast
                    // is shown before returning.
                    encoder.onFailure?.run()
                    FileBytesReader.reset()
                    ToastUtils.show(2131887806);
                    return;
                }
                // A new export starts only when the encoder holds no exporter yet; if one already
                // exists, this branch starts nothing.
                if (encoder.videoExporter == null) {
                    encoder.videoExporter = GLVideoExporter();
                    // The processor is built from exportInfo and the current bean's
                    // useExtendWatermark flag, and it is configured with an AudioPcmInput over the
                    // same media before start is called.
                    val proc = ScaledOverlayPipeline(exportInfo, encoder.currentBean.useExtendWatermark())
                    encoder.videoExporter!!.configure(proc,
                        AudioPcmInput(exportInfo)
                    )
                    // Progress and completion go to an ExportProgressListener that holds the
                    // encoder, the output path and the media info.
                    encoder.videoExporter!!.start(exportConfig,
                        MediaExporter.ExportProgressListener(encoder, path, exportInfo)
                    )
                    return
                }
                ToastUtils.maxWidth
            }

            // Copies the adjust arguments into the node's existing renderArgs rather than
            // replacing the reference.
            6 -> {
                val args = second as AdjustRenderArgs
                (first as AdjustNode).renderArgs.copyValueFrom(
                    args)
            }


            // Removes the model name from the manager's pending collection; a name that is not
            // present leaves it unchanged.
            8 -> {
                val modelName = second as String?
                (first as LensDownloadCallback).manager.pending.remove(modelName)
            }

            // Replaces the page's model map wholesale by clearing it and then calling putAll, so
            // keys missing from the new map do not survive; the panel opens only after the map is
            // filled.
            9 -> {
                val models = second as HashMap<*, *>
                val page = first as ManualBeautyPage;
                page.lanvaVoModels.clear();
                (page.lanvaVoModels as MutableMap<Any?, Any?>).putAll(models);
                page.openBeautyPanel();
            }

            // Nothing happens when the controller's own binding is null; the binding passed as
            // second is the one that gets animated.
            10 -> {
                val controller = first as CanvasToolBtnsController
                val binding = second as PageEditCanvasAreaToolBtnsViewBinding
                if (controller.binding != null) {
                    // The start offset is 45dp in pixels, for example 135 px at a density factor
                    // of 3; the animator runs from 0 to 1 over 300 ms, and the listener is given
                    // that offset and a target of 0.
                    val trans = ScreenUtil.dpToPx(45F).toFloat()
                    binding.root.translationY = trans
                    binding.root.visibility = View.VISIBLE
                    val animator =
                        ValueAnimator.ofFloat(0F, 1F)
                    animator.duration = 300L
                    animator.addUpdateListener(
                        PanelAnimationListener(
                            trans,
                            0F,
                            binding,
                            0
                        )
                    )
                    animator.start()
                }
            }

            // Copies the retouch model's values into the node's existing model.
            11 -> {
                val retouchNode = first as VelvaNixNode
                val retouchModel = second as SolvoVexModel
                retouchNode.model.copyValue(retouchModel)
            }

            // Copies the overlay model into the node, builds one UsingOverlayItem from it and
            // makes that item the node's only overlay entry.
            12 -> {
                val item = UsingOverlayItem()
                val cyneVelModel = first as CyneVelRenderNode;
                val overlayModel: CyneVelModel = second as CyneVelModel;
                cyneVelModel.overlayModel.copyValueFrom(overlayModel);
                item.itemId = cyneVelModel.overlayModel.overlayId;
                item.overlayId = item.itemId;
                // The model intensity is divided by 100, so 75 becomes 0.75f.
                item.intensity = cyneVelModel.overlayModel.intensity / 100.0f;
                item.flipH = cyneVelModel.overlayModel.flipH;
                item.flipV = cyneVelModel.overlayModel.flipV;
                // The vertex array is copied so the item does not share the model's array; a null
                // array stays null.
                val copyOf = if (cyneVelModel.overlayModel.overlayVertex != null)
                    Arrays.copyOf(cyneVelModel.overlayModel.overlayVertex,
                        cyneVelModel.overlayModel.overlayVertex!!.size)
                else
                    null as FloatArray?
                item.overlayVertex = copyOf;
                val singletonList: List<UsingOverlayItem> =
                    listOf(item);
                val overlayState: UsingOverlayList =
                    cyneVelModel.dispatchList;
                val items = overlayState.items;
                // 与当前叠加项逐个比较，有变化时标记为脏
                if (ListUtil.isNotEmpty(singletonList)) {
                    // With one new item, any current count other than one marks the list dirty at
                    // once.
                    if (singletonList.size !=
                        items.size) {
                        overlayState.dirty = true;
                    } else {
                        // Current items are indexed by itemId, and a new item counts as changed if
                        // its id is missing or the stored item differs by hashCode or sort. When
                        // current items share an id, only the last one is kept in the map. The
                        // flag is only ever set here and never cleared, so an earlier dirty state
                        // persists.
                        val hashMap = HashMap<Long, UsingOverlayItem?>(items.size);
                        for (i in items.indices) {
                            hashMap[items[i].itemId] = items[i];
                        }
                        for (i in singletonList.indices) {
                            if (!overlayState.dirty) {
                                val itemId: Long = singletonList[i].itemId;
                                if (!hashMap.containsKey(itemId) || hashMap[itemId].hashCode() !=
                                    singletonList[i].hashCode() || hashMap[itemId]!!.sort != singletonList[i].sort) {
                                    overlayState.dirty = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // The items are replaced whether or not anything changed; dirty only records
                // whether they did.
                items.clear();
                items.addAll(singletonList)
            }

            13 -> {
                val holder = first as FilterShopHolder
                val data = second as IntroduceViewBean
                // Returns without moving the pager when the holder has no binding.
                val binding = holder.binding ?: return
                val viewPager = binding.vpFilterClassification;
                val id = data.id
                val config = BranoViaConfig.INSTANCE
                val list = config.dataList
                // The page defaults to the first one when there is no loaded list or no matching
                // key.
                var pos = 0;
                // The page starts at the first entry; when dataList is loaded and findByKey finds
                // an entry for the bean's id, that entry's position in the list becomes the page,
                // which is set without a smooth scroll.
                if (list != null) {
                    val key = config.findByKey(id);
                    if (key != null)
                        pos = list.indexOf(key);
                }
                viewPager.setCurrentItem(pos, false);
            }

            // Redraws the histogram, then reports true to the optional receiver.
            14 -> {
                val histogramView = first as EditHistogramView
                val receiver = second as Consumer<Boolean>?

                histogramView.invalidate()

                receiver?.accept(true)
            }

            // Re-posts the same activity and callback to the main thread as case 15 of
            // SmallTaskRunnable.
            15 -> {
                val activity = first as Activity?
                val filterCallback = second as Consumer<Boolean>?

                ThreadUtil.postOnMain(androidx.camera.camera2.internal.compat.SmallTaskRunnable(15, activity, filterCallback))
            }

            16 -> {
                val optimizeBean = second as BelleDor?
                val poolManager = first as BelleDorManager2
                // The task is reported in the downloading state, 7, without saving.
                poolManager.setProcessState(optimizeBean, 7, false)
            }

            // Only a non-null saved Uri counts as success: the session is released, a success
            // event is logged and the saved-tip dialog is shown on the context's activity. A null
            // Uri does nothing.
            17 -> {
                val sendResult = second as Uri?
                val loading = first as BelleDorOptionPageContext
                if (sendResult != null) {
                    val holder = loading.enhanceContext
                    holder.releaseSession()
                    EventLogger.loggedNames
                    Analytics.logEvent("超清修复_最近任务页_保存成功次数")
                    SavedTipDialog(holder.activity).show()
                }
            }

            18 -> {
                val function = first as Function1<Any?, *>
                val masks = second as Ref.ObjectRef<*>
                val thread = ElvoLiaPaths.workerThread

                // The function receives whatever the Ref holds when this runs, not the value held
                // when the task was created.
                function.invoke(masks.element)
            }

            // Passes the nullable Float to the function unchanged.
            19 -> {
                val f = second as Float?
                val function = first as Function1<Any?, *>
                function.invoke(f)
            }

            // Copies the aperture model, which may be null, into the node's existing
            // apertureModel.
            20 -> {
                val model = second as ApertureModel?
                (first as ElvoLiaFocusAndLensRenderNode).apertureModel.copyValueFrom(model)
            }

            // Fills in the pending image size from the file when either dimension is still zero.
            // It then saves the image to the gallery, stores the Uri on the page and posts case 19
            // of SmallTaskRunnable with the page and that Uri.
            21 -> {
                val page = first as BaseResultPageContext;

                val path = second as String?;
                val imageSize = page.pendingEvents;
                if (imageSize.height == 0 || imageSize.width == 0) {
                    try {
                        // readImageSize gives the width at index 0 and the height at index 1; on
                        // IOException the size keeps its old values and the save still goes ahead.
                        val readImageSize = BitmapUtil.readImageSize(0, path);
                        imageSize.width = readImageSize[0];
                        imageSize.height = readImageSize[1];
                    } catch (e: IOException) {
                        e.printStackTrace();
                    }
                }
                val uri = ImageMediaManager.saveImageToGallery(page.activity, path);
                page.resultUri = uri;
                ThreadUtils.post(
                    androidx.camera.camera2.internal.compat.SmallTaskRunnable(
                        19,
                        page,
                        uri
                    )
                )
            }

            // Removes the name from the manager's downloadingIds; a name that is not present
            // leaves it unchanged.
            22 -> {
                val modelName = second as String?
                (first as FrameDownloadCallback).manager.downloadingIds.remove(modelName)
            }

            // Removes the name from the manager's pendingDownloads; a name that is not present
            // leaves it unchanged.
            23 -> {
                val modelName = second as String?
                (first as assets.DownloadCallback).manager.pendingDownloads.remove(modelName)
            }

            // Merges the loaded frame configs into the cache, overwriting entries that share a
            // key. The cache is marked loaded only after the data is in place.
            24 -> {
                val configs = second as Map<*, *>

                val cache = first as PhotoFrameConfigCache
                (cache.configs as MutableMap<Any?, Any?>).putAll(configs)
                cache.loaded = true
            }

            else -> {
                // Adds the receiver as an observer unless the executor has quit; once it has quit,
                // the receiver is not added.
                val nTaskExecutor = first as TaskExecutor
                val receiver = second as BaseProcessNode.NodeEventReceiver?
                if (!nTaskExecutor.isQuit()) {
                    nTaskExecutor.addObserver(receiver)
                }
            }
        }

    }
}
