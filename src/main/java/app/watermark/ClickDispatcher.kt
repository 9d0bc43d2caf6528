/*
 * Routes view clicks for many unrelated screens through one View.OnClickListener. An opaque target
 * and an integer action code are fixed at construction. onClick casts the target to the type the
 * code expects. Many branches pass the clicked view to a handler on the target, or to a static
 * handler that takes the target and the view. Others set a parameter or selection, toggle a flag
 * and refresh, or dispatch a page-state update. The else branch applies the filter chosen in the
 * filter shop, may schedule a follow-up task, and takes every code without its own branch,
 * expecting a FilterShopHolder.
 */
package app.watermark

import action.MenuAction
import android.view.View
import analytics2.Analytics
import app.beauty.presets.TuneFilterParamsLoader
import app.norbevo.NorbeVoMenu
import app.norbevo.NorbeVoState
import app.check.ThreadCheck
import app.clicks.LensRenameView
import app.cyrilix.state.ElvoLiaTab
import dratetec.DrateTecMenuView
import app.edit.curve.CurveEditPanel
import app.edit.frameCover.FrameCoverClickHandler
import app.edit.lens.CustomLensMenuPage
import app.edit.portraitshape.FaceSelectModel
import app.edit.portraitshape.PortraitShapeMenu
import calvolio.CalvoLioView
import intro.IntroducePresenter
import app.dalnoza.menu.TuneFlareSubmenu
import app.dalnoza.ui.DalnoZaMenuPage
import app.camera.filter.ImportedLutAdapter
import app.page.flare.RunnableDispatcher
import app.util3.CommonUtils
import app.surface.SurfaceRenderer
import util.MainThread
import app.ixvatec.TuneLutItemHandler
import app.ixvatec.TuneFilterPage
import watermark.WatermarkPhotoInfoMenu
import framesize.FrameSizePanel
import frame.menu.FrameMenuView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ConfigLoadTask
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateController
import com.weltetec.depthEditor.app.page.coupon.CouponActivity
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.PortraitBodyPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodefirstenter.FirstEnterLayer
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopEventDispatcher
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopHolder
import java.util.concurrent.TimeUnit

/**
 * One instance always performs the same action; a target of the wrong type for its code makes
 * onClick throw a ClassCastException.
 */
