/*
 * Runs one of many small, unrelated jobs, picked by an integer id, on whatever thread executes it.
 * The two untyped arguments are cast to the types that the chosen branch expects. Most branches
 * either update views and adapters directly, or do file and config work and then post a follow-up
 * runnable to the main thread or another handler. There is no shared state between branches beyond
 * the objects passed in, so each run depends only on the id and the argument pair given at
 * construction.
 */
package app.filter.cache

import app.camera.portrait.BreathLightAnimatorListener
import app.camera.portrait.PortraitBottomHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.TaggedRunnable
import androidx.camera.camera2.internal.compat.TwoArgTaskRunnable
import app.camera.callback.TaskRunnable
import app.config.CameraConfigLoader
import ui.cameraflash.PortraitFlashController
import app.editor.devicename.ClickListener
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.album.entity.ImageDetectFeedbackResponse
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.cyriLix.render.VelvaNixNode
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageActionRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroCropController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroDetectLoadingLayer
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhanceActivity
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.page.home.sideSlideView.SideSlidePresenter
import com.weltetec.depthEditor.app.page.home.sideSlideView.SideSlideViewHolder
import com.weltetec.depthEditor.app.page.home.sideSlideView.BlurEdgePredicate
import com.weltetec.depthEditor.app.page.home.sideSlideView.CameraEdgePredicate
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraBottomActivationBinding
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.weltetec.depthEditor.databinding.PageEditTuneSelnetroDetectLoadingViewBinding
import com.weltetec.depthEditor.databinding.PageHomeSideSwapBinding
import com.weltetec.frame.res.texture.TextureResInfo
import com.prilaren.kolorofilter.entity.Filter
import com.prilaren.kolorofilter.entity.FilterPackage
import com.prilaren.vavcomposition.utils.file.FileLocation
import pool.Consumer
import app.dispatch5.DispatchRunnable2
import app.dispatch.DispatchRunnable
import assets.FrameDownloadCallback
import app.renvovo.EnhanceMediaPaths
import app.zenrador.RenvoVoProgressPresenter
import app.enhance.remote.BelleDorManager2
import app.task4.MediaExporter
import app.pagecontrol.FeedbackState
import util2.FileUtils2
import app.filter.cache.FilterConfigCache
import filterconfig.FilterLoadResultTask
import app.util.image.ImageSizes
import app.prjfile.save.JsonUtil
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.math.min
import util.MainThread
import app.media5.MediaType2
import app.media.ImageCache
import app.holder.AppContextHolder
import org.libpag.PAGFile
import app.base.PageNavigator
import app.camera.preview.CameraPreviewView2
import app.depth.ReLensAppProcessContext
import app.dispatch7.TaskRunnable as ProjectLoadTask
import app.tasks2.RecipeManager
import app.surface.SurfaceRenderer
import app.beauty.presets.OverlayCache
import app.beauty.presets.TaskRunnable as ResourceTask
import app.task3.TaskQueue
import app.context.ThreadUtil
import app.toast.ToastUtils
import tracking.EventLogger
import app.ixvatec.TuneFilterPage
import app.ixvatec.TuneFilterPage2
import app.cynevel.OverlayTunePage
import app.cynevel.CyneVelPage
import elvolia.ElvoLiaPaths
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * The taskId selects the branch, and first and second carry that branch's inputs. Each branch
 * casts them with "as", so a wrong type throws ClassCastException before any work is done. Any id
 * without its own branch, including 26 and values below 4, falls into the final filter-config
 * branch.
 */
