package app.listener

import android.view.View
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
     * kind 1 picks its owner; any other value treats owner as FlashModeAdapter, and a
     * mismatched owner throws ClassCastException at the cast.
     */
    override fun onClick(view: View) {
        when (kind) {

            1 -> {
                val filterModule = owner as CameraIntroducePage
                // index must be within filters, or the lookup throws.
                val filterBean: FilterIntroduceBean = filterModule.filters[index]
                filterModule.viewModel.dispatch(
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
