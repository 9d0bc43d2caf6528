package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.CameraOverlayFramePortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionHintView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionIconView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearIconView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionHintView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import belneza.FlashIntroductionView
import kotlinx.coroutines.flow.FlowCollector
import tips.CameraRemainTimeTipView

class CameraOverlayFragment : BaseCameraFragment<FragmentCameraOverlayBinding>() {

    private val portraitFacePanel = CameraOverlayFramePortraitFacePanel()

    // 弹窗
    private val belneZaView = FlashIntroductionView()
    private val nationalDayPromotionDialog = NationalDayPromotionHintView()
    private val nationalDayPromotionIcon = NationalDayPromotionIconView()
    private val newYearPromotionDialog = NewYearPromotionHintView()
    private val newYearPromotionIcon = NewYearIconView()
    private val remainTimeTipView = CameraRemainTimeTipView()

    override fun onInitFragment(savedInstanceState: Bundle?) {
        // Each flow runs in its own coroutine because collect suspends for as long as the flow is
        // active, so a second collect in the same block would not start while the first is still
        // running. launchWhenCreated also suspends the block whenever the lifecycle drops below
        // CREATED.
        lifecycleScope.launchWhenCreated {
            getViewModel().remainTimeTipState.collect(GalleryStateEmitter())
        }
        lifecycleScope.launchWhenCreated {
            getViewModel().belneZaState.collect(PreviewStateEmitter())
        }
        lifecycleScope.launchWhenCreated {
            getViewModel().tabEvents.collect {
                //切换分类
                when (it) {
                    is CameraViewEvent.TabClickEvent -> {
                        val tab = it.tab
                        // Scroll the face panel to the clicked tab once its views exist
                        if (portraitFacePanel.binding != null) {
                            // layoutManager can still be null after binding is set, and then the
                            // tab click is ignored. An offset of 0 places the tab's first item at
                            // the start edge of the list.
                            portraitFacePanel.layoutManager?.scrollToPositionWithOffset(
                                portraitFacePanel.getTabPosition(tab), 0
                            )
                        }
                    }

                    is CameraViewEvent.PresetClickEvent -> {
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            getViewModel().promotionBannerState.collect(PromotionBannerEmitter())
        }
        lifecycleScope.launchWhenCreated {
            getViewModel().promotionPanelState.collect(PromotionPanelEmitter())
        }
        lifecycleScope.launchWhenCreated {
            getViewModel().promotionCardState.collect(PromotionCardEmitter())
        }
        lifecycleScope.launchWhenCreated {
            getViewModel().promotionHintState.collect(PromotionHintEmitter())
        }
    }

    inner class PreviewStateEmitter : FlowCollector<CameraFlashIntroduceViewState> {
        override suspend fun emit(value: CameraFlashIntroduceViewState) {
            // Every overlay in this fragment, tips and promotions alike, is drawn into the same
            // binding.flContainer.
            belneZaView.fadeToVisible(binding.flContainer, value)
        }
    }

    /**
     * Collects remainTimeTipState and passes each value to remainTimeTipView.
     */
    inner class GalleryStateEmitter : FlowCollector<CameraVipRemainTimeTipsViewState> {
        override suspend fun emit(value: CameraVipRemainTimeTipsViewState) {
            remainTimeTipView.bindTip(binding.flContainer, value)
        }
    }

    /**
     * The four promotion flows all carry PromotionServiceState, but each one drives its own view,
     * so an icon and its dialog are updated independently.
     */
    inner class PromotionBannerEmitter : FlowCollector<PromotionServiceState> {

        override suspend fun emit(state: PromotionServiceState) {
            nationalDayPromotionIcon.updateState(binding.flContainer, state)
        }
    }

    inner class PromotionPanelEmitter : FlowCollector<PromotionServiceState> {

        override suspend fun emit(state: PromotionServiceState) {
            nationalDayPromotionDialog.updateState(binding.flContainer, state)
        }
    }

    inner class PromotionCardEmitter : FlowCollector<PromotionServiceState> {

        override suspend fun emit(state: PromotionServiceState) {
            newYearPromotionIcon.update(binding.flContainer, state)
        }

    }

    inner class PromotionHintEmitter : FlowCollector<PromotionServiceState> {

        override suspend fun emit(state: PromotionServiceState) {
            newYearPromotionDialog.render(binding.flContainer, state)
        }

    }
}