class CacheFillTask(val taskId: Int, val first: Any?, val second: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Branches end with return rather than a result, so an early return in one branch only
        // skips the rest of that branch.
        when (taskId) {
            4 -> {
                first as CameraConfigLoader
                second as Runnable
                CameraConfigLoader.loadConfigs(first, second)
            }
            5 -> {
                first as BaseAlbumPageContext<*>
                second as FileLocation
                // For fileFrom 1, the bundled demo image path is used. It becomes empty only when
                // that asset file is missing and the stored path does not match it either.
                val location = when (second.fileFrom) {
                    1 -> {
                        val assertPath = FileUtils2.getFilePath("demo/image/${second.filename}")
                        if (!SurfaceRenderer.fileExists(assertPath) && !AppContextHolder.pathMatches(second.path, assertPath)) {
                            ""
                        } else {
                            assertPath
                        }
                    }
                    else -> second.path
                }
                // An empty location from the demo case fails isNotBlank, so the import is silently
                // dropped. It is also dropped when the file is missing or when getMediaInfo
                // returns null.
                if (ImageSizes.isNotBlank(location) && SurfaceRenderer.fileExists(location)) {
                    val mediaInfo = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, FileLocation(location, 0), Long.MAX_VALUE)
                    if (mediaInfo != null) {
                        // The smaller side decides. For example, a 8000x6000 image has min 6000,
                        // which is below 6720, so it is accepted. A 7000x7000 image has min 7000,
                        // so it is rejected with an event and a toast instead of being posted.
                        if (min(mediaInfo.width, mediaInfo.height) >= 6720) {
                            EventLogger.logEvent("首页_超清修复_导入超清图次数")
                            ToastUtils.show(R.string.image_restore_import_select_over_max_size)
                        } else {
                            // Accepted images are handed back to the main thread together with the
                            // page context and the resolved location.
                            MainThread.post(TaggedRunnable(4, first, location))
                        }
                    }
                }
            }
            6 -> {
                first as FeedbackState
                val response = second as ImageDetectFeedbackResponse?
                first.isSubmitted = false
                ToastUtils.show(R.string.beauty_feedback_submit_success)
                val pageContext = first.pageContext as ImageEnhancePageContext
                pageContext.enhanced = true
                FeedbackState.hideKeyboard(pageContext.activity as ImageEnhanceActivity)
                // The page state event is dispatched only when a loading state was actually
                // cleared, which avoids a redundant refresh.
                if (first.isLoading) {
                    first.isLoading = false
                    first.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
                // The follow-up step on the same FeedbackState runs 500 ms later, after the
                // keyboard has been hidden and the page updated.
                ThreadUtil.postDelayed(500L, DispatchRunnable2(first, 5))
                response?.submitDetectResultSuc
            }
            7 -> {
                first as BraviNorPanel
                second as PageBraviNorPanelViewBinding
                // Finds the list index of the preset whose id equals the current presetId. When
                // there is no match, indexOfFirst gives -1, which is replaced by 0, so the first
                // preset is scrolled to. A null viewModel throws here.
                val targetIndex = with(first.viewModel!!) {
                    return@with presetList.indexOfFirst { it.id == presetId }.takeIf {
                        it != -1
                    } ?: 0
                }
                BraviNorPanel.scrollWhenLaidOut(second.rvPreset, targetIndex)
            }
            8 -> {
                first as LayoutPortraitCameraBottomActivationBinding
                second as PortraitBottomHolder
                // The highlight target is the activation area's bounds in its parent's
                // coordinates. They must be read after layout, since the bounds are zero before
                // that.
                first.hlView.setTargetRect(
                    RectF(
                        first.clActivationArea.left.toFloat(),
                        first.clActivationArea.top.toFloat(),
                        first.clActivationArea.right.toFloat(),
                        first.clActivationArea.bottom.toFloat(),
                    )
                )
                // The corner radius is half the width, so for example a 120 px wide area gets a
                // radius of 60, rounding its ends fully.
                first.hlView.setRound(first.clActivationArea.width / 2f)
                first.hlView.invalidate()
                // The animator drives BreathLightAnimatorListener with a value from 0 to 1 once
                // per second and repeats without end. It only stops through the detach listener
                // below.
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 1000L
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener(
                        BreathLightAnimatorListener(first)
                    )
                    val animator = this
                    // Cancelling on detach keeps the infinite animator from running after the view
                    // leaves the window. The listener then removes itself, so it acts on the first
                    // detach only.
                    first.hlView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}
                        override fun onViewDetachedFromWindow(v: View) {
                            animator.cancel()
                            v.removeOnAttachStateChangeListener(this)
                        }
                    })
                    start()
                }
            }
            9 -> {
                first as ViewGroup
                second as PortraitFlashController
                // The controller's binding must still be set, otherwise !! throws. It is cleared
                // after removal so the same view is not removed twice.
                first.removeView(second.binding!!.root)
                second.binding = null
            }
            10 -> {
                first as CameraPreviewView2
                second as SurfaceTexture
                // The EGL window surface is created and made current only on the first call for
                // this view. Later calls reuse it but still notify onShow.
                if (first.eglSurface == null) {
                    first.eglSurface = first.previewHandler!!.createWindowSurface(second)
                    first.previewHandler!!.makeCurrent(first.eglSurface)
                    CameraPreviewView2.initRenderSurface(first)
                }
                first.callback?.onShow()
            }
            11 -> {
                first as CameraMediaBean
                second as Ref.ObjectRef<String>
                // Watermarking is skipped for continuous photos and when the config does not
                // require it. In those cases the original path in second is passed on unchanged.
                if (ConfigManager2.isWatermarkRequired() && !first.isContinuousPhoto) {
                    val bitmap = BitmapFactory.decodeFile(second.element)
                    val path = MediaExporter.INSTANCE.applyWatermark(bitmap, first.useExtendWatermark())
                    // If the watermark step gives no path, the branch returns without posting, so
                    // the follow-up task never runs for this photo.
                    if (path == null) {
                        return
                    }
                    // The ObjectRef is updated in place, so the main-thread task posted next sees
                    // the watermarked path.
                    second.element = path
                }
                ThreadUtil.postOnMain(TaskRunnable(9, second, first))
            }
            12 -> {
                first as VelvaNixNode
                second as SolvoVexModel
                // Copies the retouch values from the model passed in into the node's own retouch
                // model.
                first.retouchModel.copyValue(second)
            }
            13 -> {
                first as ManualBeautyPage
                second as FileLocation
                // The original file is stored on the model first, and the same value is then read
                // back from the model for submission.
                first.modelProvider.get().origFile = second
                val navigator = PageNavigator.Holder.instance
                // verifyThread precedes the import node access, so this case has to run on the
                // main thread.
                MainThread.verifyThread()
                navigator.settingsPanel.tuneHdrRenderNode2.submitImage(first.modelProvider.get().origFile)
            }
            14 -> {
                first as TuneFilterPage2
                second as TuneFilterPage
                // The reset and reselection below happen only when the tune model has no filter
                // selected, which is marked by a filterId of -1.
                if (second.tuneModel.filterId == -1) {
                    val adapter = first.categoryAdapter
                    val oldPosition = adapter.selectedPosition
                    adapter.selectedPosition = AdapterView.INVALID_POSITION
                    // Each adapter's old row is cleared and redrawn before its selection is set
                    // again. The extra payload argument lets the category row update partially
                    // instead of rebinding fully.
                    adapter.notifyItemChanged(oldPosition, Any())
                    val filterAdapter = first.filterAdapter
                    val oldFilterPosition = filterAdapter.selectedPosition
                    filterAdapter.selectedPosition = AdapterView.INVALID_POSITION
                    filterAdapter.notifyItemChanged(oldFilterPosition)
                    val cateIndex = second.selectedPosition
                    // With no valid category index to restore, both adapters are left with nothing
                    // selected.
                    if (cateIndex == AdapterView.INVALID_POSITION) {
                        return
                    }
                    first.selectCategory(cateIndex)
                    // Category models start at list position 2, so selectedPosition 3 maps to
                    // categoryModels[1]. Positions below 2, or beyond the model list, skip the
                    // lookup.
                    if (second.selectedPosition >= 2 && second.selectedPosition - 2 < second.categoryModels.size) {
                        val filterCateModel = second.categoryModels[second.selectedPosition - 2] as _2ndLMenuTuneFilterCategoryConfigModel
                        val cateId = filterCateModel.categoryId
                        // Finds the first filter of the selected category; the index is not used further.
                        var pos = 0
                        while (pos < first.filterAdapter.items.size
                            && (first.filterAdapter.items[pos] as _2ndLMenuTuneFilterParamsConfigModel).categoryId != cateId
                        ) {
                            pos++
                        }
                    }
                }
            }
            15 -> {
                first as CyneVelPage
                second as OverlayTunePage
                // Runs only when the overlay model's overlayId is -1. Unlike the filter case, the
                // adapters may be null, and a missing adapter falls back to position 0.
                if ((first.page as OverlayTunePage).cyneVelModel.overlayId == -1L) {
                    val adapter = first.categoryAdapter
                    val oldPosition = adapter?.selectedIndex ?: 0
                    adapter?.selectedIndex = AdapterView.INVALID_POSITION
                    adapter?.notifyItemChanged(oldPosition, Any())
                    val overlayAdapter = first.overlayAdapter
                    val oldOverlayPosition = overlayAdapter?.selectedPosition ?: 0
                    overlayAdapter?.selectedPosition = AdapterView.INVALID_POSITION
                    overlayAdapter?.notifyItemChanged(oldOverlayPosition)
                    val cateIndex = second.currentIndex
                    if (cateIndex == AdapterView.INVALID_POSITION) {
                        return
                    }
                    first.selectCategory(cateIndex)
                    // The overlay is looked up in the cache by its id. When it is found, the list
                    // scrolls so that its pack's position is at the top, with offset 0.
                    if (cateIndex < second.unusedListP.size) {
                        val cacheOverlay = OverlayCache.instance.getOverlay(second.cyneVelModel.overlayId)
                        if (cacheOverlay != null) {
                            val pos = first.overlayAdapter?.indexOfOverlayId(cacheOverlay.packId) ?: 0
                            first.overlayLayoutManager?.scrollToPositionWithOffset(pos, 0)
                        }
                    }
                }
            }
            16 -> {
                first as SelneTroDetectLoadingLayer
                second as PageEditTuneSelnetroDetectLoadingViewBinding
                // The container is sized to the crop rectangle computed from the controller state.
                // The float width and height are truncated to whole pixels.
                val result = first.state.computeCropRect()
                val containerParams = second.rlContainer.layoutParams as ViewGroup.MarginLayoutParams
                containerParams.width = result.width().toInt()
                containerParams.height = result.height().toInt()
                second.rlContainer.layoutParams = containerParams
                second.pagView.setComposition(PAGFile.Load(App.instance.assets, "pag/selnetro_detect_loading_bmp.pag"))
                // A repeat count of -1 makes the PAG loading animation loop until it is replaced
                // or stopped.
                second.pagView.setRepeatCount(-1)
                second.pagView.setScaleMode(3)
                (first.state as SelneTroCropController?)?.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            17 -> {
                first as RenvoVoProgressPresenter
                second as TextView
                first.updateProgressText(second)
            }
            18 -> {
                first as RecipeManager
                second as RecipeBean
                // Deletes the recipe's stored file from the app-private config/project/recipe
                // folder, using the file name derived from the recipe id.
                FileUtils2.deleteFile(App.instance.filesDir.toString() + File.separator + "config/project/recipe/" + RecipeManager.getRecipeFileName(second.id))
            }
            19 -> {
                first as ReLensAppProcessContext
                second as BaseEditPageContext
                // The edit page action is queued through runSerially on the process context rather
                // than run directly.
                first.runSerially(EditPageActionRunnable(second, 1))
            }
            20 -> {
                first as Activity
                second as Consumer<*>
                // This branch only forwards the activity and consumer to the main thread, wrapped
                // as job 22 of DeferredTask.
                ThreadUtil.postOnMain(DeferredTask(22, first, second))
            }
            21 -> {
                first as BelleDorManager2
                second as BelleDor
                first.setProcessState(second, 2, false)
            }
            22 -> {
                first as ArrayList<BelleDor>
                second as List<BelleDor>
                // Every path listed in taskFiles is deleted for each task in first. This happens
                // before second is copied and handed to the worker.
                for (task in first) {
                    for (path in task.taskFiles) {
                        FileUtils2.deleteFile(path)
                    }
                    val editMedia = task.editMedia
                    if (editMedia != null) {
                        val file = editMedia.file
                        // Only edit files whose path contains the enhance media folder are deleted; edit
                        // media stored anywhere else is kept.
                        if (file != null && file.contains(EnhanceMediaPaths.mediaDir)) {
                            FileUtils2.deleteFile(task.editMedia.file)
                        }
                    }
                }
                // The worker gets new BelleDor instances filled by copyValueFrom, not the
                // objects held in second.
                val safeList = ArrayList<BelleDor>(second.size)
                for (task in second) {
                    val copy = BelleDor()
                    copy.copyValueFrom(task)
                    safeList.add(copy)
                }
                // The copied list is handed to the handler from ElvoLiaPaths as job 14, so the
                // work continues off this thread.
                ElvoLiaPaths.getHandler().post(DispatchRunnable(safeList, 14))
            }
            23 -> {
                first as PageHomeSideSwapBinding
                second as SideSlideViewHolder
                first.clBlur.visibility = View.VISIBLE
                first.clCamera.visibility = View.VISIBLE
                first.clGuide.setOnClickListener(ClickListener(second, 12))
                // The panel widths are read here and fixed into the edge predicates. A later
                // change of width is not seen by them unless this branch runs again.
                val blurWidth = first.clBlur.width
                val cameraWidth = first.clCamera.width
                val presenter = second.state
                // If the holder has no presenter, the views are still shown and the guide click is
                // still wired, but no edge predicates are set.
                if (null != presenter) {
                    presenter.blurPredicate =
                        BlurEdgePredicate(blurWidth)
                    presenter.cameraPredicate =
                        CameraEdgePredicate(cameraWidth)
                }
            }
            24 -> {
                first as String
                second as Function1<*, *>
                // The ref starts with a null element. It stays null whenever reading or parsing
                // fails, and the callback then receives that null.
                val prjBean = Ref.ObjectRef<Any?>()
                try {
                    val json = FileUtils2.readFile(ElvoLiaPaths.getProjectJsonPath(first))
                    prjBean.element = JsonUtil.parsePrjFile(json)
                } catch (e: Exception) {
                    MainThread.post(ProjectLoadTask(20, second, prjBean))
                    return
                } catch (e: Throwable) {
                    MainThread.post(TwoArgTaskRunnable(19, second, prjBean))
                    throw e
                }
                MainThread.post(ProjectLoadTask(20, second, prjBean))
            }
            25 -> {
                first as FrameDownloadCallback
                second as String
                // Removing the id lets a later download request for the same frame start again.
                first.manager.downloadingIds.remove(second)
            }
            27 -> {
                first as TaskQueue
                second as List<TextureResInfo>
                // Every entry is queued and also cached by file name, so entries with the same
                // fileName leave only the last one in the cache. The running flag is set only
                // after both steps.
                first.pending.addAll(second);
                second.forEach { first.cache.put(it.fileName, it) }
                first.running=true;
            }
            else -> {
                val filterConfig = first as FilterConfigCache
                second as Runnable
                // Once the config has been loaded, repeated calls return at once and do not post
                // the completion runnable.
                if (filterConfig.loaded) {
                    return
                }
                try {
                    // The package list is read from the bundled package_all_cn.json and also
                    // indexed by packageId. A duplicate id keeps the package that comes last.
                    val packageList = FilterConfigCache.loadConfigList(FilterPackage::class.java, "package_all_cn.json") as List<FilterPackage>
                    filterConfig.pending.entries.addAll(packageList)
                    filterConfig.pending.entries.forEach {
                        filterConfig.pending.packagesById.put((it as FilterPackage).packageId, it)
                    }
                    val filterMap = HashMap<Long, Filter>()
                    val normalFilterListMap = HashMap<Long, MutableList<Filter>>()
                    val luminousFilterListMap = HashMap<Long, MutableList<Filter>>()
                    packageList.forEach {
                        val packageId = it.packageId
                        val filterList = filterConfig.getFilters(packageId) as MutableList<Filter>
                        // Package ids from 1000 up to 1999 go to the luminous map. For example, id
                        // 1500 is luminous, while ids 999 and 2000 are normal.
                        if (packageId >= 1000L && packageId < 2000L) {
                            luminousFilterListMap[packageId] = filterList
                        } else {
                            normalFilterListMap[packageId] = filterList
                        }
                        // Filters from all packages share one map keyed by filterId, so a filterId
                        // repeated across packages keeps the filter seen last.
                        filterList.forEach { filter ->
                            filterMap[filter.filterId] = filter
                        }
                    }
                    // All three maps and the original completion runnable are delivered together
                    // to the main thread in one task.
                    ThreadUtil.postOnMain(FilterLoadResultTask(filterConfig, filterMap, luminousFilterListMap, normalFilterListMap, second))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure, the stack trace is printed and job 22 of ResourceTask is posted
                    // instead. The completion runnable in second is not forwarded on this path.
                    ThreadUtil.postOnMain(ResourceTask(filterConfig, 22))
                }
            }
        }
    }
}
