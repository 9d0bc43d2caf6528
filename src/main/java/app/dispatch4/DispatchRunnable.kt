package app.dispatch4

import app.anim2.NewYearPurchaseViewHolder
import app.page.overlay.TextCycler
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility

/**
 * Runs the task selected by [kind] on [target] (and [second]). Kind 9 is TextCycler's next tick,
 * kind 16 one countdown tick of the new-year purchase view, which refreshes its page as
 * UpdateTimeTask does for the spring festival one. Callers of the other kinds show no job.
 */
class DispatchRunnable @JvmOverloads constructor(val target: Any?, val kind: Int, val second: Any? = null) : Runnable {

    constructor(kind: Int, target: Any?, second: Any?) : this(target, kind, second)

    override fun run() {
        when (kind) {
            9 -> (target as TextCycler).tick()
            16 -> ((target as NewYearPurchaseViewHolder).state as PageVisibility?)?.dispatchEvent(Event.EventPresets.SCALE)
            // 3 (PrinoNexPresenter once its render job begins), 7 (BraviNorPanel's preset list
            // after a category switch), 8 (LensPanelBase once the lens intros load) and 21
            // (RemovalProcessor's compare-page result): their callers show no job.
            3, 7, 8, 21 -> {}
            else -> throw UnsupportedOperationException("DispatchRunnable kind $kind")
        }
    }
}
