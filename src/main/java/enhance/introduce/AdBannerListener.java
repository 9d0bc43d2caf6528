/*
 * Places a loaded advertisement view into the activity's rlAdBanner container and empties that
 * container when the advertisement closes.
 */
package enhance.introduce;

import android.view.View;

import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroduceActivity;

import app.ads.ViewActionListener;

public final class AdBannerListener implements ViewActionListener {
    public final EnhanceIntroduceActivity activity;

    public AdBannerListener(EnhanceIntroduceActivity enhanceIntroduceActivity) {
        this.activity = enhanceIntroduceActivity;
    }

    /**
     * A null view is ignored, so the container keeps whatever it already holds.
     */
    @Override
    public final void onAction(View view) {
        EnhanceIntroduceActivity activity = this.activity;
        if (view != null) {
            activity.binding.rlAdBanner.addView(view);
        }
    }

    @Override
    public final void onClose() {
        this.activity.binding.rlAdBanner.removeAllViews();
    }
}
