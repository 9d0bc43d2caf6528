package app.listener2

import android.view.View
import app.edit.portraitshape.FaceSelectModel
import app.edit.portraitshape.PortraitShapeMenu
import app.frame3.FrameSecondLevelMenu
import app.ixvatec.TuneFilterPage2
import app.page.frame.FrameEffectTabs
import app.prinonex.PrinoNexPage
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopHolder
import fenbevo.DepthModeAgreementView
import tallator.TallaTorMenu

/**
 * Click listener shared by several edit menus: [id] selects the branch, which casts [target] to
 * its own type. An id with no branch does nothing.
 */
class ViewClickDispatcher(val target: Any, val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> BottomMenuView.handleClick(target as BottomMenuView, v)
            13 -> (target as PrinoNexPage).onClick(v)
            14 -> FrameSecondLevelMenu.onButtonClick(target as FrameSecondLevelMenu, v)
            15 -> ((target as BeautyPresetPanel).page as PortraitPresetEditor).onRestoreDefaultClicked()
            16 -> ((target as PortraitShapeMenu).page as FaceSelectModel).selectShapeType(FaceSelectModel.ShapeType.NOSE)
            17 -> FrameEffectTabs.selectEffectTab(target as FrameEffectTabs, v)
            19 -> TallaTorMenu.handleClick(target as TallaTorMenu, v)
            20 -> TuneFilterPage2.handleClick(target as TuneFilterPage2, v)
            26 -> {
                // Declining hides the agreement without saving it, so it shows again next time.
                val state = (target as DepthModeAgreementView).state
                state.visible = false
                state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            // A tap outside the shop's controls closes it.
            27 -> (target as FilterShopHolder).state?.dispatchPendingEvent()
        }
    }
}
