/*
 * Binds the rate dialog's views to its RateDialogState. updateStars records a star choice and
 * updates the animation and the confirm label. onRateDialogClick handles the two buttons, sending
 * below four stars to an email chooser, four to a toast and five to the app's market page. Both
 * handlers do nothing while state is null.
 */
package ui.ratedialog;

import dispatch.DeviceUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.context.AppInfo;
import app.toast.ToastUtils;
import analytics2.Analytics;
import rating.RatingStarManager;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.NewHomeActivity;
import com.weltetec.depthEditor.databinding.PageHomeRateDialogViewBinding;

public final class RateDialogViewHolder {

    public PageHomeRateDialogViewBinding binding;
    public RateDialogState state;

    public final void updateStars(int number) {
        if (state == null) return;

        state.starCount = number;
        // Progress is 0.2 per star, so 3 stars gives 0.6 and 5 stars reaches the end at 1.0.
        binding.lottieAnimView2.setProgress(0.2f * number);

        // The labels use the same bands as the click handler: below 4, exactly 4, and above 4.
        if (number < 4) {
            binding.tvSure.setText(R.string.rate_dialog_sure2);
        } else if (number == 4) {
            binding.tvSure.setText(R.string.rate_dialog_sure3);
        } else {
            Context appContext = AppInfo.context;
            binding.tvSure.setText(R.string.rate_dialog_sure);
        }
    }

    public static void onRateDialogClick(RateDialogViewHolder holder, View view) {
        RateDialogState state = holder.state;
        if (state == null) return;
        PageHomeRateDialogViewBinding b = holder.binding;

        final BasePageContext pgCtx = state.pageContext;
        // The rated flag is cleared before SCALE is dispatched, so a repeated click sends the
        // event only once.
        if (view == b.tvMaybeLater) {
            if (state.rated) {
                state.rated = false;
                pgCtx.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (view == b.tvSure) {
            // 统计
            DeviceUtils.logUnactivatedDialogScore(state.starCount);
            // variant picks which analytics event is logged; any value other than 0, 1 or 2 logs
            // nothing here.
            if (state.variant == 0) {
                Analytics.logEvent("A版本_非激励性弹窗_点击");
            } else if (state.variant == 1) {
                Analytics.logEvent("B版本_非激励性弹窗_点击");
            } else if (state.variant == 2) {
                Analytics.logEventCounted("非激励性弹窗_回放相册_评分");
            }

            // 3星以下重定向到邮箱
            if (pgCtx.getActivity() == null) {
                // With no activity, no intent or toast can be started, so only the SCALE path
                // runs.
                if (state.rated) {
                    state.rated = false;
                    pgCtx.dispatchEvent(Event.EventPresets.SCALE);
                }
                return;
            }
            // A score under 4, such as 3, opens a chooser for an email with the subject filled in
            // and an empty body.
            if (state.starCount < 4) {
                Uri uri = Uri.parse("mailto:support@mail.example");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, ((NewHomeActivity) pgCtx.getActivity()).getString(R.string.global_email_theme));
                intent.putExtra(Intent.EXTRA_TEXT, "");
                ((NewHomeActivity) pgCtx.getActivity()).startActivity(Intent.createChooser(intent, ""));

                // 统计
                DeviceUtils.logUnactivatedDialogFeedback(state.starCount);
            } else if (state.starCount == 4) {
                ToastUtils.showLong(((NewHomeActivity) pgCtx.getActivity()).getString(R.string.rate_dialog_toast));
                // Only 4 and 5 stars mark the rate dialog as shown; a low score goes to email
                // without marking it.
                RatingStarManager.instance.markRateDialogShown();
            } else {
                // 统计
                Analytics.logEventCounted("非激励性弹窗_评分_5_点击评分");

                Context appContext = AppInfo.context;
                // Opens the market page for this app's package name.
                AppInfo.openMarket((Context) pgCtx.getActivity(), ((NewHomeActivity) pgCtx.getActivity()).getPackageName());
                RatingStarManager.instance.markRateDialogShown();
            }
            // Runs after each of the three star outcomes.
            if (state.rated) {
                state.rated = false;
                pgCtx.dispatchEvent(Event.EventPresets.SCALE);
            }
        }
    }
}
