/*
 * Resumes a suspended coroutine with whether the edit page's panel presenter has nonzero width and
 * height, and skips the resume entirely once the continuation is no longer active, for example
 * after cancellation.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import app.depth.ReLensAppProcessContext
import kotlinx.coroutines.CancellableContinuation

class ContinuationResumeRunnable(
  private val continuation: CancellableContinuation<Boolean>,
  private val editPage: ReLensAppProcessContext
) : Runnable {

    override fun run()  {
      if (continuation.isActive) {
          val presenter = editPage.panelPresenter
          continuation.resumeWith(Result.success(presenter.width != 0 && presenter.height != 0))
      }
    }
}
