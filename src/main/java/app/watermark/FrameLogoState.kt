/*
 * Holds the data behind the frame logo menu and ties it to the frame logo model of the parent
 * watermark state. refresh builds the list in a fixed order: an optional none entry, two built-in
 * logos, one entry per saved custom logo file, and a final add entry, all keyed by (type,
 * location). selectItem writes the tapped choice into the model. submitItems then recomputes each
 * item's selected flag from the model inside a beginEdit/endEdit pair, and postEditEvent reports
 * the change. The add entry never changes the model and opens the logo album page or the purchase
 * page instead.
 */
package app.watermark

import android.util.Pair
import app.doublebuffer.DoubleBufferList
import app.dispatch6.TypeSwitchHandler
import app.editor2.DeleteDialogState
import app.preference.PreferenceStore
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.entitlement.PayRecordManager
import app.base.PageNavigator
import tracking.PageInfo
import pool.Supplier2
import task.WatermarkLogoManager

class FrameLogoState(
    parentState: WatermarkMenuState,
    val confirmDeleteFrameLogoDialogStateSupplier: Supplier2<DeleteDialogState>
) : EditState(parentState) {
    /**
     * Set only after the first full build in refresh.
     */
    var loaded = false
    val listHelper = DoubleBufferList<Pair<Int, FileLocation?>, FrameLogoMenu.LogoItem>()
    val frameLogoModel2: FrameLogoModel get() = parentState.previewFrameModel.frameLogoModel
    /**
     * Must be set before buildItems runs for the type -1 entry to be added; changing it later does
     * not rebuild the list by itself.
     */
    var hasNoneOption = false

    override fun refresh() {
        buildItems()
        loaded = true
    }

    fun buildItems() {
        // Each saved custom logo location becomes one type 2 item, in the manager's order.
        val locations = WatermarkLogoManager.Holder.instance.locations
        val items = ArrayList<FrameLogoMenu.LogoItem>()
        if (hasNoneOption) {
            items.add(FrameLogoMenu.LogoItem(-1, null))
        }
        items.add(FrameLogoMenu.LogoItem(0, null))
        items.add(FrameLogoMenu.LogoItem(1, null))
        for (location in locations) {
            items.add(FrameLogoMenu.LogoItem(2, location))
        }
        items.add(FrameLogoMenu.LogoItem(3, null))
        // setItems replaces the whole list; the submitItems call after it sets the selected flags,
        // which new items start with as false.
        listHelper.setItems(items, TypeSwitchHandler(10))
        submitItems()
    }

    /**
     * Maps the model's current logo back to a list position by rebuilding the item key. Location
     * is part of the key only for custom logos, so built-ins match their null-location items. A
     * model type outside -1..2 returns -1 with no lookup, and a type -1 model finds no entry when
     * hasNoneOption left out the none item.
     */
    fun getSelectedIndex(): Int {
        val frameLogoModel = parentState.previewFrameModel!!.frameLogoModel
        val type = frameLogoModel.type
        var location: FileLocation? = null
        val option = when (type) {
            -1 -> -1
            0 -> 0
            1 -> 1
            2 -> {
                location = frameLogoModel.customFileLoc
                2
            }
            else -> return -1
        }
        return listHelper.indexOf(Pair.create(option, location))
    }

    fun selectItem(item: FrameLogoMenu.LogoItem) {
        // Types -1 to 2 only write the model; the list refresh and the edit event follow the when.
        when (item.type) {
            -1 -> {
                frameLogoModel2.type = -1
            }
            0 -> {
                frameLogoModel2.type = 0
            }
            1 -> {
                frameLogoModel2.type = 1
            }
            2 -> {
                frameLogoModel2.type = 2
                frameLogoModel2.customFileLoc = item.location
            }
            3 -> {
                // The add entry is open if the feature flag is unlocked, the new user camera
                // benefit is active or a valid vip record exists; otherwise the purchase page is
                // shown.
                if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked
                    || NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                ) { // 已经购买，跳去添加logo
                    val navigator = PageNavigator.Holder.instance
                    // The hasPage checks stop repeated taps from pushing a second copy of either
                    // page.
                    if (!navigator.hasPage(SelectLogoAlbumPageContext::class.java)) {
                        SelectLogoAlbumPageContext(navigator, 1).showThisPage()
                    }
                } else {
                    val navigator = PageNavigator.Holder.instance
                    if (navigator.hasPage(PurchasePageContext::class.java)) {
                        return
                    }
                    PurchasePageContext(navigator, PageInfo("编辑页_相框_自定义logo")).showThisPage()
                }
                // Returning here skips submitItems and postEditEvent, because the model was not
                // changed.
                return
            }
            else -> {}
        }
        // Selection flags are refreshed from the model first, then the edit is announced.
        submitItems()
        postEditEvent()
    }

    fun submitItems() {
        listHelper.beginEdit()
        // Example: with the model at type 2 and location A, only the custom item at A becomes
        // selected and both built-ins turn off. The type 3 add entry keeps its flag unchanged.
        listHelper.updateItems { _, item, _ ->
            val it = item as FrameLogoMenu.LogoItem
            when (it.type) {
                -1 -> {
                    it.selected = frameLogoModel2.type == -1
                }
                0 -> {
                    it.selected = frameLogoModel2.type == 0
                }
                1 -> {
                    it.selected = frameLogoModel2.type == 1
                }
                2 -> {
                    it.selected = frameLogoModel2.type == 2 && frameLogoModel2.customFileLoc == it.location
                }
                else -> {
                }
            }
            true
        }
        listHelper.endEdit()
    }
}
