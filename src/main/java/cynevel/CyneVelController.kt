/*
 * Shows or hides a tutorial overlay inside a parent view according to the visible flag of an
 * OverlayState. setState only stores the state. A later updateTutorialView call applies it, either
 * inflating the binding once or removing it.
 */
package cynevel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopClickListener
import com.weltetec.depthEditor.databinding.PageEditCyneVelTutorialBinding

class CyneVelController {
    @JvmField
    var state: OverlayState? = null

    // ── ViewBinding ───────────────────────────────────────────────────────────
    @JvmField
    var binding: PageEditCyneVelTutorialBinding? = null

    /**
     * 按当前状态把教程层加入 [parent]，或从 [parent] 中移除。
     *
     * 已有 [binding] 时不会重复 inflate。
     *
     * @param parent 承载教程层的容器
     */
    fun updateTutorialView(parent: ViewGroup) {
        // A null state leaves any existing overlay untouched.
        state?.let {
            if (!it.visible) {
                binding?.let { view ->
                    parent.removeView(view.root)
                    // Cleared so that the next visible update inflates a fresh view.
                    binding = null
                }
                return
            }
            if (binding == null) {
                // attachToParent is true, so the root is added to parent here.
                binding = PageEditCyneVelTutorialBinding
                    .inflate(LayoutInflater.from(parent.context), parent, true)
                    .also {
                        it.root.setOnClickListener(FilterShopClickListener(this, 7))
                    }
            }
        }
    }

    /**
     * 设置当前状态。
     */
    fun setState(state: OverlayState) {
        // Does not update the view; call updateTutorialView afterwards.
        this.state = state;
    }
}
