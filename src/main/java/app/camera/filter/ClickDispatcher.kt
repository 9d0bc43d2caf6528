/*
 * Routes clicks from many camera, edit-page and home-page views through one View.OnClickListener.
 * handlerId picks a branch; owner is cast to the adapter, view binding or holder that registered
 * the listener; item is cast to the model or controller that branch acts on. Most branches only
 * turn the clicked view into an intent or action for a view model, presenter or state object. The
 * edit-canvas branch changes page state directly and then sends focus or close events. Any
 * handlerId outside 0 to 10 falls to the new-resource popup branch.
 */
package app.camera.filter

import analytics2.Analytics

import android.view.View

import app.serviceapi.ApiFlagPaths
import app.serviceapi.BoardType
import app.serviceapi.InferenceApi

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.CameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.mvi.BottomMenuIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraCategoryBean
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraCategoryAdapter
import com.weltetec.depthEditor.app.page.cyriLix.CallbackActionConsumer
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BgProtectToggleCallback
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupColorAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupColorBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasToolBtnsController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.home.NewHomeActivity
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.NewResourceConfigModel2
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.lanvaVo.BaseLanvaVoPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import purchase.VipManager
import com.weltetec.depthEditor.databinding.FragmentCameraBottomMenuBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstLiveViewBinding
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaToolBtnsViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuValvoVelChooseBinding

import app.dialog2.ConfirmDialogView

import app.base.PageNavigator

import assets.TextureResManager


import app.edit.portraitshape.FaceSelectModel

import app.newresource.FeatureInfoHolder



import app.camera.top.CameraTopHolder

import app.ixvatec.TuneLutItemHandler

import valvovel.MaskChoosePage
import valvovel.MaskEditState

import app.dalnoza.DalnoZaUtils

import id.NewResourceSection

import popup.PopupQueue

import tracking.PageInfo

import recipe.ui.RecipeListAdapter

import pageedit.BaseEditPage

import app.edit.frame.FrameEditPanel

import app.toast.ToastUtils

import app.entitlement.PayRecordManager

import network.ApiClient

import app.context.AppInfo

/**
 * The class keeps no state besides its three constructor values. Each creator must pair handlerId
 * with the owner and item types that branch casts to, or the cast throws. item may be null only
 * where the cast is to a nullable type (branches 5 and 10); in the other branches a null item
 * fails at its cast.
 */
