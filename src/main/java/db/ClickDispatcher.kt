/*
 * Routes one View click to one of many screen-specific actions, chosen by the integer index and
 * the target object fixed when the listener is built. Each branch casts target to the type its
 * index expects, so pairing an index with a target of another type throws ClassCastException on
 * the first click. Some branches forward the click to the target's own handler. Others act
 * directly by changing shared flags or state, recording undoable edits, saving settings, moving
 * view pagers or opening pages, and many then dispatch EVENT_PAGE_STATE_UPD so the page refreshes.
 * Any index without its own branch, such as 26, falls through to ViewClickHandler.
 */
package db

import analytics2.Analytics
import android.view.View
import app.edit.lens.ListResultCallback
import clickhandler.ViewClickHandler
import app.dratetec.tutorial.DrateTecTutorialController
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopHolder
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips.NewUserTipsLayer
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingPanel
import com.weltetec.depthEditor.app.page.firstTimeSplash.FirstSplashActivity
import com.weltetec.depthEditor.app.page.home.freeForALimitedTime.FreeForALimitedTimeView
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopCategoryConfig
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopManager
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogPresenter
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ElvoLiaOverlayFragment
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.app.page.privacySetting.PrivacySettingActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.DepthModeSettings
import lens.intro.CountedState
import vallaVan.CountdownController
import app.editor.devicename.DeviceNameDialogController
import calvolio.CalvoLioView
import app.edit.ops.ProjectSnapshotOp
import hometips.BrileTixFlags
import elrevan.ElreVanDialog
import editaction.BottomAction
import app.base.PageNavigator
import app.anim2.NewYearPurchaseViewHolder
import app.dialogs.CyvoVikDialog
import app.purchase3.PurchaseSuccessHandler
import quickstart.QuickStartTutorialView
import ui.recipe.RecipeData
import app.restore.RestoreDialogHolder
import branero.BraneRoAction
import branero.BraneRoViewModel
import app.purchase.ui.SpringFestivalViewHolder
import app.mibetro.MibeTroDialog

/**
 * Index and target never change after construction, so a given listener runs the same branch on
 * every click.
 */
