package app.dispatch6

import android.graphics.BitmapFactory
import app.enhance.remote.BelleDorManager2
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoader
import com.weltetec.depthEditor.app.page.debugTestVNNUtil.DebugTestVNNUtilActivity
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import util.MainThread

/**
 * Runs the task selected by [kind] on [first] and [second]. Kind 7 finishes an edit-page depth
 * analysis, kind 11 decodes the photo picked on the VNN test page, kind 17 advances an enhance
 * task's simulated progress, kind 18 reports a task page's gallery save (as CallbackTask kind 17
 * does). Callers of the other kinds show no job.
 */
class TaggedRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            7 -> (first as DepthAnalysisLoader).finishEditAnalysis(second as Runnable?)
            11 -> {
                val activity = first as DebugTestVNNUtilActivity
                val path = second as String
                // An empty or unreadable path leaves bitmap null; the wait screen is closed either way.
                activity.bitmap = if (path.isEmpty()) null else BitmapFactory.decodeFile(path)
                MainThread.post { activity.setWaitScreen(false) }
            }
            17 -> (first as BelleDorManager2).advanceTask(second as BelleDor)
            18 -> CallbackTask(17, first, second).run()
            // 3 (a processing error for its callback host), 8 (BraviNorPanel's preset list once
            // laid out), 9 (the size menu's scroll view), 13 (SelneTroPage with an edit layout
            // id), 14 (SelneTroPage's brush state from a mask bitmap) and 16 (LensResManager's
            // download of one resource: no remote address is set anywhere): their callers show
            // no job.
            3, 8, 9, 13, 14, 16 -> {}
            else -> throw UnsupportedOperationException("TaggedRunnable kind $kind")
        }
    }
}
