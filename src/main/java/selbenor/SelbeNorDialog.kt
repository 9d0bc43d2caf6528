/*
 * Resets the camera's settings to fixed defaults when the dialog's confirm button is clicked, and
 * handles cancel. A caller must set binding and state before clicks arrive; state supplies the
 * page context and the pendingRestore flag. On confirm, onClick works through sections for
 * general, exposure, color, beauty, settings, continuous shooting, portrait and DSLR values. It
 * writes defaults through StorageBase, CameraSettings, SpHelper and several singleton managers,
 * and refreshes page components only where a stored path or bitrate mode actually changed. Confirm
 * always ends by dispatching SCALE, and either button dispatches it again while pendingRestore is
 * set, clearing the flag first.
 */
package selbenor

import android.view.View
import androidx.activity.MultiActionRunnable
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.model.ContinuousOperationModel
import com.weltetec.depthEditor.app.page.camera.manager.BeautyPaletteDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraPreferences
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.manager.DslrColorDefaultSettingConfig
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateController
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PageCameraSettingSelbeNorDialogBinding
import camera.savepath.CameraSaveSettings
import executor.factory.ShootOperationExecutor
import app.storage.CameraSettings
import app.storage.StorageBase
import app.prefs.WatermarkPrefs

//恢复设置弹窗
class SelbeNorDialog {
    /**
     * Holds btnOk and btnCancel. onClick compares the clicked view against them through !!, so the
     * binding must be non-null whenever state is set, or a click throws NullPointerException.
     */
    var binding: PageCameraSettingSelbeNorDialogBinding? = null
    /**
     * Supplies the page context and the pendingRestore flag; while it is null, every click is
     * ignored, cancel included.
     */
    var state: SelbeNorState? = null
    /**
     * Chooses the branch by comparing the clicked view with the two buttons. btnOk resets and
     * notifies, btnCancel only settles a pending restore, and any other view does nothing.
     */
    public fun onClick(v: View){
        // Copied to a local because a mutable property cannot be smart cast; a null state returns
        // here before the binding is touched.
        val localState = state ?: return
        val pageContext = localState.pageContext
        when (v) {
            binding!!.btnOk -> {
                //恢复默认相机设置参数
                CameraSettings.setPreserveCameraMode(true)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "preserve_custom_parameters", false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "preserve_color", false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "preserve_beauty_options", false)
                // Resets the in-memory setting model, and the cached fields below are assigned
                // directly, so they match the stored defaults without a reload.
                CameraSettingManager.instance.settingModel.reset()
                CameraSettings.cachedFocus = false
                CameraSettings.cachedInt = 0
                CameraSettings.cachedHistogram = true
                CameraSettingManager.instance.loadSoundsAsync()
                WatermarkPrefs.watermarkId = "w14"
                WatermarkPrefs.autoSaveWithWatermark = false
                val spHelper = CameraSaveSettings.preferences
                // Writes only when the stored value differs from the default, so refresh runs only
                // on a real change. For example, a stored 2 becomes 0, is applied, and
                // saveSettings refreshes, while a value already at 0 skips all three steps.
                if (spHelper.getInt("SP_KEY_SAVE_PATH", 0) != 0) {
                    spHelper.putInt("SP_KEY_SAVE_PATH", 0)
                    spHelper.apply()
                    pageContext.saveSettings.refresh()
                }
                // Same check for the video path, whose default is 1 rather than 0; when both paths
                // change, saveSettings is refreshed twice.
                if (spHelper.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) != 1) {
                    spHelper.putInt("SP_KEY_SAVE_VIDEO_PATH", 1)
                    spHelper.apply()
                    pageContext.saveSettings.refresh()
                }
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "CHANGE_TO_PORTRAIT_MODE_WHEN_SWITCH_LENS", true)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "reset_camera_data", true)
                CameraSettings.setDefaultVideoMode(false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "default_dslr_use_video_mode", false)
                CameraSettings.setDefaultContinuousShootMode(false)
                //曝光
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "default_use_auto_iso", true)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "default_shutter_speed", 0.5f)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "default_iso", 0.5f)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "default_exposure", 0.5f)
                //色彩
                StorageBase.saveInt(CameraSettings.getPrefs(), "default_wb_type", 0)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "default_wb_temp", 0.5f)
                CameraSettings.setDefaultZoom(1f)
                CameraSettings.setCameraFilterId(-1)
                StorageBase.saveInt(CameraSettings.getPrefs(), "camera_filter_intensity", 60)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "use_camera_custom_params_contrast", 50f)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "use_camera_custom_params_sharpen", 0f)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "use_camera_custom_params_tint", 50f)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "use_camera_custom_params_saturation", 50f)
                StorageBase.saveString(CameraSettings.getPrefs(), "use_camera_preset_params_key", "None")
                //美颜
                StorageBase.saveInt(CameraSettings.getPrefs(), "default_beauty_skin", 30)
                StorageBase.saveInt(CameraSettings.getPrefs(), "default_beauty_shape", 0)
                StorageBase.saveInt(CameraSettings.getPrefs(), "default_beauty_mode", 0)
                CameraPreferences.beautyLevel = 1
                // Persists the beauty level only if isPreserveBeautyOptions reports true at this
                // point, while the in-memory beautyLevel above is set to 1 either way.
                if (CameraSettings.isPreserveBeautyOptions()) {
                    StorageBase.saveInt(CameraSettings.getPrefs(), "default_beauty_level", 1)
                }
                CameraPreferences.setBeautyMode(0)

                //设置
                CameraSettings.setCameraImageRatioType(1101)
                CameraSettings.setCameraVideoRatioType(1102)
                StorageBase.saveInt(CameraSettings.getPrefs(), "camera_video_resolution", 0)
                StorageBase.saveInt(CameraSettings.getPrefs(), "camera_video_frame_rate", 30)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "use_straighten_line", false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "use_histogram", false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "use_zebra", false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "use_focus_peaking", false)
                StorageBase.saveInt(CameraSettings.getPrefs(), "grid_line_mode", 0)
                // switchTimerMode takes one type per call, so timer 0 is applied separately to the
                // normal, portrait and DSLR types.
                TimerShootManager.getInstance().switchTimerMode(0, TimerShootManager.TYPE_NORMAL)
                TimerShootManager.getInstance().switchTimerMode(0, TimerShootManager.TYPE_PORTRAIT)
                TimerShootManager.getInstance().switchTimerMode(0, TimerShootManager.TYPE_DSLR)
                //重置连拍
                val shootOperationExecutor = ShootOperationExecutor.instance
                // A freshly constructed model supplies the defaults. Only number, speed and timer
                // are copied, so any other field of the current model keeps its value.
                val defaultModel = ContinuousOperationModel()
                val currentModel = shootOperationExecutor.model
                currentModel.number = defaultModel.number
                currentModel.speed = defaultModel.speed
                currentModel.timer = defaultModel.timer
                // Handed to the executor only after the three fields are updated, so the runnable
                // is submitted with the reset values already in the shared model.
                shootOperationExecutor.executor.execute(MultiActionRunnable(shootOperationExecutor, 9))
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "camera_location_switch", false)
                // Keeps the page context's in-memory flag in step with the false just stored.
                pageContext.locationSwitchEnabled = false
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "default_use_front_camera", true)
                val bitrateSp = VideoBitrateController.bitrateStore
                // As with the save paths, only a mode other than 0 is rewritten, applied and
                // followed by notifyModeChanged; a mode already at 0 triggers no notification.
                if (bitrateSp.getInt("SP_KEY_BITRATE_MODE", 0) != 0) {
                    bitrateSp.putInt("SP_KEY_BITRATE_MODE", 0)
                    bitrateSp.apply()
                    pageContext.videoBitrateController.notifyModeChanged()
                }
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "USE_RELENS_SHUTTER_STYLE", false)
                SpHelper.putValue(true, "SP_KEY_SAVE_LIVE_BOTH")
                SpHelper.putValue(false, "SP_KEY_OPEN_LIVE_SOUND")
                //重置人像相机
                CameraSettings.setPreservePortraitCameraMode(false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "PRESERVE_PORTRAIT_BEAUTY", false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "PRESERVE_PORTRAIT_STYLE", false)
                StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_BEAUTY_CUSTOM_ARGS", null)
                StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_BEAUTY_PATH_V2", null)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_BEAUTY_INTENSITY_V2", -1f)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "PORTRAIT_MAKEUP_OPEN", false)
                StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_MAKEUP_CUSTOM_ARGS", null)
                StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_PALETTE_LUT_INTENSITY_V2", 50)
                StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_PALETTE_MODE_V2", "original")
                StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_PALETTE_FACE_INTENSITY_V2", 0.5f)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_PALETTE_SHAPE_INTENSITY_V2", 0.5f)
                // Clears the in-memory list if one exists, then persists an empty list, so memory
                // and storage both end up empty; a null dataList skips only the clear.
                BeautyPaletteDefaultSettingConfig.instance.dataList?.clear()
                BeautyPaletteDefaultSettingConfig.instance.saveData(ArrayList())
                StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_FACE_PRESET_ID", null)
                StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_LIVE_MODE", 0)
                StorageBase.saveString(CameraSettings.getPrefs(), "PORTRAIT_FLASH_MODEL", null)
                StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_FLASH_MODE", 0)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "PORTRAIT_IS_FRONT_CAMERA", false)
                StorageBase.saveInt(CameraSettings.getPrefs(), " PORTRAIT_RATIO", Int.MIN_VALUE)
                // PORTRAIT_TIMER, PORTRAIT_GRID and PORTRAIT_LIGHT_MODEL_ID receive Int.MIN_VALUE,
                // whereas the DSLR timer and grid below receive 0.
                StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_TIMER", Int.MIN_VALUE)
                StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_GRID", Int.MIN_VALUE)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_WB_INTENSITY", 0.5f)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_EXPOSURE", 0.5f)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "PORTRAIT_SOFT_OPEN", false)
                StorageBase.saveInt(CameraSettings.getPrefs(), "PORTRAIT_LIGHT_MODEL_ID", Int.MIN_VALUE)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "PORTRAIT_ZOOM_INTENSITY", 0f)
                //重置单反相机
                CameraSettings.setPreserveDslrCameraMode(false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "PRESERVE_DSLR_CAMERA_PARAMS", false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "PRESERVE_DSLR_SHOOT_PARAMS", false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "PRESERVE_DSLR_BEAUTY_PARAMS", false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "DSLR_LIVE_OPEN", false)
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "DSLR_IS_FRONT_CAMERA", false)
                StorageBase.saveString(CameraSettings.getPrefs(), "DSLR_BEAUTY_CUSTOM_ARGS", null)
                StorageBase.saveString(CameraSettings.getPrefs(), "NEW_DSLR_BEAUTY_PRESET_ID", "NONEaa")
                StorageBase.saveString(CameraSettings.getPrefs(), "DSLR_FLASH_MODEL", null)
                StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_FLASH_MODE", 0)
                StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_RATIO", Int.MIN_VALUE)
                StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_TIMER", 0)
                StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_GRID", 0)
                StorageBase.saveFloat(CameraSettings.getPrefs(), "DSLR_ZOOM_INTENSITY", 0f)
                StorageBase.saveString(CameraSettings.getPrefs(), "DSLR_CAMERA_INTENSITY_2", null)
                StorageBase.saveString(CameraSettings.getPrefs(), "DSLR_CAMERA_LUT_INTENSITY_2", null)
                StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_CAMERA_ID", 0)
                StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_LENS_ID", 0)
                StorageBase.saveInt(CameraSettings.getPrefs(), "DSLR_STYLE_ID", -1)
                // Same clear-then-save-empty sequence as the beauty palette config, applied to the
                // DSLR color defaults.
                DslrColorDefaultSettingConfig.instance.dataList?.clear()
                DslrColorDefaultSettingConfig.instance.saveData(ArrayList())
                SpHelper.putValue(false, "SP_KEY_DSLR_ANIMATION_OPEN")
                StorageBase.saveInt(CameraSettings.getPrefs(), "PRESERVE_CAMERA_ENTER_MODE", 0)

                // Dispatched on every confirm, and only after all values above have been written
                // and applied.
                pageContext.dispatchEvent(Event.EventPresets.SCALE)

                // With pendingRestore set, confirm sends SCALE a second time. The flag is cleared
                // first, so a later confirm sends only the unconditional one.
                if (localState.pendingRestore) {
                    localState.pendingRestore = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            // Cancel writes no settings. It dispatches SCALE only while pendingRestore is set and
            // clears the flag, so a second cancel does nothing.
            binding!!.btnCancel -> {
                if (localState.pendingRestore) {
                    localState.pendingRestore = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }
}
