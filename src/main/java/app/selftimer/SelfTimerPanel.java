/*
 * Drives the self-timer pager: OptionPagerAdapter creates one SelfTimerOptionView per page, each
 * sharing this panel's ContinuousShootController, and binds page 0 to the timer model, page 1 to
 * speed and later pages to count. For speed and count pages it writes a summary of the total
 * shooting time with colored numbers, computed from the controller's current count and interval.
 * The dots are cleared and reselected by PageChangeListener and ValueClickListener, and dispatcher
 * receives their actions.
 */
package app.selftimer;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousOperationViewState;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSelfTimerOperationContentViewBinding;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSelfTimerOperationViewBinding;

import java.util.ArrayList;
import java.util.Locale;

import com.weltetec.depthEditor.app.App;

public final class SelfTimerPanel {

    public PageCameraOverlayFeatureSelfTimerOperationViewBinding binding;
    public OptionPagerAdapter adapter;

    /**
     * Created once with the panel and handed to each page view, so a choice made on one page is
     * seen by the others.
     */
    public final ContinuousShootController state;
    public CameraContinuousOperationViewState presenter;
    public CameraViewModel2 dispatcher;
    /**
     * Page indicator dots, read as ImageViews by position; clearSelection does nothing while this
     * is null.
     */
    public ArrayList dots;

    public SelfTimerPanel() {
        this.state = new ContinuousShootController();
    }

    /**
     * Unselects every dot, so callers can then select exactly one.
     */
    public void clearSelection() {
        if (dots == null) {
            return;
        }
        for (int i = 0; i < dots.size(); ++i) {
            ImageView imageView = (ImageView) dots.get(i);
            imageView.setSelected(false);
        }
    }

    public final class OptionPagerAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // The page count comes from state.numberMax; every position from 2 upward binds the
            // count model.
            return state.numberMax;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            var pageViewHolder = (OptionPagerAdapter.PageViewHolder) holder;
            var pagerView = pageViewHolder.pagerView;

            // Position picks the model: 0 timer, 1 speed, anything else count.
            if (i == 0) {
                pagerView.setSelfTimerOperationModel(this.getPanel().state.timerModel);
            } else if (i == 1) {
                pagerView.setSelfTimerOperationModel(this.getPanel().state.speedModel);
            } else {
                pagerView.setSelfTimerOperationModel(this.getPanel().state.numberModel);
            }
            if (pagerView.model == null) {
                if (pagerView.adapter != null) {
                    pagerView.adapter.notifyDataSetChanged();
                }
                return;
            }
            var binding = pagerView.binding;
            binding.tvTitle.setText(pagerView.model.Title);
            // Timer pages show the model's fixed description; the others compute the total
            // duration.
            if (!TextUtils.equals(pagerView.model.id, "timer")) {
                int number = (int) pagerView.state.number;
                float speed = pagerView.state.speed;
                // Total time is count times interval in seconds. Example: 20 shots at 3 seconds
                // give 60, which takes the minute branch as 1 minute and 0.0 seconds; 10 shots at
                // 2 seconds give 20.0 and use the short text.
                float totalSeconds = number * speed;
                int minute = 0;
                boolean min = totalSeconds >= 60;
                if (min) {
                    minute = (int) (totalSeconds / 60);
                    totalSeconds = totalSeconds % 60;
                }
                String numberStr = String.valueOf(number);
                String minuteStr = String.valueOf(minute);
                // Seconds are formatted from a float, so a whole value reads like 20.0.
                String secondStr = String.valueOf(totalSeconds);
                String describe;
                var builder = new SpannableStringBuilder();
                var numberSpan = new ForegroundColorSpan(Color.parseColor("#EEA135"));
                var minueSpan = new ForegroundColorSpan(Color.parseColor("#EEA135"));
                var secondSpan = new ForegroundColorSpan(Color.parseColor("#EEA135"));
                // The long text is formatted with the count, minute and second strings in that
                // order, the short one with count and seconds.
                if (min) {
                    describe = App.context.getString(R.string.coll_self_timer_all_time_desc);
                    var desc = String.format(Locale.US, describe, numberStr, minuteStr, secondStr);
                    builder.append(desc);
                    // Each span finds its value by searching the formatted text. The minute search
                    // starts after the end of the number.
                    int numberIndex = desc.indexOf(numberStr);
                    builder.setSpan(numberSpan, numberIndex, numberIndex + numberStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Example: 15 shots at 5 seconds give 75 seconds, so count 15, minute 1 and
                    // seconds 15.0; when the count comes first in the text, starting the search
                    // after it keeps 1 from matching inside 15.
                    int minuteIndex = desc.indexOf(minuteStr, numberIndex + numberStr.length());
                    builder.setSpan(minueSpan, minuteIndex, minuteIndex + minuteStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    int secondIndex = desc.indexOf(secondStr);
                    builder.setSpan(secondSpan, secondIndex, secondIndex + secondStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    describe = App.context.getString(R.string.coll_self_timer_all_time_desc_short);
                    var desc = String.format(Locale.US, describe, numberStr, secondStr);
                    builder.append(desc);
                    int numberIndex = desc.indexOf(numberStr);
                    builder.setSpan(numberSpan, numberIndex, numberIndex + numberStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    int secondIndex = desc.indexOf(secondStr);
                    builder.setSpan(minueSpan, secondIndex, secondIndex + secondStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                binding.tvDescribe.setText(builder);
            } else {
                binding.tvDescribe.setText(pagerView.model.describe);
            }
            // A fresh value adapter is made on each bind so the grid reads the model just set;
            // count pages use four columns and the others three.
            pagerView.adapter = pagerView.new ValueAdapter();
            int column = pagerView.model.id.equals("number") ? 4 : 3;
            var manager = new GridLayoutManager(pagerView.getContext(), column);
            binding.rvSelfTimerParams.setAdapter(pagerView.adapter);
            binding.rvSelfTimerParams.setLayoutManager(manager);
            if (pagerView.adapter != null) {
                pagerView.adapter.notifyDataSetChanged();
            }
        }

        private SelfTimerPanel getPanel() {
            return SelfTimerPanel.this;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
            Context context = p.getContext();
            SelfTimerOptionView optionView = new SelfTimerOptionView(context, null, 0);
            // Inflated with attachToParent true, so the layout becomes a child of the option view
            // itself.
            optionView.binding = PageCameraOverlayFeatureSelfTimerOperationContentViewBinding.inflate(LayoutInflater.from(context), optionView, true);
            // Both sizes are MATCH_PARENT, which ViewPager2 requires of its pages.
            optionView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            optionView.setState(this.getPanel().state);
            return new OptionPagerAdapter.PageViewHolder(optionView);
        }

        public final class PageViewHolder extends RecyclerView.ViewHolder {

            public final SelfTimerOptionView pagerView;

            public PageViewHolder( SelfTimerOptionView pagerView) {
                super(pagerView);
                this.pagerView = pagerView;
            }


        }

    }

}
