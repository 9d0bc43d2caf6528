/*
 * Resets the settings panel and, for a sub-edit jump, starts loading the chosen image. A fresh
 * image is submitted to the render node with a dispatch consumer on the load node. A saved project
 * is instead loaded asynchronously into an export consumer. Both consumers receive the callback.
 */
package com.weltetec.depthEditor.app.page.edit

import app.base.PageNavigator
import app.preference.PreferenceStore
import app.prjfile.save.ProjectFileManager
import util.MainThread
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

object EditPageLauncher {
    fun openEditPage(
        editPageJumpData: EditPageJumpData,
        cb: (EditPageJumpCbData) -> Unit
    ) {
        val page = PageNavigator.Holder.instance
        // The panel is released first and initialised again in both branches, so each call starts
        // from a new panel.
        page.releaseSettingsPanel()

        if (editPageJumpData.jumpToSubEditPage) {
            page.initSettingsPanel()

            MainThread.check()

            page.settingsPanel.switchToSubEditNode()

            val isPrjFileExist =
                ProjectFileManager.InstanceHolder.INSTANCE.hasPrjFile(editPageJumpData.fileLocation)

            // A saved project is loaded only when one exists and the user is neither unlocked nor
            // in a demo. Example: locked, not demo, project present gives true; an unlocked user
            // always takes the submit path.
            val needId = !(PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked || editPageJumpData.isDemo) && isPrjFileExist

            MainThread.check()

            if (!needId) {

                // Only the two demo asset images map to bundled depth maps; every other image
                // passes null.
                var depthMapPath = when {
                    editPageJumpData.fileLocation.fileFrom == 1 &&
                            editPageJumpData.fileLocation.path == NewUserBenefitManager.DEMO_IMAGE_PATH ->
                        NewUserBenefitManager.DEMO_DEPTH_PATH

                    editPageJumpData.fileLocation.fileFrom == 1 &&
                            editPageJumpData.fileLocation.path == NewUserBenefitManager.DEMO_SCENE_IMAGE_PATH ->
                        NewUserBenefitManager.DEMO_SCENE_DEPTH_PATH

                    else -> null
                }

                // The same file location is passed as both image arguments.
                page.settingsPanel.tuneHdrRenderNode2.submitImageWithOptions(
                    editPageJumpData.fileLocation,
                    editPageJumpData.fileLocation,
                    editPageJumpData.needRenderWatermark,
                    editPageJumpData.useExtendWatermark,
                    depthMapPath,
                    false
                )

                // The consumer is handed the callback and the jump data, so cb runs from that
                // consumer.
                page.settingsPanel.loadNode
                    .notifyUnknown(EditPageDispatchConsumer(0, editPageJumpData, cb))
            } else {

                var depthMapPath = when {
                    editPageJumpData.fileLocation.fileFrom == 1 &&
                            editPageJumpData.fileLocation.path == NewUserBenefitManager.DEMO_IMAGE_PATH ->
                        NewUserBenefitManager.DEMO_DEPTH_PATH

                    editPageJumpData.fileLocation.fileFrom == 1 &&
                            editPageJumpData.fileLocation.path == NewUserBenefitManager.DEMO_SCENE_IMAGE_PATH ->
                        NewUserBenefitManager.DEMO_SCENE_DEPTH_PATH

                    else -> null
                }

                ProjectFileManager.InstanceHolder.INSTANCE.loadPrjFileAsync(
                    ProjectFileManager.InstanceHolder.INSTANCE.getPrjIdOf(editPageJumpData.fileLocation),
                    EditPageExportConsumer(
                        cb, page.settingsPanel, depthMapPath, editPageJumpData
                    )
                )
            }
        } else {

            // Without a sub-edit jump only the panel is set up; nothing here calls cb.
            page.initSettingsPanel()

            MainThread.check()
        }
    }
}
