/*
 * A posted Runnable that performs one deferred step on an untyped target, chosen by kind. The
 * steps are scrolling a ViewPager2 or list, adding a picked color to the makeup pen panel, and
 * advancing a progress presenter. The caller must pass a target of the type the kind expects, or
 * the cast throws.
 */
package app.belneza

import analytics2.Analytics
import androidx.recyclerview.widget.LinearLayoutManager
import app.colorpick.ColorPickModel
import app.zenrador.RenvoVoProgressPresenter

class PendingAction(val arg: Int, val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> { // BelneZaView — set viewPager current item
                val view = target as BelneZaView
                // Smooth scroll; binding may already be null if the overlay was removed before
                // this ran, and then nothing happens.
                view.binding?.viewPager?.setCurrentItem(arg, true)
            }
            1 -> { // LinearLayoutManager target
                val layoutManager = target as LinearLayoutManager
                layoutManager.scrollToPosition(arg)
            }
            2 -> { // ColorPickModel — apply picked color to makeup pen panel
                val model = target as ColorPickModel
                Analytics.logAction("编辑页_美颜_美妆笔_吸管_取色成功")
                val panel = model.pageContext.serviceManager.makeupPenPanel
                // Masking drops the alpha byte and keeps six hex digits, e.g. arg 0xFF336699
                // becomes "#336699".
                val color = String.format("#%06X", 0xFFFFFF and arg)
                panel.addColor(color)
            }
            else -> { // RenvoVoProgressPresenter — record the new target progress
                val presenter = target as RenvoVoProgressPresenter
                val progress = presenter.getProgress()
                // Both reads happen before targetProgress is overwritten: progress catches up to
                // the previous target, and cancelVisible compares that previous target with
                // hintIndex. For example with progress 20, old target 50 and arg 80, progress
                // becomes 50 and the target becomes 80.
                if (progress < presenter.targetProgress) {
                    presenter.progress = presenter.targetProgress
                }
                if (presenter.targetProgress == presenter.hintIndex) {
                    presenter.cancelVisible = true
                } else {
                    presenter.cancelVisible = false
                }
                presenter.targetProgress = arg
            }
        }
    }
}
