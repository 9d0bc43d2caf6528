/*
 * Builds the reshape menu's view once and keeps the binding, then mirrors the state's mode onto
 * the two buttons. createView returns the live root when a binding exists, so it neither inflates
 * again nor adds listeners twice. attachTo removes that root from the given parent and drops the
 * binding, so the next createView inflates afresh.
 */
package app.brarimex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.depth.mibetro.ViewActionClickListener
import app.listeners3.ClickDispatcher
import app.mode.BaseDrateTecView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.DispatchingClickListener
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuBrariMexBinding

/** The beauty reshape (liquify) menu over a [BrariMexState]. */
class BrariMexPanel : BaseDrateTecView<BrariMexState>() {
    private var binding: PageEditSecondLevelMenuBrariMexBinding? = null

    override fun createView(root: FrameLayout): View {
        binding?.let { return it.root }
        val b = PageEditSecondLevelMenuBrariMexBinding.inflate(LayoutInflater.from(root.context), root, true)
        binding = b
        // Reshape switches to mode 0, restore to mode 1; reset clears the shape's vertices.
        b.btnReShape.setOnClickListener(ClickDispatcher(this, 22))
        b.btnRestore.setOnClickListener(DispatchingClickListener(this, 20))
        b.tvReset.setOnClickListener(ViewActionClickListener(this, 15))
        return b.root
    }

    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun handleEvent(event: Event, page: BrariMexState) {
        // Events that arrive with no binding, before creation or after removal, are ignored.
        val b = binding ?: return
        b.btnReShape.isSelected = page.mode == 0
        b.btnRestore.isSelected = page.mode == 1
    }
}
