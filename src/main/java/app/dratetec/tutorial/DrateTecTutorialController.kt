/*
 * Removes a tutorial overlay from its parent only when a state has been attached and a binding
 * exists. The event argument is not read, and the binding is cleared, so later calls do nothing;
 * attaching null stops hide from acting.
 */
package app.dratetec.tutorial

import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTallaTorGradingTutorialBinding

class DrateTecTutorialController {

    var binding: PageEditTallaTorGradingTutorialBinding? = null

    var state: DrateTecTutorialState? = null

    fun hide(event: Event, parent: ViewGroup) {
        state?.let {
            binding?.let { binding ->
                parent.removeView(binding.root)
                this.binding = null
            }
        }
    }

    fun attach(state: DrateTecTutorialState?) {
        this.state = state
    }

}
