/*
 * Sets up or updates the camera preview and its zoom, with mode choosing the fragment type and one
 * setup argument. A view that is not yet initialized is set up with the fragment camera view's
 * size, a facing picked from enabled, and the position. An initialized view only has its position
 * updated. When custom parameters are preserved, zoom comes from the saved default; otherwise it
 * is 0 after setup or the view's current zoom intensity after an update.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import androidx.fragment.app.Fragment
import camera.CameraFacing
import app.camera.preview.CameraView
import app.storage.CameraSettings

/**
 * Mode 0 expects a CameraAreaFragment and any other mode a CameraAreaFragment2; enabled picks the
 * front camera when true.
 */
class ZoomLayoutRunnable(
    private val view: CameraView,
    private val enabled: Boolean,
    private val fragment: Fragment,
    private val flag: Boolean,
    private val position: Int,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val areaFragment = fragment as CameraAreaFragment
                if (!view.initialized) {
                    val facing = if (enabled) CameraFacing.FRONT else CameraFacing.BACK
                    val width = areaFragment.cameraView!!.width
                    val height = areaFragment.cameraView!!.height
                    // The fragment must be attached to an activity and must have a cameraView, or
                    // the !! throws.
                    view.setup(width, height, flag, facing, position, 0, areaFragment.activity!!)
                    areaFragment.cameraView!!.zoom =
                        if (CameraSettings.isPreserveCustomParameters()) CameraSettings.getDefaultZoom() else 0f
                } else {
                    view.updatePosition(position)
                    view.zoom =
                        if (CameraSettings.isPreserveCustomParameters()) CameraSettings.getDefaultZoom() else view.curZoomIntensity
                }
            }
            else -> {
                val areaFragment = fragment as CameraAreaFragment2
                if (!view.initialized) {
                    val facing = if (enabled) CameraFacing.FRONT else CameraFacing.BACK
                    val width = areaFragment.cameraView!!.width
                    val height = areaFragment.cameraView!!.height
                    // Matches mode 0 except that it passes 2 instead of 0 as the sixth setup
                    // argument.
                    view.setup(width, height, flag, facing, position, 2, areaFragment.activity!!)
                    areaFragment.cameraView!!.zoom =
                        if (CameraSettings.isPreserveCustomParameters()) CameraSettings.getDefaultZoom() else 0f
                } else {
                    view.updatePosition(position)
                    view.zoom =
                        if (CameraSettings.isPreserveCustomParameters()) CameraSettings.getDefaultZoom() else view.curZoomIntensity
                }
            }
        }
    }

}
