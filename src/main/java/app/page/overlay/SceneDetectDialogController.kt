/*
 * Keeps an overlay in step with state on each refresh, with behavior chosen by mode. Mode 0 only
 * tears down: once attach has stored a PageContextHolder, refresh cancels the animation and
 * removes the dialog binding's root. Other modes add a CommonLoadingView to parent while the
 * ResultFensaTec's exportShown is true, and remove it when it turns false.
 */
package app.page.overlay

import android.view.ViewGroup
import com.weltetec.depthEditor.app.commonViews.CommonLoadingView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneSceneDetectDialogBinding
import resultpage2.ResultFensaTec

/**
 * mode decides what holder and binding hold. Mode 0 uses a PageContextHolder and a dialog binding.
 * Other modes use a CommonLoadingView and a ResultFensaTec.
 */
class SceneDetectDialogController(val mode: Int) {
    var holder: Any? = null
    var binding: Any? = null

    fun refresh(event: Event, parent: ViewGroup) {
        when (mode) {
            0 -> {
                if ((holder as PageContextHolder?) != null) {
                    (binding as PageEditTuneSceneDetectDialogBinding?)?.let {
                        it.lottieAnimView.cancelAnimation()
                        parent.removeView(it.root)
                        binding = null
                    }
                }
            }
            else -> {
                // With no ResultFensaTec in binding, refresh changes nothing.
                val tip = binding as ResultFensaTec? ?: return
                if (!tip.exportShown) {
                    (holder as CommonLoadingView?)?.let {
                        parent.removeView(it)
                        holder = null
                    }
                } else if ((holder as CommonLoadingView?) == null) {
                    val view = CommonLoadingView(parent.context, null)
                    holder = view
                    parent.addView(view)
                }
            }
        }
    }

    fun attach(pageContextHolder: PageContextHolder) {
        holder = pageContextHolder
    }
}
