/*
 * Adapts four listener interfaces to UI targets held in an untyped target, with each method
 * casting it to the one type that method expects. Keyboard inset changes become page events, and
 * lens list items get their new-tag flag refreshed. Shutter sound choices are saved and loaded,
 * and slider values are replayed as main-thread coroutines on one of two fragments chosen by kind.
 */
package app.dispatch6

import android.view.Display
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dalnoza.menu.FlareMenuPage
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CenterAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.ProgressCoroutine
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.sliderValueCoroutine
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.manager.SoundLoadTask
import com.weltetec.depthEditor.app.page.camera.mvi.PageEvent
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.google.common.util.concurrent.MoreExecutors
import app.concurrent.FutureFactory
import ui.keyboard.KeyboardVisibilityWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import androidx.media3.common.util.Log
import util.timed.PlayerEvents
import app.render3.FloatConsumer
import app.soundeffect.SoundEffectAdapter
import app.soundeffect2.SoundEffectSettingPageContext

class RouterCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    KeyboardVisibilityWatcher.Listener,
    SoundEffectAdapter.OnSoundEffectSelectListener,
    FloatConsumer,
    DoubleBufferList.ItemUpdater<LensListItemInfo> {

    override fun onContentInsetChanged(v: View, isShow: Boolean, insets: Int) {
        val impl = target as NewCameraActivity
        // The reported height is the view height minus insets: a 2400 px view with 1600 of insets
        // posts 800.
        impl.currentViewModel
            .postBusEvent(PageEvent.OnKeyBoardHeightChangeEvent(isShow, v.height - insets))
    }

    override fun update(index: Int, item: BufferItem<*, *>?, other: BufferItem<*, *>?): Boolean {
        val impl = target as FlareMenuPage
        val listItemInfo = item as LensListItemInfo
        other as LensListItemInfo
        // The tag shows only if the item carries one and the user has not yet clicked the flare
        // with that id. The method returns true for every item.
        listItemInfo.setShouldShowNewTag(listItemInfo.hasNewTag && !impl.hasUserClickFlare(listItemInfo.id))
        return true
    }

    override fun onSelect(soundItem: CameraSettingManager.ShutterSound) {
        val impl = target as SoundEffectSettingPageContext
        val settingManager = CameraSettingManager.INSTANCE
        settingManager.settingModel
            .shutterSoundEffectId = soundItem.name
        val int2 = soundItem.resId
        // A resId of 0 skips loading. Any other id has SoundLoadTask posted to the setting
        // manager's handler, so the load does not run on the caller's stack.
        if (int2 != 0) {
            val handler = settingManager.handler
            handler.post(SoundLoadTask(settingManager, int2))
        }
        impl.selected = soundItem.needsVip
        // The sound id is already set in the setting model before tryClose runs.
        impl.tryClose()
    }

    override fun accept(f: Float) {
        var impl = this.target
        when (this.kind) {
            // Kind 7 drives the slider on CameraAreaFragment; every other kind (8) goes to
            // CenterAreaFragment.
            7 -> {
                val fragment = impl as CameraAreaFragment
                // lifecycleScope cancels the coroutine when the fragment's lifecycle ends, and
                // Dispatchers.Main runs it on the main thread whatever thread called accept.
                fragment.lifecycleScope.launch(Dispatchers.Main) { sliderValueCoroutine(f, fragment) }
            }

            else -> {
                val fragment = impl as CenterAreaFragment
                fragment.lifecycleScope.launch(Dispatchers.Main) { ProgressCoroutine(f, fragment)() }
            }
        }
    }
}
