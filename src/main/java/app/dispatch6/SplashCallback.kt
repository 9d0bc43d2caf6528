/*
 * Adapts several listener interfaces to splash, camera, texture list, sound effect and aperture
 * targets, with each method casting the untyped target to the one type it needs. Device info fills
 * the shared DeviceCapability instance, and texture list items are marked selected, downloading or
 * downloaded. Sound choices are saved and forwarded as a page event, and text from the blur input
 * updates the aperture model. accept and invoke branch on kind but have only an else branch, so
 * every kind behaves alike.
 */
package app.dispatch6

import app.holder.AppContextHolder
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.aperture.ApertureEditController
import app.aperture.LowLevelApertureMenuPage
import device.DeviceCapability
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.DispatchSliderProgress
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.manager.SoundLoadTask
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel
import com.weltetec.depthEditor.app.page.soundeffect.BaseSoundEffectActivity
import com.weltetec.depthEditor.app.page.soundeffect.BaseSoundEffectPageContext
import com.weltetec.depthEditor.app.page.splash.BaseSplashPageContext
import com.weltetec.depthEditor.app.page.splash.SplashPageContext
import com.prilaren.deviceinfo.model.DeviceInfo
import app.config.AppConfig
import assets.TextureResManager
import app.page.panel.Panel
import app.page.panel.PanelState
import input.BlurInputListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import util.timed.PlayerEvents
import signaldata.Signal
import signals.SignalCallback
import app.render3.FloatConsumer
import app.soundeffect.SoundEffectAdapter

class SplashCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    AppConfig,
    PlayerEvents.PlayerListener, FloatConsumer,
    BlurInputListener,
    DoubleBufferList.ItemUpdater<TextureListItemUIModel>,
    SoundEffectAdapter.OnSoundEffectSelectListener,
    SignalCallback {

    override fun onDeviceInfo(device: DeviceInfo) {
        val impl = this.target as SplashPageContext
        val impl2 = DeviceCapability.instance
        // Fields are set and applied before inited turns true, so a reader that checks inited
        // finds the device info and preview limit already in place.
        impl2.deviceInfo = device
        impl2.applyDeviceInfo()
        val context = AppContextHolder.appContext
        impl2.initPreviewLimit(context)
        impl2.inited = true
        BaseSplashPageContext.logDeviceInfo()
    }

    override fun accept(value: Float) {
        var impl = this.target
        when (this.kind) {
            else -> {
                val fragment = impl as CameraAreaFragment2
                // Every kind goes to CameraAreaFragment2. The coroutine runs on the main thread
                // and ends with the fragment's lifecycle.
                fragment.lifecycleScope.launch(Dispatchers.Main) { DispatchSliderProgress(value, fragment).run() }
            }
        }
    }

    override fun update(index: Int, item: BufferItem<*, *>?, other: BufferItem<*, *>?): Boolean {
        val selectedId = this.target as String
        val model = item as TextureListItemUIModel
        other as TextureListItemUIModel
        // TextUtils.equals treats two nulls as equal, so a null selected id matches an item whose
        // utilItemId is null.
        model.setSelected(TextUtils.equals(model.utilItemId, selectedId))
        val manager = TextureResManager.TextureResManagerHolder.INSTANCE
        val id = model.utilItemId
        // The main-thread check runs before pendingDownloads and isDownloaded are read.
        TextureResManager.assertMainThread()
        model.downloading = manager.pendingDownloads.contains(id)
        model.downloaded = manager.isDownloaded(model.utilItemId)
        return true
    }

    override fun onSelect(soundItem: CameraSettingManager.ShutterSound) {
        val activity = this.target as BaseSoundEffectActivity
        val impl: BaseSoundEffectPageContext = activity.pageContext
        val settingManager = CameraSettingManager.INSTANCE
        settingManager.settingModel
            .shutterSoundEffectId = soundItem.name
        val int2 = soundItem.resId
        if (int2 != 0) {
            val handler = settingManager.handler
            // As in the router's sound listener, a resId of 0 skips loading, and any other id is
            // loaded through the setting manager's handler.
            handler.post(SoundLoadTask(settingManager, int2))
        }
        impl.isNeedsVip = soundItem.needsVip
        // Instead of closing, this variant records on the page context whether the sound needs
        // VIP, then dispatches the SCALE event.
        impl.dispatchEvent(Event.EventPresets.SCALE)
    }

    override fun invoke(listener: Any?) {
        when (this.kind) {
            else -> {
                // The cast throws ClassCastException for any listener that is not a Signal.
                listener as Signal
            }
        }
    }

    override fun onBlurInput(value: String?) {
        val panel: Panel<*> = this.target as LowLevelApertureMenuPage
        // parseInt runs before the controller check, so a null or non-numeric value throws
        // NumberFormatException even when the controller is missing or disabled.
        val blur = Integer.parseInt(value)
        val controller = panel.page as ApertureEditController?
        if ((controller != null) && controller.enabled) {
            val model: LowLevelApertureModel = controller.apertureModel
            // Only a changed value is written and refreshes the preview. With blur at 40, input
            // "40" does nothing, while "55" sets 55 and refreshes once.
            if (model.getBlur() != blur) {
                model.setBlur(blur)
                PanelState.refreshPreview()
            }
        }
    }
}
