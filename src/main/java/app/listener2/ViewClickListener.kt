/*
 * Routes view clicks to many different screens through a single View.OnClickListener. Each
 * instance pairs a target object with an integer id, and onClick picks a branch by that id and
 * casts the target to the type that branch expects. The pairing is fixed at construction, so the
 * caller must pass an obj whose runtime type matches the id, or the cast throws ClassCastException
 * on the first click. Most branches hand the clicked view to the target's own handler, while a few
 * perform one fixed action and ignore the view.
 */
package app.listener2

import android.view.View
import app.aperture.ApertureMenuPage
import app.blur.settings.ResultCallback
import app.edit.frameCover.FrameCoverClickHandler
import app.edit.lens.CustomLensMenuPage
import app.edit.portraitshape.FaceSelectModel
import app.edit.portraitshape.PortraitShapeMenu
import app.base.PageNavigator
import app.editor.tasks.TuneHdrMenu
import app.editor2.PhotoInfoDialog
import app.ixvatec.TuneFilterPage2
import app.prinonex.PrinoNexPage
import app.page.quitconfirm.QuitConfirmView
import app.tune2.TuneMenuView
import analytics2.Analytics
import dratetec.DrateTecMenuView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.defaultdepthmode.DefaultDepthModeActivity
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.app.page.depthoptimizationtest.DepthOptimizationTestActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroDialog
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.PortraitBodyPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelView
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopHolder
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips.NewUserTipsLayer
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingPanel
import db.DefaultModeHolder
import ralrilio.RalriLioClickHandler
import intro.IntroducePresenter
import util.MainThread
import watermark.WatermarkPhotoInfoMenu

/**
 * obj is untyped because each id needs a different receiver, and clickId alone decides how obj is
 * read.
 */
class ViewClickListener(
    // 类型和 field 的声明
    @JvmField val obj: Any?,
    @JvmField val clickId: Int
) : View.OnClickListener {

    // 按 clickId 分派到对应对象的点击处理
    override fun onClick(v: View) {
        // Ids without a branch here, such as 22, fall through to the final else and are treated as
        // a quit-confirm view.
        when (clickId) {
            0 -> BottomMenuView.handleClick(obj as BottomMenuView, v)
            1 -> (obj as DefaultDepthModeActivity).pageContext.onBackPressed()
            2 -> (obj as RalriLioBottomMenu2).handleClick(v!!)
            3 -> (obj as RalriLioClickHandler).handleClick(v!!)
            4 -> (obj as DepthOptimizationTestActivity).pickImageLauncher.launch("image/*")
            5 -> ApertureMenuPage.onMenuItemClick(obj as ApertureMenuPage, v)
            // Ignores the clicked view and always feeds the key string "4" to the hex input view,
            // so this listener is bound to that one key.
            6 -> (obj as EditRgbHexView).onKeyInput("4", false)
            7 -> {
                val dialog = obj as SelneTroDialog
                if (v != null) {
                    dialog.onButtonClick(v)
                }
            }
            // A null page makes this a no-op, but a non-null page of any other type
            // throws.
            8 -> (obj as SelneTroMenu).page?.switchTab(2)
            9 -> FrameCoverClickHandler.onClick(obj as FrameCoverClickHandler, v)
            10 -> (obj as WatermarkPhotoInfoMenu).onViewClicked(v!!)
            11 -> (obj as CustomLensMenuPage).onViewClick(v)
            12 -> (obj as PrinoNexPage).onClick(v!!)
            // Branches 13 to 15 cast the panel's page a second time and each picks one fixed value
            // (AUTO, SKIN, LIPS), throwing if the page is null or not the expected editor type.
            13 -> ((obj as PortraitBodyPanel).page as BodyEditState).setMode(BodyEditState.BodyMode.AUTO)
            14 -> ((obj as BeautyPresetPanel).page as PortraitPresetEditor).selectPresetType(PortraitPresetEditor.PresetType.SKIN)
            15 -> ((obj as PortraitShapeMenu).page as FaceSelectModel).selectShapeType(FaceSelectModel.ShapeType.LIPS)
            16 -> TuneMenuView.dispatchClick(obj as TuneMenuView, v)
            17 -> TuneFilterPage2.handleClick(obj as TuneFilterPage2, v)
            18 -> DrateTecMenuView.onCategoryButtonClick(obj as DrateTecMenuView, v)
            19 -> TuneHdrMenu.dispatchClick(obj as TuneHdrMenu, v)
            20 -> (obj as CyneVelView).onClick(v!!)
            21 -> TopMenuView.handleClick(obj as TopMenuView, v)
            // A null model makes this click do nothing.
            23 -> (obj as IntroducePresenter<*, *>).model?.show()
            24 -> {
                val x: DefaultModeHolder = obj as DefaultModeHolder
                // Fires a page-state update on the holder's page context, then logs an analytics
                // event for the cancel action.
                x.state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                Analytics.onEvent("默认景深模式_编辑页_取消")
            }
            25 -> {
                val x: FilterShopHolder = obj as FilterShopHolder
                val pageSingleFitlerClassificationShopViewBinding = x.binding
                // With no binding the click is ignored; otherwise the pager moves forward one
                // page, for example from item 2 to item 3.
                if (pageSingleFitlerClassificationShopViewBinding != null) {
                    val currentItem = pageSingleFitlerClassificationShopViewBinding.vpFilterClassification.getCurrentItem()
                    pageSingleFitlerClassificationShopViewBinding.vpFilterClassification.setCurrentItem(currentItem + 1)
                }
            }

            26 -> (obj as PhotoInfoDialog).handleClick(v!!)
            27 -> (obj as NewUserTipsLayer).onTipViewClicked(v!!)
            28 -> ProjectEditSettingPanel.handleClick(obj as ProjectEditSettingPanel, v)
            else -> {
                val x = obj as QuitConfirmView
                // Returns quietly when the view has no context, before the binding is read, so
                // binding!! is reached only for views with a context.
                if (x.context == null) {
                    return
                }
                val b = x.binding!!
                // A click from any view other than the binding's yes and stay-here buttons throws
                // a RuntimeException.
                if (v !== b.btnYes && v !== b.btnStayHere) {
                    throw RuntimeException("should not reach here.")
                }
            }
        }
    }
}
