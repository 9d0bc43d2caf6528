/*
 * Keeps a loading overlay in step with a DepthAnalysisController: on every main-thread event it
 * compares the controller's loading flag with whether a binding exists, inflating or removing the
 * overlay to match. While it is shown, each event rewrites the tip text from the controller's tip
 * array and index. It also chooses between the estimate layout and the plain layout from the
 * unlock flag and project mode.
 */
package app.depth.analysis;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import device.DeviceCapability;
import app.branonia.ClickDispatcher;
import app.preference.PreferenceStore;
import depth.util.DepthUtils;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageHomeDepthAnalysisDialogContainerContentBinding;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Loading overlay for depth analysis.
 * Shows an animation and rotating tips while analysis runs; removes itself when analysis completes.
 * For non-premium image analysis it also shows an estimated time based on device tier and image size.
 */
public final class DepthAnalysisLoadingView {

    /**
     * Non-null exactly while the overlay is attached to the container; it is set to null on
     * removal so the next loading run inflates a fresh one.
     */
    public PageHomeDepthAnalysisDialogContainerContentBinding binding;
    public DepthAnalysisController controller;

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event, ViewGroup container) {
        DepthAnalysisController ctrl;

        // With no controller attached, events are ignored.
        ctrl = this.controller;
        if (ctrl != null) {
            if (!ctrl.loading) {
                if (this.binding != null) {
                    this.binding.lottieAnimView.cancelAnimation();
                    container.removeView(this.binding.getRoot());
                    this.binding = null;
                }
            } else {
                if (this.binding == null) {
                    // Inflating with attachToRoot true adds the overlay to the container; the
                    // click listener and animation are set up once per inflation.
                    this.binding = PageHomeDepthAnalysisDialogContainerContentBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
                    this.binding.btnWhyTakeLong.setOnClickListener(new ClickDispatcher(this, 10));
                    this.binding.lottieAnimView.playAnimation();
                }
                // tipTextIds must be set and tipIndex in range, which the controller ensures by
                // choosing the texts and resetting the index around each start.
                this.binding.tvLoadingText.setText(ctrl.tipTextIds[ctrl.tipIndex]);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.tvLoadingText.getLayoutParams();
                ctrl = this.controller;
                // Visibility 8 is View.GONE and 0 is View.VISIBLE; hiding the estimate lifts the
                // tip text to a 30 dp top margin, otherwise it sits 8 dp below the estimate.
                if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked() || ctrl.projectMode) {
                    this.binding.tvEstimateTime.setVisibility(8);
                    this.binding.btnWhyTakeLong.setVisibility(8);
                    layoutParams.topMargin = DepthUtils.dpToPx(30.0f);
                } else {
                    this.binding.tvEstimateTime.setVisibility(0);
                    String template = container.getContext().getString(2131889295);
                    int longSide = Math.max(this.controller.imageSize[0], this.controller.imageSize[1]);
                    DeviceCapability deviceCapability = DeviceCapability.instance;
                    deviceCapability.init();
                    int estimateSeconds;
                    // Example: on a mid tier device a 2800 px long side gives 4 s, 3000 px gives 7
                    // s, and 2400 px gives 3 s; a low tier device gives 10 s from 2000 px up.
                    if (deviceCapability.isHighTier()) {
                        estimateSeconds = longSide >= 4000 ? 5 : 3;
                    } else if (deviceCapability.isMidTier()) {
                        estimateSeconds = longSide >= 3000 ? 7 : (longSide >= 2500 ? 4 : 3);
                    } else {
                        estimateSeconds = longSide >= 2000 ? 10 : 5;
                    }
                    String countText = String.valueOf(estimateSeconds);
                    // Locale.US keeps the formatting of the count independent of the device
                    // locale.
                    String formatted = String.format(Locale.US, template, countText);
                    // The colour span starts at the first occurrence of the count digits and runs
                    // to the end of the text; flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                    int spanStart = formatted.indexOf(countText);
                    SpannableString spannable = new SpannableString(formatted);
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#eea135")), spanStart, formatted.length(), 17);
                    this.binding.tvEstimateTime.setText(spannable);
                    this.binding.btnWhyTakeLong.setVisibility(0);
                    layoutParams.topMargin = DepthUtils.dpToPx(8.0f);
                }

                // Setting the params back makes the changed top margin take effect.
                this.binding.tvLoadingText.setLayoutParams(layoutParams);
            }
        }
    }
}
