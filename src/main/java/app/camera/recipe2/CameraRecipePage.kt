/*
 * Captures the camera's current filter, beauty, adjustment, exposure, flash, zoom and framing
 * settings into a CameraRecipeBean and saves it through CameraRecipeManager. enable() starts a new
 * recipe and sets resetAfterSave, while loadRecipe edits an existing bean and clears it. When
 * resetAfterSave is set, saveRecipe turns off Asterism, radius blur and post rendering and takes a
 * photo. The chain PhotoSaveCallback, ThumbnailResultCallback, ThumbnailTask and FinishSaveTask
 * then stores a thumbnail path on the bean and restores those filter settings. quickSave swaps the
 * saved toast for a one-time tip and is cleared after each save.
 */
package app.camera.recipe2

import analytics2.Analytics
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.EyesInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.beautycam.gl.renderdata.ShrinkInfo
import com.prilaren.beautycam.gl.renderdata.StereoInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import app.toast.ToastUtils

class CameraRecipePage(owner: CameraPageState) : CameraOverlayToggle(owner) {

    /**
     * True after enable() and false after loadRecipe(); only when true does saveRecipe clear the
     * filter flags and take the thumbnail photo.
     */
    var resetAfterSave: Boolean = false

    /**
     * When true, saveRecipe takes the quick-save tip path and its own analytics event instead of
     * the saved toast, then sets this back to false.
     */
    var quickSave: Boolean = false

    /**
     * Holds the CameraRecipeManager object itself; nothing is constructed here.
     */
    private val manager = CameraRecipeManager

    /**
     * The bean being edited; null while the page is disabled. RecipeNameWatcher writes the typed
     * name into it.
     */
    var recipe: CameraRecipeBean? = null

    /**
     * Clears recipe last; saveRecipe calls this mid-save but keeps working on its own captured
     * reference to the bean, so the thumbnail chain still receives it.
     */
    override fun disable() {
        super.disable()
        hideKeyboard()
        recipe = null
    }

    /**
     * A fresh recipe is created before super.enable() so it already exists once the base class
     * enables the page.
     */
    override fun enable() {
        recipe = manager.createRecipe()
        resetAfterSave = true
        super.enable()
    }

