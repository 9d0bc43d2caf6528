/*
 * Draws the camera's second top panel from a TopSecondPanelState. handleEvent takes page events
 * and, for the panel's tagged event, first refreshes the Fibonacci part. It then inflates or
 * removes the timer and assistant layouts to match whether each sub-state is enabled. A binding is
 * created on the first enabled pass and gets its click listeners once. It is dropped when the
 * sub-state turns off, so a later enable inflates fresh views. Selection, visibility and alpha are
 * reapplied from the current state on every tagged event.
 */
package app.camera.topsecond

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.melmemex.ViewClickListener
import app.camera.assistant.TopAssistantPanel
import app.camera.click.ViewClickHandler
import app.listener3.DispatchClickListener
import app.ui.click.ClickDispatcher2
import app.ui.click.ClickHandler
import camera.fibonacci.CameraModeHost
import camera.timer.TimerOverlayHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAssistantViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondTimerViewBinding
import device.DeviceCapability

class TopSecondPanelView(context: Context) : FrameLayout(context, null, 0) {

    val timerPanel: TimerOverlayHolder = TimerOverlayHolder()
    val fibonacciPanel: CameraModeHost = CameraModeHost()
    /**
     * Set by the owner. While it is null, handleEvent ignores every event.
     */
    var state: TopSecondPanelState? = null
    val assistantPanel: TopAssistantPanel = TopAssistantPanel()

