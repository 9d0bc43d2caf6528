/*
 * Renders the edit page's first-use tips from the state in NewUserTipsController and turns taps on
 * them into changes to that state. bindView wires every tip view once. refreshView hides all tips,
 * re-shows only those the flags call for, and gives each shown tip a looping 0-to-100 animator
 * whose listener moves its views. onTipViewClicked and RulerTouchListener update the flags, cancel
 * animators and, in most cases, ask for the next refresh.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionAnimationListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.PanelAnimationListener
import com.weltetec.depthEditor.databinding.PageEditNewUserTipsBinding
import app.prefs.MiscHelper
import depth.util.DepthUtils
import app.viewholder.PageViewHolder
import app.page.flare.RunnableDispatcher

class NewUserTipsLayer : PageViewHolder<PageEditNewUserTipsBinding, NewUserTipsController>(
    PageEditNewUserTipsBinding::class.java
) {

    /**
     * Base width of the aperture shadow in ApertureAnimatorListener, which is the shadow's width
     * before the circle has slid.
     */
    val marginPx = DepthUtils.dpToPx(24f)

    @SuppressLint("ClickableViewAccessibility")
    override fun bindView(event: Event, parent: ViewGroup) {
        val binding = binding ?: return
        binding.run {
            // An empty listener still makes the interceptor clickable, so taps on it are consumed
            // and do not reach the views beneath while it is visible.
            vClickEventInterceptor.setOnClickListener { }
            vBack.setOnClickListener(::onTipViewClicked)
            clBackTips.setOnClickListener(::onTipViewClicked)
            clApertureTips.setOnClickListener(::onTipViewClicked)
            clSolvoVexTips.setOnClickListener(::onTipViewClicked)
            // The ruler gets a touch listener rather than a click listener, so touching it counts
            // as using the aperture tip and still lets the ruler handle the gesture.
            scrollSizeRuler.setOnTouchListener(RulerTouchListener(this@NewUserTipsLayer, this))
            vSolvoVexBtn.setOnClickListener(::onTipViewClicked)
            clTuneTabTips.setOnClickListener(::onTipViewClicked)
            vTune.setOnClickListener(::onTipViewClicked)
            val tuneLayoutParams = vTune.layoutParams as ConstraintLayout.LayoutParams
            // w is two elevenths of the screen width. The start margin comes from
            // MiscHelper.normalizeValue applied to w with 24dp, 2 and 3w, and requestLayout
            // applies it.
            val w = DepthUtils.getScreenWidth() * 2 / 11f
            tuneLayoutParams.marginStart =
                MiscHelper.normalizeValue(w, DepthUtils.dpToPx(24f).toFloat(), 2f, 3 * w).toInt()
            vTune.requestLayout()

            // A vertical gradient spanning one text-size height from the top, clamped beyond it,
            // colors the welcome text through its paint shader; invalidate redraws the text with
            // it.
            val gradient = LinearGradient(
                0f,
                0f,
                0f,
                tvWelcome1.textSize,
                Color.parseColor("#FFFBF0"),
                Color.parseColor("#FFDB84"),
                Shader.TileMode.CLAMP
            )
            tvWelcome1.paint.shader = gradient
            tvWelcome1.invalidate()
        }
    }

    override fun refreshView(event: Event, parent: ViewGroup) {
        val binding = binding ?: return
        val state = state ?: return
        binding.run {
            // All tips start hidden on every refresh, so a tip whose flag was cleared disappears
            // without a hide step of its own.
            clApertureTips.visibility = View.INVISIBLE
            clSolvoVexTips.visibility = View.INVISIBLE
            clWelcomeMask.visibility = View.INVISIBLE
            vClickEventInterceptor.visibility = View.INVISIBLE
            clTuneTabTips.visibility = View.INVISIBLE
            clBackTips.visibility = View.INVISIBLE

            if (!state.welcomeFinished) {
                clWelcomeMask.visibility = View.VISIBLE
                // welcomePending is cleared before posting, so only the first refresh queues
                // RunnableDispatcher(state, 3); later refreshes keep the mask up until
                // welcomeFinished is set.
                if (state.welcomePending) {
                    state.welcomePending = false
                    this@NewUserTipsLayer.binding!!.root.post(RunnableDispatcher(state, 3))
                }
            } else {
                if (state.shouldShowBackTips()) {
                    clApertureTips.visibility = View.VISIBLE
                    // An animator is built only when the field is null, so repeated refreshes keep
                    // the running loop instead of restarting it. Starting one also clears
                    // interactive.
                    if (state.apertureAnimator == null) {
                        state.interactive = false
                        state.apertureAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
                            repeatMode = ValueAnimator.RESTART
                            repeatCount = ValueAnimator.INFINITE
                            duration = 1500
                            // 77dp is how far the circle slides by value 100, and also how much
                            // the shadow grows over the same span.
                            val w = DepthUtils.dpToPx(77f)
                            addUpdateListener(
                                ApertureAnimatorListener(
                                    binding,
                                    w,
                                    this@NewUserTipsLayer
                                )
                            )
                            start()
                        }
                    }
                } else {
                    // The aperture and SolvoVex animators are cancelled here once their condition
                    // fails; the tune and back animators are cancelled only in handleTuneTips and
                    // handleBackTips.
                    state.apertureAnimator?.cancel()
                    state.apertureAnimator = null
                }

                if (state.shouldShowSolvoVexTips()) {
                    clSolvoVexTips.visibility = View.VISIBLE
                    if (state.solvoVexAnimator == null) {
                        state.interactive = false
                        state.solvoVexAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
                            repeatMode = ValueAnimator.RESTART
                            repeatCount = ValueAnimator.INFINITE
                            duration = 1200
                            addUpdateListener(PanelAnimationListener(binding))
                            start()
                        }
                    }
                } else {
                    state.solvoVexAnimator?.cancel()
                    state.solvoVexAnimator = null
                }

                if (state.tuneTipPending) {
                    clTuneTabTips.visibility = View.VISIBLE
                    if (state.tuneAnimator == null) {
                        state.interactive = false
                        state.tuneAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
                            repeatMode = ValueAnimator.RESTART
                            repeatCount = ValueAnimator.INFINITE
                            duration = 1200
                            addUpdateListener(PromotionAnimationListener(binding))
                            start()
                        }
                    }
                }

                // Three taps alone are not enough; the back tip also waits for the top menu to
                // show, since it points at the top menu's back button.
                if (state.backTipsReady && state.pageContext.frameManager.hasPaidEdits()) {
                    clBackTips.visibility = View.VISIBLE
                    if (state.backAnimator == null) {
                        state.interactive = false
                        state.backAnimator = ValueAnimator.ofFloat(0f, 100f).apply {
                            repeatMode = ValueAnimator.RESTART
                            repeatCount = ValueAnimator.INFINITE
                            duration = 1200
                            addUpdateListener(BackButtonAnimatorListener(binding))
                            start()
                        }
                    }
                }
            }

            // The interceptor shows only while no tip animation has cleared interactive.
            if (state.interactive) {
                vClickEventInterceptor.visibility = View.VISIBLE
            }
        }
    }

    override fun dispatchState(event: Event, parent: ViewGroup) {
        super.dispatchState(event, parent)
    }

    fun onTipViewClicked(v: View) {
        val binding = binding ?: return
        val state = state ?: return
        binding.run {
            when (v) {
                clApertureTips -> {
                    // Tapping the aperture tip hands over to the tune tip. apertureClicked makes
                    // shouldShowBackTips false, and tuneTipPending shows the tune tip on the
                    // refresh.
                    state.apertureClicked = true
                    state.tuneTipPending = true
                    state.apertureAnimator?.cancel()
                    state.apertureAnimator = null
                    state.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }

                vSolvoVexBtn -> {
                    // This applies the effect and marks the tip as used but dispatches no refresh,
                    // so the tip stays until the next state update.
                    state.solvoVexClicked = true
                    state.pageContext.serviceManager.lutModule.applyVelvaNix()
                }

                clSolvoVexTips -> {
                    // The tap counts as a real use only while the tip qualified; the animator is
                    // stopped and a refresh is sent either way.
                    if (state.shouldShowSolvoVexTips()) {
                        state.solvoVexClicked = true
                    }
                    state.solvoVexAnimator?.cancel()
                    state.solvoVexAnimator = null
                    state.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }

                clTuneTabTips -> {
                    // true closes the tune tip; vTune below passes false to switch the tone curve
                    // module instead.
                    state.handleTuneTips(true)
                }

                vTune -> {
                    state.handleTuneTips(false)
                }

                clBackTips -> {
                    // true only hides the back tip; vBack below passes false to leave for the
                    // album page.
                    state.handleBackTips(true)
                }

                vBack -> {
                    state.handleBackTips(false)
                }
            }
        }
    }
}
