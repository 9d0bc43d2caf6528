/*
 * Shows and removes the rate layout by collecting CameraRateViewModel's state, and runs the rating
 * follow-up by collecting its events. attachViews starts both collectors in the view model's
 * scope, so state must be assigned first, and nothing is collected if the scope is null. The first
 * visible state inflates the layout and wires its listeners. Each later visible state updates the
 * star strip, the animation views and the confirm button, and a hidden state removes the layout.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.PageCameraAlbumRateViewBinding
import app.context.AppInfo
import dispatch.DeviceUtils
import kotlinx.coroutines.launch
import app.melmemex.ViewClickListener
import rating.RatingStarManager
import app.dispatch5.DispatchRunnable
import app.toast.ToastUtils
import app.camera.ui.ClickDispatcher

class RateViewController {
    /**
     * Non-null only while the layout is attached; StarTouchListener reads it and stops consuming
     * touches once it is null.
     */
    var binding: PageCameraAlbumRateViewBinding?= null
    /**
     * Must be assigned before attachViews, which reads state.scope straight away.
     */
    lateinit var state: CameraRateViewModel
    @SuppressLint("ClickableViewAccessibility")
    fun attachViews(parent:RelativeLayout){
        state.scope?.launch {
            state.state
                .collect { viewState ->
                    if (viewState.isShow) {
                        // Inflation and listener wiring happen once per showing; binding is
                        // cleared on hide, so a later show inflates a fresh layout.
                        if(binding == null) {
                            binding =
                                PageCameraAlbumRateViewBinding.inflate(
                                    LayoutInflater.from(parent.context),
                                    parent,
                                    true
                                )
                            binding?.let {
                                it.tvMaybeLater.setOnClickListener(
                                    ViewClickListener(
                                        state,
                                        23
                                    )
                                )
                                it.lottieAnimView2.setOnTouchListener(
                                    StarTouchListener(this@RateViewController, state)
                                )

                                it.lottieAnimView.addAnimatorListener(
                                    DismissAnimatorListener(state)
                                )
                                val content =
                                    parent.context.getString(R.string.depth_maybe_later_dialog_title)
                                val red =
                                    parent.context.getString(R.string.depth_maybe_later_dialog_title_red)
                                // The highlighted text is looked up inside the full title, so only
                                // that range gets the colour span.
                                val index = content.indexOf(red)
                                val span = SpannableString(content)
                                span.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#EEA135")),
                                    index,
                                    index + red.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                it.tvContent.text = span
                                // Posted with a 200 ms delay, so it runs later than the inflation
                                // that precedes it.
                                it.lottieAnimView.postDelayed(
                                    DispatchRunnable(
                                        it,
                                        17
                                    ),
                                    200L
                                )
                            }
                        }
                        binding?.let {
                            // Only one of the two animation views is visible: the touchable star
                            // strip when showAnimate is false, the other view when it is true.
                            it.lottieAnimView2.visibility = if (!viewState.showAnimate) View.VISIBLE else View.GONE
                            // Each star is a fifth of the animation, so 3 stars gives progress 0.6
                            // and 5 stars gives 1.0.
                            it.lottieAnimView2.progress = viewState.stars * 0.2f
                            it.lottieAnimView.visibility = if (viewState.showAnimate) View.VISIBLE else View.GONE

                            // Picks one of three labels: fewer than 4 stars, exactly 4, or
                            // anything above 4.
                            it.tvSure.setText(if (viewState.stars < 4) 2131887241 else if (viewState.stars == 4) 2131887240 else 2131887239)
                            // The listener is replaced on each state, so the click handler always
                            // receives the current viewState.
                            it.tvSure.setOnClickListener(
                                ClickDispatcher(4, state, viewState)
                            )
                        }
                    } else {
                        // Skipped when nothing was inflated, but HiddenAction below is still
                        // dispatched for every hidden state.
                        binding?.run {
                            parent.removeView(root)
                            binding = null
                        }
                        state.dispatch(RateViewAction.HiddenAction)
                    }
                }
        }
        // A separate coroutine, so events are handled independently of the state collector above.
        state.scope?.launch {
            state.events
                .collect {
                    when(it) {
                        is RateViewEvent.ClickSureEvent -> {
                            val stars = it.stars
                            DeviceUtils.logUnactivatedDialogScore(stars)
                            parent.context.run {
                                // For example, 2 stars opens an email chooser for feedback, 4
                                // shows a toast, and 5 logs an event and opens the market page;
                                // any other value also takes the market branch.
                                if(stars in 1..3) {
                                    val intent = Intent(Intent.ACTION_SENDTO)
                                    intent.data = Uri.parse("mailto:feedback@mail.example")
                                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invalid_rate_dialog_feedback_title))
                                    intent.putExtra(Intent.EXTRA_TEXT, "")
                                    startActivity(
                                        Intent.createChooser(intent, "")
                                    )
                                    DeviceUtils.logUnactivatedDialogFeedback(stars)
                                } else if (stars == 4) {
                                    ToastUtils.showLong(getString(R.string.depth_rate_consider_dialog_tip))
                                    // Only the 4-star and 5-star paths mark the dialog as shown;
                                    // the feedback path does not.
                                    RatingStarManager.instance.markRateDialogShown()
                                } else {
                                    Analytics.logDialogEvent("非激励性弹窗_评分_5_点击评分")
                                    AppInfo.openMarket(this, packageName)
                                    RatingStarManager.instance.markRateDialogShown()
                                }
                            }
                            // Dispatched for every star count, after the follow-up has been
                            // started.
                            state.dispatch(RateViewAction.RatedAction)
                        }
                    }
                }

        }
    }

}
