/*
 * Supplies CameraX preview surfaces backed by a SurfaceTexture sized to the requested resolution.
 * PreviewCallback kind 0 releases them when CameraX reports it is done. The companion holds small
 * helpers for appending to a builder, formatting, logging prefix plus suffix, checking that a file
 * exists and reading a boolean flag.
 */
package app.surface

import analytics2.Analytics
import android.graphics.SurfaceTexture
import android.view.Surface
import java.io.File
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import java.util.concurrent.Executor

class SurfaceRenderer : Preview.SurfaceProvider {
    override fun onSurfaceRequested(request: SurfaceRequest) {
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        // Detaching lets a GL thread attach the texture later with attachToGLContext.
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        request.provideSurface(
            surface,
            Executor { it.run() },
            PreviewCallback(0, surface, surfaceTexture)::accept
        )
    }

    companion object {
        fun appendFloatAndString(builder: StringBuilder, value: Float, text: String): String {
            builder.append(value)
            builder.append(text)
            return builder.toString()
        }


        fun formatArgs(args: Array<Any?>, count: Int, format: String, label: String): String {
            // copyOf keeps the first count arguments and pads with null if count exceeds the
            // array; with three args and count 2, only two are formatted.
            val message = String.format(format, *args.copyOf(count))
            return message
        }
        @JvmStatic fun logMessage(tag: String, tagName: String, prefix: String, suffix: String, messageName: String) {
            val message = prefix.plus(suffix)
            Analytics.log(message)
        }

        @JvmStatic fun fileExists(path: String): Boolean {
            return File(path).exists()
        }

        fun getBooleanFlag(field: Flags.BooleanFlagField, index: Int, name: String): Boolean = field.get(index)
    }
}
