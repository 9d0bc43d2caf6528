/*
 * Refreshes list items in place for two kinds of lists and reports whether the camera view's
 * activity is alive. Kind 5 treats target as a lens panel and sets each lens item's new-tag
 * visibility. Every other kind treats target as a logo presenter and sets the selected, deletable
 * and vip flags of each logo item according to its type. Both branches return true, so the list
 * treats every item as changed whether or not a flag moved.
 */
package app.camera.callback

import android.app.Activity
import billing.PurchaseManager
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import app.entitlement.PayRecordManager
import app.gate.Availability
import app.lens4.LensPanelBase
import app.tutorial2.TouchDispatcher
import app.ui.logo.FrameLogoMenu
import app.ui.logo.FrameLogoPresenter
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import java.util.Objects

internal class InputContentCallback(
    private val target: Any,
    private val kind: Int,
) : Availability,
    TouchDispatcher.TouchCallback, DoubleBufferList.ItemUpdater<LensListItemInfo> {
    override fun update(
        position: Int,
        e: BufferItem<*, *>,
        t1: BufferItem<*, *>,
    ): Boolean {
        return when (kind) {
            5 -> {
                val panel = target as LensPanelBase
                val oldItem = e as LensListItemInfo
                t1 as LensListItemInfo
                // The item id is part of the preference key, so each lens keeps its own clicked
                // flag; a missing key reads as not clicked.
                val newItemId = oldItem.id
                // The tag is only shown while the user has not opened this lens yet
                oldItem.setShouldShowNewTag(
                    oldItem.hasNewTag && !panel.getPrefs()
                        .getBoolean("SP_KEY_HAS_USER_CLICK_LENS_${newItemId}", false)
                )
                true
            }

            else -> {
                val presenter = target as FrameLogoPresenter
                e as FrameLogoMenu.LogoItem
                t1 as FrameLogoMenu.LogoItem
                val logoModel = presenter.logoModel
                // Types 0, 1 and -1 are selected when the model type matches and are never
                // deletable or vip. A type not listed here leaves the item's flags unchanged.
                when (e.type) {
                    0 -> {
                        e.selected = logoModel.type == 0
                        e.deletable = false
                        e.vip = false
                    }

                    1 -> {
                        e.selected = logoModel.type == 1
                        e.deletable = false
                        e.vip = false
                    }

                    2 -> {
                        // A custom logo is selected only in custom mode when its location equals
                        // the model's stored file location, and Objects.equals lets two nulls
                        // match. Only that selected custom item can be deleted.
                        val matches = logoModel.type == 2 && Objects.equals(e.location, logoModel.customFileLoc)
                        e.selected = matches
                        e.deletable = matches
                        e.vip = false
                    }

                    3 -> {
                        e.selected = false
                        e.deletable = false
                        // Any one of the three entitlement checks clears the mark. For example, an
                        // active new-user camera benefit alone gives vip = false.
                        e.vip = !(PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
                            NewUserBenefitManager.isCameraBenefitActive() ||
                            PurchaseManager.Holder.INSTANCE.isPurchased("vip"))
                    }

                    -1 -> {
                        e.selected = logoModel.type == -1
                        e.deletable = false
                        e.vip = false
                    }
                }
                // This is true even when none of the item's flags changed.
                true
            }
        }
    }

    /**
     * Here target must be a camera view. The check fails when the activity is null, destroyed or
     * finishing.
     */
    override fun isAvailable(): Boolean {
        val activity: Activity? = (target as CameraAreaView2).pageContext.activity
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }
}
