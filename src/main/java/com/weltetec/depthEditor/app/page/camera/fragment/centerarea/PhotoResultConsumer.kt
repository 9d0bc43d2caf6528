/*
 * Handles a captured photo result, with mode choosing the fragment type, the render model type and
 * the bitmap consumer. Mode 0 pairs CameraAreaFragment with CameraRenderModel, mode 1 pairs
 * CameraAreaFragment2 with DslrCameraRenderModel, and any other mode pairs
 * PortraitCameraAreaFragment with CameraRenderModel2. A null result shows a save-failed toast on
 * the main thread and sends StartRecordVideoAction to that fragment's view model. A present result
 * goes to the camera view's renderPhoto together with the consumer built for that mode.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import pool.Consumer
import util.TempPhotoResultConsumer
import util.PhotoResultConsumer as PortraitBitmapPairConsumer
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.camera.preview.CameraView
import app.dslr.render.AbstractRenderModel
import app.dslr.render.CameraRenderModel
import app.dslr.render.CameraRenderModel2
import app.dslr.render.DslrCameraRenderModel
import app.toast.ToastUtils

/**
 * The casts below throw ClassCastException when fragment or renderModel does not match the mode,
 * so callers must pass a matching set.
 */
class PhotoResultConsumer(
    private val fragment: Fragment,
    private val view: CameraView,
    private val renderModel: AbstractRenderModel,
    private val mode: Int
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        when (mode) {
            0 -> {
                val areaFragment = fragment as CameraAreaFragment
                val model = renderModel as CameraRenderModel
                // t is cast nullably, so a null input takes the failure branch instead of
                // throwing; a non-null value that is not a PhotoResult still throws.
                val result = t as PhotoResult?
                if (result == null) {
                    areaFragment.lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.showWithOffset(R.string.mgc_camera_save_failed, ToastUtils.maxWidth)
                    }
                    areaFragment.cameraViewModel.handleAction(CameraAction4.StartRecordVideoAction)
                } else {
                    // BitmapPairConsumer in this package receives the rendered bitmaps along with
                    // this result and model for generating the photo.
                    view.renderPhoto(result, BitmapPairConsumer(areaFragment, result, model))
                }
            }
            1 -> {
                val areaFragment = fragment as CameraAreaFragment2
                val model = renderModel as DslrCameraRenderModel
                val result = t as PhotoResult?
                if (result == null) {
                    areaFragment.lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.showWithOffset(R.string.mgc_camera_save_failed, ToastUtils.maxWidth)
                    }
                    areaFragment.getDslrViewModel().handleAction(CameraAction4.StartRecordVideoAction)
                } else {
                    view.renderPhoto(result, TempPhotoResultConsumer(areaFragment, result, model))
                }
            }
            else -> {
                val areaFragment = fragment as PortraitCameraAreaFragment
                val model = renderModel as CameraRenderModel2
                val result = t as PhotoResult?
                if (result == null) {
                    areaFragment.lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.showWithOffset(R.string.mgc_camera_save_failed, ToastUtils.maxWidth)
                    }
                    areaFragment.viewModel.handleAction(CameraAction4.StartRecordVideoAction)
                } else {
                    view.renderPhoto(result, PortraitBitmapPairConsumer(areaFragment, result, model))
                }
            }
        }
    }

}