    fun hideKeyboard() {
        // 强制隐藏软键盘
        val activity = owner.pageContext.getActivity() as Activity
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, a new View is used only so there is something to read a window
        // token from.
        val view: View = activity.currentFocus ?: View(activity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * Fills the recipe from the filter model and the lens, tracking and sensor controllers, then
     * saves it, sends the recipe event, refreshes, hides the keyboard and disables the page before
     * running the quick-save and reset steps.
     */
    fun saveRecipe() {
        // Lets a save still work when it is called while the page is disabled and recipe is null.
        if (recipe == null) {
            recipe = manager.createRecipe()
        }

        recipe?.let { recipe ->
            owner.pageContext.cameraAreaController.let { cameraAreaController ->
                cameraAreaController.filterModel.let { filter ->
                    recipe.filterId = filter.cameraFilterModel.filterId
                    recipe.filterIntensity = filter.cameraFilterModel.intensity
                    recipe.extraFilterId = filter.extraFilterId
                    recipe.extraFilterIntensity = filter.extraFilterIntensity
                    recipe.extraFilterUrl = filter.extraFilterUrl

                    recipe.beautyMode = filter.getBeautyMode()
                    recipe.beautyLevel = filter.getBeautyLevel()

                    recipe.adjustContrastIntensity = filter.contrastIntensity
                    recipe.adjustSharpenIntensity = filter.sharpenIntensity
                    recipe.adjustTintIntensity = filter.tintIntensity
                    recipe.adjustSaturationIntensity = filter.saturationIntensity
                    recipe.adjustPresetParamsKey = owner.lensController.presetParamsKey
                    recipe.useVelvaNix = filter.isUseVelvaNix

                    recipe.useRadiusBlur = filter.isUseRadiusBlur

                    // Each section is copied into a new object only when adjusted, so later edits
                    // to the live filter do not reach the bean; an unadjusted section leaves the
                    // bean's field as it was, which for a loaded recipe keeps its earlier value.
                    if (filter.preBeautyInfo.isAdjusted) {
                        val preBeautyInfo = BeautyInfo()
                        preBeautyInfo.copyValueFrom(filter.preBeautyInfo)
                        recipe.preBeautyInfo = preBeautyInfo
                    }
                    if (filter.postBeautyInfo.isAdjusted) {
                        val postBeautyInfo = BeautyInfo()
                        postBeautyInfo.copyValueFrom(filter.postBeautyInfo)
                        recipe.postBeautyInfo = postBeautyInfo
                    }
                    if (filter.shapeInfo.isAdjusted) {
                        val shapeInfo = ShapeInfo()
                        shapeInfo.copyValueFrom(filter.shapeInfo)
                        recipe.shapeInfo = shapeInfo
                    }
                    if (filter.stereoInfo.isAdjusted) {
                        val stereoInfo = StereoInfo()
                        stereoInfo.copyValueFrom(filter.stereoInfo)
                        recipe.stereoInfo = stereoInfo
                    }
                    // Eyes are checked with hasChanged() instead of isAdjusted.
                    if (filter.eyesInfo.hasChanged()) {
                        val eyesInfo = EyesInfo()
                        eyesInfo.copyValueFrom(filter.eyesInfo)
                        recipe.eyesInfo = eyesInfo
                    }
                    if (filter.shrinkInfo.isAdjusted) {
                        val shrinkInfo = ShrinkInfo()
                        shrinkInfo.copyValueFrom(filter.shrinkInfo)
                        recipe.shrinkInfo = shrinkInfo
                    }
                    // Copied only when some value differs from a default-constructed
                    // AdjustRenderArgs.
                    if (filter.adjustRenderArgs.isTheSameAsAno(AdjustRenderArgs()).not()) {
                        val adjustRenderArgs = AdjustRenderArgs()
                        adjustRenderArgs.copyValueFrom(filter.adjustRenderArgs)
                        recipe.adjustRenderArgs = adjustRenderArgs
                    }
                    // -1 means no preset; an unknown id gives null for all three models.
                    if (filter.presetId != -1) {
                        val presetListBean =
                            BraviNorConfig.instance.getPresetById(filter.presetId)
                        recipe.cyneVelModel = presetListBean?.cyneVelModel
                        recipe.tuneFlareModel = presetListBean?.tuneFlareModel
                        recipe.radiusBlurModel = presetListBean?.radiusBlurModel
                    }

                    recipe.isVideoMode = cameraAreaController.videoMode
                    recipe.isSelfTimerMode = owner.trackingController.isSelfTimerMode()

                    recipe.isAutoExposure = filter.isAutoExposure()
                    recipe.shutterSpeed = filter.exposureTime
                    recipe.iso = filter.iso
                    recipe.exposure = filter.exposure

                    // Both reads assert the model is non-null, so a null white balance model
                    // throws here before anything is saved.
                    recipe.whiteBalanceType = filter.getWhiteBalanceModel()!!.whiteBalanceType
                    recipe.whiteBalanceIntensity = filter.getWhiteBalanceModel()!!.tempIntensity

                    cameraAreaController.pageContext.let { pageContext ->
                        recipe.flashModeType = pageContext.sensorController.selectedTabIndex
                        recipe.flashModel =
                            pageContext.sensorController.guideState.cameraState.flashModel()
                        // Falls back to 0f when no camera controller exists.
                        recipe.zoomIntensity =
                            cameraAreaController.cameraController?.curZoomIntensity ?: 0f
                        recipe.ratioType =
                            pageContext.sensorController.guideState.ratioState.softenIntensity
                        recipe.resolutionType =
                            pageContext.sensorController.guideState.frameRateState.mode
                    }
                    recipe.useAsterism = filter.isUseAsterism
                    // A preset wins over a recipe; for a recipe, the source recipe's presetId is
                    // looked up, or -1 if it is not found. With both ids at -1, presetId keeps its
                    // current value.
                    when {
                        filter.presetId != -1 -> {
                            recipe.presetId = filter.presetId
                        }
                        filter.recipeId != -1 -> {
                            // 如果是方案，需要找到源头的presetId
                            recipe.presetId = manager.findRecipeById(filter.recipeId)?.presetId ?: -1
                        }
                    }
                    // The bean is saved before any thumbnail exists; ThumbnailTask later sets
                    // thumbPath on this same object and FinishSaveTask sends the event again.
                    manager.saveRecipe(recipe)
                    manager.sendRecipeEvent()

                    this.refresh()

                    hideKeyboard()

                    // Clears the recipe field, but the lambda parameter recipe shadows it, so the
                    // code below still uses the saved bean.
                    disable()

                    owner.pageContext.let { pageContext ->
                        if (quickSave) {
                            // The tip appears only the first time, because the flag is written
                            // true right after it is shown.
                            if (SpHelper.prefs.getBoolean("SP_KEY_SHOW_QUICK_SAVE_PRESET", false).not()) {
                                pageContext.updateController.quickSaveTip.show()
                                SpHelper.putValue(true, "SP_KEY_SHOW_QUICK_SAVE_PRESET")
                            }
                            Analytics.event("相机_配方快捷保存入口_保存成功")
                            quickSave = false
                        } else {
                            ToastUtils.show(R.string.preset_saved)
                            Analytics.event("相机_预设_配方_保存成功")
                        }
                        // These values are read before the filter is changed below, so
                        // FinishSaveTask can write them back after the shot.
                        if (resetAfterSave) {
                            val cameraMode = pageContext.cameraAreaController.cameraMode
                            val selectedTabIndex =
                                pageContext.sensorController.selectedTabIndex
                            val extraFilterId =
                                pageContext.cameraAreaController.filterModel.extraFilterId
                            val useAsterism =
                                pageContext.cameraAreaController.filterModel.isUseAsterism
                            val useRadiusBlur =
                                pageContext.cameraAreaController.filterModel.isUseRadiusBlur

                            if (cameraMode == 1002) {
                                pageContext.cameraAreaController.refreshCaptureMode()
                            }
                            // Only when a camera controller exists are the flags cleared and the
                            // camera area refreshed before the photo; FinishSaveTask turns them
                            // back and re-enables post rendering.
                            pageContext.cameraAreaController.takeIf { it.cameraController != null }?.let {
                                filter.isUseAsterism = false
                                filter.isUseRadiusBlur = false
                                filter.isDisablePostRender = true
                                it.refresh()
                            }
                            pageContext.cameraAreaController.cameraController?.let {
                                // selectedTabIndex goes into the parameter named presetId and
                                // travels unchanged through the whole chain.
                                it.takePicture(
                                    PhotoSaveCallback(
                                        it,
                                        recipe,
                                        selectedTabIndex,
                                        this,
                                        filter,
                                        extraFilterId,
                                        useAsterism,
                                        useRadiusBlur
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Edits the given bean in place and clears resetAfterSave so a later save skips the thumbnail
     * photo. It calls super.enable() directly so this class's enable() does not replace the bean.
     */
    fun loadRecipe(recipeBean: CameraRecipeBean) {
        this.recipe = recipeBean
        resetAfterSave = false
        super.enable()
    }

    // Reapplying the selected recipe on the old page; that page carries no job, so nothing is done.
    fun applyRecipe(recipeBean: CameraRecipeBean) {
    }
}
