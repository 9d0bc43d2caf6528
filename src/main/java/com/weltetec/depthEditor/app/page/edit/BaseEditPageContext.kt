/*
 * Holds the state of the photo edit page and drives the page's helpers through its lifecycle. The
 * constructor keeps the project file model and its render model, and builds the gesture manager,
 * the menu hub, the promotion context and the VIP trigger around this context. onStartPage picks
 * the bottom menu's order and first mode from editMode, or from the camera's tool id and entry
 * type, routes a pending shop target, and starts the editing-status timer. onResumePage acts on a
 * pending FeatureInfoHolder request and then resets it, and onEnterPage releases the renderer,
 * timers, depth polling and bitmap stacks. onReturnFrom takes the results of crop, purchase and
 * other pages, and most steps end with dispatchEvent(Event.EventPresets.SCALE) so the views redraw
 * from their state.
 */
package com.weltetec.depthEditor.app.page.edit

import analytics2.Analytics
import android.app.Activity
import android.text.TextUtils
import androidx.activity.MultiActionRunnable as MultiStepRunnable
import androidx.media3.exoplayer.DeferredTaskRunnable
import app.view.layout.BitmapUtils
import app.torroria.TorroRia
import cachetask.CacheTask
import app.crop.EditGestureManager
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ConfigLoadTask
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.MediaResultConsumer
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext
import com.weltetec.depthEditor.app.page.crop.BaseEditCropPageContext
import com.weltetec.depthEditor.app.page.ralriLio.RalriLioPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.result.ResultPageContext
import com.weltetec.depthEditor.app.serviceManager.EnhanceImageCache
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.context.DateUtils2
import app.context.ThreadUtil
import app.melmemex.CallbackConsumer
import androidx.activity.result.contract.ActivityResultContracts
import app.camera.callback.TaskRunnable
import dispatch.ActivityResultDispatcher
import app.dispatch6.CallbackDispatcher
import app.dispatch6.DispatchRunnable
import app.dispatch6.SwitchTask2
import app.dispatch6.TaskRunnable4
import app.prjfile.save.BuildScheduler
import app.prjfile.save.ProjectFileManager
import app.entitlement.PayRecordManager
import app.beauty.presets.TuneFilterCategoryConfig
import app.beauty.presets.TuneFilterParamsLoader
import app.render.graph.GraphNode
import handlers.HandlerUtils
import app.blur.settings.EditPromotionContext
import app.render.lens.LensModelCache
import app.lens3.LensParamsPresetConfig
import media.ImageCacheLoader
import app.media5.MediaType2
import app.page.panel.EditMenuHub
import app.page.panel.PanelState
import app.beauty.preset.MorphAnimator
import app.base.PageNavigator
import app.newresource.FeatureInfoHolder
import app.edit.opHistory.OpManager2
import app.edit.ops.CropPerspectiveOp
import overlaytask.OverlayRunnable
import app.preference.PreferenceStore
import preview.PreviewCacheManager
import app.dispatch7.RunnableDispatcher
import shop.ShopEntryState
import util.MainThread
import tracking.LivePhotoTracker
import app.tune.ValvoVelUtils
import vip.check.MibeTroChecker
import geometry.PointMath
import app.zalvavo.EditVipTrigger
import app.watermark3.WatermarkExifModel
import java.util.concurrent.TimeUnit

/**
 * The constructor's values are stored in fields below. renderModel is read from model once, so a
 * later assignment to prjFileModel does not change renderModel. The ListenerTag this class
 * implements is what startEditingStatusTimer passes as this to the project build task.
 */
abstract class BaseEditPageContext(navigator: PageNavigator, model: PrjFileModel, trackCompletionRate: Boolean, initialX: Float, initialY: Float, isFromCamera: Boolean, initialToolId: Int) : BasePageContext<EditActivity>(navigator), BuildScheduler.ListenerTag {

    /**
     * Read only to log the demo page's enter event in onStartPage and its exit event in
     * onEnterPage.
     */
    @JvmField var isDemo: Boolean = false

    /**
     * onStartPage reads this from preferences before it writes the key. On the very first entry it
     * therefore stays false for this page's whole life, which lets isNewUserFlow return true.
     */
    @JvmField var hasEnteredBefore: Boolean = false

    @JvmField var lastIndex: Int = -1

    @JvmField var lastPosition: Int = -1

    @JvmField var pendingTask: EditPagePassData? = null

    /**
     * onStartPage chooses an analytics event from this value. When the page comes from the camera,
     * the value also picks the panel to open: 1 adds a mask, 2, 4 to 9 open lutModule panels, 10
     * and 12 to 14 show a toast, and any other value opens nothing. The value 8 also logs the
     * flash entry event.
     */
    @JvmField var entryType: Int = 0

    /**
     * When true, onStartPage leaves the bottom menu's pendingModes as they are and does not touch
     * the edit guide's finishOnEnd.
     */
    @JvmField var skipTip: Boolean = false

    /**
     * Chooses the bottom menu's order and first mode when the page is not from the camera. For
     * example, 7 orders the modes 12, 13, 4, … and switches to 12, while 3 switches to 4. Any
     * value other than 3 or 7 switches to 1 and logs the aperture click.
     */
    @JvmField var editMode: Int = 1

    /** A pending mode switch, which onLensClicked turns into a full reload; enterMode and the project loader clear it. */
    @JvmField var modeSwitching: Boolean = false

    /** Set while the depth map is being processed; the depth task's follow-up (ThreeArgTaskRunnable kind 8) clears it. */
    @JvmField var processing: Boolean = false

    /**
     * Fixed when the page is built. When it is true, onResumePage skips feature requests,
     * startEditingStatusTimer returns at once, onStartPage opens mode 6, and shop targets are
     * ignored. Other steps read the same flag again straight from PreferenceStore.
     */
    @JvmField val isSimpleBuild: Boolean = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()

    @JvmField var prjFileModel: PrjFileModel = model

    @JvmField val trackCompletionRate: Boolean = trackCompletionRate

    /**
     * True only in a full build that tracks completion. onStartPage then focuses the canvas on
     * initialX/initialY, unless the page comes from the camera.
     */
    @JvmField val isPendingInit: Boolean = !isSimpleBuild && trackCompletionRate

    init {
        if (!isPendingInit) {
            val focus = model.apertureFocusAfterAutoFocusOfNewPrjFile
        }
    }

