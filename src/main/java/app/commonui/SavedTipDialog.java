/*
 * Dialog that plays the save_icon frame sequence from its first frame when created. It then
 * schedules a TagDispatchRunnable for itself, to run after the sequence's length has passed.
 */
package app.commonui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.weltetec.depthEditor.databinding.PageResultSavedTipViewBinding;

import app.dispatch5.TagDispatchRunnable;

import app.responseimage.RealTimeResponseImageSequence;

import analytics.ThreadUtils;

public final class SavedTipDialog extends Dialog {
    public PageResultSavedTipViewBinding binding;
    public final Context context;
    public Runnable dismissAction;
    public final RealTimeResponseImageSequence saveIcon = new RealTimeResponseImageSequence("save_icon", false);

    public SavedTipDialog(Context context) {
        super(context, 2131952426);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = PageResultSavedTipViewBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // An existing model is kept; only a view with no model receives saveIcon.
        if (this.binding.serialFrameView.getModel() == null) {
            this.binding.serialFrameView.setModel(this.saveIcon, false);
        }
        this.binding.serialFrameView.seekTo(0L);
        this.binding.serialFrameView.start();
        // The delay is getDurationUs() divided by 1000; for example, 1,200,000 gives 1200.
        ThreadUtils.postDelayed(this.saveIcon.getDurationUs() / 1000L, new TagDispatchRunnable(this, 5));
    }
}
