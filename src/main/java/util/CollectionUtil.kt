package util

import android.opengl.GLES20
import gl2.BindableSurface

/**
 * The render nodes call this right after binding their output, before drawing into it.
 */
object CollectionUtil {

    /**
     * Sets the GL viewport to the bound target. Every caller passes 0 as height after the
     * target's width; 0 then stands for the target's own height, so the draw that follows covers
     * the whole target.
     */
    @JvmStatic
    fun setViewport(target: BindableSurface, x: Int, y: Int, width: Int, height: Int) {
        GLES20.glViewport(x, y, width, if (height == 0) target.height else height)
    }
}
