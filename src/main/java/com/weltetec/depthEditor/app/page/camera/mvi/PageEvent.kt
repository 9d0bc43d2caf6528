/*
 * Page events form a sealed set of UI signals. The stateless ones are singleton objects compared
 * by identity, while the data classes carry payloads and compare by value.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

sealed interface PageEvent {
    object RefreshPresetListEvent : PageEvent
    object RefreshStateEvent : PageEvent
    object RefreshPresetPanelEvent : PageEvent
    data class RefreshPresetCategoryToCenterEvent(val position: Int) : PageEvent// 将下一个分组滚到中间
    /**
     * isShowSampleView defaults to false, so senders may pass only the result path.
     */
    data class RefreshThumbnailInPresetPanelEvent(
        val resultPath: String,
        val isShowSampleView: Boolean = false
    ) : PageEvent
    /**
     * Carries the zoom range and the current zoom. Nothing here checks that zoomValue lies between
     * minZoom and maxZoom.
     */
    data class RefreshContinuousZoomViewEvent(
        val maxZoom: Float,
        val minZoom: Float,
        val zoomValue: Float
    ) : PageEvent // 刷新连续变焦view

    data class OnKeyBoardHeightChangeEvent(
        val showKeyBoard:Boolean,
        val height:Int,
    ):PageEvent //键盘高度改变了
    data class LightModelSelectedEvent(
        val selectedLightModeId:Int,
        val needShowThumb:Boolean,
    ):PageEvent // 灯光模式切换
    object ShowSamplePanelEvent:PageEvent // 展开面板
    object HidePanelEvent:PageEvent
    object HideVipPreviewEvent : PageEvent // the VIP resource preview hides
    object ClosePanelEvent:PageEvent//关闭面板
    data class RefreshFlashModelEvent(//切闪光灯模式
        val flashModel:FlashModel
    ):PageEvent
    data class BeautyPaletteModeTipEvent(
        val mode:String,
    ):PageEvent
}
