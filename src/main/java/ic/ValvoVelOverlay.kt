/*
 * Shows the choose-background layout in a container while ValvoVelState is active and removes it
 * otherwise; state must be set before the first syncView call.
 */
package ic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditOverlayValvoVelChooseBgBinding

class ValvoVelOverlay {
    var binding: PageEditOverlayValvoVelChooseBgBinding? = null
    lateinit var state: ValvoVelState

    fun syncView(container: ViewGroup) {
        if (!state.isActive) {
            // 隐藏时移除view
            binding?.let {
                container.removeView(it.root)
                binding = null
            }
        } else {
            // 显示view
            if (binding == null) {
                binding =
                    PageEditOverlayValvoVelChooseBgBinding.inflate(
                        LayoutInflater.from(container.context),
                        container,
                        true,
                    )
                // The empty listener makes the root clickable, so taps on the overlay are consumed
                // instead of reaching the views underneath.
                binding!!.root.setOnClickListener {}
            }
        }
    }
}
