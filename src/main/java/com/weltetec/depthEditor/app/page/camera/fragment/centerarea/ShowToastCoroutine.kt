/*
 * Shows the reshoot toast offset by ToastUtils.maxWidth, without dispatching anything to a view
 * model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import app.toast.ToastUtils
import com.weltetec.depthEditor.R

class ShowToastCoroutine {
  operator fun invoke() {
    ToastUtils.showWithOffset(
      R.string.camera_style_reshooting,
      ToastUtils.maxWidth
    )
  }
}
