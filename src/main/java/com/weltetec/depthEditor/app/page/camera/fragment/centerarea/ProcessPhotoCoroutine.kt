/*
 * Runs the step after a photo is taken. A valid effect bitmap with enough storage becomes a
 * generate-photo action, and anything else shows the invalid-photo message. In both cases
 * StartRecordVideoAction is dispatched afterwards.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.graphics.Bitmap
import app.dslr.render.CameraRenderModel2
import app.util3.StorageInfo
import app.view.layout.BitmapUtils
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4

class ProcessPhotoCoroutine(
  private val effectBitmap: Bitmap?,
  private val fragment: CenterAreaFragment,
  private val photoResult: PhotoResult,
  private val withoutEffectBitmap: Bitmap?,
  private val tempCameraRenderModel: CameraRenderModel2,
) {
  operator fun invoke() {
    // Both checks must pass. Only effectBitmap is validated; withoutEffectBitmap is passed through
    // even when null.
    if (StorageInfo.hasEnoughSpace(0L)
      && BitmapUtils.isValid(effectBitmap)) {
      fragment.viewModel.dispatch(
        CameraAction4.GeneratePhotoAction(effectBitmap!!,
          photoResult.bytes, withoutEffectBitmap, tempCameraRenderModel))
    } else {
      fragment.viewModel.handleAction(CameraAction3
        .SetValueAction(R.string.camera_takephoto_invalid))
    }
    fragment.viewModel.dispatch(CameraAction4.StartRecordVideoAction)
  }
}
