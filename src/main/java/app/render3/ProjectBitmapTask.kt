package app.render3

import android.graphics.Bitmap
import android.util.Log
import app.view.layout.BitmapUtils
import elvolia.ElvoLiaPaths

/**
 * One of the three tasks that build a new ElvoLia project (see ElvoLiaPrjModelNode): writes the
 * project's source bitmap as its thumbnail, the file the project list shows, then recycles the
 * copy it was handed. The callback gets whether the file was written (false without a bitmap).
 */
class ProjectBitmapTask(
    private val prjId: String,
    private val renderTag: Int,
    private val bitmap: Bitmap?,
    private val callback: (Boolean) -> Unit
) : Runnable {
    override fun run() {
        val saved = BitmapUtils.saveBitmap(ElvoLiaPaths.getThumbPath(prjId), bitmap)
        if (!saved) Log.e("ProjectBitmapTask", "thumbnail not written, renderTag=$renderTag")
        bitmap?.recycle()
        callback(saved)
    }
}
