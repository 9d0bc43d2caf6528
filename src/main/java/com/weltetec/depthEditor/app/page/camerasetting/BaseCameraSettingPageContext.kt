/*
 * Holds the state of the camera settings page and builds one presenter or state object per
 * settings panel, each handed this context. Location permission is checked on every page start: if
 * it is missing, the location switch is turned off and saved. A save-settings entry requested
 * earlier runs at that point. A return from the purchase page can raise the video bitrate, and
 * every returning page is passed on to the watermark menu. Back presses check the panels in a
 * fixed order before the page finishes.
 */
package com.weltetec.depthEditor.app.page.camerasetting

import androidx.core.content.ContextCompat
import android.Manifest.permission
import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.TextUtils
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.CameraGuideConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateController
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import app.storage.StorageBase
import app.storage.CameraSettings
import app.camera.presetfilter.PresetResultDispatcher
import app.soundeffect2.SoundEffectSettingPageContext
import app.camera.preserve.CameraPreservePresenter
import camerasettings.CameraSettingPresenter
import watermark.WatermarkPresenter
import guide2.GuideState
import selbenor.SelbeNorState
import zebra.ZebraState
import app.camera.guide.GuideState as CameraGuideState
import pagestate.PageState
import camera.setting.shutter.ShutterStyleState
import camera.savepath.CameraSaveSettings

open class BaseCameraSettingPageContext(appContext: PageNavigator) : BasePageContext<CameraSettingActivity?>(appContext) {
    /**
     * Read from the saved camera location setting in init, and forced to false in onStartPage when
     * either location permission is not granted.
     */
    var locationSwitchEnabled: Boolean

    /**
     * Created by its initializer, which runs before the init block because it is declared above
     * it; onStartPage enters it and back presses close it while active.
     */
    val saveSettings: CameraSaveSettings = CameraSaveSettings(this)
    var preferences: SharedPreferences? = null

    // 音效设置
    val soundEffectContext: SoundEffectSettingPageContext

    // 水印
    val watermarkPresenter: WatermarkPresenter

    // 预存设置
    val preservePresenter: CameraPreservePresenter

    // 相机设置
    val cameraSettingPresenter: CameraSettingPresenter
    val guideState: GuideState

    /**
     * When true, the next onStartPage calls saveSettings.enterPage once and then clears the flag,
     * so a later start does not enter again.
     */
    var pendingEnter = false
    val restoreState: SelbeNorState


    val videoBitrateController: VideoBitrateController


    val zebraState: ZebraState

    val cameraGuideState: CameraGuideState

    val shutterStyleState: ShutterStyleState

    val pageState: PageState

    final override fun getActivityClass(): Class<out Activity?> {
        return CameraSettingActivity::class.java
    }

    public final override fun onStartPage() {
        super.onStartPage()
        // Runs on every start, so revoking permission while away turns the switch off on return.
        if (!hasLocationPermission()) {
            locationSwitchEnabled = false
            // Persists the off state so the stored setting agrees with locationSwitchEnabled,
            // which init reads back on the next construction.
            StorageBase.saveBoolean(CameraSettings.getPrefs(), "camera_location_switch", false)
            // Dispatches the same SCALE preset event that several back-press branches send.
            dispatchScaleEvent()
        }

        if (pendingEnter) {
            saveSettings.enterPage()
            pendingEnter = false
        }
    }

    public final override fun onReturnFrom(context: BasePageContext<*>?) {
        super.onReturnFrom(context)

        // Only a return from the purchase page can change the bitrate: an active new-user camera
        // benefit or a valid "vip" pay record selects the highest one.
        if (context is PurchasePageContext) {
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                videoBitrateController.selectHighestBitrate()
            }
        }

        // Every non-null returning page context reaches the watermark menu state, including the
        // purchase page handled above.
        if (context != null) watermarkPresenter.menuState.onPageResult(context)
    }

    /**
     * True only when both fine and coarse location are granted; activity!! throws if no activity
     * is attached.
     */
    fun hasLocationPermission(): Boolean {
        return ((ContextCompat.checkSelfPermission(
            activity!!,
            permission.ACCESS_FINE_LOCATION
        )
                == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(
            activity!!, permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED))
    }


    fun dispatchScaleEvent() {
        dispatchEvent(Event.EventPresets.SCALE)
    }



    // Closes the topmost open panel; finishes the page when none is open.
    override fun onBackPressed() {
        // The order of these checks is the priority: with the camera setting presenter enabled and
        // save settings active, this press only applies the presenter.
        if (this.cameraSettingPresenter.enabled) {
            cameraSettingPresenter.apply()
        } else if (preservePresenter.enabled) {
            preservePresenter.reportLeave()
        } else if (saveSettings.active) {
            saveSettings.close()
        } else if (watermarkPresenter.pending) {
            watermarkPresenter.apply()
        } else if (guideState.finishOnEnd) {
            // The flag is cleared before SCALE is dispatched, so the next press skips this branch;
            // the restore and shutter branches below work the same way.
            guideState.finishOnEnd = false
            guideState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        } else if (soundEffectContext.active) {
            soundEffectContext.tryClose()
        } else if (restoreState.pendingRestore) {
            restoreState.pendingRestore = false
            restoreState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        } else if (videoBitrateController.pendingApply) {
            videoBitrateController.commitMode()
        } else if (zebraState.dirty) {
            zebraState.commit()
        } else if (shutterStyleState.visible) {
            shutterStyleState.visible = false
            shutterStyleState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        } else {
            finish()
        }
    }

    init {
        // selected starts false and becomes the needsVip value of the shutter sound whose name
        // equals the saved effect id; if no name matches, it stays false.
        soundEffectContext = SoundEffectSettingPageContext(this)
        soundEffectContext.selected = false
        for (sound in CameraSettingManager.INSTANCE.getShutterSounds()) {
            if (TextUtils.equals(sound.name, CameraSettingManager.INSTANCE.settingModel.shutterSoundEffectId)) {
                soundEffectContext.selected = sound.needsVip
                break
            }
        }


        // Every presenter and state below receives this context while the constructor is still
        // running.
        watermarkPresenter = WatermarkPresenter(this)

        preservePresenter = CameraPreservePresenter(this)

        cameraSettingPresenter = CameraSettingPresenter(this)
        guideState = GuideState(this)
        restoreState = SelbeNorState(this)


        videoBitrateController = VideoBitrateController(this)
        zebraState = ZebraState(this)
        cameraGuideState = CameraGuideState(this)
        shutterStyleState = ShutterStyleState(this)
        pageState = PageState(this)
        // Must be assigned here because the property has no initializer.
        locationSwitchEnabled = CameraSettings.isCameraLocationSwitch()

        // Placed after every field is assigned, so the dispatcher built with kind 2 receives a
        // fully set-up context.
        CameraGuideConfig.instance.load(PresetResultDispatcher(this, 2) as ResultCallback<List<GuideConfigModel>>)
    }
}
