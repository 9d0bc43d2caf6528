/*
 * Finishes a SelneTro save once load progress becomes terminal. It sets the original file on the
 * model, logs one analytics event, and logs a paywall event for each of the page's flags that is
 * set. It then applies the image change. When beauty detection has found faces and the page still
 * has an activity, the change goes through SelneTroDoneCoroutine on the activity's lifecycle
 * scope. Otherwise applyImageChange is called directly.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import coroutine.CoroutineLauncher
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.function.ValueConsumer
import kotlinx.coroutines.Dispatchers
import task.loader.LoadProgress
import tracking.PaywallEventLogger
import util.DrmHelper

class SelneTroSaveCallback(
    @JvmField val owner: SelneTroPage,
    @JvmField val targetFileLocation: FileLocation?,
    @JvmField val editorStateModel: FileLocation?,
    @JvmField val depthRemoveModelKeep: String?,
    @JvmField val depthRemoveModelDel: String?,
    @JvmField val enableAi: Boolean
) : ValueConsumer<Any?> {
    override fun accept(out: Any?) {
        val loadProgress = out as LoadProgress
        if (loadProgress.isTerminal()) {
            // Inside owner.run, bare names such as modelProvider, hasShownTip, pageContext and
            // applyImageChange resolve to the SelneTroPage.
            owner.run {
                val origModel = modelProvider.get()
                origModel.origFile = targetFileLocation
                val pay = PaywallEventLogger.instance
                Analytics.logEvent("\u7f16\u8f91\u9875_AI\u6d88\u9664_\u4fdd\u5b58")
                // The three flags are checked independently, so one save can log up to three
                // paywall events.
                if (hasShownTip) {
                    pay.logEditSelneTroSave("\u57fa\u7840")
                }
                if (hasPendingRemove) {
                    pay.logEditSelneTroSave("AI\u6d88\u9664")
                }
                if (hasPendingDetect) {
                    pay.logEditSelneTroSave("\u667a\u80fd\u8bc6\u522b")
                }
                // This debug log fires only while pendingSave is above zero and hasPendingDetect
                // or hasPendingRemove is set. A pendingSave of zero or less skips it.
                if (pendingSave > 0 && (hasPendingDetect || hasPendingRemove)) {
                    DrmHelper.logDebug(
                        "\u7f16\u8f91\u9875_AI\u6d88\u9664_\u514d\u8d39\u8bd5\u7528_\u4fdd\u5b58\u6210\u529f",
                        "action",
                        "\u7f16\u8f91\u9875_AI\u6d88\u9664_\u514d\u8d39\u8bd5\u7528_\u4fdd\u5b58\u6210\u529f",
                        "GACN4_8",
                        "\u7f16\u8f91\u9875_AI\u6d88\u9664_\u514d\u8d39\u8bd5\u7528_\u4fdd\u5b58\u6210\u529f: "
                    )
                }
                val tuneBeautyModel: TuneBeautyModel =
                    modelProvider.get().renderModel.tuneModel.tuneBeautyModel
                val hasDetected: Boolean = tuneBeautyModel.hasDetected
                val basePageContext = pageContext
                // Example: if hasDetected is false, or faceCount is 0, this direct path runs
                // whether or not an activity exists. The non-null assertions throw
                // NullPointerException if any of the four constructor values is null.
                if (!hasDetected || tuneBeautyModel.faceCount <= 0) {
                    applyImageChange(
                        editorStateModel!!,
                        targetFileLocation!!,
                        depthRemoveModelKeep!!,
                        depthRemoveModelDel!!,
                        enableAi,
                        true
                    )
                } else if (basePageContext.getActivity() == null) {
                    applyImageChange(
                        editorStateModel!!,
                        targetFileLocation!!,
                        depthRemoveModelKeep!!,
                        depthRemoveModelDel!!,
                        enableAi,
                        true
                    )
                } else {
                    val activity = basePageContext.getActivity()!!
                    // The coroutine receives the four nullable values without assertion, together
                    // with the tuneBeautyModel, and runs in the activity's lifecycleScope.
                    CoroutineLauncher.launch(
                        (activity as LifecycleOwner).lifecycleScope,
                        Dispatchers.b,
                        SelneTroDoneCoroutine(
                            targetFileLocation,
                            this,
                            editorStateModel,
                            depthRemoveModelKeep,
                            depthRemoveModelDel,
                            enableAi,
                            true,
                            tuneBeautyModel,
                            null
                        ),
                        2
                    )
                }
            }
        }
    }
}