class ClickDispatcher(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Branches that use v!! throw if onClick receives null, while the branches for 5, 7 and 27
        // pass the nullable view through unchanged.
        when (index) {
            1 -> {
                val hintState = (target as CalvoLioView).state
                val pageContext = hintState.pageContext
                // Wrap the depth mode change in an edit history entry
                val entry = ProjectSnapshotOp.Recorder(2131888739, pageContext.prjFileModel)
                // Undo state is captured before the mode assignment and redo state after it, so
                // the committed entry holds both sides of the change; moving the assignment
                // outside this pair would record two identical snapshots.
                entry.captureUndoState()
                pageContext.prjFileModel.renderModel.depthModel.mode = 1
                entry.captureRedoState()
                entry.commit()
                // The hint is reset only after the edit entry has been committed.
                hintState.resetHint()
                Analytics.logEvent("景深_极致模式_处理成功_提示_应用")
            }
            18 -> {
                target as PortraitTipsController
                // Opens the album page, turns off the retouch tips and marks that the album was
                // opened from those tips.
                AlbumPageContext(PageNavigator.Holder.instance, 7).showThisPage()
                BrileTixFlags.showRetouchTips = false
                BrileTixFlags.openedFromRetouchTips = true
            }
            19 -> {
                val manager = target as PresetShopManager
                // Anchor 1 (the Pro tab already shown) means nothing is done for this click.
                if (manager.anchor != 1) {
                    val configManager = PresetShopCategoryConfig.instance
                    val callback = ListResultCallback<List<PresetShopCategoryModel?>>(manager, 5)
                    // When categories are already loaded, the pro list is served from categoryList
                    // or built from dataList; otherwise fetchDataList loads them and reports to
                    // the same callback.
                    if (!configManager.dataList.isNullOrEmpty()) {
                        // categoryList is shared static state, so once the filtered list below has
                        // been built it is reused on later clicks instead of being rebuilt.
                        val proCategories = PresetShopCategoryConfig.categoryList
                        if (proCategories.isNotEmpty()) {
                            callback.onResult(proCategories)
                        } else {
                            // Build a copy of the loaded categories once, keeping only pro presets
                            for (model in configManager.dataList!!) {
                                model!!
                                proCategories.add(
                                    PresetShopCategoryModel(
                                        model.categoryId,
                                        model.categoryName.toMap(),
                                        ArrayList(model.presetShopModel.map { preset ->
                                            PresetShopModel(
                                                preset.presetId,
                                                preset.name.toMap(),
                                                preset.tips.mapValues { it.value.toList() },
                                                preset.thumbnailUrl.toMap(),
                                                preset.describe.toMap(),
                                                preset.pictureList.mapValues { entry ->
                                                    entry.value.map { picture -> picture.toList() }
                                                },
                                                preset.pro,
                                                preset.mibeTroTips.toMap(),
                                                preset.versionCode
                                            )
                                        }),
                                        model.versionCode
                                    )
                                )
                            }
                            // Removal goes through iterators because deleting from a list inside a
                            // for-each loop would throw ConcurrentModificationException. For
                            // example, presets pro, free, pro leave two entries, and a category
                            // holding only free presets stays in the list but empty.
                            val categoryIterator = proCategories.iterator()
                            while (categoryIterator.hasNext()) {
                                val presetIterator = categoryIterator.next().presetShopModel.iterator()
                                while (presetIterator.hasNext()) {
                                    if (!presetIterator.next().pro) {
                                        presetIterator.remove()
                                    }
                                }
                            }
                            callback.onResult(proCategories)
                        }
                    } else {
                        configManager.fetchDataList(callback)
                    }
                }
            }
            24 -> (target as PrivacySettingActivity).handleClick(v!!)
            10 -> (target as BraneRoViewModel).dispatch(BraneRoAction.DismissAction)
            11 -> (target as DrateTecTutorialController).state?.pageContext
                ?.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            12 -> (target as MibeTroDialog).onClick(v!!)
            // No action is bound to this click
            13 -> target as PurchaseSuccessHandler
            14 -> {
                val activity = target as FirstSplashActivity
                // Advances one page unless the pager is already on the last one. With three
                // pageInfos, currentItem 1 moves to 2, while currentItem 2 fails 2 < 2 and stays.
                val currentItem = activity.binding!!.viewPager.currentItem
                if (currentItem < activity.pageContext!!.pageInfos.size - 1) {
                    val viewPager = activity.binding!!.viewPager
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }
            15 -> (target as CyvoVikDialog).dismiss()
            22 -> (target as ElvoLiaOverlayFragment).viewModel
                .handleBottomAction(BottomAction.ExitSecondLevel(false))
            16 -> {
                val limitedTimeView = target as FreeForALimitedTimeView
                val pageContext = limitedTimeView.pageContext
                // Only the get-it-now button triggers the primary action. Clicks on other views
                // sharing this listener, or clicks made before pageContext is set, do nothing.
                if (pageContext != null && v == limitedTimeView.binding.btnGetItNow) {
                    pageContext.onPrimaryAction()
                }
            }
            17 -> {
                target as CountdownController
                // Opens the web detail page through the shared navigator instance.
                WebDetailPageContext(PageNavigator.Holder.instance, 0).showThisPage()
            }
            23 -> {
                val selectionState = (target as BasePortfolioActivity).pageContext.selectAllState
                // Editing is switched on only once, so further clicks while already editing
                // dispatch no extra update.
                if (!selectionState.editing) {
                    selectionState.editing = true
                    selectionState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            20 -> (target as PromotionDialogPresenter<*>).onClick(v!!)
            21 -> {
                val fragment = target as ElvoLiaBottomMenuFragment
                // An empty preset list sends nothing; otherwise the first item's presetType is
                // applied as the preset switch.
                if (fragment.presetItems.size > 0) {
                    val viewModel = fragment.viewModel
                    val presetId = fragment.presetItems[0].presetType
                    viewModel.handleBottomAction(BottomAction.PresetSwitch(presetId))
                }
            }
            9 -> {
                val recipeData = target as RecipeData
                // Leaving edit mode clears every selected and removed item and id, so the next
                // edit session starts empty, and then the page is refreshed.
                if (recipeData.inEditMode) {
                    recipeData.inEditMode = false
                    recipeData.selectedItems.clear()
                    recipeData.selectedIds.clear()
                    recipeData.removedItems.clear()
                    recipeData.removedIds.clear()
                    recipeData.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            3 -> (target as DeviceNameDialogController).onClick(v!!)
            25 -> (target as NewYearPurchaseViewHolder).onClick(v!!)
            // The static handler receives the nullable view as it is.
            27 -> RestoreDialogHolder.onButtonClick(target as RestoreDialogHolder, v)
            28 -> (target as SpringFestivalViewHolder).onViewClicked(v!!)
            0 -> {
                val state = (target as DefaultModeHolder).state
                // Saving before dispatching means any handler of the update event that reads this
                // setting already gets 1.
                DepthModeSettings.depthModeMmkv.putInt("SP_KEY_DEFAULT_DEPTH_MODE", 1)
                state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                Analytics.logEvent("默认景深模式_编辑页_使用极致")
            }
            // Nothing happens while the holder has no binding; otherwise the filter classification
            // pager moves back one page.
            2 -> (target as FilterShopHolder).binding?.let {
                val vpFilterClassification = it.vpFilterClassification
                vpFilterClassification.currentItem = vpFilterClassification.currentItem - 1
            }
            5 -> (target as ElreVanDialog).onClick(v)
            7 -> ProjectEditSettingPanel.handleClick(target as ProjectEditSettingPanel, v)
            6 -> (target as NewUserTipsLayer).onTipViewClicked(v!!)
            4 -> {
                val countedState = target as CountedState
                // The count drops by one but never below zero, and the event fires only when the
                // value changed. For example, 3 becomes 2 and dispatches updateEvent, while 0
                // stays 0 and dispatches nothing.
                val count = maxOf(0, countedState.count - 1)
                if (count != countedState.count) {
                    countedState.count = count
                    countedState.pageContext.dispatchEvent(countedState.updateEvent)
                }
            }
            8 -> {
                val tutorialView = target as QuickStartTutorialView
                val binding = tutorialView.binding
                if (v == binding.btnOk) {
                    tutorialView.state
                } else if (v == binding.btnQuickStart) {
                    tutorialView.state
                }
            }
            else -> (target as ViewClickHandler).handleClick(v!!)
        }
    }
}
