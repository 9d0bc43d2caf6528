package app.dispatch6

import android.view.Display
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialogs.DalnoZaMenu
import cancellation.CancellableFuture
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CenterAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.ProgressCoroutine
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.sliderValueCoroutine
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.manager.SoundLoadTask
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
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
import propagation.FuturePropagation
import app.render3.FloatConsumer
import app.soundeffect.SoundEffectAdapter
import app.soundeffect2.SoundEffectSettingPageContext
import video.FrameReleaseHelper

/**
 * One object serves several callback interfaces: target is cast to the type each method needs, and
 * kind picks the branch where a method has more than one. A target of the wrong type throws
 * ClassCastException on first use.
 */
class RouterCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    FutureFactory.Resolver,
    PlayerEvents.PlayerListener,
    FrameReleaseHelper.DisplayHelper.Listener,
    KeyboardVisibilityWatcher.Listener,
    SoundEffectAdapter.OnSoundEffectSelectListener,
    FloatConsumer,
    DoubleBufferList.ItemUpdater<LensListItemInfo> {

    /**
     * The reported height is the view height minus the inset, e.g. a 2000 px view with 800 px of
     * insets reports 1200.
     */
    override fun onContentInsetChanged(v: View, isShow: Boolean, insets: Int) {
        val impl = target as NewCameraActivity
        val int = NewCameraActivity.DEFAULT_INDEX
        impl.getCurrentViewModel()
            .handleEvent(CameraIntent.OnKeyBoardHeightChangeEvent(isShow, v.height - insets))
    }

    override fun updateRefreshRate(display: Display?) {
        val impl = target as FrameReleaseHelper
        if (display != null) {
            // 1e9 divided by the rate in Hz, truncated: at 60 Hz this is 16666666.
            val refreshRateUs = (1e9 / display.refreshRate).toLong()
            impl.refreshDurationUs = refreshRateUs
            // 80% of the refresh duration; multiplying before dividing keeps integer precision,
            // e.g. 16666666 * 80 / 100 = 13333332.
            impl.frameDurationUs = (refreshRateUs * 80) / 100
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Marks both durations as unset
            impl.refreshDurationUs = -9223372036854775807L
            impl.frameDurationUs = -9223372036854775807L
        }
    }

    override fun update(index: Int, item: BufferItem<*, *>?, other: BufferItem<*, *>?): Boolean {
        val impl = target as DalnoZaMenu
        val listItemInfo = item as LensListItemInfo
        other as LensListItemInfo
        // The tag shows only when the item has one and its id has not been seen; other is only
        // type-checked, and true is always returned.
        listItemInfo.setShouldShowNewTag(listItemInfo.hasNewTag && !impl.isNewTagSeen(listItemInfo.id))
        return true
    }

    override fun onSelect(soundItem: CameraSettingManager.ShutterSound) {
        val impl = target as SoundEffectSettingPageContext
        val settingManager = CameraSettingManager.INSTANCE
        settingManager.settingModel
            .shutterSoundEffectId = soundItem.name
        val int2 = soundItem.resId
        // A soundId of 0 leaves nothing to load; the chosen id is still stored above.
        if (int2 != 0) {
            val handler = settingManager.handler
            // The load runs on the setting manager's handler, not on the caller's thread.
            handler.post(SoundLoadTask(settingManager, int2))
        }
        impl.selected = soundItem.needsVip
        // needsVip is set before closing so the page state is complete when it closes.
        impl.tryClose()
    }

    override fun accept(f: Float) {
        var impl = this.target
        when (this.kind) {
            // Kind 7 drives the slider on CameraAreaFragment; every other kind (8) goes to
            // CenterAreaFragment.
            7 -> {
                val fragment = impl as CameraAreaFragment
                fragment.lifecycleScope.launch(Dispatchers.Main) { sliderValueCoroutine(f, fragment) }
            }

            else -> {
                val fragment = impl as CenterAreaFragment
                fragment.lifecycleScope.launch(Dispatchers.Main) { ProgressCoroutine(f, fragment)() }
            }
        }
    }

    override fun describeResult(completer: FutureFactory.Completer): String {
        when (kind) {
            else -> {
                val impl = target as CancellableFuture
                // The label embeds the future's own string form.
                FuturePropagation.propagate(false, impl, completer, MoreExecutors.directExecutor())
                return "nonCancellationPropagating[$impl]"
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            else -> {
                val impl = target as androidx.media3.common.p_2
                (listener as androidx.media3.common.K_2.c_2).Y(impl)
            }
        }
    }

}
