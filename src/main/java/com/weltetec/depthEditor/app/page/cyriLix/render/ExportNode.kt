/*
 * Export step that reads the export texture back as a bitmap, writes it as a JPEG at quality 100
 * to exportPath, and maps the outcome to a pipeline result. A missing path or texture, or any
 * exception, ends the pipeline with a failure. A failed save deletes the path and returns the
 * error result. The output holder hands out completables whose complete does nothing, and neither
 * release nor onRelease frees anything.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import android.graphics.Bitmap
import android.util.Log
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles.ProcessContext
import app.dispatch6.RenderParams
import gl2.Texture
import app.render.graph.Completable
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import process.BaseProcessNode
import process.OutputHolder
import util2.FileUtils2

internal class ExportNode(context: ProcessContext) :
    BaseProcessNode<OutputHolder<Completable>>(context, "CyriLixExportNode") {
    var exportPath: String? = null
    var exportBitmapTexture: Texture? = null
    private val outputFactory = ExportNodeFactory()

    override fun createOutput(): OutputHolder<Completable> {
        return outputFactory
    }

    override fun onRelease() {
    }

    override fun process(params: RenderParams): PipelineResult {
        try {
            exportPath?.let {texPath ->
                exportBitmapTexture?.let {tex ->
                    val scaled = tex.copyTexture(true)
                    val bmp = scaled.toBitmap()
                    scaled.destroy()
                    val success = FileUtils2.saveBitmapToFile(
                        bmp,
                        texPath,
                        Bitmap.CompressFormat.JPEG,
                        100
                    )
                    // The bitmap is recycled whether or not the save succeeded.
                    bmp.recycle()

                    Log.d("devnote", "runProcessInProcessThread: exportBitmapRecycled--" + bmp.isRecycled)
                    if (!success) {
                        // The path is deleted before the error is reported, so a failed save
                        // leaves no file there.
                        FileUtils2.deletePath(texPath)
                        return PipelineResult.PipelineResultFactory.createResultErrorAndTryExceptionProcess()
                    }
                } ?: run {
                    return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(
                        RuntimeException("export err")
                    )
                }
            } ?: run {
                return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(
                    RuntimeException("export err")
                )
            }
        } catch (e: Exception) {
            return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(
                RuntimeException("export err")
            )
        }
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /**
     * Output holder that returns a fresh no-op completable on each request.
     */
    internal class ExportNodeFactory : OutputHolder<Completable>() {
        override fun getCompletable(): Completable {
            return ExportNodeResource()
        }

        override fun release() {
        }

        internal class ExportNodeResource : Completable {
            override fun complete() {
            }
        }
    }
}
