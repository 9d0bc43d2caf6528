package video

import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * Holds the current SurfaceTexture and the Surface made from it; MultiTaskRunnable kind 3 swaps
 * in a new pair, tells the listeners, then releases the old pair.
 */
class SurfaceTextureHolder {
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    val listeners = ArrayList<Listener>()

    interface Listener {
        fun onSurfaceChanged(surface: Surface)
    }
}