    /**
     * Together with initialY, this is the point that onStartPage hands to focusOnPoint when
     * isPendingInit holds.
     */
    @JvmField val initialX: Float = initialX

    @JvmField val initialY: Float = initialY

    @JvmField val renderModel: RenderModel = model.renderModel

    /**
     * Kotlin runs property initializers in declaration order. These helpers are therefore built
     * with this while the fields declared after them, such as equalizerHistory, editConfig and
     * shopTarget, are still unset.
     */
    @JvmField val frameManager: MibeTroChecker = MibeTroChecker(this)

    @JvmField val canvasArea: EditGestureManager = EditGestureManager(this)

    @JvmField val serviceManager: EditMenuHub = EditMenuHub(this)

    @JvmField val layerManager: EditPromotionContext = EditPromotionContext(this)

    @JvmField val purchaseHelper: EditVipTrigger = EditVipTrigger(this)

    /** Cleared with the reset panels when the VIP features are removed (MibeTroDialog); nothing else names it. */
    @JvmField val equalizerHistory: MutableList<Any> = ArrayList()

    /** The page's EditPageController: layerManager is the one this page creates. */
    val editPageController: EditPromotionContext get() = layerManager

    /** The edit activity's bottom menu container, which holds the second-level menus. */
    val bottomMenu: BottomMenuContainer get() = getActivity().binding.bottomMenuContainer

    /** The page's settings that its menus read. */
    @JvmField val editConfig: EditPageConfig = EditPageConfig()

    /** The page's render layer (the manual beauty page restores its preview). */
    @JvmField val renderLayer: EditRenderLayer = EditRenderLayer()

    /** The page's editor, holding the opened project. */
    @JvmField val editor: EditPageEditor = EditPageEditor()

    /** The page's modules beside the menu hub. */
    @JvmField val moduleManager: EditModuleManager = EditModuleManager()

    /** The page's drawing layers. */
    @JvmField val layers: EditLayers = EditLayers()

    /** The page's UI flags that its runnables set. */
    @JvmField val uiState: EditUiState = EditUiState()

    /** The page's render queues (the aperture ruler flushes them). */
    @JvmField val renderState: EditRenderState = EditRenderState()

    /** The edit state that the hub's Supplier<PrjFileModel> wrappers hand on: the project file model. */
    val editState: PrjFileModel get() = prjFileModel

    /**
     * Whether the canvas shows full screen, with the menus and canvas tools out of the way (the
     * bottom menu, the frame offset and the canvas buttons read it). Nothing in the program puts
     * the edit page full screen yet, so it stays false.
     */
    @JvmField var isFullScreen: Boolean = false

    /** Whether bokeh is on, so a preset that keeps bokeh asks first (the preset panel reads it); nothing sets it yet. */
    @JvmField var bokehEnabled: Boolean = false

    /** Whether the page is locked against the preset intro and canvas focus taps (the preset panel and the gesture service read it); nothing sets it yet. */
    @JvmField var pageLocked: Boolean = false

    fun isPageLocked(): Boolean = pageLocked

    /** The page's settings flag, copied into MaskUtils on each preview refresh; nothing sets it yet. */
    @JvmField var settingsFlag: Boolean = false

    /** Set when the settings check clears the project's depth map path; nothing reads it yet. */
    @JvmField var dirty: Boolean = false

    /** Whether the tune region analysis starts with the region animator's first run (TuneRegionAnimator reads it); nothing sets it yet. */
    @JvmField var regionCached: Boolean = false

    /** VIP as the page checks it: an active camera benefit or a valid "vip" pay record. */
    val isVip: Boolean get() = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")

    /**
     * Evaluated once, when the page is built, and only while the camera benefit is inactive.
     * onStartPage compares it with "LENS_SHOP", "CAMERA_FILTER_SHOP", "FRAME_SHOP", "PRESET_SHOP"
     * and "TUNE_FEATURE". When it is null, the shop routing is skipped.
     */
    @JvmField val shopTarget: String? = if (!NewUserBenefitManager.isCameraBenefitActive()) DateUtils2.placeholderA else null

    /**
     * Chooses the camera branch of onStartPage. When it holds, onEnterPage also hands each mask
     * info to a background task.
     */
    @JvmField var isFromCamera: Boolean = isFromCamera

    /**
     * Used only on the camera path. It goes to bottomMenu.switchMode, and the value 8 also applies
     * the frame "w1".
     */
    @JvmField val initialToolId: Int = initialToolId

    /**
     * Declared final, so subclasses cannot change how the page closes; this method only calls the
     * base class. onBackPressed and prepare call super.finish directly.
     */
    final override fun finish() {
        super.finish()
    }

    /**
     * The activity the navigator opens for this page. getActivity() results are cast to
     * EditActivity elsewhere in this class.
     */
    final override fun getActivityClass(): Class<out Activity> = EditActivity::class.java

