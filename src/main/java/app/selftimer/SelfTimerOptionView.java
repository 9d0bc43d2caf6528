/*
 * One page of the self-timer pager: it shows a model's values as a grid of buttons and marks the
 * current choice. The panel sets the state when the page is created and the model on each bind,
 * then creates a ValueAdapter, which reads both through the enclosing view on every bind. A tap
 * goes to ValueClickListener, which writes the choice into the shared controller. The model id
 * decides which selection field and which lock check apply.
 */
package app.selftimer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.ContinuousShootOperationModel;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSelfTimerOperationContentViewBinding;
import com.weltetec.depthEditor.databinding.RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding;

public final class SelfTimerOptionView extends RelativeLayout {

    public PageCameraOverlayFeatureSelfTimerOperationContentViewBinding binding;
    public ContinuousShootOperationModel model;
    public ContinuousShootController state;
    public ValueAdapter adapter;

    public final class ValueAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // One button per applyValues entry; showValues is read at the same index, so it must
            // be at least as long.
            return model.applyValues.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder p, int i) {
            var holder = (ValueAdapter.ValueViewHolder) p;
            var binding = holder.binding;
            var param = (ConstraintLayout.LayoutParams) binding.tvValue.getLayoutParams();
            // Count buttons are square and the other options 2:3; the leading w means the width is
            // derived from the height.
            if (holder.getOptionView().model.id.equals("number")) {
                param.dimensionRatio = "w,1:1";
            } else {
                param.dimensionRatio = "w,2:3";
            }
            //vip panel
            var value = holder.getOptionView().model.applyValues.get(i);
            // The lock badge shows for a speed or count value the controller does not report as
            // unlocked; timer values never show it.
            if (TextUtils.equals(holder.getOptionView().model.id, "speed")) {
                if (!holder.getOptionView().state.isNumberUnlocked(value)) {
                    binding.ivVip.setVisibility(VISIBLE);
                } else {
                    binding.ivVip.setVisibility(GONE);
                }
            } else if (TextUtils.equals(holder.getOptionView().model.id, "number")) {
                if (!holder.getOptionView().state.isSpeedUnlocked(value)) {
                    binding.ivVip.setVisibility(VISIBLE);
                } else {
                    binding.ivVip.setVisibility(GONE);
                }
            } else {
                binding.ivVip.setVisibility(GONE);
            }
            binding.tvValue.setText(holder.getOptionView().model.showValues.get(i));
            var model = holder.getOptionView().model;
            var state = holder.getOptionView().state;
            // A button is selected when its index equals the stored selection for this model's id,
            // and an unknown id selects nothing. Example: speedSel 2 highlights the third speed
            // button.
            boolean selected = TextUtils.equals(model.id, "timer") ? state.timerSel == i
                    : TextUtils.equals(model.id, "speed") ? state.speedSel == i
                    : TextUtils.equals(model.id, "number") && state.numberSel == i;
            holder.binding.tvValue.setSelected(selected);
            // A new listener per bind captures this position, so a recycled holder reports the
            // index it currently shows.
            binding.tvValue.setOnClickListener(new ValueClickListener(holder, i));
        }

        /**
         * Lets holders reach the enclosing view's current model and state, which can change
         * between binds.
         */
        private SelfTimerOptionView getOptionView() {
            return SelfTimerOptionView.this;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int i) {
            var inflater = LayoutInflater.from(p.getContext());
            var adapterBinding = RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding.inflate(inflater, p, false);
            return new ValueViewHolder(adapterBinding);
        }

        public final class ValueViewHolder extends RecyclerView.ViewHolder {

            public final RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding binding;

            public ValueViewHolder( RecycleItemPageCameraOverlayFeatureSelfTimerOperationContentButtonBinding theme) {
                super(theme.getRoot());
                this.binding = theme;
            }

            SelfTimerOptionView getOptionView() {
                return ValueAdapter.this.getOptionView();
            }

        }

    }

    public void setSelfTimerOperationModel(ContinuousShootOperationModel model) {
        this.model = model;
    }

    public void setState(ContinuousShootController state) {
        this.state = state;
    }

    public SelfTimerOptionView( Context context,  AttributeSet attributeSet, int def) {
        super(context, attributeSet, def);
    }

}
