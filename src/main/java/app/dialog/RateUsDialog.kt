/*
 * Rate-us dialog for ResultActivity. onCreate builds the layout, colors the star word in the
 * prompt and wires the buttons, delayed work and touch handling. setRating then drives both the
 * second Lottie view's progress and the confirm button's label, and RateUsAnimatorListener swaps
 * the first animation for the second when it ends.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.context.AppInfo
import app.dispatch.DispatchRunnable
import app.branonia.ClickDispatcher
import app.purchase.banner.ActionClickListener
import camera.flash.MultiTouchRouter
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.result.ResultActivity
import com.weltetec.depthEditor.databinding.DialogRateUsBinding

class RateUsDialog(context: ResultActivity) : Dialog(context, R.style.RateUsDialog) {
    var binding: DialogRateUsBinding? = null
    private var context:Context
    @JvmField
    var rating = 5
    var progress = 0

    init {
        this.context =context
    }

    /**
     * Maps a star count to animation progress i * 0.2, so 5 stars gives 1.0 and 3 gives 0.6. It
     * also picks the label: common_feedback below 4, rate_feedback at exactly 4 and
     * common_rate_like above 4. Before onCreate the binding is null, so only rating is stored.
     */
    fun setRating(i: Int) {
        rating = i
        binding?.lottieAnimView2?.setProgress(i * 0.2f)
        if (binding?.tvSure != null) {
            binding?.tvSure?.setText(
                if (i < 4) {
                    R.string.common_feedback
                } else if (i == 4) {
                    R.string.rate_feedback
                } else {
                    val appContext = AppInfo.appContext
                    R.string.common_rate_like
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRateUsBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.getRoot())
        val str: String? =
            context.getString(R.string.start_rate_us)
        val str2: String? =
            context.getString(R.string.common_star)
        // The star text must occur inside the prompt. Otherwise indexOf returns -1 and setSpan
        // rejects the negative start.
        val indexOf: Int = str!!.indexOf(str2!!)
        val spannableString = SpannableString(str)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#EEA135")),
            indexOf,
            str2.length + indexOf,
            17
        )
        binding!!.tvContent.setText(spannableString)
        if (this.binding != null) {
            binding!!.tvMaybeLater.setOnClickListener(ClickDispatcher(this,26) )
            binding!!.tvSure.setOnClickListener(ActionClickListener(this,3))
            binding!!.lottieAnimView.addAnimatorListener(RateUsAnimatorListener(binding!!))
            binding?.llCenterContainer?.postDelayed(DispatchRunnable(binding!!,19), 190)
            binding?.lottieAnimView2?.setOnTouchListener(MultiTouchRouter(this,7))
            // Starts at five stars so the progress and the button label match the default rating.
            setRating(5)
        }
    }

    companion object {
        const val defaultRating = 0
    }
}