class ClickDispatcher(val handlerId: Int, val owner: Any, val item: Any?) : View.OnClickListener {
    /**
     * The binding branches compare view against binding fields by equality. A view that matches
     * none of them, including a null view, is ignored and causes no error.
     */
    override fun onClick(view: View?) {
        when (handlerId) {
            // Hands the clicked custom-parameter model to the adapter's models consumer; when that
            // consumer is null the safe call skips it and nothing happens.
            0 -> (owner as CustomParamsAdapter).run {
                (item as CameraCustomModel).let { models?.accept(it) }
            }

            // Maps each bottom-menu view to exactly one BottomMenuIntent dispatched to the
            // fragment's view model. The DSLR and portrait tabs also count clicks down in
            // preferences before dispatching.
            1 -> (owner as FragmentCameraBottomMenuBinding).run {
                val fragment = item as CameraBottomMenuFragment
                when (view) {
                    ivShootCamera -> fragment.viewModel.dispatch(BottomMenuIntent.ShootCamera)
                    ivShootVideo -> fragment.viewModel.dispatch(BottomMenuIntent.ShootVideo)

                    ivVideoCapture -> fragment.viewModel.dispatch(BottomMenuIntent.VideoCapture)
                    vContinuousShoot -> fragment.viewModel.dispatch(BottomMenuIntent.ContinuousShoot)

                    llPhotoMode -> fragment.viewModel.dispatch(BottomMenuIntent.PhotoMode)
                    llDslrMode -> {
                        // The stored counter defaults to 3 when absent and drops by one per click
                        // until it reaches 0, where it stays: 3, 2, 1, 0, 0. The intent is
                        // dispatched on every click regardless of the counter.
                        val times = SpHelper.sp.getInt("SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES", 3)
                        if (times > 0) SpHelper.putValue(times - 1, "SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES")
                        fragment.viewModel.dispatch(BottomMenuIntent.DslrMode)
                    }
                    llVideoMode -> fragment.viewModel.dispatch(BottomMenuIntent.VideoMode)
                    clPortraitMode -> {
                        // Same countdown as the DSLR tab but under its own key, so the two tabs
                        // count independently from 3 down to 0.
                        val times = SpHelper.sp.getInt("SP_KEY_PORTRAIT_BOTTOM_TAB_CLICK_TIMES", 3)
                        if (times > 0) SpHelper.putValue(times - 1, "SP_KEY_PORTRAIT_BOTTOM_TAB_CLICK_TIMES")
                        fragment.viewModel.dispatch(BottomMenuIntent.PortraitMode)
                    }
                    ivCameraMode -> fragment.viewModel.dispatch(BottomMenuIntent.SwitchCameraMode)
                    ivBack -> fragment.viewModel.dispatch(BottomMenuIntent.Back)
                    ivBeauty -> fragment.viewModel.dispatch(BottomMenuIntent.Beauty)
                    ivVipIcon -> fragment.viewModel.dispatch(BottomMenuIntent.VipClick)
                    clColor -> fragment.viewModel.dispatch(BottomMenuIntent.ColorClick)
                    clProject -> {
                        // 未展开（缩放不为 1）时请求展开
                        val next = clProject.scaleX != 1f
                        fragment.viewModel.dispatch(BottomMenuIntent.ToggleProject(next))
                    }
                }
            }

            // Both buttons forward the dialog state's functionType, so the receiving handler can
            // tell which confirmation was answered. With no eventHandler set, the click is
            // dropped.
            2 -> (owner as PageCommonConfirmDialogViewBinding).run {
                val data = item as ConfirmDialogView
                when (view) {
                    ivCancel -> {
                        data.run {
                            eventHandler?.handleAction(CameraAction3.ClickCommonConfirmDialogCancelAction(state.functionType))
                        }
                    }

                    tvConfirm -> {
                        data.run {
                            eventHandler?.handleAction(CameraAction3.ClickCommonConfirmDialogConfirmAction(state.functionType))
                        }
                    }
                }
            }

            // The four live rows send ChooseLiveModeAction with levels 0 to 3 in row order.
            // presenter must be set before any click, because the !! throws when it is null.
            3 -> (owner as LayoutCameraTopFirstLiveViewBinding).run {
                val data = item as CameraTopHolder
                when (view) {
                    llLiveOff -> data.presenter!!.handleAction(CameraModeAction.ChooseLiveModeAction(0))
                    llNormalLive -> data.presenter!!.handleAction(CameraModeAction.ChooseLiveModeAction(1))
                    llHDLive -> data.presenter!!.handleAction(CameraModeAction.ChooseLiveModeAction(2))
                    llUltraHDLive -> data.presenter!!.handleAction(CameraModeAction.ChooseLiveModeAction(3))
                }
            }

            // Reports the category's tabId to the adapter's selection callback, if one is set; the
            // adapter itself is not changed here.
            4 -> (owner as CameraCategoryAdapter).run {
                (item as CameraCategoryBean).let {
                    onCategorySelected?.invoke(it.tabId)
                }
            }

            5 -> {
                val holder = owner as FrameEditPanel.TextureListAdapter.TextureViewHolder
                val item = item as TextureListItemUIModel?
                val list = holder.panel.state
                // Both the panel's state list and the item are required; a null in either ends the
                // click before the texture manager is touched.
                if (list == null || item == null) {
                    return
                }
                // The same utilItemId keys both the manager's pending set and the panel's own
                // pending set.
                val itemId = item.utilItemId
                val manager = TextureResManager.TextureResManagerHolder.INSTANCE
                // The main-thread check runs before the pending set and isDownloaded are read.
                TextureResManager.assertMainThread()
                // While a download is already in flight, the id is only registered with the panel
                // and no second request is made.
                if (manager.pendingDownloads.contains(itemId)) {
                    list.pendingDownloads.add(itemId)
                } else if (manager.isDownloaded(itemId)) {
                    // cancelTask runs in the finally block even when applyValue throws. In that
                    // case the exception propagates, so refreshLists and the page event are
                    // skipped.
                    list.startTask(2131888635)
                    try {
                        list.applyValue(itemId)
                    } finally {
                        list.cancelTask()
                    }
                    list.refreshLists()
                    BaseEditPage.sendPageEvent()
                } else {
                    // When the texture is neither pending nor downloaded, the id is recorded in
                    // the panel first, and then the manager is asked to download it.
                    list.pendingDownloads.add(itemId)
                    manager.requestDownload(itemId)
                }
            }

            6 -> {
                (owner as MakeupColorAdapter).let {
                    // Passes the tapped colour bean straight to the adapter's colour callback,
                    // with no checks.
                    it.onColorClick.invoke(item as MakeupColorBean)
                }
            }

            // The selection goes to the adapter's clickListener, which is cast to
            // TuneLutItemHandler; without a listener the click does nothing.
            7 -> (owner as ImportedLutAdapter).run {
                val viewHolder = item as ImportedLutAdapter.ImportedLutHolder
                clickListener?.let {
                    // adapterPosition is read when the click happens, so position and model follow
                    // the holder's current place in the list rather than where it was bound.
                    val position = viewHolder.adapterPosition
                    val model = getItem(viewHolder.adapterPosition)
                    (it as TuneLutItemHandler).onSelect(position, model)
                }
            }

            // Each mask-type row adds one mask of that type to the page's state, which is cast to
            // MaskEditState. The intro icon instead activates the page controller's lorveLiaState.
            8 -> (owner as PageEditSecondLevelMenuValvoVelChooseBinding).run {
                val outSide = item as MaskChoosePage
                when (view) {
                    ivIntroduce ->
                        (outSide.state as MaskEditState).pageContext.editPageController.lorveLiaState.activate()

                    llBackItem ->
                        (outSide.state as MaskEditState).addMask(MaskType.BACK)

                    llSubjectItem ->
                        (outSide.state as MaskEditState).addMask(MaskType.SUBJECT)

                    llSkyItem ->
                        (outSide.state as MaskEditState).addMask(MaskType.SKY)

                    llBrushItem ->
                        (outSide.state as MaskEditState).addMask(MaskType.BRUSH)

                    llRadialItem ->
                        (outSide.state as MaskEditState).addMask(MaskType.RADIAL)

                    llLinearItem ->
                        (outSide.state as MaskEditState).addMask(MaskType.LINEAR)

                    llRectangleItem ->
                        (outSide.state as MaskEditState).addMask(MaskType.RECTANGLE)

                    llLuminanceItem ->
                        (outSide.state as MaskEditState).addMask(MaskType.LUMINANCE)

                    llColorItem ->
                        (outSide.state as MaskEditState).addMask(MaskType.COLOR)

                }
            }

            // Every button in this branch reads outSide.pageState with !!, so the controller needs
            // a page state before any of these buttons is clicked.
            9 -> (owner as PageEditCanvasAreaToolBtnsViewBinding).run {
                val outSide = item as CanvasToolBtnsController
                when (view) {
                    ivLanvaVo -> {
                        val v = outSide.pageState!!
                        v.pageContext.let { context ->
                            context.canvasArea.previewGuard.moved = false
                            // The navigator singleton is used both to check for an open refine
                            // page and as the parent of the new page.
                            val pageContext = PageNavigator.Holder.instance
                            // 不能同时打开俩次精修页
                            if (!pageContext.hasPage(BaseLanvaVoPageContext::class.java)) {
                                // The tab is written into this model before the refine page is
                                // shown.
                                val model = context.renderModel.getLanvaVoModel()
                                context.serviceManager.run {
                                    // 取第一个正在显示的菜单，决定精修页的初始标签
                                    // The lens menus this version has (light, colour, motion
                                    // blur); the tabs are their subject/background/sky regions.
                                    val currentTab: app.tune2.BaseTuneMenu? =
                                             if (lightTunePage.visible) lightTunePage
                                        else if (colorTunePage.visible) colorTunePage
                                        else if (motionBlurMenu.visible) motionBlurMenu
                                        else null
                                    // Only the first visible menu, checked in the order light,
                                    // colour, motion blur, is considered. When no menu is visible,
                                    // or the visible one matches none of the three regions, the
                                    // model's tab is left as it was.
                                    if (currentTab != null) {
                                        when {
                                            // Tab indexes are subject 0, background 1 and sky 2.
                                            // The first region check that matches wins.
                                            currentTab.isRegionSubject() -> model.setCurTab(0)
                                            currentTab.isRegionBack() -> model.setCurTab(1)
                                            currentTab.isRegionSky() -> model.setCurTab(2)
                                        }
                                    }
                                }
                                BaseLanvaVoPageContext(pageContext, context.prjFileModel).showThisPage()
                            }
                        }
                    }

                    ivCurveSwitch -> {
                        val v = outSide.pageState!!
                        // The flag is flipped before the buttons' refresh event and the curve tip refresh, so both
                        // see the new value.
                        v.enabled = !v.enabled
                        v.pageContext.run {
                            // previewGuard.moved is reset before the events go out, the same step
                            // the refine-page and mask-preview buttons take.
                            canvasArea.previewGuard.moved = false
                            v.sendFocusEvent()
                            layerManager.brushController.dispatchChange()
                        }
                    }

                    ivMaskEditGesture -> {
                        val v = outSide.pageState!!
                        // Flips only the gesture button's pressed flag; the focus event then
                        // refreshes the buttons.
                        v.pressed = !v.pressed
                        v.sendFocusEvent()
                    }

                    ivMaskEditPreview -> {
                        val v = outSide.pageState!!
                        v.pageContext.run {
                            // A current mask must exist, because the !! on the next line throws
                            // when none is selected. Each click alternates showMask on that mask's
                            // model between true and false.
                            val mask = serviceManager.maskEditTab.currentMaskInfo
                            val preShow = mask!!.lanvaVoModel.showMask
                            mask.lanvaVoModel.showMask = !preShow
                            canvasArea.previewGuard.moved = false
                            v.sendFocusEvent()
                        }
                    }

                    btnLeft -> {
                        val v = outSide.pageState!!
                        v.pageContext.serviceManager.faceSelectModel.let {
                            // faceAlign is set before the top page is refreshed, so the refreshed
                            // menus use the new alignment.
                            it.faceSide = FaceSelectModel.FaceSide.LEFT
                            // The close event is dispatched only after faceSide is written.
                            PageNavigator.dispatchCloseEvent()
                        }
                    }

                    btnRight -> {
                        val v = outSide.pageState!!
                        v.pageContext.serviceManager.faceSelectModel.let {
                            // Same steps as the left button, with the RIGHT side.
                            it.faceSide = FaceSelectModel.FaceSide.RIGHT
                            PageNavigator.dispatchCloseEvent()
                        }
                    }

                    btnAll -> {
                        val v = outSide.pageState!!
                        v.pageContext.serviceManager.faceSelectModel.let {
                            // Same steps as the left button, with ALL sides.
                            it.faceSide = FaceSelectModel.FaceSide.ALL
                            PageNavigator.dispatchCloseEvent()
                        }
                    }

                    ivMakeupPenBrush -> {
                        val v = outSide.pageState!!
                        v.pageContext.serviceManager.makeupPenPanel.let { control ->
                            if (!control.isBrushSelected()) {
                                // Only a click while the brush is not selected does anything. A
                                // second click on the active brush logs nothing and records no
                                // history.
                                Analytics.logAction("编辑页_美颜_美妆笔_点击_画笔")
                                // recordHistory runs before showTip and brushSelected change.
                                control.recordHistory()
                                control.showTip = false
                                control.brushSelected = true
                                PageNavigator.dispatchCloseEvent()
                            }
                        }
                    }

                    ivMakeupPenErase -> {
                        val v = outSide.pageState!!
                        v.pageContext.serviceManager.makeupPenPanel.let { control ->
                            if (!control.isBrushSelected()) {
                                // When isBrushSelected is false, the eraser click returns at once,
                                // with no toast.
                                return
                            }
                            // The eraser is enabled only when at least one recorded stroke has
                            // type 5. Otherwise a toast is shown and the tool stays unchanged.
                            val list = control.getLanvaVoModel().lanvaVoRecordModelList
                            if (!list.any { it.type == 5 }) {
                                ToastUtils.show(2131887401)
                            } else {
                                Analytics.logAction("编辑页_美颜_美妆笔_点击_橡皮擦")
                                control.recordHistory()
                                control.showTip = false
                                control.brushSelected = false
                                PageNavigator.dispatchCloseEvent()
                            }
                        }
                    }

                    ivManualBeautyBrush -> {
                        val v = outSide.pageState!!
                        v.pageContext.serviceManager.manualBeautyPage.let {
                            // Unlike the makeup pen, this always selects the brush, even when it
                            // is already selected, and then recomputes the mode and closes.
                            it.brushSelected = true
                            it.updateMode()
                            PageNavigator.dispatchCloseEvent()
                        }
                    }

                    ivManualBeautyErase -> {
                        val v = outSide.pageState!!
                        v.pageContext.serviceManager.manualBeautyPage.run {
                            // Erasing is allowed only when the selected id maps to a model whose
                            // record list holds a type-5 entry. A missing model or a null list
                            // gives false through the elvis operator, so the toast shows instead.
                            val eraseEnable =
                                lanvaVoModels.get(selectedId)?.lanvaVoRecordModelList?.let { list -> list.any { it.type == 5 } } ?: false
                            if (eraseEnable) {
                                brushSelected = false
                                updateMode()
                                PageNavigator.dispatchCloseEvent()
                            } else {
                                ToastUtils.show(2131887306)
                            }
                        }
                    }

                    ivMakeupErase -> {
                        val v = outSide.pageState!!
                        // Only shows the makeup state; no flags change in this branch.
                        v.pageContext.serviceManager.makeupState.show()
                    }
                    ivSelnetroReset -> {
                        val v = outSide.pageState!!
                        v.pageContext.serviceManager.selneTroPage.run {
                            // The step is recorded before any list is cleared. Mode 2 also clears
                            // the frame list and flags the canvas for redraw. Any other mode
                            // clears nothing, but the mask is still re-rendered and undo/redo and
                            // the view are refreshed.
                            // The history step is the menu's tune-model step: opened here, pushed
                            // below once the strokes are cleared (the step the undo/redo buttons show).
                            beginEdit(2131888544)
                            // Tabs 1 and 3 each clear one record list, and tab 2 clears its record
                            // list and the frame list. Any other tab value clears nothing.
                            when (selneTroModel.currentTab) {
                                1 -> {
                                    selneTroModel.lanvaVoModel.lanvaVoRecordModelList.clear()
                                }

                                2 -> {
                                    selneTroModel.selnetroLanvaVoModel.lanvaVoRecordModelList.clear()
                                    selneTroModel.selnetroFrameList.clear()
                                    // The frame view takes the (now empty) frame list again.
                                    pageContext.canvasArea.selneTroTouchPage.hasEffectLayoutPending = true
                                }

                                3 -> {
                                    selneTroModel.detectLanvaVoModel.lanvaVoRecordModelList.clear()
                                }
                            }
                            // applyLanvaVo, applyPendingEdit and notifyChanged run in that order
                            // for every tab value, always after the clearing above.
                            applyLanvaVo()
                            applyPendingEdit()
                            notifyChanged()
                        }
                    }

                    llBgFreeze -> {
                        val g = outSide.pageState!!
                        g.pageContext.let { n ->
                            n.serviceManager.bodyEditState.let { u ->
                                val mask = u.protectMaskPath
                                // Protection counts as off only when both protectMaskPath and
                                // protectMask are null. If either one is set, the else branch runs
                                // and turns protection off.
                                val context = u.pageContext
                                if (mask == null && u.protectMask == null) {
                                    Analytics.logAction("编辑页_人像_美体_背景保护_点击开启")
                                    // 用户是否显示过背景保护隐私弹窗
                                    val hasShown = SpHelper.sp.getBoolean("SP_KEY_BG_PROTECT_PRIVACY_SHOWED", false)
                                    // Turning protection on passes three gates in order. First the
                                    // privacy dialog, until it has been shown; then the
                                    // network-error dialog when offline; only then the request.
                                    if (!hasShown) {
                                        if (!SpHelper.sp.getBoolean("SP_KEY_BG_PROTECT_PRIVACY_SHOWED", false)) {
                                            context.layerManager.bgProtectPrivacyDialog.show()
                                        }
                                    } else if (!DalnoZaUtils.isNetworkConnected()) {
                                        if (!DalnoZaUtils.isNetworkConnected()) {
                                            context.layerManager.networkErrorDialog.show()
                                        }
                                    } else {
                                        // The loading view is shown before the request starts and
                                        // is handed to BgProtectToggleCallback together with the body
                                        // menu. The result then reaches them through
                                        // CallbackActionConsumer.
                                        val control = context.layerManager.loadingToggle.apply { show() }
                                        // The toggle callback gets the body state and the loading
                                        // view that was just shown, and CallbackActionConsumer
                                        // wraps it as the request's consumer.
                                        val switchConsumer = BgProtectToggleCallback(u, control).let {
                                            CallbackActionConsumer(it, 2)
                                        }
                                        // The switch check is the API-flag request (its board
                                        // reply's flags), as the depth mode's subject save asks it.
                                        val callback = InferenceApi.ApiCallback(
                                            BoardType(),
                                            switchConsumer
                                        )
                                        // This branch does not wait for the reply. The result
                                        // reaches callback later, and through it the consumer and
                                        // the toggle callback.
                                        ApiClient.Holder.INSTANCE.request("https://host.example", ApiFlagPaths.apiFlagPath, callback)
                                    }
                                } else {
                                    // Turning off releases the protection and clears both fields,
                                    // so the next click takes the on path again. It then updates
                                    // the state, logs the action and sends a SCALE event.
                                    u.releaseProtect()
                                    u.protectMaskPath = null
                                    u.protectMask = null
                                    u.updateProtectState()
                                    Analytics.logAction("编辑页_人像_美体_背景保护_点击关闭")
                                    context.dispatchEvent(Event.EventPresets.SCALE)
                                }
                            }
                        }
                    }
                }
            }

            10 -> {
                // 点击配方不做处理
                owner as RecipeListAdapter.RecipeViewHolder
                item as RecipeBean?
            }

            else -> (owner as NewResourceSection.NewResourceAdapter).run {
                // The local item shadows the constructor's item with its cast type.
                val item = item as NewResourceConfigModel2
                // Popup items are handled in priority order. An item needing a newer app version
                // opens the market. Next, a pro item for a user with neither VIP status nor a
                // valid vip pay record opens purchase. Otherwise the feature opens. Example:
                // versionCode 120 with an installed version of 110 goes to the market, whatever
                // the pro flag is.
                controller().let { p ->
                    if (item.versionCode > AppInfo.getVersionCode()) {
                        p.pageContext.let { action ->
                            val single = action.activity
                            AppInfo.openMarket(
                                single,
                                (action.activity as NewHomeActivity).packageName
                            )
                        }
                        Analytics.logEvent("上新弹窗_更新应用")
                    } else if (item.pro && !VipManager.isVip() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                        PurchasePageContext(PageNavigator.Holder.instance, PageInfo("上新弹窗")).showThisPage()
                    } else {
                        // When the popup queue has a popup, the expire dialog is dismissed before
                        // the jump.
                        if (PopupQueue.Holder.INSTANCE.hasPopup())
                            p.pageContext.expireDialogController.dismiss()
                        // The module id picks the target: 17000 opens the camera, 18000 the camera
                        // in feature mode marked as coming from a new resource, 50000 the album
                        // with argument 3, and any other id the default album. Every case copies
                        // featureInfo into the shared holder before the page is shown.
                        when (item.featureInfo.moduleId) {
                            17000 -> {
                                FeatureInfoHolder.instance.copyFrom(item.featureInfo)
                                NewCameraPageContext(PageNavigator.Holder.instance).showThisPage()
                            }

                            50000 -> {
                                FeatureInfoHolder.instance.copyFrom(item.featureInfo)
                                AlbumPageContext(PageNavigator.Holder.instance, 3).showThisPage()
                            }

                            18000 -> {
                                FeatureInfoHolder.instance.copyFrom(item.featureInfo)
                                NewCameraPageContext(
                                    PageNavigator.Holder.instance,
                                    CameraJumpIntent.FromNewResource,
                                    CameraFromFunction.FeatureMode
                                ).showThisPage()
                            }

                            else -> {
                                FeatureInfoHolder.instance.copyFrom(item.featureInfo)
                                AlbumPageContext(PageNavigator.Holder.instance).showThisPage()
                            }
                        }
                        Analytics.logEvent("上新弹窗_使用")
                        p.run {
                            // The shown flag is consumed once, and the UPDATE event is sent only
                            // after the jump has launched.
                            if (popupShown) {
                                // popupShown is reset before the SCALE event is sent, so a
                                // repeated click does not send that event again.
                                popupShown = false
                                p.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                            }
                        }
                    }
                }
            }
        }
    }
}
