package app.listener

import android.view.View
import androidx.media3.ui.c_2
import app.belneza.BelneZaView
import app.listeners2.CameraIntroducePage
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean

/**
 * Click listener shared by several owners: [kind] picks the owner's handler,
 * [index] is the position of the clicked item.
 */
class IndexedClickListener(
    val index: Int,
    val kind: Int,
    val owner: Any,
) : View.OnClickListener {

    /**
     * kind 0 and 1 pick their owners; any other value treats owner as FlashModeAdapter, and a
     * mismatched owner throws ClassCastException at the cast.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as c_2.d_2
                val idx = adapter.f
                val host = adapter.`this$0`
                // Re-clicking the item already at f skips c_2.b, but the dismiss below still runs.
                if (index != idx) {
                    c_2.b(host, adapter.e[index])
                }
                host.k.dismiss()
            }

            1 -> {
                val filterModule = owner as CameraIntroducePage
                // index must be within filters, or the lookup throws.
                val filterBean: FilterIntroduceBean = filterModule.filters[index]
                filterModule.viewModel.submitAction(
                    CameraAction2.ClickUseFilterInFilterIntroduceViewAction(
                        filterBean
                    )
                )
            }

            else -> {
                val adapter = owner as BelneZaView.FlashModeAdapter
                // A null listener makes the click a no-op.
                adapter.listener?.onFlashModeSelected(index)
            }
        }
    }
}
