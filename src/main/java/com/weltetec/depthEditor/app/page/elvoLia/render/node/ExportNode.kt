/*
 * Writes a texture to a JPEG file. submitExport queues the path with a change check. process then
 * copies sourceTexture, reads the copy into a bitmap, saves it at quality 100 and stores the path
 * in the output holder. A failed save deletes the file and returns an error result, and a missing
 * path or texture, or any exception, ends the run with a failure.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import android.graphics.Bitmap
import android.util.Log
import app.dispatch6.RenderParams
import app.render.check.ValueChangedSupplier
import app.render.graph.Completable
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import gl2.Texture
import process.BaseProcessNode
import process.OutputHolder
import util2.FileUtils2

class ExportNode(context: TaskExecutor) : BaseProcessNode<OutputHolder<Completable>>(context, "ExportNode") {

    private val output = ExportNodeOutput()

    var exportPath: String? = null
    var sourceTexture: Texture? = null

    override fun createOutput(): OutputHolder<Completable> {
        return output
    }

    override fun onRelease() {
    }

    /**
     * The change check gets the new path, but the path field is set only when the runnable runs.
     */
    fun submitExport(exportPath: String) {
        requestAsync(
            "submitData", ValueChangedSupplier(this, exportPath, 4),
            Runnable { this.exportPath = exportPath }
        )
    }

    override fun process(params: RenderParams): PipelineResult {

        val exportPath = this.exportPath
        val sourceTexture = this.sourceTexture
        if (exportPath == null || sourceTexture == null) {
            return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(RuntimeException("export err"))
        }
        try {
            // The bitmap is read from a copy of sourceTexture, and the copy is destroyed once the
            // bitmap exists.
            val copyTexture = sourceTexture.copyTexture(true)
            var bitmap = copyTexture.toBitmap()
            copyTexture.destroy()

            val saveBitmapToFile = FileUtils2.saveBitmapToFile(bitmap, exportPath,
                Bitmap.CompressFormat.JPEG, 100)
            bitmap.recycle()
            Log.d(
                "qadebug",
                "runProcessInProcessThread: exportBitmapRecycled--${bitmap.isRecycled}"
            )

            // The output's exportPath is set only after a successful save, so a failed save keeps
            // the earlier value.
            if (!saveBitmapToFile) {
                FileUtils2.deletePath(exportPath)
                return PipelineResult.PipelineResultFactory.createResultErrorAndTryExceptionProcess()
            } else {
                output.exportPath = exportPath
            }
        } catch (e: Exception) {
            return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(RuntimeException("export err"))
        }

        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    class ExportNodeOutput : OutputHolder<Completable>() {
        var exportPath: String? = null
        /**
         * Each call builds a new ExportTask with the current exportPath, which is null before any
         * successful export.
         */
        override fun getCompletable(): Completable = ExportTask(exportPath)

        override fun release() {
        }

        class ExportTask(val path: String?) : Completable {
            override fun complete() {
            }
        }
    }
}
