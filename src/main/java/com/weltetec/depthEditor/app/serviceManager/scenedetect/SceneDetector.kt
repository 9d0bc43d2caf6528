/*
 * Wraps a native scene classifier. Construction loads model bytes from an encrypted asset into a
 * native handle. detectScene turns a bitmap into 448x448 RGB bytes for the native detect call, and
 * release frees the handle. The companion init loads the library before any external method runs.
 */
package com.weltetec.depthEditor.app.serviceManager.scenedetect

import android.graphics.Bitmap
import app.shader.asset.EncryptedAssetLoader

class SceneDetector {
    @JvmField
    var nativePtr: Long = 0

    init {
        nativePtr = init(EncryptedAssetLoader.loadBinAsset("e6af1aa18ae5fb0cab70a53ba72ac04d"))
    }

    fun release() {
        // A zero handle marks the detector as released, so a second release call does nothing.
        if (nativePtr != 0L) {
            destroy(nativePtr)
            nativePtr = 0
        }
    }

    fun detectScene(bitmap: Bitmap): Int {
        // 先压缩
        val resizeBitmap = Bitmap.createScaledBitmap(bitmap, 448, 448, true)
        val pixels = IntArray(resizeBitmap.width * resizeBitmap.height)
        resizeBitmap.getPixels(pixels, 0, resizeBitmap.width, 0, 0, resizeBitmap.width, resizeBitmap.height)
        // The loop writes R, G, B for each pixel in turn, row by row, giving 3 bytes per pixel.
        val nchwData = ByteArray(3 * 448 * 448)
        var idx = 0
        for (h in 0 until 448) {
            for (w in 0 until 448) {
                val pixel = pixels[h * 448 + w]
                // Alpha, the top byte, is dropped.
                val r = (pixel shr 16) and 0xFF
                val g = (pixel shr 8) and 0xFF
                val b = pixel and 0xFF
                nchwData[idx++] = r.toByte()
                nchwData[idx++] = g.toByte()
                nchwData[idx++] = b.toByte()
            }
        }
        // The scaled bitmap can be the input itself when it is already 448x448, so only a separate
        // copy is recycled.
        if (resizeBitmap != bitmap) {
            resizeBitmap.recycle()
        }
        return detect(nativePtr, nchwData)
    }

    private external fun init(data: ByteArray): Long

    private external fun destroy(nativePtr: Long)

    private external fun detect(nativePtr: Long, src: ByteArray): Int

    companion object {

        init {
            System.loadLibrary("scenedetect")
        }
    }
}
