/*
 * Posts one of two UI updates, chosen by kind: kind 1 hands value to a CompareView's progress, and
 * any other kind shows value as a formatted play time and seek-bar position on an
 * AlbumPreviewController. The target is cast by kind, so a target that does not match throws
 * ClassCastException when run.
 */
package app.dispatch6

import android.widget.TextView
import com.weltetec.depthEditor.app.page.camera.view.CompareView
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import app.helper.UiHelper

/**
 * Runs one of several small tasks, selected by [kind], on [target] with a time [value].
 */
class ActionRunnable(
    val kind: Int,
    val value: Long,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val x = target as CompareView
                x.updateProgress(value)
            }

            else -> {
                val x = target as AlbumPreviewController
                if (!UiHelper.isContextGone(
                        x.context
                    )
                ) {
                    if (x.binding != null) {
                        val tvTimePlay: TextView = x.binding!!.tvTimePlay
                        // The presenter has to be attached before the time is shown.
                        x.state!!
                        tvTimePlay.setText(
                            CameraAlbumPreviewPresenter.formatDuration(
                                value
                            )
                        )
                        // The seek bar takes an Int, so value is cut to its low 32 bits by
                        // toInt().
                        x.binding!!.seekBarProgress.progress = value.toInt()
                    }
                }
            }
        }
    }
}
