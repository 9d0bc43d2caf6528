/*
 * A SurfaceView that previews a watermark over an image. It holds the path of the unwatermarked
 * image and the watermark parameters. It registers a surface callback on itself at construction.
 * requestRender posts a render task to the attached PreviewController and then asks it to refresh.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import com.weltetec.frame.params.watermark.WatermarkParams
import app.listeners3.WatermarkSurfaceCallback
import app.preview.PreviewController
import app.dispatch5.DispatchRunnable
import app.render.WatermarkConfig

class WatermarkPreviewView : SurfaceView {

    companion object {
        const val FLAG_NONE = 0x0
    }

    val surfaceState = WatermarkConfig()
    private var watermarkParams: WatermarkParams? = null
    var renderer: PreviewController? = null
    /**
     * The setter gets a different JVM name so it does not clash with the explicit
     * setPathOfImgWithoutWatermark function below, which has the same JVM signature.
     */
    @set:JvmName("setPathOfImgWithoutWatermarkValue")
    var pathOfImgWithoutWatermark: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // The callback receives this view and is registered for every instance before any surface
        // exists.
        holder.addCallback(WatermarkSurfaceCallback(this))
    }

    fun requestRender() {
        // Rendering is skipped until both the image path and the params have been set. If renderer
        // is null, both calls below are skipped silently.
        pathOfImgWithoutWatermark ?: return
        watermarkParams ?: return
        // The task is posted before refresh, so it is queued ahead of the refresh request.
        renderer?.post(DispatchRunnable(this, 18), "watermarkPreviewRenderParams")
        // 请求重新渲染
        renderer?.refresh()
    }

    fun setPathOfImgWithoutWatermark(pathOfImgWithoutWatermark: String?) {
        this.pathOfImgWithoutWatermark = pathOfImgWithoutWatermark
    }

    fun getWatermarkParams(): WatermarkParams? = watermarkParams

    fun setWatermarkParams(watermarkParams: WatermarkParams) {
        this.watermarkParams = watermarkParams
    }

}
