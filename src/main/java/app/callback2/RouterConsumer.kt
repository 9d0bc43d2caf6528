package app.callback2

import app.entitlement.PayRecordManager
import app.progress.FileUtils2
import app.progress.RemovalProcessor
import app.updateinfo.UpdateInfoState
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.home.updateinfoview.bean.VersionUpdateInfo
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.network.response.ChannelResponse
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask
import crypto.FileEncryptor
import java.io.File
import pool.Consumer
import java.util.concurrent.CountDownLatch

/**
 * The kind picks the action, as in DispatchConsumer. Target and value types differ per kind, and a
 * mismatch throws ClassCastException.
 */
class RouterConsumer(val target: Any?, val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                // The face processor is ready: the thread waiting on the latch goes on.
                (target as CountDownLatch).countDown()
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val map = target as MutableMap<Any?, Any?>
                val model = value as _2ndLMenuTuneBaseParamsTabConfigModel
                // Keyed by paramKey, so a later model with the same key replaces the earlier one.
                map[model.paramKey] = model
            }
            6 -> {
                // The loaded versions replace the state's list; the open panel (state.loading, which
                // its close clears) rebuilds its rows on the data event.
                val state = target as UpdateInfoState
                @Suppress("UNCHECKED_CAST")
                val versions = value as List<VersionUpdateInfo>?
                state.versions.clear()
                if (versions != null) {
                    state.versions.addAll(versions)
                }
                val event = Event(5)
                event.putExtraInfo("EVENT_UPDATE_INFO_DATA", Any())
                state.pageContext.dispatchEvent(event)
            }
            8 -> {
                // A channel state answer becomes whether this user's channel is open: the vip
                // channel for users with the camera benefit or a valid "vip" item, else the free
                // one. A failed request (null) is handed on as null.
                @Suppress("UNCHECKED_CAST")
                val consumer = target as Consumer<Any?>
                val channel = value as ChannelResponse?
                val vip = NewUserBenefitManager.isCameraBenefitActive() ||
                        PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                consumer.accept(channel?.let { if (vip) !it.vipChannelDisabled else !it.freeChannelDisabled })
            }
            9 -> {
                // The detect task's channel check: a closed channel or a failed request fails the
                // task (-1); an open one goes on to the upload of the image's encrypted copy (1).
                val task = target as DetectServerTask
                if (value != true) {
                    RemovalProcessor.updateTaskState(task, -1)
                } else {
                    val encryptPath = FileUtils2.getFileName("server/detect_upload.raw", task.dirNonce.toString())
                    File(encryptPath).parentFile?.mkdirs()
                    if (FileEncryptor.encrypt(task.imagePath, encryptPath)) task.encryptPath = encryptPath
                    RemovalProcessor.updateTaskState(task, 1)
                }
            }
        }
    }
}
