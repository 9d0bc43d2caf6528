/*
 * Runs the camera page by binding this activity to the CameraPageContext held by PageNavigator,
 * then passing lifecycle, key, back and permission callbacks to that context's controllers. The
 * screen is redrawn from events. onReceiveEvent sets the layout on type 1, attaches bottom-menu
 * click listeners on types 1 and 2, and on type 5 rebuilds the bottom menu, parameter bar, top
 * menu, overlay and camera area from controller state. A volume key press shorter than 300 ms acts
 * as the shutter. onPause writes exposure, white balance, zoom, filter and beauty values to
 * CameraSettings prefs when the matching options are on. A companion hash spots a new instance
 * bound to an already bound context, and onResume then opens a fresh camera page.
 */
package com.weltetec.depthEditor.app.page.camera

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import analytics2.Analytics
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.camera.camera2.internal.compat.SmallTaskRunnable
import app.navbar.BasePageActivity
import billing.PurchaseManager
import app.page.listener.ClickDispatcher as VideoCaptureClickListener
import app.listener3.ClickListener
import app.listener3.DispatchClickListener
import app.listener3.SwitchClickListener
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.camera.manager.CameraPreferences
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig as BraviNorListManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.ActivityRefactorCameraBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFocusAndExposureOperationViewBinding
import coveranim.CameraCoverAnimatorListener
import coveranim.CoverAlphaUpdateListener
import device.DeviceCapability
import app.camera.exposure.ExposureControlListener
import app.camera.guide.DelegatingTouchListener
import scope.PrjFileHelper
import app.camera.click.ViewClickHandler
import app.base.PageNavigator
import app.storage.AppStorage
import app.storage.CameraSettings
import app.storage.StorageBase
import app.ui.click.ClickDispatcher2
import app.ui.click.ClickHandler as FilterClickListener
import app.ui.click.ClickDispatcher as ShootVideoClickListener
import thumbs.ThumbPathHelper
import app.listener.ClickRouter
import app.listener.ClickHandler as PhotoModeClickListener
import app.listener.ActionClickListener
import app.listener.ClickRouter2
import app.listener.ViewClickDispatcher

class CameraActivity : BasePageActivity() {

    /**
     * Companion state belongs to the class rather than to one instance, so it outlives each
     * CameraActivity that is destroyed and created again in the same process.
     */
    companion object {
        /**
         * Hash of the page context bound by the most recent onCreate, or 0 if none was found. It
         * is null until the first onCreate. Example: first launch gives null, so the hash is
         * stored. A later instance that finds the same context gets an equal hash and sets
         * contextRestored.
         */
        var lastContextHash: Int? = null
    }

    /**
     * Looked up from PageNavigator in onCreate. It is null when no CameraPageContext page is
     * registered, and then back, key, pause and event handling return early or skip their work.
     */
    var pageContext: CameraPageContext? = null
    /**
     * Set only in onCreate and never cleared. While it is true, every onResume of this instance
     * opens a new CameraPageContext instead of resuming the bound one.
     */
    var contextRestored = false

    /**
     * Wall-clock time of the latest volume key down. onKeyUp subtracts it to tell a short press
     * from a long one.
     */
    var lastVolumeKeyTime = 0L

    /**
     * Inflated on first access. Only an event of type 1 in onReceiveEvent makes the root the
     * content view, so reading binding earlier creates views that are not yet shown.
     */
    val bindingLazy = lazy {
        ActivityRefactorCameraBinding.inflate(layoutInflater)
    }
    val binding: ActivityRefactorCameraBinding
        get() = bindingLazy.value

