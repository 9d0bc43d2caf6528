/*
 * Renders one page of the continuous-shoot guide: a list of option buttons for a single setting
 * and a description line. The model id ("timer", "speed" or "number") sets the button shape, the
 * badge rules and which index in the ContinuousShootState given through setState marks the
 * selected button. Each button gets an OptionClickListener that writes the choice back to that
 * state. updateDescription rebuilds the text from the state's number and speed, with the values
 * highlighted; a timer page gets an empty description.
 */
package app.camera.continuous;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.ContinuousShootOperationModel;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuousShootGuideContentViewBinding;
import com.weltetec.depthEditor.databinding.RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding;

import java.util.Locale;

import device.DeviceCapability;
import app.entitlement.PayRecordManager;
import app.dispatch6.CommonUtils;

public final class ContinuousShootGuideView extends RelativeLayout {
    public PageCameraOverlayFeatureContinuousShootGuideContentViewBinding binding;
    public ContinuousShootOperationModel model;
    public ContinuousShootState state;
    public OptionAdapter adapter;
    public OptionSelectCallback callback;

    public void setBackAndNextCallback(OptionSelectCallback callback) {
        this.callback = callback;
    }

    public void setContinuousShootOperationModel(ContinuousShootOperationModel model) {
        this.model = model;
    }

    public void setState(ContinuousShootState state) {
        this.state = state;
    }

    public ContinuousShootGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires model, state and binding to be set; total time is the shot count multiplied by the
     * speed value.
     */
    public final void updateDescription() {
        boolean equals = TextUtils.equals(this.model.id, "timer");
        if (!equals) {
            ContinuousShootState state2 = this.state;
            // The count is truncated to int before multiplying: number 10 with speed 0.5 gives
            // totalTime 5.0, so the shorter seconds-only format is used.
            int sec = (int)state2.number;
            float totalTime = (float)sec * state2.speed;
            // At 60 or more the total is split into whole minutes and a remainder: number 150 with
            // speed 0.5 gives 75.0, so min becomes 1 and totalTime 15.0.
            boolean show = totalTime >= 60.0F;
            int min = 0;
            if (show) {
                min = (int)(totalTime / 60.0F);
                totalTime %= 60.0F;
            }

            String secResult = String.valueOf(sec);
            String minResult = String.valueOf(min);
            // Float.toString renders 15.0 as "15.0", and that exact text is what the span search
            // looks for below.
            String totalTimeResult = Float.valueOf(totalTime).toString();
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // Three separate span objects are needed because setting the same span instance again
            // only moves it to the new range.
            ForegroundColorSpan fcsRed0 = new ForegroundColorSpan(Color.parseColor("#EEA135"));
            ForegroundColorSpan fcsRed1 = new ForegroundColorSpan(Color.parseColor("#EEA135"));
            ForegroundColorSpan fcsRed2 = new ForegroundColorSpan(Color.parseColor("#EEA135"));
            String content;
            if (show) {
                String mm_ss_ms = CommonUtils.appContext.getString(R.string.continuous_guide_description_mm_ss_ms);
                // Values are passed as strings in the order count, minutes, remaining seconds;
                // where each one lands depends on the string resource.
                content = String.format(Locale.US, mm_ss_ms, secResult, minResult, totalTimeResult);

                sb.append(content);
                // Each span covers the first match of its value in the formatted text. The minute
                // search starts one character past the count's match, so with count 150 and
                // minutes 1 it skips the "1" inside "150".
                int index0 = content.indexOf(secResult);
                int index1 = content.indexOf(minResult, index0 + 1);
                int index2 = content.indexOf(totalTimeResult);
                sb.setSpan(fcsRed0, index0, index0 + secResult.length(), 34);
                sb.setSpan(fcsRed1, index1, index1 + minResult.length(), 34);
                sb.setSpan(fcsRed2, index2, index2 + totalTimeResult.length(), 34);
                this.binding.tvDescribe.setText(sb);
            } else {
                String ss_ms = CommonUtils.appContext.getString(R.string.continuous_guide_description_ss_ms);
                content = String.format(Locale.US, ss_ms, secResult, totalTimeResult);
                sb.append(content);
                int index1 = content.indexOf(secResult);
                int index2 = content.indexOf(totalTimeResult);
                sb.setSpan(fcsRed0, index1, index1 + secResult.length(), 34);
                sb.setSpan(fcsRed1, index2, index2 + totalTimeResult.length(), 34);
                this.binding.tvDescribe.setText(sb);
            }
        } else {
            this.binding.tvDescribe.setText("");
        }
    }