    fun handleEvent(event: Event) {
        val state = this.state
        if (state == null) {
            return
        }

        // Events without the panel tag matter only if they carry the Fibonacci scroll tag. Those
        // go to the Fibonacci panel alone, and the timer and assistant parts stay as they are.
        if (event.getExtraInfoAs(
                Any::class.java,
                "EVENT_CAMERA_TOP_SECOND_PANEL"
            ) == null
        ) {
            if (event.getExtraInfoAs(
                    Any::class.java,
                    "EVENT_SCROLL_FIBONACCI"
                ) != null
            ) {
                this.fibonacciPanel.state = state.fibonacciState
                this.fibonacciPanel.handleEvent(event, this)
            }
            return
        }
        // The Fibonacci state is assigned again on every event, so the panel always handles the
        // state object this view currently holds.
        this.fibonacciPanel.state = state.fibonacciState

        this.fibonacciPanel.handleEvent(event, this)

        this.timerPanel.state = state.timerState
        // When the timer is disabled, its inflated layout is removed and its binding dropped, so
        // the next enable inflates it anew.
        if (!this.timerPanel.state.isEnabled()) {
            if (this.timerPanel.binding != null) {
                this.removeView(this.timerPanel.binding!!.root)
                this.timerPanel.binding = null
            }
        } else {
            // Inflating with attachToParent true adds the layout to this FrameLayout. Listeners
            // are set only here, once per inflation, not on every event.
            if (this.timerPanel.binding == null) {
                this.timerPanel.binding = LayoutCameraTopSecondTimerViewBinding.inflate(
                    LayoutInflater.from(this.context),
                    this,
                    true
                )
                // Each timer button gets a listener object built with the timer panel and a
                // number. What that number triggers is decided inside those listener classes.
                this.timerPanel.binding!!.ivTimerBack.setOnClickListener(
                    DispatchClickListener(
                        timerPanel,
                        9
                    )
                )
                this.timerPanel.binding!!.ivTimer0s.setOnClickListener(
                    ClickDispatcher2(
                        this.timerPanel,
                        10
                    )
                )
                this.timerPanel.binding!!.ivTimer3s.setOnClickListener(
                    ClickHandler(
                        this.timerPanel,
                        11
                    )
                )
                this.timerPanel.binding!!.ivTimer5s.setOnClickListener(
                    ViewClickHandler(
                        this.timerPanel,
                        6
                    )
                )
                this.timerPanel.binding!!.ivTimer10s.setOnClickListener(
                    DepthAnalysisLoadingClickListener(
                        this.timerPanel,
                        7
                    )
                )
                this.timerPanel.binding!!.ivTimer15s.setOnClickListener(
                    ViewClickListener(
                        this.timerPanel,
                        7
                    )
                )
            }
            // Every icon and label is cleared first, so at most one pair stays selected after the
            // index check below. An index outside 0 to 4 leaves all of them unselected.
            this.timerPanel.binding!!.ivTimer0s.setSelected(false)
            this.timerPanel.binding!!.ivTimer3s.setSelected(false)
            this.timerPanel.binding!!.ivTimer5s.setSelected(false)
            this.timerPanel.binding!!.ivTimer10s.setSelected(false)
            this.timerPanel.binding!!.ivTimer15s.setSelected(false)
            this.timerPanel.binding!!.tvTimer0s.setSelected(false)
            this.timerPanel.binding!!.tvTimer3s.setSelected(false)
            this.timerPanel.binding!!.tvTimer5s.setSelected(false)
            this.timerPanel.binding!!.tvTimer10s.setSelected(false)
            this.timerPanel.binding!!.tvTimer15s.setSelected(false)
            // countDownIndex maps in order to the 0s, 3s, 5s, 10s and 15s pairs. For example,
            // index 2 selects ivTimer5s and tvTimer5s.
            if (this.timerPanel.state.countDownIndex == 0) {
                this.timerPanel.binding!!.ivTimer0s.setSelected(true)
                this.timerPanel.binding!!.tvTimer0s.setSelected(true)
            } else if (this.timerPanel.state.countDownIndex == 1) {
                this.timerPanel.binding!!.ivTimer3s.setSelected(true)
                this.timerPanel.binding!!.tvTimer3s.setSelected(true)
            } else if (this.timerPanel.state.countDownIndex == 2) {
                this.timerPanel.binding!!.ivTimer5s.setSelected(true)
                this.timerPanel.binding!!.tvTimer5s.setSelected(true)
            } else if (this.timerPanel.state.countDownIndex == 3) {
                this.timerPanel.binding!!.ivTimer10s.setSelected(true)
                this.timerPanel.binding!!.tvTimer10s.setSelected(true)
            } else if (this.timerPanel.state.countDownIndex == 4) {
                this.timerPanel.binding!!.ivTimer15s.setSelected(true)
                this.timerPanel.binding!!.tvTimer15s.setSelected(true)
            }
        }

        // The assistant part follows the same pattern as the timer: remove when disabled, inflate
        // and wire once when enabled, then refresh from state.
        this.assistantPanel.state = state.assistantState

        if (!this.assistantPanel.state.isEnabled()) {
            if (this.assistantPanel.binding != null) {
                this.removeView(this.assistantPanel.binding!!.root)
                this.assistantPanel.binding = null
            }
        } else {
            // The layout is attached to this view on inflation, and its back, histogram, focus
            // peaking and zebra entries each get a listener once.
            if (this.assistantPanel.binding == null) {
                this.assistantPanel.binding =
                    LayoutCameraTopSecondAssistantViewBinding.inflate(
                        LayoutInflater.from(
                            this.context
                        ), this, true
                    )
                this.assistantPanel.binding!!.ivAuxiliaryLineBack.setOnClickListener(
                    ClickHandler(this.assistantPanel, 9)
                )
                this.assistantPanel.binding!!.clHistogram.setOnClickListener(
                    ViewClickHandler(this.assistantPanel, 4)
                )
                this.assistantPanel.binding!!.clFocusPeaking.setOnClickListener(
                    DepthAnalysisLoadingClickListener(assistantPanel, 5)
                )
                this.assistantPanel.binding!!.clZebra.setOnClickListener(
                    ViewClickListener(
                        this.assistantPanel,
                        5
                    )
                )
            }

            if (this.assistantPanel.binding != null) {
                // Selection mirrors three flags of the assistant state: active drives histogram,
                // ready drives zebra and dirty drives focus peaking.
                this.assistantPanel.binding!!.clHistogram.setSelected(this.assistantPanel.state.active)
                this.assistantPanel.binding!!.clZebra.setSelected(this.assistantPanel.state.ready)
                this.assistantPanel.binding!!.clFocusPeaking.setSelected(this.assistantPanel.state.dirty)
                // The histogram entry is hidden when the device's histogram support level is 0 and
                // shown for any other level.
                this.assistantPanel.binding!!.clHistogram.setVisibility(
                    if (!(DeviceCapability.histogram.supportLevel() == 0)) View.VISIBLE else View.GONE
                )
                // Zebra and focus peaking are dimmed while the camera config limits them (the
                // resolution's mode three, as ClickHandler 7 turns both off on entering it)
                if (!this.assistantPanel.state.state.menuState.guideState.frameRateState.isModeThree()) {
                    this.assistantPanel.binding!!.clZebra.setAlpha(1.0f)
                    this.assistantPanel.binding!!.clFocusPeaking.setAlpha(1.0f)
                } else {
                    this.assistantPanel.binding!!.clZebra.setAlpha(0.5f)
                    this.assistantPanel.binding!!.clFocusPeaking.setAlpha(0.5f)
                }
            }
        }
    }
}
