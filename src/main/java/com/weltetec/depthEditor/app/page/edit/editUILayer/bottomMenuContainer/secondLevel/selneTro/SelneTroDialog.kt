package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener2.ViewClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.databinding.PageEditSecondLevelSelneTroDialogBinding

/**
 * The AI remove menu's cancel confirm, shown over the edit page's UI layer. Its button taps
 * (app.listener2.ViewClickListener kind 7) go to onButtonClick: either closes it, and ok drops the
 * menu's changes (PromotionClickHandler kind 18 on the menu).
 */
class SelneTroDialog(private val activity: EditActivity) {
    var binding: PageEditSecondLevelSelneTroDialogBinding? = null

    fun show() {
        if (binding != null) return
        val layer = activity.binding.editUiLayer
        binding = PageEditSecondLevelSelneTroDialogBinding.inflate(LayoutInflater.from(layer.context), layer, true).apply {
            btnCancel.setOnClickListener(ViewClickListener(this@SelneTroDialog, 7))
            btnOk.setOnClickListener(ViewClickListener(this@SelneTroDialog, 7))
        }
    }

    fun onButtonClick(view: View) {
        val b = binding ?: return
        (b.root.parent as ViewGroup?)?.removeView(b.root)
        binding = null
        if (view === b.btnOk) PromotionClickHandler(activity.binding.bottomMenuContainer.selneTroMenu, 18).onClick(view)
    }
}
