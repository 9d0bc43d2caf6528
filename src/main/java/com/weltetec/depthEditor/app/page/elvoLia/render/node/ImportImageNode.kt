/*
 * Decodes a chosen image into a bitmap and a GL texture for the pipeline. submitImportData hands a
 * change check and a dispatch runnable to requestAsync. process looks up the image's media info,
 * fits its size within ImageSizes.getMaxDimension(), decodes from assets or from a file under that
 * pixel limit, and keeps a scaled texture copy. ImportImageState holds the results and frees them
 * on release.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import android.graphics.Bitmap
import android.opengl.GLES20.GL_RGBA
import android.opengl.GLES20.GL_UNSIGNED_BYTE
import android.util.Log
import app.bitmap.BitmapUtil
import app.dispatch6.RenderParams
import app.geometry.GeometryUtils
import app.render.graph.NodeOutput
import app.render.graph.PipelineResult
import dispatch.DispatchRunnable
import app.util.image.ImageSizes
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder.ElvoLiaProcessContext
import com.prilaren.vavcomposition.utils.file.FileLocation
import gl.util.GlUtil
import gl2.Texture2D
import process.BaseProcessNode
import process.RenderNodeState
import app.media5.MediaType2
import app.media5.MediaInfo
import app.media.ImageCache
import java.io.IOException

class ImportImageNode(context: ElvoLiaProcessContext,nodeId:String):BaseProcessNode<RenderNodeState>(context,nodeId) {
    val state = ImportImageState()
    var fileLocation: FileLocation? = null
    var projectId: String? = null
    override fun createOutput(): RenderNodeState {
        return  state
    }
    override fun onRelease() {
    }
    /**
     * Passes a FileLocationChangedSupplier and a DispatchRunnable, both built from the new
     * location and project id, to requestAsync under the key submitData.
     */
    fun submitImportData(projectId:String?,fileLocation: FileLocation){
        requestAsync("submitData",FileLocationChangedSupplier(this,fileLocation,projectId), DispatchRunnable(this,7,fileLocation,projectId))
    }

    override fun process(params: RenderParams?): PipelineResult {
        val imgState=getOutput() as ImportImageState
        val config = IntArray(2)
        // !! throws if ImageCache has no media info for fileLocation; process does not catch it.
        val entry: MediaInfo=ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE,fileLocation,Long.MAX_VALUE)!!
        // 按最大尺寸限制缩放原图尺寸
        val size= GeometryUtils.fitSize(entry.width.toFloat(),entry.height.toFloat(),ImageSizes.getMaxDimension())
        // The fitted size is floored at 1 and truncated, so pixelCount is never zero; e.g. 1365.7
        // x 2048 gives 1365 x 2048 and a 2795520-pixel decode limit.
        config[0]=  Math.max(1.0, size.width.toDouble()).toInt()
        config[1]= Math.max(1.0, size.height.toDouble()).toInt()
        val pixelCount = config[0] * config[1]
        val type: Int = entry.fileFrom
        val path: String? = entry.filePath
        // A non-zero fileFrom decodes through the asset path; an IOException there is only logged,
        // and the final check fails the node if no bitmap results.
        if (type != 0) {
            try {
                imgState.bitmap  = BitmapUtil.decodeAssetFileLimit(pixelCount, path)
            } catch (e: IOException) {
                Log.e("ImportImgInfoNode", "doGenerateResInWorkThread: ", e)
            }
        } else {
            imgState.bitmap = BitmapUtil.decodeFileLimit(pixelCount, path, true)
        }
        imgState.bitmap?.let {
            val baseTexture = Texture2D()
            val baseSuc = baseTexture.allocate(it.width, it.height, null, GL_RGBA, GL_RGBA, GL_UNSIGNED_BYTE)
            if (baseSuc) {
                try {
                    baseTexture.uploadBitmap(it)
                    val baseSize = baseTexture.textureSize
                    // Only the scaled copy is kept; the temporary texture is destroyed in finally
                    // whether or not upload or scaling throws.
                    val baseTextureCopy = baseTexture.createScaled(baseSize.width * baseSize.height, true)
                    imgState.processor=baseTextureCopy
                }finally {
                    baseTexture.destroy()
                }

            }
        }
        // Project id and a copy of the location are recorded even when decoding failed.
        imgState.projectId=projectId
        imgState.fileLocation=fileLocation?.copy()
        return if (imgState.bitmap==null||imgState.processor==null) PipelineResult.PipelineResultFactory.createResultFailAndTerminate(RuntimeException("read err")) else PipelineResult.PipelineResultFactory.createResultOk()
    }

    class ImportImageState(): RenderNodeState(){
        @JvmField
        var bitmap : Bitmap?=null
        @JvmField
        var processor : Texture2D?=null
        @JvmField
        var projectId : String?=null
        @JvmField
        var fileLocation: FileLocation? = null
        /**
         * The texture is freed by deleting its id through GlUtil before the bitmap is recycled.
         */
        override fun release() {
            processor?.let {
                GlUtil.deleteTexture(it.textureId[0])
                processor = null
            }
            bitmap?.recycle()
            bitmap=null
            projectId=null
            fileLocation=null
        }
    }
}