    /**
     * Closes one layer per press, innermost first: adjust state, lens controller, an ongoing
     * recording, hint controller, dialog controller. Only when none of these is active does it
     * leave the page. super.onBackPressed is never called, so the system default never runs, and
     * with no page context back does nothing.
     */
    override fun onBackPressed() {
        val pageContext = pageContext ?: return
        val shootModeController = pageContext.shootModeController
        val lensController = shootModeController.lensController
        val adjustState = shootModeController.adjustState
        if (adjustState.enabled) {
            adjustState.disable()
        } else if (lensController.enabled) {
            lensController.disable()
        } else {
            val cameraAreaController = pageContext.cameraAreaController
            // While video is recording, back calls onRecordVideoClick and stays on the page
            // instead of closing it.
            if (cameraAreaController.isRecordingVideo()) {
                cameraAreaController.onRecordVideoClick()
            } else {
                // Old page (nothing opens it): the save notice is the tip panel back closes.
                val tipPanel = shootModeController.hintController
                if (tipPanel.enabled) {
                    tipPanel.disable()
                } else {
                    val dialogController = shootModeController.dialogController
                    if (dialogController.enabled) {
                        dialogController.disable()
                    } else {
                        // With a parent page, finishing the context returns to it. Without one, a
                        // NewHomePageContext is opened, so back from a camera page that has no
                        // parent leads to the home page.
                        val navigator = PageNavigator.Holder.instance
                        if (navigator.getParentPage() != null) {
                            pageContext.finish()
                        } else {
                            navigator.openPage(NewHomePageContext(navigator), true)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findPage can return null. Then bindActivity is skipped and the hash below becomes 0.
        val context = PageNavigator.Holder.instance.findPage(CameraPageContext::class.java)
        pageContext = context
        // The context is bound before the hash check, so it sees this activity even when onResume
        // will go on to replace the page.
        context?.bindActivity(this, savedInstanceState)

        // A null context hashes to 0. Two instances in a row with no context therefore compare
        // equal: the first stores 0 and the second sets contextRestored.
        val contextHash = pageContext?.hashCode() ?: 0
        val lastHash = lastContextHash
        if (lastHash == null || contextHash != lastHash) {
            lastContextHash = pageContext?.hashCode() ?: 0
            // Keep-screen-on is added only on the path that records a new hash. A restored
            // instance returns past this point without it.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            return
        }
        // The same page context was bound by an earlier instance; a new one is opened on resume
        contextRestored = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The context is told after super.onDestroy, so the activity has already finished its own
        // teardown when the context reacts.
        pageContext?.onActivityDestroyed()
    }


    /**
     * Volume keys are consumed here, so the system volume never changes on this page. Every
     * key-down, including each auto-repeat while the key is held, overwrites the stored time.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
            keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            lastVolumeKeyTime = System.currentTimeMillis()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A volume key-up is always consumed, whether or not a shot is taken.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
            keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            val delta = System.currentTimeMillis() - lastVolumeKeyTime
            // A short press of a volume key works as the shutter
            if (delta < 300) {
                pageContext?.let { pageContext ->
                    val modeCtrl = pageContext.shootModeController
                    // Nothing is shot while the camera mode controller or the record controller is
                    // enabled.
                    // Old page: the open shoot mode list (trackingController.pendingReset) stands for
                    // the camera mode controller, which exists nowhere.
                    if (!modeCtrl.trackingController.pendingReset && !modeCtrl.recordController.enabled) {
                        // An open adjust panel is closed first, and the shot still goes ahead on
                        // the same press.
                        val adjustState = modeCtrl.adjustState
                        if (adjustState.enabled) {
                            adjustState.disable()
                        }
                        val lensController = modeCtrl.lensController
                        val depthController = modeCtrl.depthController
                        val cameraAreaController = pageContext.cameraAreaController
                        val recentMediaController = pageContext.recentMediaController
                        // Picks the capture action. With the lens controller enabled: video mode
                        // calls takePhotoFlow, manual mode calls takePhoto, depth calls continuous
                        // shoot, and anything else calls takePhotoClicked. With it disabled: video
                        // mode toggles recording, manual and plain modes take a photo, and depth
                        // starts continuous shoot.
                        if (lensController.enabled) {
                            if (cameraAreaController.videoMode) {
                                lensController.takePhotoFlow()
                            } else if (TextUtils.equals(recentMediaController.pageContext.shootModeController.trackingController.currentMode.id, "manual")) {
                                // Reports only when the lens filter is an imported LUT; other
                                // filters shoot without a report.
                                if (TuneFilterModel.isImportedLut(lensController.cameraFilterModel.filterId)) {
                                    Analytics.report("相机页_调色_滤镜_LUT_拍摄")
                                }
                                lensController.owner.pageContext.cameraAreaController.takePhoto()
                            } else if (depthController.enabled) {
                                // depthController is disabled right after continuous shoot starts,
                                // so the next short press takes an ordinary shot unless depth is
                                // enabled again.
                                depthController.owner.pageContext.cameraAreaController.startContinuousShoot()
                                depthController.disable()
                            } else {
                                lensController.takePhotoClicked()
                            }
                        } else if (cameraAreaController.videoMode) {
                            // In video mode without the lens controller, the key goes through
                            // onRecordVideoClick, the same call back uses to stop a recording.
                            recentMediaController.pageContext.cameraAreaController.onRecordVideoClick()
                        } else if (TextUtils.equals(recentMediaController.pageContext.shootModeController.trackingController.currentMode.id, "manual")) {
                            recentMediaController.pageContext.cameraAreaController.takePhoto()
                        } else if (depthController.enabled) {
                            depthController.owner.pageContext.cameraAreaController.startContinuousShoot()
                            depthController.disable()
                        } else {
                            recentMediaController.pageContext.cameraAreaController.takePhoto()
                        }
                    }
                }
            }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * super.onPause runs first; the values are then read from the live controllers and stored.
     */
    override fun onPause() {
        super.onPause()
        val pageContext = pageContext
        if (pageContext != null) {
            val cameraAreaController = pageContext.cameraAreaController
            // Saves the auto-ISO flag, shutter time, ISO, exposure, white balance type and
            // temperature, and zoom so they can be restored later. cameraController is asserted
            // non-null, so a missing controller throws here.
            if (CameraSettings.isPreserveCustomParameters()) {
                val filterModel = cameraAreaController.filterModel
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "default_use_auto_iso", filterModel.isAutoExposure())
                StorageBase.saveFloat(CameraSettings.getPrefs(), "default_shutter_speed", filterModel.exposureTime)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "default_iso", filterModel.iso)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "default_exposure", filterModel.exposure)
                StorageBase.saveInt(CameraSettings.getPrefs(), "default_wb_type", filterModel.getWhiteBalanceModel().whiteBalanceType)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "default_wb_temp", filterModel.getWhiteBalanceModel().tempIntensity)
                CameraSettings.setDefaultZoom(cameraAreaController.cameraController!!.curZoomIntensity)
            }

            // With the relens shutter style, the lens controller's own params are saved, and then
            // the camera filter id and its intensity.
            if (CameraSettings.isUseRelensShutterStyle()) {
                pageContext.shootModeController.lensController.saveCustomParams()
                CameraSettings.setCameraFilterId(cameraAreaController.filterModel.cameraFilterModel.filterId)
                StorageBase.saveInt(CameraSettings.getPrefs(), "camera_filter_intensity", cameraAreaController.filterModel.cameraFilterModel.intensity)
            }
        }

        // Beauty values come from CameraPreferences, so they are saved even without a page context.
        if (CameraSettings.isPreserveBeautyOptions()) {
            // Beauty level and mode are stored as ints under their own keys.
            StorageBase.saveInt(CameraSettings.getPrefs(), "default_beauty_level", CameraPreferences.beautyLevel)
            StorageBase.saveInt(CameraSettings.getPrefs(), "default_beauty_mode", CameraPreferences.beautyMode)
        }
    }

    /**
     * Events drive the whole UI. Type 1 sets the layout. Types 1 and 2 attach bottom-menu
     * listeners and rebuild the camera container. Type 5 refreshes parts of the screen, each part
     * gated by a named extra. Other views get every event, and the focus overlay code runs for
     * every type.
     */
    override fun onReceiveEvent(event: Event) {
        if (event.type == 1) {
            // Only a type 1 event puts the layout on screen, so it must come before the other
            // types for the views below to be visible.
            setContentView(binding.root)
            binding.tvDebug.visibility = View.GONE
        }
        // The layout is set before this return, so it shows even when no page context exists.
        val pageContext = pageContext ?: return

        // Reassigned on every event, so the bottom menu always reads the current
        // recentMediaController.
        binding.vBottomMenu.menuState = pageContext.recentMediaController
        val vBottomMenu = binding.vBottomMenu
        val menuState = vBottomMenu.menuState
        if (menuState != null) {
            val menuEventType = event.type
            val menuBinding = vBottomMenu.binding
            // Types 1 and 2 fall to the else branch that attaches listeners. Type 5 refreshes the
            // menu, and any other type leaves the bottom menu untouched.
            if (menuEventType != 1 && menuEventType != 2) {
                if (menuEventType == 5) {
                    // With EVENT_SHOOT_COUNT during continuous shooting, the album label shows
                    // progress. Example: counter 3 and preset number 10.0 give prefix + "3/10".
                    // When not shooting, a fixed label is shown, pendingAlbumNameReset is set and
                    // a task is posted to run after 2000 ms.
                    if (event.getExtraInfoAs(Any::class.java, "EVENT_SHOOT_COUNT") != null) {
                        vBottomMenu.menuState?.let { state ->
                            val statePage = state.pageContext
                            if (statePage.cameraAreaController.continuousShooting) {
                                val prefix = App.context.getString(2131888879)
                                val shotCounter = statePage.cameraAreaController.shotCounter!!
                                menuBinding.tvAlbumName.text = prefix + shotCounter.get() + "/" +
                                        statePage.shootModeController.presetController.number.toInt()
                                menuBinding.tvContinuousShootCount.visibility = View.VISIBLE
                                menuBinding.tvContinuousShootCount.text = "" + statePage.cameraAreaController.shotCounter!!.get()
                            } else {
                                menuBinding.tvAlbumName.text = App.context.getString(2131888852)
                                state.pendingAlbumNameReset = true
                                menuBinding.tvContinuousShootCount.postDelayed(SmallTaskRunnable(4, state, vBottomMenu), 2000L)
                            }
                        }
                    }
                    // Runs on every type 5 event, not only when an extra is present: the bottom
                    // panel is hidden while the lens controller is enabled.
                    vBottomMenu.menuState?.let { state ->
                        if (state.pageContext.shootModeController.lensController.enabled) {
                            menuBinding.clBottomPanel.visibility = View.GONE
                        } else {
                            menuBinding.clBottomPanel.visibility = View.VISIBLE
                        }
                    }
                    // Full display hides the preset label and both thumbnails. Otherwise a recipe
                    // id wins over a preset id, -1 means none, and an unknown recipe or preset
                    // falls back to the same default string.
                    vBottomMenu.menuState?.let { state ->
                        if (state.fullDisplay) {
                            menuBinding.rlPresetRecipe.visibility = View.GONE
                            menuBinding.ivPreset.visibility = View.GONE
                            menuBinding.tvPreset.visibility = View.GONE
                        } else {
                            val statePage = state.pageContext
                            val filterModel = statePage.cameraAreaController.filterModel
                            val presetName: String
                            if (filterModel.recipeId != -1) {
                                val recipe = CameraRecipeManager.getRecipe(filterModel.recipeId)
                                // A found recipe with a null name also gets the default string.
                                presetName = recipe?.name ?: App.appContext.getString(2131886776)
                            } else if (filterModel.presetId != -1) {
                                val presetManager = BraviNorListManager.instance
                                presetName = if (presetManager.getPresetById(filterModel.presetId) != null) {
                                    val preset = presetManager.getPresetById(filterModel.presetId)!!
                                    // The localized preset name is asserted non-null, so a missing
                                    // language key throws here.
                                    PrjFileHelper.getStringByLanKey(preset.name)!!
                                } else {
                                    App.appContext.getString(2131886776)!!
                                }
                            } else {
                                presetName = App.appContext.getString(2131886776)!!
                            }
                            menuBinding.tvPreset.text = presetName

                            // Key 0: default icon, 1: preset thumbnail, 2: recipe thumbnail
                            val thumbModel = statePage.cameraAreaController.filterModel
                            // Each branch builds a one-entry map. A recipe with no thumbPath, an
                            // unknown recipe, an unknown preset and the no-selection case all give
                            // the bundled default icon under key 0.
                            val thumbs: Map<Int, String> = if (thumbModel.recipeId != -1) {
                                if (CameraRecipeManager.getRecipe(thumbModel.recipeId) != null) {
                                    val recipe = CameraRecipeManager.getRecipe(thumbModel.recipeId)!!
                                    if (recipe.thumbPath == null) {
                                        mapOf(0 to "file:///android_asset/camera_res/thumb/shot_icon_preset.webp")
                                    } else {
                                        val recipeThumb = CameraRecipeManager.getRecipe(thumbModel.recipeId)!!
                                        mapOf(2 to recipeThumb.thumbPath!!)
                                    }
                                } else {
                                    mapOf(0 to "file:///android_asset/camera_res/thumb/shot_icon_preset.webp")
                                }
                            } else if (thumbModel.presetId != -1) {
                                val presetManager = BraviNorListManager.instance
                                if (presetManager.getPresetById(thumbModel.presetId) != null) {
                                    val preset = presetManager.getPresetById(thumbModel.presetId)!!
                                    // A preset thumbnail is turned into a loadable path through
                                    // ThumbPathHelper.
                                    mapOf(1 to ThumbPathHelper.toLoadPath(PrjFileHelper.getStringByLanKey(preset.thumbPath)))
                                } else {
                                    mapOf(0 to "file:///android_asset/camera_res/thumb/shot_icon_preset.webp")
                                }
                            } else {
                                mapOf(0 to "file:///android_asset/camera_res/thumb/shot_icon_preset.webp")
                            }
                            // The map always holds exactly one entry, so the loop runs once and
                            // the key picks the view.
                            for ((key, value) in thumbs) {
                                when (key) {
                                    // Keys 0 and 1 load into ivPreset and hide the recipe frame.
                                    0, 1 -> {
                                        Glide.with(menuBinding.ivPreset).load(value).into(menuBinding.ivPreset)
                                        menuBinding.rlPresetRecipe.visibility = View.GONE
                                        menuBinding.ivPreset.visibility = View.VISIBLE
                                    }
                                    // Key 2 shows the recipe frame and makes ivPreset INVISIBLE
                                    // rather than GONE, so it keeps its layout space.
                                    2 -> {
                                        menuBinding.rlPresetRecipe.visibility = View.VISIBLE
                                        menuBinding.ivPreset.visibility = View.INVISIBLE
                                        Glide.with(menuBinding.ivRecipeThumb).load(value).into(menuBinding.ivRecipeThumb)
                                    }
                                }
                            }
                            // The label shows only if the camera is not busy, the mode is not
                            // self-timer, the device rates as high or mid performance, and nothing
                            // is recording. Every other case hides it.
                            menuBinding.tvPreset.visibility =
                                if (!state.isCameraBusy && !statePage.shootModeController.trackingController.isSelfTimerMode()) {
                                    val capability = DeviceCapability.instance
                                    if ((capability.isHighPerformance() || capability.isMidPerformance()) && !state.recording) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                } else {
                                    View.GONE
                                }
                            // The thumbnails follow the label and override the loop above. A Glide
                            // load may already have been started even though the view ends up
                            // hidden.
                            if (menuBinding.tvPreset.visibility != View.VISIBLE) {
                                menuBinding.ivPreset.visibility = View.GONE
                                menuBinding.rlPresetRecipe.visibility = View.GONE
                            }
                        }
                    }
                    // EVENT_CAMERA_BOTTOM_MENU gates the rest of the menu refresh. The blocks
                    // below run in order and later ones override earlier visibility, so their
                    // order decides the final state.
                    if (event.getExtraInfoAs(Any::class.java, "EVENT_CAMERA_BOTTOM_MENU") != null) {
                        vBottomMenu.menuState?.let { state ->
                            menuBinding.ivShootCamera.visibility = if (state.isCameraBusy) View.GONE else View.VISIBLE
                            menuBinding.ivShootVideo.visibility = if (state.isCameraBusy) View.VISIBLE else View.GONE
                            menuBinding.tvPhotoMode.isSelected = !state.isCameraBusy
                            menuBinding.vPhotoPoint.visibility = if (!state.isCameraBusy) View.VISIBLE else View.GONE
                            menuBinding.tvVideoMode.isSelected = state.isCameraBusy
                            menuBinding.vVideoPoint.visibility = if (state.isCameraBusy) View.VISIBLE else View.GONE
                        }
                        vBottomMenu.menuState?.let { state ->
                            if (state.mediaChanged) {
                                val latestMedia = state.lastCaptured
                                if (state.previewReady) {
                                    menuBinding.tvShootCount.text = state.shotCount.toString()
                                    menuBinding.tvShootCount.visibility = View.VISIBLE
                                }
                                if (state.enlargePreview) {
                                    if (latestMedia != null) {
                                        // -1 marks a size not yet measured. The enlarged size is
                                        // taken once, from the first measurement, at 1.5 times the
                                        // current size: 80x80 becomes 120x120. The normal size is
                                        // also captured only once.
                                        if (vBottomMenu.expandedWidth == -1) {
                                            vBottomMenu.expandedHeight = (menuBinding.clProject.height * 1.5f).toInt()
                                            vBottomMenu.expandedWidth = (menuBinding.clProject.width * 1.5f).toInt()
                                        }
                                        if (vBottomMenu.normalHeight == -1) {
                                            vBottomMenu.normalHeight = menuBinding.clProject.height
                                            vBottomMenu.normalWidth = menuBinding.clProject.width
                                        }
                                        menuBinding.clProject.layoutParams.height = vBottomMenu.expandedHeight
                                        menuBinding.clProject.layoutParams.width = vBottomMenu.expandedWidth
                                        menuBinding.clProject.requestLayout()
                                    }
                                    Log.e("TAG", "refreshProjectPreviewIfNeed: 11")
                                }
                                Log.e("TAG", "refreshProjectPreviewIfNeed: 22")
                                if (latestMedia != null) {
                                    menuBinding.ivPhoto.visibility = View.VISIBLE
                                    // Type 0 shows the file path directly; any other type shows
                                    // its video thumbnail.
                                    if (latestMedia.type == 0) {
                                        menuBinding.ivPhoto.showResultFront(latestMedia.path)
                                    } else {
                                        menuBinding.ivPhoto.showResultFront(latestMedia.videoThumbPath)
                                    }
                                } else {
                                    // With no media, a background resource is set and the preview
                                    // is cleared with null.
                                    menuBinding.clProject.setBackgroundResource(2131234224)
                                    menuBinding.ivPhoto.showResultFront(null)
                                }
                                state.mediaChanged = false
                                state.enlargePreview = false
                            }
                            // When the preview is not ready, the shoot count is hidden. The
                            // enlarged box shrinks back only if a normal size was measured,
                            // differs from the current height, and the continuous-shoot count is
                            // hidden.
                            if (!state.previewReady) {
                                menuBinding.tvShootCount.visibility = View.GONE
                                if (vBottomMenu.normalHeight != -1 && menuBinding.clProject.layoutParams.height != vBottomMenu.normalHeight) {
                                    if (menuBinding.tvContinuousShootCount.visibility == View.GONE) {
                                        menuBinding.clProject.layoutParams.height = vBottomMenu.normalHeight
                                        menuBinding.clProject.layoutParams.width = vBottomMenu.normalWidth
                                    }
                                }
                                Log.e("TAG", "refreshProjectPreviewIfNeed: 33")
                            }
                            menuBinding.ivVideoCaptureLoading.visibility =
                                if (state.pageContext.cameraAreaController.videoCaptureLoading) View.VISIBLE else View.GONE
                        }
                        // Resolves the filter label. An imported LUT uses its name or a fallback
                        // string. Another id uses the loader's showFilterName. Id -1 uses the
                        // selected preset's localized name, a changed-params string, or the
                        // default. Example: id 7 with no loaded params falls through to the
                        // default.
                        vBottomMenu.menuState?.let { state ->
                            val statePage = state.pageContext
                            val modeCtrl = statePage.shootModeController
                            val filter = modeCtrl.lensController.cameraFilterModel
                            val filterName = run {
                                if (TuneFilterModel.isImportedLut(filter.filterId)) {
                                    FilterLutRepository.findImportedLutById(filter.filterId)?.name
                                        ?: statePage.activity!!.getString(2131888866)
                                } else {
                                    if (filter.filterId != -1) {
                                        val model = TuneFilterParamsLoader.instance.getParamsById(filter.filterId)
                                        if (model != null) {
                                            return@run model.showFilterName
                                        }
                                    } else {
                                        val lens = modeCtrl.lensController
                                        if (lens.hasPresetSelected()) {
                                            val model = BraviNorConfig.instance.findPreset(lens.presetParamsKey)
                                                ?: return@run statePage.activity!!.getString(2131886434)
                                            return@run PrjFileHelper.getStringByLanKey(model.paramsName)
                                        }
                                        if (lens.hasChangedParams()) {
                                            return@run statePage.activity!!.getString(2131886435)
                                        }
                                    }
                                    statePage.activity!!.getString(2131886434)
                                }
                            }
                            menuBinding.tvFilterName.text = filterName
                        }
                        // Manual and self-timer modes each set the mode icon, name and
                        // shutter-style icon. No other mode has a branch, so these views keep
                        // whatever values they had before.
                        vBottomMenu.menuState?.let { state ->
                            val statePage = state.pageContext
                            if (TextUtils.equals(statePage.shootModeController.trackingController.currentMode.id, "manual")) {
                                menuBinding.ivCameraMode.setImageResource(2131233785)
                                menuBinding.vContinuousShoot.visibility = View.GONE
                                menuBinding.vContinuousFlickerView.visibility = View.GONE
                                menuBinding.clManualMode.visibility = View.VISIBLE
                                menuBinding.tvCameraModeName.setText(2131886609)
                                menuBinding.tvVipTip.visibility = View.GONE
                                // The shutter-style icon exists only with the relens style, and
                                // its image follows isCameraBusy.
                                if (!CameraSettings.isUseRelensShutterStyle()) {
                                    menuBinding.ivShutterStyle.visibility = View.GONE
                                } else {
                                    menuBinding.ivShutterStyle.visibility = View.VISIBLE
                                    if (state.isCameraBusy) {
                                        menuBinding.ivShutterStyle.setImageResource(2131233680)
                                    } else {
                                        menuBinding.ivShutterStyle.setImageResource(2131233679)
                                    }
                                }
                            } else if (statePage.shootModeController.trackingController.isSelfTimerMode()) {
                                menuBinding.ivCameraMode.setImageResource(2131233784)
                                menuBinding.vContinuousShoot.visibility = View.VISIBLE
                                menuBinding.vContinuousFlickerView.visibility = View.VISIBLE
                                menuBinding.clManualMode.visibility = View.GONE
                                menuBinding.tvCameraModeName.setText(2131888829)
                                // Without continuous-shoot access, the VIP tip replaces the
                                // shutter-style icon.
                                if (state.canContinuousShoot) {
                                    if (CameraSettings.isUseRelensShutterStyle()) {
                                        menuBinding.ivShutterStyle.visibility = View.VISIBLE
                                        menuBinding.ivShutterStyle.setImageResource(2131233679)
                                    } else {
                                        menuBinding.ivShutterStyle.visibility = View.GONE
                                    }
                                    menuBinding.tvVipTip.visibility = View.GONE
                                } else {
                                    menuBinding.ivShutterStyle.visibility = View.GONE
                                    menuBinding.tvVipTip.visibility = View.VISIBLE
                                }
                            }
                        }
                        // Recording hides nearly all controls. The video-capture button appears
                        // only if SP_KEY_SUPPORT_VIDEO_CAPTURE is on, and it defaults to true. Not
                        // recording restores most controls, but the VIP tip, shoot count and
                        // shutter-style icon keep the values set by the earlier blocks.
                        vBottomMenu.menuState?.let { state ->
                            if (state.recording) {
                                menuBinding.ivShootVideo.isSelected = true
                                menuBinding.ivCameraMode.visibility = View.GONE
                                menuBinding.clProject.visibility = View.GONE
                                menuBinding.ivBack.visibility = View.GONE
                                menuBinding.tvAlbumName.visibility = View.GONE
                                menuBinding.tvCameraModeName.visibility = View.GONE
                                menuBinding.ivFilter.visibility = View.GONE
                                menuBinding.tvFilterName.visibility = View.GONE
                                menuBinding.tvVipTip.visibility = View.GONE
                                menuBinding.ivWithoutWatermark.visibility = View.GONE
                                menuBinding.tvShootCount.visibility = View.GONE
                                menuBinding.llVideoMode.visibility = View.GONE
                                menuBinding.llPhotoMode.visibility = View.GONE
                                menuBinding.ivShutterStyle.visibility = View.GONE
                                if (SpHelper.prefs.getBoolean("SP_KEY_SUPPORT_VIDEO_CAPTURE", true)) {
                                    menuBinding.ivVideoCapture.visibility = View.VISIBLE
                                }
                            } else {
                                menuBinding.ivShootVideo.isSelected = false
                                menuBinding.ivCameraMode.visibility = View.VISIBLE
                                menuBinding.clProject.visibility = View.VISIBLE
                                menuBinding.ivBack.visibility = View.VISIBLE
                                menuBinding.tvAlbumName.visibility = View.VISIBLE
                                menuBinding.tvCameraModeName.visibility = View.VISIBLE
                                menuBinding.ivFilter.visibility = View.VISIBLE
                                menuBinding.tvFilterName.visibility = View.VISIBLE
                                menuBinding.ivWithoutWatermark.visibility = View.VISIBLE
                                menuBinding.llVideoMode.visibility = View.VISIBLE
                                menuBinding.llPhotoMode.visibility = View.VISIBLE
                                menuBinding.ivVideoCapture.visibility = View.GONE
                            }
                        }
                        // During continuous shooting in self-timer mode, the project preview stops
                        // taking clicks and the controls are hidden. Stopping restores them, and
                        // the VIP tip and shutter style are again left to the earlier blocks.
                        vBottomMenu.menuState?.let { state ->
                            val statePage = state.pageContext
                            if (statePage.shootModeController.trackingController.isSelfTimerMode()) {
                                if (statePage.cameraAreaController.continuousShooting) {
                                    menuBinding.clProject.isClickable = false
                                    menuBinding.ivCameraMode.visibility = View.GONE
                                    menuBinding.tvCameraModeName.visibility = View.GONE
                                    menuBinding.ivBack.visibility = View.GONE
                                    menuBinding.ivFilter.visibility = View.GONE
                                    menuBinding.tvFilterName.visibility = View.GONE
                                    menuBinding.tvVipTip.visibility = View.GONE
                                    menuBinding.ivShutterStyle.visibility = View.GONE
                                    menuBinding.llVideoMode.visibility = View.GONE
                                    menuBinding.llPhotoMode.visibility = View.GONE
                                    menuBinding.ivFullDisplay.visibility = View.GONE
                                } else {
                                    menuBinding.clProject.isClickable = true
                                    menuBinding.ivCameraMode.visibility = View.VISIBLE
                                    menuBinding.ivBack.visibility = View.VISIBLE
                                    menuBinding.tvCameraModeName.visibility = View.VISIBLE
                                    menuBinding.ivFilter.visibility = View.VISIBLE
                                    menuBinding.tvFilterName.visibility = View.VISIBLE
                                    menuBinding.llVideoMode.visibility = View.VISIBLE
                                    menuBinding.llPhotoMode.visibility = View.VISIBLE
                                    menuBinding.ivFullDisplay.visibility = View.VISIBLE
                                }
                            }
                        }
                        // On the lowest performance level the filter controls are hidden while the
                        // camera is busy. menuState was already checked non-null above, so the
                        // assertion holds.
                        if (DeviceCapability.instance.getPerformanceLevel() == 0) {
                            val state = vBottomMenu.menuState!!
                            if (state.isCameraBusy) {
                                menuBinding.ivFilter.visibility = View.GONE
                                menuBinding.tvFilterName.visibility = View.GONE
                            }
                        }
                        // The remove-watermark button shows only to users who have neither the
                        // new-user camera benefit nor the vip purchase, and only when not
                        // recording and not in self-timer mode.
                        vBottomMenu.menuState?.let { state ->
                            val hasVip = NewUserBenefitManager.isCameraBenefitActive() ||
                                    PurchaseManager.Holder.instance.isPurchased("vip")
                            menuBinding.ivWithoutWatermark.visibility =
                                if (!hasVip && !state.recording &&
                                    !state.pageContext.shootModeController.trackingController.isSelfTimerMode()) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                        }
                        // Runs last, so full display overrides all the earlier visibility. The
                        // album panel stays visible only during continuous shooting so that
                        // progress remains on screen.
                        vBottomMenu.menuState?.let { state ->
                            if (state.fullDisplay) {
                                menuBinding.ivFullDisplay.isSelected = true
                                menuBinding.ivFilter.visibility = View.GONE
                                menuBinding.tvFilterName.visibility = View.GONE
                                menuBinding.ivCameraMode.visibility = View.GONE
                                menuBinding.tvCameraModeName.visibility = View.GONE
                                menuBinding.ivBack.visibility = View.GONE
                                menuBinding.ivWithoutWatermark.visibility = View.GONE
                                menuBinding.llCameraModeSwitch.visibility = View.GONE
                                vBottomMenu.menuState?.let { current ->
                                    menuBinding.clAlbumPanel.visibility =
                                        if (current.pageContext.cameraAreaController.continuousShooting) View.VISIBLE else View.GONE
                                }
                            } else {
                                menuBinding.ivFullDisplay.isSelected = false
                                menuBinding.clAlbumPanel.visibility = View.VISIBLE
                                menuBinding.llCameraModeSwitch.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } else {
                // Listeners are attached on types 1 and 2. Each one receives the menuState object
                // current at this moment together with its own integer argument.
                menuBinding.ivShootCamera.setOnClickListener(ClickDispatcher(menuState, 4))
                menuBinding.ivShootVideo.setOnClickListener(ShootVideoClickListener(menuState, 5))
                menuBinding.ivPreset.setOnClickListener(ActionClickListener(menuState, 5))
                menuBinding.rlPresetRecipe.setOnClickListener(ClickRouter2(menuState, 4))
                menuBinding.clProject.setOnClickListener(SwitchClickListener(menuState, 3))
                menuBinding.ivBack.setOnClickListener(ClickListener(menuState, 4))
                menuBinding.ivCameraMode.setOnClickListener(DispatchClickListener(menuState, 3))
                menuBinding.vContinuousShoot.setOnClickListener(ClickDispatcher2(menuState, 4))
                menuBinding.ivFilter.setOnClickListener(FilterClickListener(menuState, 4))
                menuBinding.ivWithoutWatermark.setOnClickListener(ViewClickHandler(menuState, 3))
                menuBinding.llPhotoMode.setOnClickListener(PhotoModeClickListener(menuState, 4))
                menuBinding.llVideoMode.setOnClickListener(ViewClickDispatcher(menuState, 6))
                menuBinding.ivVideoCapture.setOnClickListener(VideoCaptureClickListener(menuState, 6))
                menuBinding.ivFullDisplay.setOnClickListener(ClickRouter(menuState, 5))
            }
        }

        // Each child view is given its controller state before it handles the event, so it renders
        // from the state of this page context.
        binding.vBottomParams.state = pageContext.bottomBarController
        binding.vBottomParams.handleEvent(event)
        binding.vTopMenu.setState(pageContext.sensorController)
        binding.vTopMenu.handleEvent(event)
        binding.overlayFeatureView.setState(pageContext.shootModeController)
        binding.overlayFeatureView.handleEvent(event)
        binding.zenteRioView.setState(pageContext.updateController)
        binding.zenteRioView.update(event)
        binding.cameraAreaView.state = pageContext.cameraAreaController

        val cameraAreaView = binding.cameraAreaView
        val areaEventType = event.type
        val areaBinding = cameraAreaView.binding
        // Types 1 and 2 always rebuild the camera container. Type 5 rebuilds it only when
        // RELOAD_CAMERA_VIEW is present.
        if (areaEventType != 1 && areaEventType != 2) {
            if (areaEventType == 5) {
                if (event.getExtraInfoAs(Any::class.java, "RELOAD_CAMERA_VIEW") != null) {
                    cameraAreaView.updateCameraContainer()
                }
                // The cover fades from alpha 1 to 0, and the flag is cleared right away so a later
                // event does not start the fade again. cameraController is asserted non-null.
                if (cameraAreaView.state.needHideCover) {
                    val cameraController = cameraAreaView.state.cameraController!!
                    val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
                    animator.addUpdateListener(CoverAlphaUpdateListener(cameraAreaView, 0))
                    animator.addListener(CameraCoverAnimatorListener(cameraController))
                    animator.start()
                    cameraAreaView.state.needHideCover = false
                }
                // Visibility follows showCover on each type 5 event, set after any fade has
                // started.
                areaBinding.cameraCover.visibility = if (cameraAreaView.state.showCover) View.VISIBLE else View.GONE
            }
        } else {
            cameraAreaView.updateCameraContainer()
        }

        // Runs for every event type. overlay.state is always replaced; with no listener the
        // overlay views are left as they are. With auto-focus off, the focus and exposure overlay
        // is removed and its binding dropped.
        val focusState = cameraAreaView.state.eventListener
        val overlay = cameraAreaView.zoomConfig
        overlay.state = focusState
        val cameraContainer = areaBinding.cameraContainer
        if (focusState != null) {
            if (!focusState.autoFocusEnabled) {
                val overlayBinding = overlay.binding
                if (overlayBinding != null) {
                    cameraContainer.removeView(overlayBinding.root)
                    overlay.binding = null
                }
            } else {
                val overlayBinding = overlay.binding
                // A new overlay is inflated straight into cameraContainer when there is no binding
                // or its root has been detached, for example after the container was rebuilt.
                if (overlayBinding == null || overlayBinding.root.parent == null) {
                    overlay.binding = null
                    val newBinding = PageCameraOverlayFeatureFocusAndExposureOperationViewBinding.inflate(
                        LayoutInflater.from(cameraContainer.context), cameraContainer, true
                    )
                    overlay.binding = newBinding
                    val root = newBinding.root
                    // Touches on the overlay root go to the overlay's gesture listener.
                    root.setOnTouchListener(DelegatingTouchListener(overlay.gestureListener, 0))
                    overlay.binding.ivExposure.isSelected = true
                    overlay.binding.ivExposureLock.setOnClickListener(ClickListener(overlay, 6))
                    overlay.binding.ivFocusLock.setOnClickListener(ClickListener(overlay, 6))
                    overlay.binding.ivExposureHide.setOnClickListener(ClickDispatcher2(overlay, 6))
                    overlay.binding.ivFocusHide.setOnClickListener(FilterClickListener(overlay, 6))
                    overlay.binding.exposureControl.setExposureControlCallback(ExposureControlListener(overlay))
                }
                // Lock indicators are synced from state on every event, not only when the overlay
                // is inflated.
                overlay.binding.ivFocusLock.isSelected = overlay.state.focusLocked
                overlay.binding.ivExposureLock.isSelected = overlay.state.exposureLocked
                if (overlay.state.exposureChanging) {
                    overlay.binding.exposureControl.hideGuideLines()
                }
                // Only on a camera-switch event is the focus frame set INVISIBLE for the front
                // camera and VISIBLE for the rear.
                if (event.getExtraInfoAs(Any::class.java, "EVENT_SWITCH_REAR_FRONT_CAMERA") != null) {
                    overlay.binding.clFocus.visibility =
                        if (overlay.state.cameraArea.cameraController!!.isFrontCamera()) View.INVISIBLE else View.VISIBLE
                }
                // The light icon's margin is updated from the current exposure on every event
                // while auto-focus is on.
                overlay.binding.exposureControl.setLightIconMarginByExposureValue(overlay.state.cameraArea.filterModel.exposure)
            }
        }
    }


    /**
     * A permission counts as refused when it is still denied and the system would show no
     * rationale. Refusing camera or audio sets a matching flag in AppStorage. Any result, granted
     * or not, then goes to the controller's permissionRequester if one exists.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        pageContext?.cameraAreaController?.let { cameraAreaController ->
            var isCameraPermDeny = false
            var isAudioPermDeny = false
            // The flags are OR-ed across all requested permissions, so one matching denial is
            // enough.
            permissions.forEach { permission ->
                val areaPageContext = cameraAreaController.pageContext
                if (ContextCompat.checkSelfPermission(areaPageContext.activity as Context, permission) == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(areaPageContext.activity!! as Activity, permission)
                ) {
                    isCameraPermDeny = isCameraPermDeny || "android.permission.CAMERA" == permission
                    isAudioPermDeny = isAudioPermDeny || "android.permission.RECORD_AUDIO" == permission
                }
            }
            if (isCameraPermDeny) {
                // The store is created on demand before the first write.
                if (AppStorage.store == null) {
                    AppStorage.initStore()
                }
                AppStorage.store.putBoolean("camera_deny_per_once", true)
            }
            if (isAudioPermDeny) {
                if (AppStorage.store == null) {
                    AppStorage.initStore()
                }
                AppStorage.store.putBoolean("audio_deny_per_once", true)
            }

            // The result always reaches permissionRequester after the flags are stored. It is
            // skipped only when permissionRequester is null.
            cameraAreaController.permissionRequester?.onRequestPermissionsResult(permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Opens a new camera page and returns without onResumePage, so the context bound in
        // onCreate is not resumed by this instance.
        if (contextRestored) {
            val navigator = PageNavigator.Holder.instance
            navigator.openPage(CameraPageContext(navigator), true)
            return
        }
        pageContext?.onResumePage()
    }

    override fun onStop() {
        super.onStop()
        // The page is hidden on stop rather than pause, so it stays active while the activity is
        // only partly covered.
        pageContext?.onHidePage()
    }

}
