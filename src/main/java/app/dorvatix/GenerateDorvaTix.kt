package app.dorvatix

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.depth.ImportNodeBase
import app.dispatch6.RenderParams
import app.render.graph.Completable
import app.render.graph.PipelineResult
import app.render.graph.TaskExecutor
import pool.Consumer
import pool.Supplier2
import process.OutputHolder
import task.loader.LoadProgress

/**
 * The generation step a LaMa server task hands its three image paths to (source, result and mask,
 * in that order); its finished output is read as a [BitmapProvider.BitmapReleaser] carrying the
 * bitmap: the server result where the mask is set, the source elsewhere.
 */
class GenerateDorvaTix(executor: TaskExecutor) : ImportNodeBase<GenerateDorvaTix.BitmapProvider>(executor, "GenerateDorvaTix") {
    var firstImagePath: String? = null
    var secondImagePath: String? = null
    var thirdImagePath: String? = null

    @JvmField val output = BitmapProvider()

    /** Runs task, then onFinish, on the context thread (requestAsync). */
    fun submit(desc: String, task: Supplier2<*>, onFinish: Runnable) {
        requestAsync(desc, task, onFinish)
    }

    /** Asks for this node's result; callback receives each progress of that request. */
    fun addCallback(callback: Consumer<in LoadProgress>) {
        @Suppress("UNCHECKED_CAST")
        notifyUnknownResult(callback as Consumer<LoadProgress>)
    }

    override fun createOutput() = output

    override fun onRelease() {}

    override fun process(params: RenderParams): PipelineResult {
        val source = firstImagePath?.let { BitmapFactory.decodeFile(it) }
        val result = secondImagePath?.let { BitmapFactory.decodeFile(it) }
        val mask = thirdImagePath?.let { BitmapFactory.decodeFile(it) }
        if (source == null || result == null || mask == null) {
            return PipelineResult.PipelineResultFactory.createFailure(Exception("image missing"))
        }
        val w = source.width
        val h = source.height
        val res = Bitmap.createScaledBitmap(result, w, h, true)
        val msk = Bitmap.createScaledBitmap(mask, w, h, true)
        val src = IntArray(w * h)
        val dst = IntArray(w * h)
        val m = IntArray(w * h)
        source.getPixels(src, 0, w, 0, 0, w, h)
        res.getPixels(dst, 0, w, 0, 0, w, h)
        msk.getPixels(m, 0, w, 0, 0, w, h)
        for (i in src.indices) {
            // The mask's grey level is the share of the server result.
            val a = Color.red(m[i]) / 255f
            dst[i] = Color.argb(
                255,
                (Color.red(src[i]) * (1 - a) + Color.red(dst[i]) * a).toInt(),
                (Color.green(src[i]) * (1 - a) + Color.green(dst[i]) * a).toInt(),
                (Color.blue(src[i]) * (1 - a) + Color.blue(dst[i]) * a).toInt()
            )
        }
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(dst, 0, w, 0, 0, w, h)
        output.bitmap = out
        return PipelineResult.PipelineResultFactory.createResultOk()
    }

    /** Holds the generated bitmap until the output is released. */
    class BitmapProvider : OutputHolder<BitmapProvider.BitmapReleaser>() {
        var bitmap: Bitmap? = null

        // The releaser captures the current bitmap, so a later release() leaves it intact.
        override fun getCompletable() = BitmapReleaser(bitmap)

        override fun release() {
            bitmap = null
        }

        class BitmapReleaser(@JvmField val bitmap: Bitmap?) : Completable {
            override fun complete() {}
        }
    }
}
