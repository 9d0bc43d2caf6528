/*
 * Builds a project record from an image and tags it as over-exposed or over-dark. process draws
 * imageBuffer through a shader into a small texture and reads it back. Meanwhile it posts three
 * tasks that share one new project id to the ElvoLiaPaths handler. It measures brightness on the
 * read-back bitmap, then waits for the third task's callback, which delivers the PrjFileModel, and
 * sets picType on that model. It succeeds only if all three callbacks reported success, and the
 * model is exposed through ElvoLiaPrjModelState.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.camera.camera2.internal.compat.ThreeArgTaskRunnable
import album.MultiTaskRunnable
import app.bitmap.BitmapUtil
import app.dispatch6.RenderParams
import app.gl.filter2.ShaderProgram
import app.gl.filter6.SingleTextureProgram
import app.gl6.GlContext
import app.render.graph.Completable
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import app.render3.ProjectBitmapTask
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import gl2.Texture
import gl.util.GlUtil
import elvolia.ElvoLiaPaths
import process.BaseProcessNode
import process.OutputHolder
import java.util.UUID
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class ElvoLiaPrjModelNode(context: TaskExecutor) : BaseProcessNode<OutputHolder<Completable>>(context, "ElvoLiaPrjModelNode") {
    val nodeName = "ElvoLiaPrjModelNod"
    val outputState = ElvoLiaPrjModelState()
    var program: SingleTextureProgram? = null

    var sourceBitmap: Bitmap? = null
    var fileLocation: FileLocation? = null
    var enhanceFileLocation: FileLocation? = null
    var imageBuffer: Texture? = null
    /**
     * Passed unchanged to ProjectBitmapTask.
     */
    var renderTag = 0

    override fun createOutput() = outputState

    override fun onRelease() {
        program?.release()
        program = null
    }

    override fun process(controlKey: RenderParams): PipelineResult {
        val fl = fileLocation
        val efl = enhanceFileLocation


        // All four inputs must be set before the node runs; if any one is missing, the pipeline
        // terminates rather than retrying.
        if (fl == null || efl == null || sourceBitmap == null || imageBuffer == null) {
            return PipelineResult.PipelineResultFactory.createResultFailAndTerminate(RuntimeException("fl==null cannot create projectFile"))
        }
        // The shader program is built on first use and kept until onRelease.
        if (program == null) {
            GlUtil.logStep("before create filter")
            program = SingleTextureProgram(
                "precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;}",
                ShaderProgram.loadShaderFromAsset(
                    "15cf5ca8fbdc2650df20081273c66d1b"
                )
            )
            GlUtil.logStep("create filter")
        }

        val manager = GlContext.currentManager()

        val width = imageBuffer!!.width
        val height = imageBuffer!!.height
        var w = width
        var h = height
        // The longest side is capped at 300 with the aspect ratio kept: 1200x800 gives 300x200,
        // while 250x100 stays as is.
        val max = Math.max(width,height)
        if (max > 300){
            w = (width * 300f / max).toInt()
            h = (height * 300f / max).toInt()
        }
        Log.d("tracelog", "runProcessInProcessThread: $w $h")

        // The texture is attached as the render target and imageBuffer is drawn into it.
        // readBitmap then copies the pixels back before the texture is returned to the manager.
        val sourceGlTexture = manager.obtainTexture(w,h)
        manager.attachTexture(sourceGlTexture)

        GlUtil.logStep("before add tex")
        program!!.bindTexture(imageBuffer!!.id(), 0, "inputImageTexture")
        GlUtil.logStep("add tex")
        program!!.draw()
        GlUtil.logStep("draw")
        manager.bindFramebuffer()
        val enhanceBitmap = sourceGlTexture.readBitmap()
        manager.releaseTexture(sourceGlTexture)

        //创建projectFile
        val lastPrjFileId = UUID.randomUUID().toString()
        // Each successful callback adds one; success needs exactly 3.
        val finish = Ref.IntRef()
        finish.element = 0
        val latch = Ref.ObjectRef<CountDownLatch>()
        // Only the third task's callback counts down, so the later await waits for that task,
        // whether or not it yielded a model.
        latch.element = CountDownLatch(1)
        ElvoLiaPaths.getHandler().post(
            MultiTaskRunnable(
                3,
                lastPrjFileId,
                fl,
                { it: Boolean ->
                    if (it) {
                        finish.element++
                    }

                },
                efl
            )
        )

        ElvoLiaPaths.getHandler().post(
            ProjectBitmapTask(
                lastPrjFileId,
                renderTag,
                BitmapUtil.copyBitmap(sourceBitmap), { it: Boolean ->
                    if (it){
                        finish.element++
                    }
                }
            )
        )

        ElvoLiaPaths.getHandler().post(
            ThreeArgTaskRunnable(
                lastPrjFileId,
                9,
                { it: PrjFileModel? ->
                    if (it != null){
                        finish.element++
                        outputState.projectModel = it

                    }
                    latch.element.countDown()
                },
                fl
            )
        )




        // The bitmap has at most 300x300 = 90,000 pixels, so a sum of at most 255 per pixel stays
        // well inside Int range.
        val pixelsSize = enhanceBitmap.width * enhanceBitmap.height
        var totalG = 0

        var overExposure = 0
        var overDark = 0
        for (i in 0 until enhanceBitmap.width) {
            for (j in 0 until enhanceBitmap.height) {
                // Only the red channel is read; its value feeds totalG and both extreme counters.
                val pixel: Int = enhanceBitmap.getPixel(i, j)

                val r = Color.red(pixel)
                totalG += r

                // A value above 230 counts as over-exposed and one below 25 as over-dark; values
                // in between count toward the average only.
                if (r > 230) {
                    overExposure++
                }else if (r < 25){
                    overDark++
                }
            }
        }

        enhanceBitmap.recycle()

        // 平均亮度
        val aveG = (totalG * 1f / pixelsSize).toInt()
        // 过曝光点占比
        val overExposureRate = overExposure * 1f / pixelsSize
        // 过暗点占比
        val overDarkRate = overDark * 1f / pixelsSize

        // Waiting here lets the brightness scan overlap the posted tasks and ensures projectModel
        // is set, if at all, before picType is written.
        latch.element.await()


        Log.d(nodeName, ("runProcessInProcessThread: 过曝像素" + overExposure +
              " 过暗像素"+ overDark)
        )

        Log.d(
            nodeName, ("runProcessInProcessThread: 平均亮度" + aveG
             + " 过曝比例" + overExposureRate
             + " 过暗比例"  + overDarkRate)
        )

        //判断图片的过曝、过暗
        var isOverExposure = aveG > 180 || overExposureRate > 0.15
        // Example: aveG 120 with 10% over-exposed and 20% dark pixels marks the image as dark
        // only.
        var isOverDark = aveG < 60 ||overDarkRate > 0.15
        if (isOverExposure) {
            Log.d(nodeName, "runProcessInProcessThread: 第一次判断为过曝")
        }
        if (isOverDark){
            Log.d(nodeName, "runProcessInProcessThread: 第一次判断为暗")
        }
        // When both flags are set, picType is written only if aveG is 61 to 179, and the larger
        // rate picks the type; for example, aveG 200 with 20% dark pixels leaves picType
        // unchanged.
        if (isOverDark && isOverExposure){
            if (aveG >= 61 && aveG < 180){
                Log.d(nodeName, "runProcessInProcessThread: 第二次判断为" + if (overExposureRate > overDarkRate) "过曝" else "过暗" )
                // If no model arrived, the ?. chain writes nothing.
                outputState.projectModel?.renderModel?.elvoLiaModel?.picType = if (overExposureRate > overDarkRate) ElvoLiaModel.OverExposure else ElvoLiaModel.OverDark
            }
        }else if (isOverDark || isOverExposure){
            Log.d(nodeName, "runProcessInProcessThread: 第二次判断为" + if (isOverExposure) "过曝" else "过暗" )
            outputState.projectModel?.renderModel?.elvoLiaModel?.picType = if (isOverExposure) ElvoLiaModel.OverExposure else ElvoLiaModel.OverDark
        }


        // Fewer than three successful callbacks terminates the pipeline, even though picType may
        // already be set.
        return if (finish.element != 3) {
            PipelineResult.PipelineResultFactory.createResultFailAndTerminate(
                RuntimeException("create project file fail!!")
            )
        } else {
            PipelineResult.PipelineResultFactory.createResultOk()
        }
    }

    /**
     * Holds the project model; getCompletable wraps the current model in a holder whose complete
     * does nothing, and release only drops the reference.
     */
    class ElvoLiaPrjModelState: OutputHolder<Completable>() {
        var projectModel: PrjFileModel? = null

        override fun getCompletable(): Completable {
            return PrjModelHolder(projectModel)
        }

        override fun release() {
            projectModel = null
        }

        class PrjModelHolder(val projectModel: PrjFileModel?) : Completable {
            override fun complete(){
            }
        }
    }
}
