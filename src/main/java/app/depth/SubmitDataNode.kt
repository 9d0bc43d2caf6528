/*
 * Writes a depth bitmap to a file whose path is derived from the format, project id and image
 * path. submitData schedules the work through requestAsync, pairing a ProjectChangedSupplier with
 * a PayloadTaskRunnable for the given project and image. process then reads prjId, imagePath,
 * format and depthBitmap from the node's fields. It ends the pipeline with a failure if any of
 * them is missing or if the write fails. The node's output is taskFactory, whose completables do
 * nothing.
 */
package app.depth

import android.graphics.Bitmap
import androidx.media3.exoplayer.PayloadTaskRunnable
import app.bitmap.BitmapUtil
import app.dispatch6.RenderParams
import app.render.graph.Completable
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import geometry.PointMath
import process.OutputHolder

class SubmitDataNode(executor: TaskExecutor, name: String) :
    ImportNodeBase<NodeOutput<*>>(executor, name) {
    var imagePath: String? = null
    var prjId: String? = null
    /**
     * May be null, in which case createOutput returns null.
     */
    var taskFactory: TaskFactory? = null
    /**
     * Zero counts as unset and makes process fail.
     */
    @JvmField var format = 0

    override fun createOutput(): NodeOutput<*>? = taskFactory

    override fun onRelease() = Unit

    fun submitData(prjId: String, imagePath: String) {
        // The supplier compares these arguments against the node's current prjId and imagePath.
        requestAsync(
            "submitData",
            ProjectChangedSupplier(this, prjId, imagePath),
            PayloadTaskRunnable(this, 13, prjId, imagePath)
        )
    }

    override fun process(deps: RenderParams): PipelineResult {
        // The fields are copied to locals so the null check and the write use the same values.
        val prjId: String? = this.prjId
        val imagePath: String? = this.imagePath
        val bitmap: Bitmap? = depthBitmap
        // Any missing input terminates the pipeline instead of writing; a format of 0 is treated
        // as missing.
        if (bitmap == null || format == 0 || prjId == null || imagePath == null) {
            return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(RuntimeException("depth bitmap ==null??"))
        }
        val result =
            BitmapUtil.writeBitmapToFile(PointMath.buildDepthPath(format, prjId, imagePath), bitmap)
        // A false result from writeBitmapToFile also terminates the pipeline.
        if (!result) {
            return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(RuntimeException("write fail!!"))
        }
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    class TaskFactory : OutputHolder<Completable>() {
        class NoOpTask : Completable {
            override fun complete() = Unit
        }

        /**
         * Each call returns a new NoOpTask whose complete does nothing.
         */
        override fun getCompletable(): Completable = NoOpTask()
        override fun release() = Unit
    }

    /**
     * Only read by process; onRelease does not recycle it.
     */
    var depthBitmap: Bitmap? = null
}
