package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.graphics.Bitmap
import com.weltetec.depthEditor.app.page.Event
import com.prilaren.vavcomposition.utils.file.FileLocation
import launcher.CoroutineLauncher
import scope.PrjFileHelper
import app.depth.ReLensAppProcessContext
import storage.PrjPathUtil
import app.bitmap.BitmapUtil
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import app.preview2.CropResultPreviewNode
import app.prjfile.save.ProjectFileManager

/**
 * There are two jobs, picked by constructor. Kind 0 shows a before-bitmap and then applies a
 * preset. Kind 1 writes a bitmap to a file and releases a latch.
 */
class BitmapTask : Runnable {
    private val kind: Int
    private val presetId: String
    private val bitmap: Bitmap?
    private val owner: Any?
    private val extra: Any?
    private val latch: Any?

    constructor(bitmap: Bitmap?, owner: OneClickPresetController, presetId: String, extra: ReLensAppProcessContext, latch: CropResultPreviewNode) {
        kind = 0
        this.bitmap = bitmap
        this.owner = owner
        this.presetId = presetId
        this.extra = extra
        this.latch = latch
    }

    constructor(owner: ProjectFileManager, presetId: String, bitmap: Bitmap?, extra: Array<FileLocation?>, latch: CountDownLatch) {
        kind = 1
        this.owner = owner
        this.presetId = presetId
        this.bitmap = bitmap
        this.extra = extra
        this.latch = latch
    }


    override fun run()  {

        when (kind)  {
            0 -> {
                val controller = owner as OneClickPresetController
                val context = extra as ReLensAppProcessContext
                val node = latch as CropResultPreviewNode

                // With no bitmap, only the applying flag is cleared and no preset is applied.
                if (bitmap == null) {
                    controller.oneClickPresetApplyingPreset = false
                    return
                }

                // The canvas's preview state holds the before-bitmap, as SwitchTask2 kind 18 keeps
                // the one-click preset's captured preview there.
                val compareState = controller.pageContext.canvasArea.previewModel
                // The previous before-bitmap is recycled before being replaced, and compareState
                // then holds the new one, fully shown.
                BitmapUtil.recycleIfAlive(compareState.previewBitmap)
                compareState.previewBitmap = bitmap
                compareState.alpha = 1f
                compareState.pageContext.dispatchEvent(Event.EventPresets.SCALE)

                val scope = PrjFileHelper.newCoroutineScope(Dispatchers.Main)
                CoroutineLauncher.launch(scope, null, OneClickPresetController.ApplyOneClickPreset(controller, presetId, context, node, null), 3)
            }

            1 -> {
                val manager = owner as ProjectFileManager
                val locations = (extra as Array<FileLocation?>)
                val countDownLatch = latch as CountDownLatch
                // If the write throws, locations[0] is left untouched.
                try {
                    val fp = PrjPathUtil.getExternalPath(presetId)
                    BitmapUtil.writeBitmapToFile(fp, bitmap)
                    locations[0] = FileLocation(fp, 0)
                } finally {
                    // The latch is counted down in finally, so the waiting thread is released even
                    // when the write fails.
                    countDownLatch.countDown()
                }
            }
        }
    }
}
