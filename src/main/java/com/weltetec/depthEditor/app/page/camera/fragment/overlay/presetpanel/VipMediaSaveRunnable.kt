/*
 * Runs one of three unrelated jobs chosen by mode, with target and payload cast to that mode's
 * types. Mode 0 applies the panel's span size for a position and hides its category strip. Mode 1
 * saves each existing media file in a list to the album and logs success events. It then refreshes
 * VIP resources and posts a follow-up to the album page. Any other mode sets a preview node's
 * offset from index and copies a transform into it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import analytics2.Analytics
import android.view.View
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixPreviewNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import app.util3.MediaUtil
import media.LocalMediaSaver
import app.dispatch6.DispatchRunnable
import analytics.ThreadUtils
import java.io.File

class VipMediaSaveRunnable(
    val target: Any,
    val payload: Any?,
    val index: Int,
    val mode: Int
) : Runnable {
    /**
     * Fixes mode 2, so run() takes the node branch with the transform as payload and index as the
     * vertical offset.
     */
    constructor(
        node: CyriLixPreviewNode,
        index: Int,
        positionTransformModel: PositionTransformModel
    ) : this(node, positionTransformModel, index, 2)

    override fun run() {
        when (mode) {
            0 -> {
                target as BraviNorPanel
                val binding = payload as PageBraviNorPanelViewBinding
                BraviNorPanel.applySpanSize(binding.rvFilter, index)
                binding.clCategory.visibility = View.GONE
            }

            1 -> {
                val list = target as List<CameraMediaBean>
                val cameraAlbumPageContext = payload as CameraAlbumPageContext
                for (bean in list) {
                    val file = File(bean.getPath())
                    // A path whose file is gone is skipped without logging anything.
                    if (!file.exists()) {
                        continue
                    }

                    var mediaSaveResult: MediaSaveResult
                    // Live photos go through the live-photo saver with a stored flag that defaults
                    // to true when unset, and other media are copied into the album. Both calls
                    // need a non-null activity, or the first existing file throws.
                    if (bean.isLivePhoto) {
                        mediaSaveResult = LocalMediaSaver.saveLivePhoto(
                            cameraAlbumPageContext.activity!!,
                            bean.getPath(),
                            bean.videoThumbPath,
                            SpHelper.spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                        )
                    } else {
                        // A null copy result throws here, ending the loop so later items are not
                        // saved and the refresh below does not run.
                        mediaSaveResult = MediaUtil.copyToAlbum(cameraAlbumPageContext.activity!!, bean, file)!!
                    }
                    if (mediaSaveResult.isSaveSuccess) {
                        Analytics.logEvent("VIP暂存生效_保存成功")
                        // index 5 selects which of two follow-up success events is logged.
                        if (index == 5) {
                            Analytics.logEvent("VIP暂存生效_保存成功_VIP分类页")
                        } else {
                            Analytics.logEvent("VIP暂存生效_保存成功_其他")
                        }
                    }
                }

                // This runs after the loop even when the list is empty or nothing was saved.
                CameraMediaManager.getInstance().refreshVipResources()
                ThreadUtils.post(DispatchRunnable(cameraAlbumPageContext, 17))
            }

            else -> {
                val thisRef = target as CyriLixPreviewNode
                val positionTransformModel = payload as PositionTransformModel
                thisRef.offsetY = index
                thisRef.transformModel.copyValueFrom(positionTransformModel)
            }
        }
    }
}