class ClickDispatcher(
    val target: Any?,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as WatermarkPanel).onPanelClick(v!!)
            1 -> (target as CyriLixBottomFragment).viewModel.handleMenuAction(MenuAction.OnUserClickMagicTab(ElvoLiaTab.BEAUTY))
            3 -> (target as VideoBitrateController).selectHighestBitrate()
            4 -> (target as CouponActivity).onViewClick(v!!)
            5 -> BottomMenuView.handleClick(target as BottomMenuView, v)
            6 -> (target as RalriLioBottomMenu2).handleClick(v!!)
            7 -> FrameMenuView.onClick(target as FrameMenuView, v)
            // Sends the fixed key "6" to the hex view's input handler, with false as the second
            // argument.
            8 -> (target as EditRgbHexView).onKeyInput("6", false)
            9 -> FrameCoverClickHandler.onClick(target as FrameCoverClickHandler, v)
            10 -> (target as WatermarkPhotoInfoMenu).onViewClicked(v!!)
            11 -> FrameSizePanel.onButtonClick(target as FrameSizePanel, v)
            12 -> (target as CustomLensMenuPage).onViewClick(v)
            13 -> DalnoZaMenuPage.onBottomButtonClick(target as DalnoZaMenuPage, v)
            // Selects body parameter 890 on the edit state, then logs the click through
            // SurfaceRenderer.logMessage with fixed labels.
            14 -> {
                ((target as PortraitBodyPanel).page as BodyEditState).setCurrentParamId(890)
                SurfaceRenderer.logMessage("瘦身", "name", "编辑页_人像_美体_点击_手动_", "瘦身", "action")
            }
            15 -> ((target as BeautyPresetPanel).page as PortraitPresetEditor).selectPresetType(PortraitPresetEditor.PresetType.MAKEUP)
            16 -> ((target as PortraitShapeMenu).page as FaceSelectModel).selectShapeType(FaceSelectModel.ShapeType.EYEBROWS)
            17 -> ((target as NorbeVoMenu).page as NorbeVoState).commitRegionOp()
            18 -> CurveEditPanel.handleClick(target as CurveEditPanel, v)
            19 -> {
                val adapter = target as ImportedLutAdapter
                val listener = adapter.clickListener
                // Nothing happens when the adapter has no click listener attached.
                if (listener != null) {
                    // toggles the delete mode of the owning tune filter page
                    val tuneFilterPage = (listener as TuneLutItemHandler).presenter.page as TuneFilterPage
                    tuneFilterPage.pendingUpdate = !tuneFilterPage.pendingUpdate
                    // The items are refreshed after the flag flips, so they are rebuilt for the
                    // new value.
                    listener.presenter.refreshLutItems()
                }
            }
            20 -> (target as TuneFlareSubmenu).onViewClicked(v)
            21 -> DrateTecMenuView.onCategoryButtonClick(target as DrateTecMenuView, v)
            22 -> (target as LensRenameView).onClick(v!!)
            24 -> TopMenuView.handleClick(target as TopMenuView, v)
            // With a null binding nothing happens; otherwise the pager is asked for the item
            // before the current one.
            26 -> (target as IntroducePresenter<*, *>).binding?.let {
                val vp = it.vpLensIntroduce
                vp.setCurrentItem(vp.currentItem - 1)
            }
            27 -> {
                val state = (target as FirstEnterLayer).state
                val e = Event.EventPresets.EVENT_PAGE_STATE_UPD
                // The update is dispatched first, then the tone curve module is refreshed, and the
                // analytics event is reported last.
                state.pageContext.let {
                    it.dispatchEvent(e)
                    it.serviceManager.toneCurveModule.refresh()
                    Analytics.reportEvent("景深_首次引导_点击使用")
                }
            }
            28 -> (target as CalvoLioView).state.resetHint()
            else -> {
                val filterShopHolder = target as FilterShopHolder
                val filterShopEventDispatcher = filterShopHolder.state
                filterShopEventDispatcher?.let {
                    // The body runs only when the dispatcher and its selected bean are non-null
                    // and pendingDispatch is true.
                    filterShopEventDispatcher.selectedBean?.let { bean ->
                        if (filterShopEventDispatcher.pendingDispatch) {
                            val id = bean.id
                            filterShopEventDispatcher.pageContext.let {
                                // Page state is changed below, so the main thread is asserted
                                // first.
                                ThreadCheck.assertMainThread()
                                // The page is paused while the filter is selected and the shop
                                // closes; resetPause undoes this afterwards.
                                it.paused = true
                                val tuneFilterPage = it.serviceManager.tuneFilterPage
                                // The bean id is narrowed with toInt(). If no model is found, null
                                // is still passed to selectFilter, but no use is reported.
                                val model = TuneFilterParamsLoader.INSTANCE.getModel(id.toInt())
                                tuneFilterPage.selectFilter(model, false)
                                if (model != null) CommonUtils.reportFilterUse(model.filterId)
                                // The filter shop the intro's items come from closes once one is used.
                                it.layerManager.filterShopHolder.close()
                                it.resetPause()
                                // selectedBean is read again after the filter was applied and the
                                // shop closed. A filter that is not usable schedules
                                // ConfigLoadTask 4, wrapped in RunnableDispatcher 26, to run 50 ms
                                // later on MainThread.scheduler.
                                if (!FilterShopEventDispatcher.isFilterUsable(filterShopEventDispatcher.selectedBean!!.filterId)) {
                                    val c3 = ConfigLoadTask(4)
                                    val c4 = RunnableDispatcher(c3, 26)
                                    val timeUnit = TimeUnit.MILLISECONDS
                                    MainThread.scheduler.schedule(c4, 50L, timeUnit)
                                }
                                // The pending event goes out last, after the selection, the close
                                // and any scheduling.
                                filterShopEventDispatcher.dispatchPendingEvent()
                            }
                        }
                    }
                }
            }
        }
    }
}
