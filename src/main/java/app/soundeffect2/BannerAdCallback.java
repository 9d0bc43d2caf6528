/*
 * Forwards ad view events into the sound effect panel's banner container: each delivered view is
 * appended and a close empties it.
 */
package app.soundeffect2;

import app.ads.ViewActionListener;

import android.view.View;

/**
 * 广告回调
 */
public final class BannerAdCallback implements ViewActionListener {
    public final SoundEffectSettingPanel owner;
    public BannerAdCallback(SoundEffectSettingPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(View v) {
        // Null views are skipped rather than added.
        if (v != null) {
            owner.binding.rlAdBanner.addView(v);
        }
    }

    @Override
    public final void onClose() {
        owner.binding.rlAdBanner.removeAllViews();
    }
}
