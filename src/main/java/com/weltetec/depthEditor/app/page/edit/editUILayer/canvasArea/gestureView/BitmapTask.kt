/*
 * A Runnable that writes a bitmap to a project path on whichever thread runs it and reports back
 * through a shared array and a latch. The only constructor sets kind 1, so run resolves a path
 * from presetId, writes the bitmap, stores a FileLocation with offset 0 in the array's first slot,
 * and counts the latch down. A caller should await the latch and then read slot 0, which stays
 * unset if the path lookup or write threw.
 */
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
 * The job is picked by constructor. Kind 1 writes a bitmap to a file and releases a latch.
 */
class BitmapTask : Runnable {
    private val kind: Int
    private val presetId: String
    private val bitmap: Bitmap?
    private val owner: Any?
    private val extra: Any?
    private val latch: Any?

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
            1 -> {
                val manager = owner as ProjectFileManager
                val locations = (extra as Array<FileLocation?>)
                val countDownLatch = latch as CountDownLatch
                try {
                    val fp = PrjPathUtil.getExternalPath(presetId)
                    BitmapUtil.writeBitmapToFile(fp, bitmap)
                    locations[0] = FileLocation(fp, 0)
                } finally {
                    // Kept in finally so a waiting thread is released even when the write throws;
                    // the exception still propagates out of run.
                    countDownLatch.countDown()
                }
            }
        }
    }
}