    public interface OptionSelectCallback {}

    /**
     * Item count, labels and stored values all come from the current model, so showValues and
     * applyValues must have the same length.
     */
    public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public final int getItemCount() {
            return ContinuousShootGuideView.this.model.applyValues.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
            RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding = RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new OptionViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
            OptionViewHolder holder = (OptionViewHolder) viewHolder;
            RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding = holder.binding;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.tvValue.getLayoutParams();
            // Number buttons are square ("w,1:1") and the others use 2:3; model.id must be
            // non-null here because equals is called on it.
            if (ContinuousShootGuideView.this.model.id.equals("number")) {
                lp.dimensionRatio = "w,1:1";
            } else {
                lp.dimensionRatio = "w,2:3";
            }

            binding.tvValue.setLayoutParams(lp);
            Float itemValue = ContinuousShootGuideView.this.model.applyValues.get(index);
            if (TextUtils.equals(ContinuousShootGuideView.this.model.id, "speed")) {
                ContinuousShootState state = ContinuousShootGuideView.this.state;
                float value = itemValue;
                state.getClass();
                // The badge is shown (0, View.VISIBLE) only when isCameraBenefitActive is false,
                // the "vip" item is not valid and the speed value is exactly 0.5; otherwise it is
                // hidden (8, View.GONE).
                binding.ivVip.setVisibility(!NewUserBenefitManager.isCameraBenefitActive()
                                            && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                                            && value == 0.5F ? 0 : 8);

            } else if (TextUtils.equals(ContinuousShootGuideView.this.model.id, "number")) {
                ContinuousShootState state2 = ContinuousShootGuideView.this.state;
                float value1 = itemValue;
                state2.getClass();
                // Same two entitlement checks as for speed, but the badged counts depend on
                // CameraAssistMode: 50 or 100 while it is active, 30 or 50 otherwise.
                binding.ivVip.setVisibility(!NewUserBenefitManager.isCameraBenefitActive()
                                                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                                                && (DeviceCapability.CameraAssistMode.isActive() ? (value1 == 50.0F || value1 == 100.0F) : (value1 == 30.0F || value1 == 50.0F)) ? 0 : 8);
            } else {
                binding.ivVip.setVisibility(8);
            }

            binding.tvValue.setText(ContinuousShootGuideView.this.model.showValues.get(index));
            View valueView = binding.tvValue;
            ContinuousShootState state3 = ContinuousShootGuideView.this.state;
            ContinuousShootOperationModel model = ContinuousShootGuideView.this.model;
            state3.getClass();
            boolean selected = false;
            // Compares this row's index with the index the state stores for this page's setting;
            // an unknown id leaves every row unselected.
            if (TextUtils.equals(model.id, "timer")) {
                selected = state3.timerIndex == index;
            } else if (TextUtils.equals(model.id, "speed")) {
                selected = state3.speedIndex == index;
            } else if (TextUtils.equals(model.id, "number")) {
                selected = state3.numberIndex == index;
            }

            valueView.setSelected(selected);
            // A new listener is attached on every bind so the captured index matches the row
            // currently shown.
            binding.tvValue.setOnClickListener(new OptionClickListener(holder, index));
        }

        public final class OptionViewHolder extends RecyclerView.ViewHolder {
            public final RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding;

            public OptionViewHolder(RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public ContinuousShootGuideView getGuideView() {
                return ContinuousShootGuideView.this;
            }
        }
    }
}