    /**
     * The feature request only runs in a full build while the camera benefit is inactive, and only
     * when moduleId is not 0. Each branch that acts calls FeatureInfoHolder.instance.reset(), so a
     * request is not repeated on the next resume. The urgent notice, the imported LUT call and the
     * pending one-click preset run on every resume.
     */
    final override fun onResumePage() {
        super.onResumePage()
        if (!isSimpleBuild) {
            if (!NewUserBenefitManager.isCameraBenefitActive()) {
                val featureInfo = FeatureInfoHolder.instance.info
                if (featureInfo != null && featureInfo.moduleId != 0) {
                    val moduleId = featureInfo.moduleId
                    val menu = serviceManager
                    // For module 10000, the hub switches to mode 1. Feature 10001 with a non-zero
                    // shapeId sets that shape on the aperture model and clicks it. Any other
                    // feature id clicks the depth block only when it is 10002, and then resets the
                    // request.
                    if (moduleId == 10000) {
                        menu.toneCurveModule.switchMode(1)
                        val featureId = featureInfo.featureId
                        val colorModule = menu.colorModule
                        if (featureId == 10001) {
                            if (featureInfo.shapeId != 0) {
                                val shapeId = featureInfo.shapeId
                                colorModule.apertureModel.setShapeId(shapeId)
                                colorModule.onShapeClick()
                                FeatureInfoHolder.instance.reset()
                            }
                        } else {
                            if (featureInfo.featureId == 10002) {
                                colorModule.onDepthBlockClick()
                            }
                            FeatureInfoHolder.instance.reset()
                        }
                    } else if (featureInfo.moduleId == 11000) {
                        // For module 11000, a non-zero shapeId is first applied in mode 1, and
                        // then the hub moves to mode 2. Feature 11001 with a non-empty lensId then
                        // loads that lens preset.
                        if (featureInfo.shapeId != 0) {
                            menu.toneCurveModule.switchMode(1)
                            val shapeId = featureInfo.shapeId
                            val colorModule = menu.colorModule
                            colorModule.apertureModel.setShapeId(shapeId)
                            colorModule.onShapeClick()
                        }
                        menu.toneCurveModule.switchMode(2)
                        if (featureInfo.featureId == 11001) {
                            if (!TextUtils.isEmpty(featureInfo.lensId)) {
                                val lensId = featureInfo.lensId
                                val lensPanel = menu.filterModule
                                // When getPresetValue returns null, the lens and aperture models
                                // stay as they are. The preview refresh and the reset below still
                                // run.
                                val bean = LensParamsPresetConfig.INSTANCE.getPresetValue(lensId)
                                if (bean != null) {
                                    lensPanel.lensModel.copyValueFromLensDefaultParam(bean)
                                    lensPanel.apertureModel.copyValueFromLensDefaultParam(bean)
                                    lensPanel.renderModel.setLensId(bean.lensId)
                                    lensPanel.rebuildLensItems()
                                }
                                PanelState.refreshPreview()
                                FeatureInfoHolder.instance.reset()
                            }
                        } else {
                            FeatureInfoHolder.instance.reset()
                        }
                    } else {
                        // Module 12000 switches to mode 1 and clicks the depth block. Like every
                        // module id in this else branch, it reaches the single reset at its end.
                        if (featureInfo.moduleId == 12000) {
                            menu.toneCurveModule.switchMode(1)
                            menu.colorModule.onDepthBlockClick()
                        } else if (featureInfo.moduleId == 13000) {
                            menu.toneCurveModule.switchMode(4)
                            val featureId = featureInfo.featureId
                            val lutModule = menu.lutModule
                            // Feature 13001 opens the filter panel and selects the category whose
                            // categoryId matches the request.
                            if (featureId == 13001) {
                                lutModule.openFilter()
                                val filterConfig = TuneFilterCategoryConfig.INSTANCE
                                val filterCategoryId = featureInfo.filterCategoryId
                                val categories = filterConfig.dataList
                                // falls back to the first category when the id is not listed
                                var index = 0
                                if (categories != null) {
                                    for (i in 0 until categories.size) {
                                        if ((categories[i] as _2ndLMenuTuneFilterCategoryConfigModel).categoryId == filterCategoryId) {
                                            index = i
                                            break
                                        }
                                    }
                                }
                                // For example, with categories whose ids are 3 and 7 and a
                                // filterCategoryId of 7, index is 1 and the position is 2. An id
                                // that is not listed gives index 0 and position 1.
                                menu.tuneFilterPage.selectedPosition = index + 1
                                dispatchEvent(Event.EventPresets.SCALE)
                            } else if (featureInfo.featureId == 13002) {
                                // Features 13002 to 13007 each open one tune page, and only when
                                // it is not already visible. Each page first gets its numbered
                                // check or op call, and show2 comes after it.
                                val lightTunePage = lutModule.editContext.serviceManager.lightTunePage
                                if (!lightTunePage.visible) {
                                    Analytics.logEvent("底部栏功能_调色_曝光_点击")
                                    lightTunePage.checkMibeTro(10)
                                    lightTunePage.show2()
                                }
                            } else if (featureInfo.featureId == 13003) {
                                val colorTunePage = lutModule.editContext.serviceManager.colorTunePage
                                if (!colorTunePage.visible) {
                                    Analytics.logEvent("底部栏功能_调色_颜色_点击")
                                    colorTunePage.checkMibeTro(11)
                                    colorTunePage.show2()
                                }
                            } else if (featureInfo.featureId == 13004) {
                                val tuneHslPage = lutModule.editContext.serviceManager.tuneHslPage
                                if (!tuneHslPage.visible) {
                                    tuneHslPage.notifyHslChanged(15)
                                    Analytics.logEvent("底部栏功能_调色_HSL_点击")
                                    tuneHslPage.show2()
                                }
                            } else if (featureInfo.featureId == 13005) {
                                val whiteBalancePage = lutModule.editContext.serviceManager.whiteBalancePage
                                if (!whiteBalancePage.visible) {
                                    Analytics.logEvent("底部栏功能_调色_白平衡_点击")
                                    whiteBalancePage.checkMibeTro(12)
                                    whiteBalancePage.show2()
                                }
                            } else if (featureInfo.featureId == 13006) {
                                val tuneDetailPage = lutModule.editContext.serviceManager.tuneDetailPage
                                if (!tuneDetailPage.visible) {
                                    tuneDetailPage.checkMibeTro(13)
                                    Analytics.logEvent("底部栏功能_调色_细节_点击")
                                    tuneDetailPage.show2()
                                }
                            } else if (featureInfo.featureId == 13007) {
                                val curveEditTab = lutModule.editContext.serviceManager.curveEditTab
                                if (!curveEditTab.visible) {
                                    curveEditTab.applyEditOp(16)
                                    Analytics.logEvent("底部栏功能_调色_曲线_点击")
                                    curveEditTab.show2()
                                }
                            } else if (featureInfo.featureId == 13008) {
                                lutModule.openDrateTec()
                            } else if (featureInfo.featureId == 13009) {
                                lutModule.openGrain()
                            } else if (featureInfo.featureId == 13010) {
                                lutModule.openVignette()
                            } else if (featureInfo.featureId == 13011) {
                                lutModule.openGlow()
                            } else if (featureInfo.featureId == 13012) {
                                lutModule.openDispersion()
                            } else if (featureInfo.featureId == 13013) {
                                lutModule.openMotion()
                            }
                        } else if (featureInfo.moduleId == 14000) {
                            // Module 14000 does its work 600 ms later, in DispatchRunnable kind 20
                            // run on the main thread.
                            MainThread.postDelayed(600L, DispatchRunnable(this, 20))
                        } else if (featureInfo.moduleId == 15000) {
                            // Module 15000 marks the preset module as having a pending update and
                            // switches to mode 8. Feature 15002 selects "Art", 15003 selects
                            // "Ordinary", and any other feature id selects "ProWatermark".
                            menu.presetModule.hasPendingUpdate = true
                            menu.toneCurveModule.switchMode(8)
                            val featureId = featureInfo.featureId
                            val presetModule = menu.presetModule
                            if (featureId == 15002) {
                                presetModule.selectGroup("Art")
                            } else if (featureInfo.featureId == 15003) {
                                presetModule.selectGroup("Ordinary")
                            } else {
                                presetModule.selectGroup("ProWatermark")
                            }
                        } else if (featureInfo.moduleId == 16000) {
                            // Module 16000 switches to mode 9. A non-empty resId marks the preset
                            // panel as loaded and applies that preset.
                            menu.toneCurveModule.switchMode(9)
                            if (!TextUtils.isEmpty(featureInfo.resId)) {
                                val presetPanel = menu.presetPanelController
                                presetPanel.presetLoaded = true
                                presetPanel.applyPresetById(featureInfo.resId)
                            }
                        }
                        FeatureInfoHolder.instance.reset()
                    }
                }
            }
        }
        val overlays = layerManager
        val cyvoVik = overlays.registeredTip
        // The urgent notice shows once for each updateCode. For example, with a stored 0 and a
        // bean code of 5, the store is set to 5 and the notice shows; the next resume finds 5 == 5
        // and skips it. The code is stored even when the notice is already visible.
        if (cyvoVik.bean != null && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
            val store = cyvoVik.store
            val savedVersion = store.getInt("SP_KEY_EDIT_URGENT_VERSION", 0)
            val updateCode = cyvoVik.bean.updateCode
            if (savedVersion != updateCode) {
                store.putInt("SP_KEY_EDIT_URGENT_VERSION", updateCode).apply()
                val notice = overlays.registeredTip
                if (!notice.visible) {
                    notice.visible = true
                    val context = notice.app.findPage(BasePageContext::class.java)
                    context?.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
        ImportedLutManager.getImportedLuts()
        val navigator = PageNavigator.Holder.instance
        MainThread.assertMainThread()
        // Without a settings panel, the method returns here, and any pendingPresetId stays set for
        // a later resume.
        if (navigator.settingsPanel == null) {
            return
        }
        val oneClickController = canvasArea.oneClickController
        val pendingPath = oneClickController.pendingPresetId
        // The pending one-click preset is handed on once. Its id is cleared only after the
        // consumer has been queued on loadNode.
        if (pendingPath != null) {
            val pendingFlag = oneClickController.pendingOneClick
            MainThread.assertMainThread()
            // Delivered once the edit graph's project build node reports its result.
            navigator.settingsPanel.loadNode.notifyUnknown(MediaResultConsumer(oneClickController, pendingPath, pendingFlag))
            oneClickController.pendingPresetId = null
        }
    }

    /**
     * Releases what the page holds: the histogram's bitmaps, timer and worker thread, then the
     * render graph, the editing-project mark, the preview cache, depth server polling and
     * TorroRia's bitmaps. The histogram cleanup always runs, but everything after the settings
     * panel check is skipped when the navigator has no panel.
     */
    override fun onEnterPage() {
        super.onEnterPage()
        val histogram = layerManager.histogramState
        val bitmaps = histogram.bitmaps
        // Each histogram bitmap is recycled before the list is cleared, and then the timer is
        // cancelled and the worker thread is quit.
        for (bitmap in bitmaps) {
            BitmapUtils.recycle(bitmap)
        }
        bitmaps.clear()
        val timer = histogram.timer
        timer?.cancel()
        histogram.timer = null
        HandlerUtils.quitSafely(histogram.workerThread)
        val navigator = PageNavigator.Holder.instance
        MainThread.assertMainThread()
        val renderer = navigator.settingsPanel ?: return
        MainThread.runAsync(ConfigLoadTask(7))
        EnhanceImageCache.submitProjectFiles(prjFileModel)
        // The renderer stops and drops its caches before each graph node is asked to release. The
        // navigator lets go of the panel only after that.
        renderer.stopRender()
        renderer.clearCaches()
        renderer.release()
        for ((_, node) in renderer.nodes) {
            (node as GraphNode).requestReleaseOrInvalidate(0, "releaseAllNodesOnEditPageClose", null, null)
        }
        PageNavigator.Holder.instance.releaseSettingsPanel()
        val prjManager = ProjectFileManager.InstanceHolder.INSTANCE
        if (prjManager.hasEditingPrj()) {
            val statusTimer = prjManager.thumbs
            MainThread.assertMainThread()
            // If a status build is scheduled, its future is cancelled without interrupting it, and
            // its task is then run once more at once on the same executor before both references
            // are cleared.
            val future = statusTimer.scheduledTask
            if (future != null) {
                future.cancel(false)
                statusTimer.scheduledTask = null
                statusTimer.executor.execute(statusTimer.task)
                statusTimer.task = null
            }
            MainThread.assertMainThread()
            if (prjManager.hasEditingPrj()) {
                val pending = statusTimer.scheduledTask
                if (pending != null && !pending.isCancelled) {
                    statusTimer.scheduledTask.isDone
                }
                val editor = prjManager.prjFileCache.editingPrjFileKv
                // Writing null under "SP_KEY_EDITING_PRJ_FILE_ID" removes the mark that
                // startEditingStatusTimer sets, so no project is recorded as being edited.
                editor.putString("SP_KEY_EDITING_PRJ_FILE_ID", null).apply()
            }
        }
        val previewManager = PreviewCacheManager.instance
        previewManager.handler.post(CacheTask(previewManager, 6))
        RenderDebugManager.InstanceHolder.INSTANCE.debugEnabled = false
        // The depth server task of this project, if any, stops polling and is unlocked. The leave
        // event is logged only while its server is still running.
        val task = DepthServerTaskManager.findTaskById(prjFileModel.renderModel.depthModel.depthServerTaskId)
        if (task != null) {
            if (task.isRunningServer()) {
                Analytics.logEvent("景深_极致模式_处理中_离开编辑页")
            }
            DepthServerManager.stopPolling(task)
            task.locked = false
        }
        if (NewUserBenefitManager.enteredEditPage) {
            NewUserBenefitManager.enteredEditPage = false
        }
        // The shared poll timer is cancelled and cleared. The stage task list is cleared while
        // holding its own monitor.
        val pollTimer = DepthServerManager.pollTimer
        pollTimer?.cancel()
        DepthServerManager.pollTimer = null
        synchronized(DepthServerManager.stageTasks) { DepthServerManager.stageTasks.clear() }
        // This undoes onStartPage's lock. The loop pops and recycles every bitmap on TorroRia's
        // stack until it is empty.
        TorroRia.locked = false
        while (true) {
            val stack = TorroRia.bitmapStack
            if (stack.isEmpty()) {
                break
            }
            BitmapUtils.recycle(stack.pop())
        }
        if (isDemo) {
            Analytics.logEvent("首页_demo相册_demo编辑页_退出")
        }
        // On the camera path, each mask info gets a RunnableTaskDispatcher of kind 2, run through
        // ThreadUtil.execute.
        if (isFromCamera) {
            for (info in renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
                ThreadUtil.execute(RunnableTaskDispatcher(info, 2), "")
            }
        }
    }

    override fun onStartPage() {
        super.onStartPage()
        val menu = serviceManager
        val bottomMenu = menu.toneCurveModule
        val mode = editMode
        // The order is set only in a full build and while skipTip is unset. For example, editMode
        // 1 or 3 puts 1, 2, 4 first, 7 puts 12, 13 first, and any other mode puts 9 first.
        if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked() && !bottomMenu.pageContext.skipTip) {
            // order of the bottom menu entries depends on how the page was opened
            bottomMenu.pendingModes = when (mode) {
                1, 3 -> listOf(1, 2, 4, 12, 13, 9, 8, 5)
                7 -> listOf(12, 13, 4, 1, 2, 9, 8, 5)
                else -> listOf(9, 1, 2, 4, 12, 13, 8, 5)
            }
        }
        bottomMenu.show2()
        val lensPanel = menu.filterModule
        // The lens model cache is emptied on every start, before any lens is loaded for this page.
        LensModelCache.LensModelCacheHolder.INSTANCE.models.clear()
        val tuneFilterPage = menu.tuneFilterPage
        // The launcher is registered with the edit activity only once for each tuneFilterPage. Its
        // results go to ActivityResultDispatcher kind 5 on that page.
        if (tuneFilterPage.intentLauncher == null) {
            tuneFilterPage.intentLauncher = (tuneFilterPage.pageContext.getActivity() as EditActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(tuneFilterPage, 5))
        }
        val trackCompletion = trackCompletionRate
        if (trackCompletion) {
            Analytics.logEvent("编辑完成率_进入")
        }
        if (SpHelper.spStore.getBoolean(" SP_KEY_SPLASH_NEW_USER", false)) {
            Analytics.logEvent("闪屏分流_编辑页进入")
        }
        if (LivePhotoTracker.springCouponShown) {
            when (entryType) {
                0 -> {
                    Analytics.logEvent("介绍页_光圈_进入")
                }
                2 -> {
                    Analytics.logEvent("介绍页_智能优化_进入")
                }
                3 -> {
                    Analytics.logEvent("介绍页_人像编辑_进入")
                }
                4 -> {
                    Analytics.logEvent("介绍页_编辑滤镜_进入")
                }
            }
        } else if (LivePhotoTracker.cameraCouponShown) {
            Analytics.logEvent("介绍页_选择图片_进入")
        }
        if (NewUserBenefitManager.isNewUser()) {
            Analytics.logEvent("新用户激活_编辑页_进入")
        }
        if (isDemo) {
            Analytics.logEvent("首页_demo相册_demo编辑页_进入")
        }
        // The original image loads as a static image, and its callback, CallbackDispatcher kind
        // 10, runs on the main executor.
        ImageCacheLoader.InstanceHolder.INSTANCE.loadImage(MediaType2.STATIC_IMAGE, prjFileModel.origFile, CallbackDispatcher(10), MainThread.mainExecutor)
        if (entryType == 8) {
            Analytics.logEvent("首页_编辑闪光灯_进入")
        }
        val exifModel = WatermarkExifModel.Holder.INSTANCE
        val path = prjFileModel.origFile.path
        MainThread.assertMainThread()
        // The EXIF state is reset before the deferred read of this path is queued, so nothing read
        // earlier is kept while the new read is pending.
        exifModel.exifInfo.reset()
        exifModel.hasExif = false
        exifModel.executor.execute(DeferredTaskRunnable(exifModel, 8, path, null))
        startEditingStatusTimer()
        val opManager = prjFileModel.opManager
        // EnhanceImageCache is reset to empty queues and maps for this page and bound to this
        // project's opManager.
        EnhanceImageCache.pendingIndex = 0
        EnhanceImageCache.taskQueue.clear()
        EnhanceImageCache.imagePoints = HashMap()
        HashMap<Any, Any>()
        EnhanceImageCache.dirtyImagePaths = HashSet()
        EnhanceImageCache.activeEditor = opManager
        if (isPendingInit && !isFromCamera) {
            val gestureService = canvasArea.findActiveGesture()
            // EditPageActionRunnable kind 0 is the callback that focusOnPoint is given for when
            // the focus on the initial point is done.
            val onFocused = EditPageActionRunnable(this, 0)
            gestureService.focusOnPoint(initialX, initialY, onFocused, true)
        }
        val fromCamera = isFromCamera
        val simpleBuild = isSimpleBuild
        val lutModule = menu.lutModule
        val overlays = layerManager
        if (fromCamera) {
            // Only when the camera shot keeps only the background does the settings panel run
            // OverlayRunnable kind 4 in its serial queue.
            if (renderModel.tuneModel.cyneVelModel.onlyBg) {
                val navigator = PageNavigator.Holder.instance
                MainThread.assertMainThread()
                navigator.settingsPanel.runSerially(OverlayRunnable(this, 4))
            }
            // The mask controller is told that the page came from the camera, and the bottom menu
            // opens the camera's tool before the entry type opens its panel.
            overlays.valvoVelController.openedFromCamera = true
            val toolId = initialToolId
            bottomMenu.switchMode(toolId)
            when (entryType) {
                1 -> {
                    overlays.valvoVelController.tryAddMask()
                }
                2 -> {
                    lutModule.applyVelvaNix()
                }
                4 -> {
                    lutModule.openFilter()
                }
                5 -> {
                    lutModule.openOverlay()
                }
                6 -> {
                    lutModule.openPrinoNex()
                }
                7 -> {
                    lutModule.openSelneTro()
                }
                8 -> {
                    lutModule.openFlash()
                }
                9 -> {
                    lutModule.openRenvoVo()
                }
                10 -> {
                    menu.sharpenModule.showToast("oc beauty")
                }
                12 -> {
                    menu.sharpenModule.showToast("Makeup")
                }
                13 -> {
                    menu.sharpenModule.showToast("thick")
                }
                14 -> {
                    menu.sharpenModule.showToast("skin color")
                }
            }
            // A preset id other than "PRESET_PARAMS_NONE" wins, and the recipe id is used only
            // when the preset id is "PRESET_PARAMS_NONE". Either one is only stored in
            // MorphAnimator.pendingAction and is not applied here.
            val presetId = renderModel.presetModel.presetId
            val recipeId = renderModel.presetModel.recipeId
            if (!TextUtils.equals(presetId, "PRESET_PARAMS_NONE")) {
                MorphAnimator.pendingAction = SwitchTask2(15, this, presetId)
            } else if (!TextUtils.equals(recipeId, "PRESET_PARAMS_NONE")) {
                MorphAnimator.pendingAction = RunnableDispatcher(17, this, recipeId)
            }
            if (toolId == 8) {
                menu.presetModule.applyFrame("w1")
            }
            MainThread.assertMainThread()
        } else {
            // Outside the camera path, the morph animation plays while the camera benefit is
            // inactive. The first mode then comes from the simple build flag or from editMode.
            if (!NewUserBenefitManager.isCameraBenefitActive()) {
                MorphAnimator.playMorphAnimation(this)
            }
            if (simpleBuild) {
                bottomMenu.switchMode(6)
            } else {
                when (editMode) {
                    1 -> {
                        Analytics.logEvent("底部栏功能_光圈_点击")
                        bottomMenu.switchMode(1)
                    }
                    3 -> {
                        bottomMenu.switchMode(4)
                    }
                    7 -> {
                        bottomMenu.switchMode(12)
                    }
                    else -> {
                        Analytics.logEvent("底部栏功能_光圈_点击")
                        bottomMenu.switchMode(1)
                    }
                }
            }
        }
        // Shop routing needs a full build, a shopTarget and a non-empty placeholderB. It first
        // hides the shop entry if it is showing, and then handles one target.
        if (!simpleBuild) {
            val target = shopTarget
            if (target != null) {
                val shopParam = DateUtils2.placeholderB
                if (!TextUtils.isEmpty(shopParam)) {
                    val shopEntryState = ShopEntryState.InstanceHolder.INSTANCE
                    if (shopEntryState.visible) {
                        shopEntryState.visible = false
                        val context = shopEntryState.navigator.findPage(BasePageContext::class.java)
                        context?.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    if (TextUtils.equals(target, "LENS_SHOP")) {
                        bottomMenu.onLensClicked()
                        if (!isFromCamera) {
                            lensPanel.scrollToLensId(shopParam)
                        }
                    } else if (TextUtils.equals(target, "CAMERA_FILTER_SHOP")) {
                        bottomMenu.switchMode(4)
                        lutModule.openFilter()
                        // If shopParam is not a number, the exception is swallowed, and the filter
                        // panel that was just opened stays without a selected filter.
                        try {
                            tuneFilterPage.selectFilter(TuneFilterParamsLoader.instance.getModel(Integer.parseInt(shopParam)), false)
                        } catch (e: Exception) {
                        }
                    } else if (TextUtils.equals(target, "FRAME_SHOP")) {
                        // The frame shop's work waits 1000 ms and then runs TaskRunnable kind 11
                        // with shopParam.
                        ThreadUtil.postDelayed(1000L, TaskRunnable(11, this, shopParam))
                    } else if (TextUtils.equals(target, "PRESET_SHOP")) {
                        // From the camera, the preset is looked up and applied now: its category
                        // is selected when findModelIdByPreset finds one, and an unknown id does
                        // nothing. Otherwise the preset is left for MorphAnimator as TaskRunnable4
                        // kind 18.
                        if (isFromCamera) {
                            bottomMenu.switchMode(9)
                            dispatchEvent(Event.EventPresets.SCALE)
                            val presetConfig = EditPresetConfig.instance
                            val params = presetConfig.findPresetById(shopParam)
                            if (params != null) {
                                val modelId = presetConfig.findModelIdByPreset(params)
                                val presetPanel = menu.presetPanelController
                                if (modelId != null) {
                                    presetPanel.selectCategory(modelId)
                                }
                                presetPanel.applyPreset(params, true)
                                presetPanel.presetLoaded = true
                            }
                        } else {
                            MorphAnimator.pendingAction = TaskRunnable4(18, this, shopParam)
                        }
                    } else if (TextUtils.equals(target, "TUNE_FEATURE")) {
                        bottomMenu.switchMode(4)
                        lutModule.onTabSelected(shopParam)
                    }
                }
            }
        }
        // onEnterPage sets this back to false and empties TorroRia's bitmap stack.
        TorroRia.locked = true
        // The mask exports are submitted only when both file locations resolve. isMaskReady is
        // cleared either way, so this runs at most once for each time the flag is set.
        if (ValvoVelUtils.isMaskReady) {
            val model = prjFileModel
            val location = ProjectFileManager.toLocalFileLocation(model.id)
            val externalLocation = ProjectFileManager.toExternalFileLocation(model.id)
            if (location != null && externalLocation != null) {
                val infoSky = model.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.SKY }
                val infoSubject = model.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.SUBJECT }
                val infoBack = model.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.firstOrNull { it.maskType == MaskType.BACK }
                // All three mask types, SKY, BACK and SUBJECT, must be in valvoVelInfoList, or !!
                // throws.
                ValvoVelUtils.submitMaskExport(model, infoSky!!, location, externalLocation, null)
                ValvoVelUtils.submitMaskExport(model, infoBack!!, location, externalLocation, null)
                ValvoVelUtils.submitMaskExport(model, infoSubject!!, location, externalLocation, null)
            }
            ValvoVelUtils.isMaskReady = false
        }
        // The flag is read before it is written, so the field reflects the state before this
        // entry.
        hasEnteredBefore = SpHelper.spStore.getBoolean("SP_KEY_EDIT_HAS_ENTER_BEFORE", false)
        if (!hasEnteredBefore) {
            SpHelper.putValue(true, "SP_KEY_EDIT_HAS_ENTER_BEFORE")
        }
        if (editMode == 1 && !skipTip) {
            // The edit guide is the guide state GuideConfigLoader fills (shopController); it shows
            // while finishOnEnd is set, and GuideController clears it at its end or on skip.
            val guide = overlays.shopController
            // The guide is updated, and the page is asked to redraw, only when finishOnEnd differs
            // from trackCompletionRate. That happens only for editMode 1 with skipTip unset.
            if (guide.finishOnEnd != trackCompletion) {
                guide.finishOnEnd = trackCompletion
                guide.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }

    /**
     * Each check below stands on its own, so one returning page can go through several of them. A
     * null context gets only the preset module's onPurchaseResult call.
     */
    override fun onReturnFrom(context: BasePageContext<*>?) {
        super.onReturnFrom(context)
        val canvas = canvasArea
        if (context is BaseCropPageContext) {
            val workingModel = context.workingModel
            val cropModel = renderModel.cropModel
            val perspectiveModel = renderModel.perspectiveModel
            // A change means either the crop differs from the crop page's working model, or, for
            // an edit crop page, the perspective differs from the perspective it returns.
            if (!cropModel.isTheSameAsAno(workingModel) || context is BaseEditCropPageContext && !perspectiveModel.isTheSameAsAno(context.perspective)) {
                val model = prjFileModel
                val op = CropPerspectiveOp(2131888602)
                // The undo snapshots are built with the CropModel and PerspectiveModel
                // constructors before the live models change, and the redo snapshots after they
                // change.
                op.undoCrop = CropModel(model.renderModel.cropModel)
                op.undoPerspective = PerspectiveModel(model.renderModel.perspectiveModel)
                cropModel.copyValueFrom(workingModel)
                if (context is BaseEditCropPageContext) {
                    val perspective = context.perspective
                    if (!perspectiveModel.isTheSameAsAno(perspective)) {
                        perspectiveModel.copyValueFrom(perspective)
                    }
                }
                op.redoCrop = CropModel(model.renderModel.cropModel)
                op.redoPerspective = PerspectiveModel(model.renderModel.perspectiveModel)
                // The op is pushed only when the snapshots differ. For example, a changed crop
                // with an unchanged perspective still pushes, because the undo crop and the redo
                // crop differ.
                if (!op.undoPerspective.isTheSameAsAno(op.redoPerspective) || !op.undoCrop.isTheSameAsAno(op.redoCrop)) {
                    (model.opManager as OpManager2).pushOp(op)
                }
                dispatchEvent(Event.EventPresets.SCALE)
            }
            // Runs on any return from a crop page, changed or not: the preview renders again.
            PanelState.refreshPreview()
        }
        if (context is ResultPageContext) {
            PanelState.refreshPreview()
        }
        val overlays = layerManager
        // Coming back from the RalriLio page sets the depth preview to mode 1. It also shows the
        // blur controller once, and the renderer then runs CallbackConsumer kind 3 in its serial
        // queue.
        if (context is RalriLioPageContext) {
            val gestureState = canvas.depthPreviewState
            gestureState.mode = 1
            gestureState.postUpdateEvent()
            val blurController = overlays.blurController
            if (!blurController.visible) {
                blurController.visible = true
                blurController.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                val navigator = PageNavigator.Holder.instance
                MainThread.assertMainThread()
                val renderer = navigator.settingsPanel
                if (renderer != null) {
                    renderer.runSerially(CallbackConsumer(blurController, 3))
                }
            }
        }
        // The VIP trigger is dismissed only when the purchase page leaves the user with an active
        // camera benefit or a valid "vip" record.
        val vipTrigger = purchaseHelper
        if (context is BasePurchasePageContext) {
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                vipTrigger.dismiss()
            }
        }
        val menu = serviceManager
        // The frame module takes the logo album's pick and a purchase return (its onContextResult).
        if (context != null) {
            menu.frameEditState.onContextResult(context)
        }
        val flareMenu = menu.flareMenuPage
        if (context is PurchasePageContext) {
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                flareMenu.reloadFlareList()
                PanelState.refreshPreview()
            }
        }
        val lensPanel = menu.filterModule
        if (context is BasePurchasePageContext) {
            // A lens that was remembered before the purchase is selected again only if the user is
            // now VIP and the lens list is not yet loaded. The remembered id is cleared either
            // way, and the lens items are rebuilt.
            if (lensPanel.lastLensId != null) {
                val isVip = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                if (!lensPanel.lensListLoaded && isVip) {
                    lensPanel.selectLens(lensPanel.lastLensId)
                }
                lensPanel.lastLensId = null
            }
            lensPanel.rebuildLensItems()
        }
        menu.presetModule.onPurchaseResult(context)
        val presetShopManager = overlays.presetShopManager
        // presetShopManager reacts only to PurchasePageContext, while branoNiaSession reacts to
        // any BasePurchasePageContext.
        if (context is PurchasePageContext) {
            presetShopManager.dispatchEvent()
        }
        val branoNiaSession = overlays.branoNiaPage
        if (context is BasePurchasePageContext) {
            branoNiaSession.postPageEvent()
        }
    }

    /**
     * If no project is marked as being edited, this project's id is stored. The status build task
     * is then scheduled to run now and every 10000 ms, at 0 s, 10 s, 20 s and so on, after any
     * earlier schedule has been cancelled without interrupting it. When another id is already
     * stored, that id is kept, and the task is built for the id read back from the cache.
     */
    fun startEditingStatusTimer() {
        if (isSimpleBuild) {
            return
        }
        val prjManager = ProjectFileManager.InstanceHolder.INSTANCE
        val id = prjFileModel.id
        MainThread.assertMainThread()
        val hasEditing = prjManager.hasEditingPrj()
        val statusTimer = prjManager.thumbs
        val cache = prjManager.prjFileCache
        if (hasEditing) {
            TextUtils.equals(cache.getEditingPrjId(), id)
        } else {
            cache.editingPrjFileKv.putString("SP_KEY_EDITING_PRJ_FILE_ID", id).apply()
            val pending = statusTimer.scheduledTask
            if (pending != null && !pending.isCancelled) {
                statusTimer.scheduledTask.isDone
            }
        }
        MainThread.assertMainThread()
        val future = statusTimer.scheduledTask
        future?.cancel(false)
        val editingId = statusTimer.manager.prjFileCache.getEditingPrjId()
        val task = statusTimer.PrjFileBuildTask(editingId, this)
        statusTimer.task = task
        statusTimer.scheduledTask = statusTimer.executor.scheduleAtFixedRate(task, 0L, 10000L, TimeUnit.MILLISECONDS)
    }

    /**
     * Runs once the activity's first layout exists and the menus, overlay and canvas have their
     * states. Nothing in the page waits on the views, so it asks for the first render of them, as
     * a re-created layout does.
     */
    fun onPageViewCreated() {
        requestProcessRefresh()
    }

    /**
     * Asks the page's process context for a new render of its active preview node, the call the
     * preview view ends each refresh with. Without a process context nothing is rendered.
     */
    fun requestProcessRefresh() {
        val navigator = PageNavigator.Holder.instance
        MainThread.assertMainThread()
        val renderer = navigator.settingsPanel ?: return
        renderer.cropTaskRunner.requestRender()
    }

    /**
     * A view of the page (id names it) shows a changed state; the page redraws its views from
     * their states, as it does on every change.
     */
    fun notifyViewChanged(id: Int) {
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /** The canvas (id names the part) shows a changed state; the page redraws it from its state. */
    fun notifyCanvasChanged(id: Int) {
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * The thumbnail path and the needUpdate flag are set before the export task is posted. Without
     * a settings panel, the flags stay set and nothing is posted.
     */
    fun refreshMaskThumbnail(info: ValvoVelInfo) {
        info.thumbnailPath = ValvoVelUtils.getValvoVelImagePath(info.id)
        info.needUpdate = true
        val navigator = PageNavigator.Holder.instance
        MainThread.assertMainThread()
        val renderer = navigator.settingsPanel
        if (renderer != null) {
            renderer.postTask(0, ExportPrjThumbLauncher(this, info, renderer, null, false), false)
        }
    }

    /**
     * Each back press does one thing, checked in order. First, a mask controller that intercepts
     * back while the LUT panel is visible only clears its flag. Then, while neither the analysis
     * nor the loading view is showing, the first open overlay in the chain below is closed. When
     * none is open, the page closes.
     */
    override fun onBackPressed() {
        val lutVisible = serviceManager.lutModule.visible
        val overlays = layerManager
        if (lutVisible) {
            val maskController = overlays.valvoVelController
            if (maskController.interceptBack) {
                maskController.interceptBack = false
                dispatchEvent(Event.EventPresets.SCALE)
                return
            }
        }
        // Back is ignored while analysis or loading is showing.
        if (!overlays.analysisController.running && !overlays.loadingToggle.visible) {
            val lensIntroduce = overlays.gestureHandler
            // The lens store and the lens flare store, then the soft, master, movie and log filter
            // stores around the camera filter shop.
            val guideView = overlays.cameraController
            val introduceView = overlays.lensIntroduceModel
            val filterShopEvents = overlays.filterShopPresenterAlt
            val filterShopHolder = overlays.filterShopHolder
            val tipDialog = overlays.filterShopCatalog
            val noticeDialog = overlays.filterShopPresenter
            val ratingDialog = overlays.filterShopList
            val branoNiaSession = overlays.branoNiaPage
            val presetIntro = overlays.presetIntroState
            val presetShopManager = overlays.presetShopManager
            val pelteMex = overlays.pelteMexState
            // For example, with the lens tip shown and the preset intro visible, the first press
            // hides the tip and the second press closes the intro.
            if (lensIntroduce.shown) {
                lensIntroduce.hideTip()
            } else if (guideView.expanded) {
                guideView.collapse()
            } else if (introduceView.expanded) {
                introduceView.collapse()
            } else if (filterShopEvents.expanded) {
                filterShopEvents.collapse()
            } else if (filterShopHolder.opened) {
                filterShopHolder.close()
            } else if (tipDialog.expanded) {
                tipDialog.collapse()
            } else if (noticeDialog.expanded) {
                noticeDialog.collapse()
            } else if (ratingDialog.expanded) {
                ratingDialog.collapse()
            } else if (branoNiaSession.active2) {
                branoNiaSession.endSession()
            } else if (presetIntro.visible) {
                presetIntro.close()
            } else if (presetShopManager.dirty) {
                presetShopManager.reset()
            } else if (pelteMex.visible) {
                pelteMex.visible = false
                pelteMex.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            } else if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                super.finish()
            } else {
                val exportController = overlays.timelineController
                // With no parent page, EditPageResetRunnable kind 0 runs after the export.
                // Otherwise MultiActionRunnable kind 19 runs, and it closes the page through
                // prepare.
                if (PageNavigator.Holder.instance.getParentPage() == null) {
                    exportController.exportThumbnail(EditPageResetRunnable(this, 0))
                } else {
                    exportController.exportThumbnail(MultiStepRunnable(this, 19))
                }
            }
        }
    }

    /** Closes the page past the checks of [finish], once its thumbnail is exported (MultiActionRunnable kind 19). */
    fun prepare() {
        super.finish()
    }

    /**
     * Builds a fresh RenderModel that holds only the aperture focus, the HDR mode and the three
     * depth server fields of the current model. That model is then copied into newModel, so
     * newModel's other values come from a default RenderModel().
     */
    fun copyRetainedState(newModel: RenderModel) {
        val retained = RenderModel()
        val apertureModel = retained.apertureModel
        apertureModel.focus = renderModel.apertureModel.focus
        retained.tuneModel.tuneHDRModel.mode = renderModel.tuneModel.tuneHDRModel.mode
        retained.depthModel.depthServerTaskId = renderModel.depthModel.depthServerTaskId
        retained.depthModel.depthServerMapImage = renderModel.depthModel.depthServerMapImage
        retained.depthModel.origDepthServerTaskId = renderModel.depthModel.origDepthServerTaskId
        newModel.copyValueFrom(retained)
    }

    /**
     * Whether the project is a plain picture without depth, so lens and aperture don't apply (the
     * lens button checks the same); the pro-content check skips them then.
     */
    val isPic: Boolean get() = !PointMath.isDepthReady(prjFileModel.id, prjFileModel.getCurUsedImagePath())

    /**
     * True only while hasEnteredBefore is false and NewUserBenefitManager reports a new user.
     * Before onStartPage has read the preference, hasEnteredBefore is still false, so the answer
     * then depends only on isNewUser.
     */
    fun isNewUserFlow(): Boolean {
        if (!hasEnteredBefore) {
            if (NewUserBenefitManager.isNewUser()) {
                return true
            }
        }
        return false
    }
}
