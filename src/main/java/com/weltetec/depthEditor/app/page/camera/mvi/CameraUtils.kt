package com.weltetec.depthEditor.app.page.camera.mvi

import java.util.Locale

/**
 * Helpers of the camera page: overlay state builders and string joins.
 */
object CameraUtils {

    /**
     * Only the two flags reach the result; the rest of `state` is not kept.
     */
    @JvmStatic
    fun createState(state: CameraOverlayState, firstFlag: Boolean, secondFlag: Boolean): CameraOverlayState =
        CameraOverlayState(firstFlag, secondFlag)

    /**
     * Same as [createState]; `paramName` is the receiver's name and is not read.
     */
    @JvmStatic
    fun createState(state: CameraOverlayState, paramName: String, firstFlag: Boolean, secondFlag: Boolean): CameraOverlayState =
        createState(state, firstFlag, secondFlag)

    @JvmStatic
    fun copyWithFlags(state: CameraOverlayState, paramName: String, firstFlag: Boolean, secondFlag: Boolean): CameraOverlayState =
        createState(state, firstFlag, secondFlag)

    @JvmStatic
    fun concatThree(s: Any?, s2: Any?, s3: Any?): String = "$s$s2$s3"

    @JvmStatic
    fun concat(s: Any?, s2: Any?, s3: Any?): String = "$s$s2$s3"

    @JvmStatic
    fun join(s: Any?, s2: Any?, s3: Any?): String = "$s$s2$s3"

    @JvmStatic
    fun con(s: Any?, s2: Any?, s3: Any?): String = "$s$s2$s3"

    /**
     * Zoom factor with one decimal, as the shot's analytics event names it.
     */
    @JvmStatic
    fun getZoomStr(zoom: Float): String = String.format(Locale.US, "%.1f", zoom)
}
