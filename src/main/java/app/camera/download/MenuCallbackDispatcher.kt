/*
 * Serves as one listener object for several interfaces and casts the shared `owner` to whatever
 * page type each callback needs. onLocationReady uses a BaseTuneMenu, update uses a FrameMenuPage,
 * and onItemClick uses FilterPanelController for kind 2, TuneFilterPage2 for kind 5 and
 * CyneVelPage for any other kind. It holds no state of its own beyond the two constructor values.
 * Everything it changes lives on the owner, on its bindings and adapters, or in app-wide
 * singletons. An instance must only receive callbacks that match its owner, because a mismatched
 * owner makes the cast throw ClassCastException.
 */
package app.camera.download

import app.zendatia.ZendaTiaAnimator
import android.view.View
import billing.PurchaseManager
import adapter.BaseListAdapter
import app.dispatch3.FilterPanelController
import app.dispatch3.CameraFilterPresenter
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import app.enhance.remote.TaskPollWorker
import app.entitlement.PayRecordManager
import app.ixvatec.TuneFilterPage
import app.ixvatec.TuneFilterPage2
import app.frame.config.FrameListConfig
import app.page.panel.PanelState
import app.player.seek.SeekDispatcher
import app.tune2.BaseTuneMenu
import app.cynevel.OverlayTunePage
import app.cynevel.CyneVelPage
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.entity.Overlay
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import frame.menu.FrameMenuPage
import textspan.RecyclerScrollUtil

