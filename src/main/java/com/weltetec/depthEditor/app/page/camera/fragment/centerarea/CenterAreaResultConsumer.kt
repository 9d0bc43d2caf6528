/*
 * Acts as one Consumer whose behaviour depends on kind. It casts host, first, second and the
 * accepted value to the types each branch expects, and any mismatch throws ClassCastException.
 * Kind 0 forwards a continuous-shot bitmap or runs a fallback. Kind 1 reloads a manual-beauty
 * project from a finished export. Any other kind finishes a light-tune auto-level load.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.graphics.Bitmap
import app.page.overlay.LoadingToggle
import app.depth.AppConfigManager
import app.depth.ReLensAppProcessContext
import app.tune3.LightTunePage
import app.view.layout.BitmapUtils
import analytics2.Analytics
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyActionHandler
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Consumer
import app.page.panel.PanelState
import task.loader.LoadProgress
import export.ExportNode

// kind selects which of the three callbacks this instance serves
class CenterAreaResultConsumer(
    val host: Any?,
    val kind: Int,
    val first: Any?,
    val second: Any?
): Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
              host as CenterAreaFragment
              first as PhotoResult
              second as Runnable
              t as Bitmap?

              val bmp: Bitmap? = t
              // Only a valid bitmap is forwarded, paired with the photo's bytes. Otherwise the
              // Runnable held in second runs instead.
              if (BitmapUtils.isValid(bmp)) {
                host.viewModel.dispatch(CameraAction4.ReceiveContinuousResultAction(bmp!!, first.bytes))
              } else {
                second.run()
              }
            }
            1 -> {
              host as ManualBeautyPage
              first as PrjFileModel
              second as ReLensAppProcessContext

              t as LoadProgress

              // Non-terminal progress is ignored. A terminal result that is not ready, or that has
              // no result, cancels the edit.
              if (t.isTerminal) {
                if (t.isReady) {
                  val result = t.getResult(ExportNode.ResultHolder.ResultCloser::class.java)
                  if (result != null) {
                    // The original location is copied before it is replaced, so the handler
                    // receives both the old and the new location.
                    val beforeLoad = host.modelProvider.get().origFile.copy()
                    val fileLocation = result.result.toFileLocation()
                    first.origFile = fileLocation

                    // The project is submitted from the host's model provider after first.origFile
                    // has been set. Only then are the render nodes pointed at the new location and
                    // subject path.
                    AppConfigManager.submitLoadedProject(host.modelProvider.get())
                    second.tuneHdrRenderNode2.imageLocation = fileLocation

                    val bitmapPath = first.depthBitmapPath
                    second.origImageNode.submitSubjectPath(bitmapPath)
                    // The edit page's main preview reports the reload's progress to the handler, as
                    // EditModeController.enterMode listens to it.
                    @Suppress("UNCHECKED_CAST")
                    second.editPagePreviewNode.notifyUnknownResult(
                      ManualBeautyActionHandler(host, 0, fileLocation, beforeLoad) as Consumer<LoadProgress>
                    )
                  } else {

                    host.cancelEdit()
                  }
                } else {

                  host.cancelEdit()
                }
              }
            }
            else -> {
              host as LightTunePage
              first as ReLensAppProcessContext
              second as LoadingToggle
              t as LoadProgress

              val progress = t

              // This runs on any terminal progress, ready or not. The toggle is hidden and the
              // pending edit applied whether or not auto-level values exist.
              if (progress.isTerminal) {

                val magicParamList = first.colorLabNode.autoLevelValues
                if (magicParamList != null) {
                  if (host.isAiRetouchEnabled2()) {
                    // The five-value array is created and registered with the tune model only
                    // once. Later loads overwrite its contents without registering it again.
                    if (host.savedManualValues == null) {
                      host.savedManualValues = DoubleArray(5)
                      host.pageContext.renderModel.tuneModel
                        .setAiRetouchValue(host.savedManualValues!!)
                    }
                    // Exactly five values are copied, so autoLevelValues must hold at least five
                    // or arraycopy throws.
                    System.arraycopy(magicParamList, 0,
                      host.savedManualValues!!, 0, 5)
                    host.applyManualValues(host.savedManualValues!!)
                  }
                }
                second.hide()
                Analytics.logEvent("调色_智能优化_手动ON")
                host.checkMibeTro(10)
                host.applyPendingEdit()
                PanelState.refreshPreview()
              }
            }
        }
    }
}
