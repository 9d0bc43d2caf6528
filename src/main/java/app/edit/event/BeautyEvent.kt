/*
 * Declares every user action the beauty editing screen can raise as one sealed event type. Actions
 * with no data are singleton objects, and actions that carry a value are data classes. Data
 * classes compare by their fields, so two events with equal payloads are equal. Every
 * implementation sits in this file, so a when over BeautyEvent can cover all cases without an else
 * branch.
 */
package app.edit.event

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import app.cyrilix.state.BottomTab
import app.cyrilix.state.ElvoLiaTab
import app.cyrilix.state.SolvoVexTab

sealed interface BeautyEvent {
    object OnUserCloseTip : BeautyEvent
    data class OnUserScrollBeautyScroller(val value: Float) : BeautyEvent
    data class OnUserEndScrollBeautyPresetScroller(val value: Float) : BeautyEvent
    /**
     * categoryId is nullable, so a preset click may arrive with no category attached.
     */
    data class OnUserClickBeautyPreset(val mode: Int, val categoryId: String?) : BeautyEvent
    data class OnUserClickBeautyCategory(val categoryId: String) : BeautyEvent
    data class OnUserClickSmartRetouchtab(val tab: SolvoVexTab) : BeautyEvent
    data class OnUserClickElvoLiaTab(val tab: ElvoLiaTab) : BeautyEvent
    data class OnUserClickBeautyTabIcon(val tab: PortraitPresetEditor.PresetType) : BeautyEvent
    data class OnUserClickBottomTab(val tab: BottomTab) : BeautyEvent
    /**
     * Start, scroll and end of the beauty scroller arrive as separate events.
     */
    object OnUserStartScrollBeautyScroller : BeautyEvent
    object OnUserDoubleTapCanvas : BeautyEvent
    object OnUserStartScrollElvoLiaSV : BeautyEvent
    object OnUserStartScrollSolvoVexSV : BeautyEvent
    data class OnUserConfirmQuit(val quitByExport: Boolean) : BeautyEvent
    object OnUserClickCancel : BeautyEvent
    object OnUserClickCompare : BeautyEvent
    object OnUserEnableBeauty : BeautyEvent
    object OnUserClickSave : BeautyEvent
    object OnUserClickRedo : BeautyEvent
    object OnUserClickUndo : BeautyEvent
    object OnUserDismissDialog : BeautyEvent
    object OnUserClickConfirm : BeautyEvent
    object OnUserClickExport : BeautyEvent
    /**
     * Unlike the beauty scroller, this scroller reports its final value through the scrollEnd flag
     * on the same event type.
     */
    data class OnUserScrollElvoLiaSV(val value: Float, val scrollEnd: Boolean) : BeautyEvent
    data class OnUserScrollSolvoVexSV(val value: Float, val scrollEnd: Boolean) : BeautyEvent
    /**
     * Temperature and tint travel together in one event, so a handler receives both values at
     * once.
     */
    data class OnUserScrollWBPanel(val temp: Double, val tint: Double) : BeautyEvent
    data class OnUserScrollExposure(val exposure: Double) : BeautyEvent
    data class OnUserScrollContrast(val constrast: Double) : BeautyEvent
    object OnUserClickElvoLia : BeautyEvent
    object OnUserClickHelp : BeautyEvent
    object OnUserTouchCanvas : BeautyEvent
    object OnUserTouchUp : BeautyEvent
    object OnUserClickBack : BeautyEvent
    object OnUserClickBeautyNone : BeautyEvent
}
