/*
 * Serves several unrelated callback interfaces from one class holding an untyped target. Each
 * callback casts target to the one type it works on, so an instance answers only the callbacks
 * that match what it was built with; any other callback fails on the cast. kind matters only when
 * list items are updated, where it picks between two item kinds. The callbacks touch a playback
 * clock and its waiters, tune menu selection, point copying, list item flags and imports of picked
 * files.
 */
package androidx.media3.exoplayer

import android.content.ClipData
import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.text.TextUtils
import billing.BillingManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.ShowPanelReducer
import com.weltetec.depthEditor.app.page.camera.mvi.LutImportResultHandler
import com.weltetec.depthEditor.app.page.camera.mvi.LutImportResultCallback
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import pro.ProManager
import com.prilaren.kolorofilter.entity.CurveValue
import config.DebugSettings
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import events.PlaybackEventListener
import app.function.ValueConsumer
import app.watermark.FrameLogoMenu
import app.watermark.FrameLogoState
import player.FrameSyncClock
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import timeutil.TimeUtils
import app.tune2.ParamTuneMenu
import tune.ParamTuneMenuCallback
import app.tune2.TuneParamAdapter

/**
 * In update, kind 3 treats target as the logo state and items as logo items; any other kind treats
 * target as a category id string.
 */
class PlaybackCallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    PlaybackEventListener, ActivityResultCallback<ActivityResult>, DoubleBufferList.ItemUpdater<FrameGroupListItemBean>,
    TuneParamAdapter.OnItemSelectListener, ValueConsumer<Any?> {

    /**
     * Position and duration are written before the lock is taken. Under clock.lock, waiting
     * threads are woken only once the reported position has reached targetPosition.
     */
    override fun a(position: Long, duration: Long) {
        val clock = target as FrameSyncClock
        clock.position = position
        clock.duration = duration
        synchronized(clock.lock) {
            if (TimeUtils.Companion.hasReached(clock.position, clock.targetPosition)) {
                (clock.lock as Object).notifyAll()
            }
        }
    }

    /**
     * The menu's own config is updated first, then its callback is told, if one is set; a null
     * model is passed along unchanged.
     */
    override fun onSelect(model: _2ndLMenuTuneBaseParamsTabConfigModel?) {
        val listener = target as ParamTuneMenu
        listener.setCurrentConfig(model)
        val callback = listener.callback
        if (callback != null) {
            callback.onTabConfigSelected(model)
        }
    }

    override fun accept(obj: Any?) {
        // target is the destination point and obj the source, both cast as nullable PointF.
        CurveValue.copyPoint(target as PointF?, obj as PointF?)
    }

    /**
     * Always returns true, whichever branch ran.
     */
    override fun update(position: Int, obj: BufferItem<*, *>?, obj1: BufferItem<*, *>?): Boolean {
        when (kind) {
            3 -> {
                val editModeController = target as FrameLogoState
                val writeItem = obj as FrameLogoMenu.LogoItem
                // Option types -1, 0 and 1 are selected when the current option's type matches and
                // are never deletable or locked. Other type values leave the item unchanged.
                when (writeItem.type) {
                    -1 -> {
                        writeItem.selected = editModeController.frameLogoModel2.type == -1
                        writeItem.deletable = false
                        writeItem.vip = false
                    }

                    0 -> {
                        writeItem.selected = editModeController.frameLogoModel2.type == 0
                        writeItem.deletable = false
                        writeItem.vip = false
                    }

                    1 -> {
                        writeItem.selected = editModeController.frameLogoModel2.type == 1
                        writeItem.deletable = false
                        writeItem.vip = false
                    }

                    // A custom file item is both selected and deletable only when the current
                    // option is type 2 and points at this item's location.
                    2 -> {
                        val isCurrentFile =
                            editModeController.frameLogoModel2.type == 2 && writeItem.location == editModeController.frameLogoModel2.customFileLoc
                        writeItem.selected = isCurrentFile
                        writeItem.deletable = isCurrentFile
                        writeItem.vip = false
                    }

                    // This item is never selected and is marked vip unless the debug unlock, pro
                    // status or the "vip" purchase says otherwise.
                    3 -> {
                        writeItem.selected = false
                        writeItem.deletable = false
                        writeItem.vip = !(DebugSettings.Holder.instance.isAllUnlocked()
                                || ProManager.Holder.INSTANCE.isPro()
                                || BillingManager.Holder.instance.isPurchased("vip"))
                    }
                }
            }

            else -> {
                val categoryId = target as String?
                val item = obj as FrameGroupListItemBean
                // TextUtils.equals counts two null values as equal, so an item with a null id is
                // selected when the category id is also null.
                item.selected = TextUtils.equals(item.id, categoryId)
            }
        }
        return true
    }

    override fun onActivityResult(obj: ActivityResult) {
        val presenter = target as CameraViewModel2
        val result = obj
        // -1 is Activity.RESULT_OK; cancelled or failed results do nothing at all.
        if (result.resultCode == -1) {
            // The panel state is updated before any import starts, whether one or many files were
            // picked.
            CameraViewModel.updateState(presenter.recordAudioState, ShowPanelReducer)
            val data: Intent? = result.data
            // A single returned URI takes precedence; the clip list is read only when no single
            // URI is present.
            if (data?.data != null) {
                val uri: Uri = data.data!!
                FilterLutRepository.importLut(
                    uri,
                    LutImportResultHandler(
                        presenter
                    )
                )
            } else if (data?.clipData != null) {
                val clipData: ClipData = data.clipData!!
                val count = clipData.itemCount
                // The same two single-element arrays and the item count go to every callback of
                // this batch, giving those callbacks shared mutable state across all imports.
                val total = intArrayOf(0)
                val success = intArrayOf(0)
                var i = 0
                while (i < count) {
                    val uri: Uri = data.clipData!!.getItemAt(i).uri
                    FilterLutRepository.importLut(
                        uri,
                        LutImportResultCallback(total, success, count, presenter)
                    )
                    i++
                }
            }
        }
    }
}
