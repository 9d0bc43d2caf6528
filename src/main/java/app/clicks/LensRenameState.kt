/*
 * Holds the state of the lens rename menu: the name shown, the id used for the file, and whether
 * the rename was confirmed. `show2` treats the lens as new and uses the current time as its id.
 * `loadLensName` fills in the name, sets the VIP dialog by entitlement and only then shows the
 * mode. On hide, the dialog follows the custom lens editor's unlock state instead.
 */
package app.clicks

import app.editor.devicename.EditPageHolder
import app.edit.lens.CalvaVoEditorBase
import app.lens.custom.CustomLensStore
import app.mode.ModeBase
import app.page.panel.CanvasGestureConfig
import app.page.panel.EditorStateSupplier
import app.page.panel.RenameInputDialogState
import app.page.panel.UsingMibeTroDialogServiceState
import app.entitlement.PayRecordManager
import app.zalvavo.BaseVipTrigger
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import pool.Supplier2

class LensRenameState(
    prjFileModelSupplier: CanvasGestureConfig,
    renameInputDialogStateSupplier: RenameInputDialogState,
    secondLevelMenuLensCustomServiceState: EditorStateSupplier,
    usingMibeTroDialogServiceState: UsingMibeTroDialogServiceState
) : ModeBase(prjFileModelSupplier, 2) {
    var renameConfirmed = false
    var newFileName: String? = null
    var isNewLens = false
    val renameDialogState: Supplier2<EditPageHolder> = renameInputDialogStateSupplier as Supplier2<EditPageHolder>
    val lensCustomServiceState: Supplier2<CalvaVoEditorBase> = secondLevelMenuLensCustomServiceState as Supplier2<CalvaVoEditorBase>
    val mibeTroDialogState: Supplier2<BaseVipTrigger> = usingMibeTroDialogServiceState as Supplier2<BaseVipTrigger>
    /**
     * Set at construction and replaced on each `loadLensName`.
     */
    var lensName: String? = CustomLensStore.nextLensName()
    var lensId: Long = -1L

    /**
     * Re-evaluated on every read, so a purchase made while the menu is open is seen on the next
     * check.
     */
    val isVipUnlocked: Boolean
        get() = NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")

    /**
     * After hiding, the dialog is dismissed if the editor is unlocked and shown with 3 otherwise.
     */
    override fun hide() {
        super.hide()
        if (lensCustomServiceState.get().isUnlocked) {
            mibeTroDialogState.get().dismiss()
        } else {
            mibeTroDialogState.get().show(3)
        }
    }

    override fun show2() {
        loadLensName(System.currentTimeMillis(), true)
    }

    /**
     * Does nothing while visible. Example: an existing id 42 with no stored lens falls back to
     * `nextLensName()`.
     */
    fun loadLensName(nameId: Long, isNew: Boolean) {
        if (visible) return
        isNewLens = isNew
        lensId = nameId
        lensName = if (isNew) {
            CustomLensStore.nextLensName()
        } else {
            val lens = CustomLensStore.findLensById(nameId)
            lens?.name ?: CustomLensStore.nextLensName()
        }
        if (isVipUnlocked) {
            mibeTroDialogState.get().dismiss()
        } else {
            mibeTroDialogState.get().show(9)
        }
        super.show2()
    }
}