// Shared callback: `kind` selects which owner the item-update callback works on.
class MenuCallbackDispatcher(
    @JvmField val owner: Any,
    val kind: Int
) : ZendaTiaAnimator.FileLocationListener,
    DoubleBufferList.ItemUpdater<FrameListItemBean>, BaseListAdapter.FilterViewListener<Any?>,
    TaskPollWorker.PollerHost, SeekDispatcher.PlayerRef {

    /**
     * Both outcomes republish panel state. Only a non-null location first switches the menu to
     * region type 1 and syncs its mask, so the change comes before the publish.
     */
    override fun onLocationReady(location: FileLocation?) {
        val menu = owner as BaseTuneMenu
        if (location != null) {
            menu.setRegionType(1)
            menu.syncMaskSelection()
            PanelState.refreshPreview()
        } else {
            PanelState.refreshPreview()
        }
    }

    /**
     * Rewrites two display flags on oldItem in place and always returns true.
     */
    override fun update(index: Int, oldItem: BufferItem<*, *>, newItem: BufferItem<*, *>): Boolean {
        val menu = owner as FrameMenuPage
        val old = oldItem as FrameListItemBean
        var showNewTag = false
        // An item without hasNewTag never shows the tag, and the store is read only for items that
        // have it.
        if (old.hasNewTag) {
            val id = old.id
            // The MMKV store is opened lazily and cached on the menu, so later items in the same
            // list reuse that instance.
            if (menu.spCache == null) {
                menu.spCache = MMKV.mmkvWithID("SP_NAME_FIRST_MENU_FRAME")
            }
            val mmkv = menu.spCache
            // The click flag is keyed per item id, so id 12 reads
            // SP_KEY_HAS_USER_CLICK_FRAME_FMT12. An absent key defaults to false, so the tag shows
            // until that key is stored as true.
            if (!mmkv!!.getBoolean("SP_KEY_HAS_USER_CLICK_FRAME_FMT" + id, false)) {
                showNewTag = true
            }
        }
        old.shouldShowNewTag = showNewTag
        // An item counts as locked only when all of these hold: there is no valid vip pay record,
        // FrameListConfig marks it pro, no new-user camera benefit is active, and PurchaseManager
        // reports vip as not unlocked. For example, a pro frame for a user with none of these
        // gives unlocked = false and the VIP icon shows; any one of them makes it true.
        val unlocked = if (!PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") && FrameListConfig.getInstance().isPro(old.id)) {
            if (!NewUserBenefitManager.isCameraBenefitActive()) {
                PurchaseManager.Holder.INSTANCE.isUnlocked("vip")
            } else {
                true
            }
        } else {
            true
        }
        old.shouldShowVipIcon = !unlocked
        return true
    }

    override fun onItemClick(index: Int, categoryItem: Any?) {
        // kind fixes both the owner's type and how categoryItem is cast.
        when (kind) {
            2 -> {
                val controller = owner as FilterPanelController
                val model = categoryItem as _2ndLMenuTuneFilterCategoryConfigModel
                // Stops any scroll in progress on rvFilter before the panels are swapped and a new
                // position is requested.
                controller.binding.rvFilter.stopScroll()
                val state = controller.viewState
                state.selectedIndex = index
                // Special mode without pro access handles only -1 and -4 itself. Every other id,
                // including -2 and -3, takes the category list path: for -2, rvFilter is shown and
                // the list scrolls to 0 when no filter has category -2.
                if (state.isSpecialMode() && !CameraFilterPresenter.hasProAccess()) {
                    val categoryId = model.categoryId
                    // Category -1 shows the collected filters, and the empty tip is visible
                    // exactly when paramsList has no entries.
                    if (categoryId == -1) {
                        controller.optionAdapter.submitList(TuneFilterParamsManager.getInstance().paramsList.filterIsInstance<_2ndLMenuTuneFilterParamsConfigModel>())
                        if (TuneFilterParamsManager.getInstance().paramsList.size == 0) {
                            controller.binding.rlNoCollectTip.visibility = View.VISIBLE
                        } else {
                            controller.binding.rlNoCollectTip.visibility = View.GONE
                        }
                        controller.binding.rvFilter.visibility = View.GONE
                        controller.binding.rvFilterCollect.visibility = View.VISIBLE
                        controller.binding.rvFilterCustom.visibility = View.GONE
                        controller.binding.llLut.visibility = View.GONE
                        controller.optionAdapter.submitList(TuneFilterParamsManager.getInstance().paramsList.filterIsInstance<_2ndLMenuTuneFilterParamsConfigModel>())
                    } else if (categoryId == -4) {
                        controller.binding.rvFilter.visibility = View.GONE
                        controller.binding.rvFilterCollect.visibility = View.GONE
                        controller.binding.rvFilterCustom.visibility = View.GONE
                        controller.binding.rlNoCollectTip.visibility = View.GONE
                        controller.binding.llLut.visibility = View.VISIBLE
                        controller.binding.ivVipLut.visibility =
                            if (CameraFilterPresenter.hasVipAccess()) View.GONE else View.VISIBLE
                        controller.populateToolbar()
                    } else {
                        controller.binding.rvFilter.visibility = View.VISIBLE
                        controller.binding.rlNoCollectTip.visibility = View.GONE
                        controller.binding.rvFilterCollect.visibility = View.GONE
                        controller.binding.rvFilterCustom.visibility = View.GONE
                        controller.binding.llLut.visibility = View.GONE
                        // First filter of the chosen category, or 0 if none matches
                        val items = controller.paramsAdapter.currentList
                        // If the current categories run 3, 3, 5, 5 and the tapped category is 5,
                        // position becomes 2; an id absent from the list leaves it at 0.
                        var position = 0
                        for (i in 0 until items.size) {
                            if ((items.get(i) as _2ndLMenuTuneFilterParamsConfigModel).categoryId == model.categoryId) {
                                position = i
                                break
                            }
                        }
                        // Scrolls the found filter to the start edge with zero offset.
                        controller.categoryLayoutManager.scrollToPositionWithOffset(position, 0)
                    }
                } else {
                    // Outside special mode the ids map to panels: -1 shows the collected list, -2
                    // the custom list, -3 none of the five, -4 the LUT panel, and any other id the
                    // category list.
                    val categoryId = model.categoryId
                    if (categoryId == -1) {
                        controller.optionAdapter.submitList(TuneFilterParamsManager.getInstance().paramsList.filterIsInstance<_2ndLMenuTuneFilterParamsConfigModel>())
                        if (TuneFilterParamsManager.getInstance().paramsList.size == 0) {
                            controller.binding.rlNoCollectTip.visibility = View.VISIBLE
                        } else {
                            controller.binding.rlNoCollectTip.visibility = View.GONE
                        }
                        controller.binding.rvFilter.visibility = View.GONE
                        controller.binding.rvFilterCollect.visibility = View.VISIBLE
                        controller.binding.rvFilterCustom.visibility = View.GONE
                        controller.binding.llLut.visibility = View.GONE
                        controller.optionAdapter.submitList(TuneFilterParamsManager.getInstance().paramsList.filterIsInstance<_2ndLMenuTuneFilterParamsConfigModel>())
                    } else if (categoryId == -2) {
                        controller.binding.rvFilter.visibility = View.GONE
                        controller.binding.rvFilterCollect.visibility = View.GONE
                        controller.binding.rvFilterCustom.visibility = View.VISIBLE
                        controller.binding.rlNoCollectTip.visibility = View.GONE
                        controller.binding.llLut.visibility = View.GONE
                    } else if (categoryId == -3) {
                        controller.binding.rvFilter.visibility = View.GONE
                        controller.binding.rvFilterCollect.visibility = View.GONE
                        controller.binding.rvFilterCustom.visibility = View.GONE
                        controller.binding.rlNoCollectTip.visibility = View.GONE
                        controller.binding.llLut.visibility = View.GONE
                    } else if (categoryId != -4) {
                        controller.binding.rvFilter.visibility = View.VISIBLE
                        controller.binding.rlNoCollectTip.visibility = View.GONE
                        controller.binding.rvFilterCollect.visibility = View.GONE
                        controller.binding.rvFilterCustom.visibility = View.GONE
                        controller.binding.llLut.visibility = View.GONE
                        // First filter of the chosen category, or 0 if none matches
                        val items = controller.paramsAdapter.currentList
                        var position = 0
                        for (i in 0 until items.size) {
                            if ((items.get(i) as _2ndLMenuTuneFilterParamsConfigModel).categoryId == model.categoryId) {
                                position = i
                                break
                            }
                        }
                        controller.categoryLayoutManager.scrollToPositionWithOffset(position, 0)
                    } else {
                        controller.binding.rvFilter.visibility = View.GONE
                        controller.binding.rvFilterCollect.visibility = View.GONE
                        controller.binding.rvFilterCustom.visibility = View.GONE
                        controller.binding.rlNoCollectTip.visibility = View.GONE
                        controller.binding.llLut.visibility = View.VISIBLE
                        controller.binding.ivVipLut.visibility =
                            if (CameraFilterPresenter.hasVipAccess()) View.GONE else View.VISIBLE
                        controller.populateToolbar()
                    }
                }
                // These four steps run after every category branch of kind 2. They keep the tab
                // highlight, the parameter selection and the view state in line with the tap, and
                // they always hide the preset intro.
                controller.selectTab(index)
                controller.updateParamsSelection()
                controller.viewState.refresh()
                controller.binding.ivPresetIntroduce.visibility = View.GONE
            }
            5 -> {
                val page2 = owner as TuneFilterPage2
                // The empty-collect tip is updated only when the host TuneFilterPage is at
                // position 0, and it shows when FilterCollectManager has no entries. At other
                // positions the tip keeps its visibility. binding must be non-null here, or !!
                // throws.
                if ((page2.page as TuneFilterPage).selectedPosition == 0) {
                    if (FilterCollectManager.getInstance().collectList.size == 0) {
                        page2.binding!!.rlNoCollectTip.visibility = View.VISIBLE
                    } else {
                        page2.binding!!.rlNoCollectTip.visibility = View.GONE
                    }
                }
            }
            else -> {
                val page = owner as CyneVelPage
                val overlay = categoryItem as Overlay
                val binding = page.binding!!
                // The overlay list is scrolled to the tapped row, and then the page scrolls to the
                // overlay's pack.
                RecyclerScrollUtil.scrollIntoView(binding.rvOverlay, index)
                page.scrollToOverlay(overlay.packId)
                // packIndex stays 0 when there is no category adapter; otherwise it takes whatever
                // indexOfPackageId returns for the pack.
                var packIndex = 0
                val packAdapter = page.categoryAdapter
                if (packAdapter != null) {
                    packIndex = packAdapter.indexOfPackageId(overlay.packId)
                }
                // The nullable cast lets a null host through and skips the update, while a host of
                // any other type throws.
                val host = page.page as OverlayTunePage?
                if (host != null) {
                    host.currentIndex = packIndex
                }
            }
        }
    }
}
