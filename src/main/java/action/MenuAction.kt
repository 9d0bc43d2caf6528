package action

import app.cyrilix.state.BottomTab
import app.cyrilix.state.ElvoLiaTab
import app.cyrilix.state.SolvoVexTab
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor

/**
 * The menu actions that CyriLixViewModel.handleMenuAction runs: tab clicks, slider moves, the
 * begin/end pairs of an undo step, the dialogs and the paywall.
 */
sealed interface MenuAction {
    data class OnUserClickBottomTab(val tab: BottomTab) : MenuAction
    data class OnUserScrollContrast(val contrast: Double) : MenuAction
    data class OnUserScrollExposure(val exposure: Double) : MenuAction
    data class OnUserScrollWBPanel(val temperature: Double, val tint: Double) : MenuAction
    object ResetAdjust : MenuAction
    data class OnUserClickBeautyPreset(val presetId: Int, val category: String?) : MenuAction
    data class OnUserClickBeautyTabIcon(val tab: PortraitPresetEditor.PresetType) : MenuAction
    data class OnUserClickCategory(val category: String) : MenuAction
    object OnUserClickNonePreset : MenuAction
    data class OnBeautySliderRelease(val value: Float) : MenuAction
    data class OnBeautySliderChange(val value: Float) : MenuAction
    data class OnUserClickSolvoVexTab(val tab: SolvoVexTab) : MenuAction
    object OnUserToggleSolvoVex : MenuAction
    /** finished is true on release, when the model and the undo step change. */
    data class OnSolvoVexSliderChange(val value: Float, val finished: Boolean) : MenuAction
    data class OnUserClickMagicTab(val tab: ElvoLiaTab) : MenuAction
    data class OnMagicSliderChange(val value: Float, val finished: Boolean) : MenuAction
    object ShowOriginal : MenuAction
    object HideOriginal : MenuAction
    object BeginPositionEdit : MenuAction
    object EndPositionEdit : MenuAction
    object BeginScaleEdit : MenuAction
    object EndScaleEdit : MenuAction
    object BeginAdjustEdit : MenuAction
    object EndAdjustEdit : MenuAction
    object ResetAll : MenuAction
    object ShowEditDialog : MenuAction
    object HideEditDialog : MenuAction
    object ConfirmEditDialog : MenuAction
    object HideHint : MenuAction
    /** refreshAlbum refreshes the album or portfolio page underneath before this page closes. */
    data class Exit(val refreshAlbum: Boolean) : MenuAction
    object ExportClick : MenuAction
    object HideVipDialog : MenuAction
    object RemoveVipFeatures : MenuAction
    object GoPurchase : MenuAction
}
