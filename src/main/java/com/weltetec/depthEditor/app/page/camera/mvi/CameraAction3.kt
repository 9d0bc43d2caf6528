/*
 * Lists every message the camera screen can dispatch as one sealed type, so a `when` over
 * CameraAction3 with no else branch is checked for exhaustiveness at compile time, and adding a
 * member breaks each such `when` until it handles the new case. Members without a payload are
 * singleton objects, compared by identity. Members with a payload are data classes whose generated
 * equals, hashCode, copy and componentN work from their constructor values. Payloads such as
 * ByteArray, ExifInterface, PointF and List are stored as the references passed in, so a sender
 * that later changes a mutable one changes what the handler reads. Only OnUpdatePurchaseViewState
 * adds code of its own, overriding hashCode and toString.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.PointF
import androidx.exifinterface.media.ExifInterface
import com.weltetec.ccd.model.CameraMediaBean

sealed interface CameraAction3 {

    object AfterChooseAwbModeAction : CameraAction3

    /** A touch went down on the preset-save or the video-save tip (TouchRouter kind 1); no handler takes it yet. */
    object TouchStarted : CameraAction3

    object AfterClickCommonConfirmDialogConfirmAction : CameraAction3

    object AfterClickContinuousSideZoomAction : CameraAction3

    object AfterClickFocusAndExposureViewHideFocusAction : CameraAction3

    /**
     * The LockFocus ordinals First through Eleventh are eleven unrelated singletons with no
     * payload and no shared subtype below CameraAction3. Code that reacts to them must name each
     * one, since a `when` cannot match them as a group or range.
     */
    object AfterClickFocusAndExposureViewLockFocusFirstAction : CameraAction3

    object AfterClickFocusAndExposureViewLockFocusSecondAction : CameraAction3

    object AfterClickFocusAndExposureViewLockFocusThirdAction : CameraAction3

    object AfterClickFocusAndExposureViewLockFocusFourthAction : CameraAction3

    object AfterClickFocusAndExposureViewLockFocusFifthAction : CameraAction3

    object AfterClickFocusAndExposureViewLockFocusSixthAction : CameraAction3

    object AfterClickFocusAndExposureViewLockFocusSeventhAction : CameraAction3

    object AfterClickFocusAndExposureViewLockFocusEighthAction : CameraAction3

    object AfterClickFocusAndExposureViewLockFocusNinthAction : CameraAction3

    object AfterClickFocusAndExposureViewLockFocusTenthAction : CameraAction3

    object AfterClickFocusAndExposureViewLockFocusEleventhAction : CameraAction3

    object AfterDeleteImportedLutFirstAction : CameraAction3

    object AfterDeleteImportedLutSecondAction : CameraAction3

    /**
     * The FlashIntroduceUse ordinals run from First to TwentyNinth, which is twenty-nine separate
     * objects. None of them is matched by a branch on the FlashIntroduceUse data class further
     * down, which carries a mode instead.
     */
    object AfterFlashIntroduceUseFirstAction : CameraAction3

    object AfterFlashIntroduceUseSecondAction : CameraAction3

    object AfterFlashIntroduceUseThirdAction : CameraAction3

    object AfterFlashIntroduceUseFourthAction : CameraAction3

    object AfterFlashIntroduceUseFifthAction : CameraAction3

    object AfterFlashIntroduceUseSixthAction : CameraAction3

    object AfterFlashIntroduceUseSeventhAction : CameraAction3

    object AfterFlashIntroduceUseEighthAction : CameraAction3

    object AfterFlashIntroduceUseNinthAction : CameraAction3

    object AfterFlashIntroduceUseTenthAction : CameraAction3

    object AfterFlashIntroduceUseEleventhAction : CameraAction3

    object AfterFlashIntroduceUseTwelfthAction : CameraAction3

    object AfterFlashIntroduceUseThirteenthAction : CameraAction3

    object AfterFlashIntroduceUseFourteenthAction : CameraAction3

    object AfterFlashIntroduceUseFifteenthAction : CameraAction3

    object AfterFlashIntroduceUseSixteenthAction : CameraAction3

    object AfterFlashIntroduceUseSeventeenthAction : CameraAction3

    object AfterFlashIntroduceUseEighteenthAction : CameraAction3

    object AfterFlashIntroduceUseNineteenthAction : CameraAction3

    object AfterFlashIntroduceUseTwentiethAction : CameraAction3

    object AfterFlashIntroduceUseTwentyFirstAction : CameraAction3

    object AfterFlashIntroduceUseTwentySecondAction : CameraAction3

    object AfterFlashIntroduceUseTwentyThirdAction : CameraAction3

    object AfterFlashIntroduceUseTwentyFourthAction : CameraAction3

    object AfterFlashIntroduceUseTwentyFifthAction : CameraAction3

    object AfterFlashIntroduceUseTwentySixthAction : CameraAction3

    object AfterFlashIntroduceUseTwentySeventhAction : CameraAction3

    object AfterFlashIntroduceUseTwentyEighthAction : CameraAction3

    object AfterFlashIntroduceUseTwentyNinthAction : CameraAction3

    object AfterHideVideoWatermarkPreviewFirstAction : CameraAction3

    object AfterHideVideoWatermarkPreviewSecondAction : CameraAction3

    object AfterHideVideoWatermarkPreviewThirdAction : CameraAction3

    object AfterHideVideoWatermarkPreviewFourthAction : CameraAction3

    object AfterHideVideoWatermarkPreviewFifthAction : CameraAction3

    object AfterOnUpdatePurchaseViewStateFirstAction : CameraAction3

    object AfterOnUpdatePurchaseViewStateSecondAction : CameraAction3

    object AfterOnUpdatePurchaseViewStateThirdAction : CameraAction3

    object AfterOnUpdatePurchaseViewStateFourthAction : CameraAction3

    object AfterOnUpdatePurchaseViewStateFifthAction : CameraAction3

    object AfterSaveVipLiveInPreviewFirstAction : CameraAction3

    object AfterSaveVipLiveInPreviewSecondAction : CameraAction3

    object AfterSaveVipLiveInPreviewThirdAction : CameraAction3

    object AfterSaveVipLiveInPreviewFourthAction : CameraAction3

    object AfterSaveVipLiveInPreviewFifthAction : CameraAction3

    /**
     * The ten ShowErrorTipsView ordinals carry no text resource. Only ShowErrorTipsViewAction
     * carries textResId, so a handler that needs the text cannot get it from these objects.
     */
    object AfterShowErrorTipsViewFirstAction : CameraAction3

    object AfterShowErrorTipsViewSecondAction : CameraAction3

    object AfterShowErrorTipsViewThirdAction : CameraAction3

    object AfterShowErrorTipsViewFourthAction : CameraAction3

    object AfterShowErrorTipsViewFifthAction : CameraAction3

    object AfterShowErrorTipsViewSixthAction : CameraAction3

    object AfterShowErrorTipsViewSeventhAction : CameraAction3

    object AfterShowErrorTipsViewEighthAction : CameraAction3

    object AfterShowErrorTipsViewNinthAction : CameraAction3

    object AfterShowErrorTipsViewTenthAction : CameraAction3

    /**
     * No range is enforced on position, so any Int, including a negative one, is accepted. Bounds
     * checks fall to whoever handles the action.
     */
    data class ChangeContinuousOperationPositionAction(val position: Int): CameraAction3

    data class UpdatePresetByChangeSamplePosition(val position: Int): CameraAction3

    /**
     * The intensity is taken as given, with no clamping. Any Float, including NaN or an infinity,
     * passes through unchanged.
     */
    data class ChangeFocusAndExposureViewExposureAction(val intensity: Float): CameraAction3

    data class ChangeContinuousZoomIntensityAction(val intensity: Float): CameraAction3

    data class ChooseAwbModeAction(val awbMode: Int): CameraAction3

    /**
     * This has the same x and y shape as ClickFocusAndExposureViewHideFocusAction, but the two are
     * distinct types. A branch for one never fires for the other.
     */
    data class ClickFocusAndExposureViewLockFocusAction(val x: Float, val y: Float): CameraAction3

    data class ClickFocusAndExposureViewHideFocusAction(val x: Float, val y: Float): CameraAction3

    /**
     * All three parameters are Float, so swapping timer, speed and number at a call site still
     * compiles. Named arguments keep the order visible.
     */
    data class ClickContinuousItemAction(val timer: Float, val speed: Float, val number: Float): CameraAction3

    data class ClickContinuousSideZoomAction(val position: Int): CameraAction3

    data class ClickCommonConfirmDialogCancelAction(val functionType: Int): CameraAction3

    /**
     * Cancel and confirm carry the same functionType Int, so the handler must read the type to
     * tell which dialog is meant. AfterClickCommonConfirmDialogConfirmAction carries no type at
     * all.
     */
    data class ClickCommonConfirmDialogConfirmAction(val functionType: Int): CameraAction3

    data class UpdateIntroduceViewPositionAction(val position: Int): CameraAction3

    data class DeleteImportedLutAction(val filterId: Int): CameraAction3

    data class ShowErrorTipsViewAction(val textResId: Int): CameraAction3

    data class HideVideoWatermarkPreviewAction(val cameraMediaBean: CameraMediaBean): CameraAction3

    /**
     * Equals is still generated and compares both properties, so equal instances also give equal
     * hashes. The hash is Boolean.hashCode of show times 31, plus the bean's hash or 0 when it is
     * null. For example, show = true with a null bean gives 1231 × 31 + 0 = 38161, and show =
     * false with a null bean gives 1237 × 31 = 38347.
     */
    data class OnUpdatePurchaseViewState(val cameraMediaBean: CameraMediaBean?, val show: Boolean): CameraAction3 {
        // hashCode and toString list show before cameraMediaBean
        override fun hashCode(): Int = show.hashCode() * 31 + (cameraMediaBean?.hashCode() ?: 0)

        /**
         * A null bean is printed through the string template as the text null, for example
         * "OnUpdatePurchaseViewState(show=true, cameraMediaBean=null)".
         */
        override fun toString(): String = "OnUpdatePurchaseViewState(show=$show, cameraMediaBean=$cameraMediaBean)"
    }

    /**
     * The generated equals and hashCode treat bytes by array identity, not by content. Two actions
     * holding equal bytes in different arrays are therefore unequal. The array is not copied, so
     * writes to it after dispatch are visible to the handler.
     */
    data class SaveImageWithWatermarkInPreviewAction(val cameraMediaBean: CameraMediaBean,
        val exif: ExifInterface, val bytes: ByteArray, val useEffect: Boolean): CameraAction3

    data class SaveLivePhotoInPreviewAction(val cameraMediaBean: CameraMediaBean): CameraAction3

    data class SaveVideoInPreviewAction(val cameraMediaBean: CameraMediaBean): CameraAction3

    /**
     * Unlike SaveImageWithWatermarkInPreviewAction, this carries EXIF data but no byte array and
     * no useEffect flag.
     */
    data class SaveVipImageInPreviewAction(val cameraMediaBean: CameraMediaBean, val exif: ExifInterface): CameraAction3

    data class SaveVipLiveInPreviewAction(val cameraMediaBean: CameraMediaBean): CameraAction3

    data class TryUsePresetInPresetIntroduceOverlay(val presetId: Int, val groupId:String): CameraAction3

    /**
     * This has the same presetId and groupId shape as TryUsePresetInPresetIntroduceOverlay, and
     * groupId is a non-null String. The payload-free objects TurnThePresetIntroducePageAction and
     * TryUsePresetInPresetIntroduceOverlayAction are separate types that branches on these classes
     * do not match.
     */
    data class TurnThePresetIntroducePage(val presetId: Int, val groupId: String): CameraAction3

    object UseBeautyModeInIntroduceViewAction : CameraAction3

    /** Sent when a second continuous-delay request cancels a running countdown. */
    object TurnThePresetIntroducePageAction : CameraAction3

    /**
     * The mode is an unchecked Int, passed on as given.
     */
    data class FlashIntroduceUse(val mode: Int): CameraAction3


    object CancelLoginAction : CameraAction3

    object ClickAgreementLinkAction : CameraAction3

    object ClickFlashIntroducePurchaseAction : CameraAction3

    /** The video watermark preview's watermark tap (WatermarkPreviewPresenter); no view model handles it. */
    object WatermarkClickAction : CameraAction3

    object ClickFocusAndExposureViewLockExposureAction : CameraAction3

    object ClickFocusAndExposureViewUnlockAction : CameraAction3

    object ClickLoginAgreementAction : CameraAction3

    object ClickLoginPrivacyAction : CameraAction3

    object ClickPrivacyLinkAction : CameraAction3

    object ClickShutterAction : CameraAction3

    object ClickUpgradeAction : CameraAction3

    object CloseChristmasPopupAction : CameraAction3

    object CloseFlashIntroduceAction : CameraAction3

    object FlashIntroduceGotItAction : CameraAction3

    // The preset sample view's back, front and shot buttons
    object PresetBackIntent : CameraAction3

    object PresetFrontIntent : CameraAction3

    object PresetShotIntent : CameraAction3

    // The imported-LUT delete dialog's cancel button
    object CancelDelete : CameraAction3

    object CloseLoginAction : CameraAction3

    object CloseNewYearPopupAction : CameraAction3

    object CloseNewYearPromoPopupAction : CameraAction3

    object ClosePromotionPopupAction : CameraAction3

    object CloseSpringFestivalPopupAction : CameraAction3

    object CloseSpringFestivalPromoPopupAction : CameraAction3

    object CloseVipResourcePreviewAction : CameraAction3

    object HideExposureControlLineAction : CameraAction3

    object HideVipRemainTimeTipsAction : CameraAction3

    object HideLiveModeTips : CameraAction3

    object RefreshVipStateAction : CameraAction3

    object ShowChristmasPopupAction : CameraAction3

    object ShowExposureControlLineAction : CameraAction3

    object ShowNewYearPopupAction : CameraAction3

    object ShowNewYearPromoPopupAction : CameraAction3

    object ShowPromotionPopupAction : CameraAction3

    object ShowSpringFestivalPopupAction : CameraAction3

    object ShowSpringFestivalPromoPopupAction : CameraAction3

    object ShowVipRemainTimeTipsAction : CameraAction3

    data class ClickFlashTypeAction(val flashType: Int) : CameraAction3

    /**
     * The value is passed through without a range check, so zero and negative numbers are
     * accepted.
     */
    data class SetValueAction(val value: Int) : CameraAction3

    /**
     * A null mediaBean is a valid payload here, so the handler must take a separate path for the
     * case with no media, with or without animation.
     */
    data class UpdateRecentMediaAction(val mediaBean: CameraMediaBean?, val showAnimation: Boolean) : CameraAction3

    /**
     * Only the bean is carried. SaveMedia below additionally requires a non-null ExifInterface.
     */
    data class SaveAction(val cameraMediaBean: CameraMediaBean) : CameraAction3

    data class SaveMedia(val mediaBean: CameraMediaBean, val exif: ExifInterface) : CameraAction3

    data class ModeValueAction(val mode: Int) : CameraAction3

    /**
     * The zoom value is not clamped, so any Float reaches the handler.
     */
    data class SetZoomEvent(val zoomValue: Float) : CameraAction3

    /**
     * List equality is structural, so two actions with equal elements in the same order are equal.
     * Any two actions with empty lists compare equal. The list reference is kept, so a MutableList
     * passed in and changed later changes this payload.
     */
    data class PreviewVipMedia(val resultMedia: List<CameraMediaBean>) : CameraAction3

    /**
     * This has the same list shape and equality as PreviewVipMedia, but it is a separate type, so
     * the same media list sent as one does not reach the other's branch.
     */
    data class RefreshPhotoList(val resultMedia: List<CameraMediaBean>) : CameraAction3

    /**
     * PointF has public, mutable x and y fields, and the reference is stored as passed. A sender
     * that reuses one PointF for later touches changes this action's point after dispatch.
     */
    data class ManualControlPhotoParamsAction(val point: PointF) : CameraAction3

    /** Leaves the quick guide (its last page's turn, its pages' Skip); the photo camera hides the guide. */
    object GoBackEvent : CameraAction3

    /** Sent by a click on the beauty intro panel's preview; nothing in the tree handles it yet. */
    object Default : CameraAction3

    /** Taps that close the beauty introduce panel, the background picker, and taps on the
     *  introduce page and the float view; no handler takes them. */
    object CloseBeautyIntroduceAction : CameraAction3

    object CloseBgPickerAction : CameraAction3

    object IntroducePageClickAction : CameraAction3

    object FloatViewClickAction : CameraAction3

    /** A tap on the self-timer panel's mask (app.listener.ClickHandler kind 13); no handler takes it. */
    object TryUsePresetInPresetIntroduceOverlayAction : CameraAction3

    /** The beauty introduce panel's select tap with the mode of the shown item (aboutUs ClickDispatcher kind 19); no handler takes it. */
    data class SelectIntent(val mode: Int) : CameraAction3
}
