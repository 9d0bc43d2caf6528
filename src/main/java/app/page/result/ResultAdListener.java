/*
 * Fills the result activity's ad banner container: onAction adds each non-null view to it, and
 * onClose removes all of its children.
 */
package app.page.result;

import android.view.View;

import app.ads.ViewActionListener;
import com.weltetec.depthEditor.app.page.result.ResultActivity;

public final class ResultAdListener implements ViewActionListener {
    public final ResultActivity activity;

    public ResultAdListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(View view) {
        if (view != null) {
            this.activity.binding.rlAdBanner.addView(view);
        }
    }

    @Override
    public final void onClose() {
        this.activity.binding.rlAdBanner.removeAllViews();
    }
}
