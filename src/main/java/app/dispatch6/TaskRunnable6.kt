package app.dispatch6

import android.graphics.Bitmap
import android.view.View
import androidx.camera.camera2.internal.compat.TwoArgTaskRunnable
import app.camera.tasks.DispatchTask
import app.edit.hsvMenu.BaseHsvMenu
import app.page.preview.LanvaVoThumbNode
import app.renvovo.EnhanceNoticeManager
import app.selneTro.TuneFilterNode
import app.view.layout.BitmapUtils
import assets.DownloadCallback
import assets.TextureResManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.CameraBottomParamsFragment
import com.weltetec.depthEditor.app.page.edit.EditPageJumpCbData
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import gl2.Framebuffer
import render.filter.FilterChainNode

/**
 * Runs one of several small tasks, selected by [kind], on [target] with [argument].
 */
class TaskRunnable6(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * Each branch casts target and argument to its own types, so a mismatched pair throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            // A video added to the in-app list is shown the way a saved photo is.
            6 -> DispatchTask(target as CameraAreaView2, 0, argument as CameraMediaBean?, true).run()
            7 -> {
                val tips = target as View
                val fragment = argument as CameraBottomParamsFragment
                // Fades the tips out over 300 ms, then gives the place back to the button.
                tips.animate().alpha(0.0f).setDuration(300L).withEndAction {
                    tips.visibility = View.GONE
                    fragment.binding.ivVelvaNix.visibility = View.VISIBLE
                }.start()
            }
            12 -> BitmapUtils.saveBitmap(argument as String?, target as Bitmap?)
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (EditPageJumpCbData) -> Unit
                cb(EditPageJumpCbData(true, (argument as PrjFileModel).id))
            }
            17 -> {
                val binding = (target as HsvPickerMenu).binding ?: return
                // hue is 0..1 across the bar.
                binding.hueBarIndicator.translationX = (argument as BaseHsvMenu).hue * binding.hueBar.width
            }
            18 -> (target as TuneFilterNode).filterModel.copyValueFrom(argument as TuneFilterModel)
            // The undo callback refreshes the depth node from the restored state, as redo does.
            19 -> TwoArgTaskRunnable(15, target, argument).run()
            21 -> TwoArgTaskRunnable(16, target as EnhanceNoticeManager, argument).run()
            25 -> (target as LanvaVoThumbNode).valvoVelId = argument as String
            27 -> {
                // The failed download leaves the pending set, so it can be requested again.
                TextureResManager.assertMainThread()
                (target as DownloadCallback).manager.pendingDownloads.remove(argument)
            }
            // Each consumer of the shared framebuffer hands back one reference.
            29 -> (target as FilterChainNode).frameAllocator.recycleRes(argument as Framebuffer)
        }
    }
}
