package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.mode.BaseDrateTecView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuSelneTroBinding

/** The AI remove menu's panel; its state is the SelneTroPage that the click handlers read as page. */
class SelneTroMenu : BaseDrateTecView<SelneTroPage>() {
    var binding: PageEditSecondLevelMenuSelneTroBinding? = null

    override fun createView(parent: FrameLayout): View {
        if (binding == null) {
            binding = PageEditSecondLevelMenuSelneTroBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        }
        return binding!!.root
    }

    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun handleEvent(event: Event?, page: SelneTroPage) {
    }
}
