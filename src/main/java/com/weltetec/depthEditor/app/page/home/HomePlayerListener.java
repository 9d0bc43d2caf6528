/*
 * Ties the banner video's playback to the banner carousel. When the video is ready, auto-scroll
 * stops so the carousel does not slide away mid-play. When it ends, auto-scroll may restart, the
 * still image returns and the player is detached. The first rendered frame hides the still image.
 */
package com.weltetec.depthEditor.app.page.home;

import android.view.View;

import androidx.media3.common.Player;

import app.preference.PreferenceStore;

import java.util.Timer;

public final class HomePlayerListener implements Player.Listener {

    public final BaseNewHomeActivity.BannerVideoView owner;

    public HomePlayerListener(BaseNewHomeActivity.BannerVideoView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        final BaseNewHomeActivity.BannerVideoView owner = this.owner;
        if (i == 4) {    // STATE_ENDED
            BaseNewHomeActivity activity = owner.activity;
            // restart the banner auto scroll timer
            if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
                    && activity.binding != null) {
                BaseNewHomeActivity.BannerAdapter bannerAdapter = activity.bannerAdapter;
                // A timer is created only when banners exist, none is already running and
                // scrolling is not paused, so a second end event cannot stack two timers.
                if (bannerAdapter != null && bannerAdapter.getBannerCount() != 0
                        && activity.bannerTimer == null && !activity.bannerScrollPaused) {
                    activity.bannerTimer = new Timer();
                    // A delay of 0 fires the first slide at once, then every 3000 ms.
                    activity.bannerTimer.scheduleAtFixedRate(new HomeBannerTimerTask(activity), 0L, 3000L);
                }
            }
            owner.binding.ivBanner.setVisibility(View.VISIBLE);
            // Detaching the player leaves the view showing the still image made visible just
            // above.
            owner.binding.pvPlayer.setPlayer(null);
        } else if (i == 3) {    // STATE_READY
            owner.activity.stopBannerAutoScroll();
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        BaseNewHomeActivity.BannerVideoView owner = this.owner;
        // The check skips a redundant setVisibility call when the image is already hidden.
        if (owner.binding.ivBanner.getVisibility() != View.INVISIBLE) {
            owner.binding.ivBanner.setVisibility(View.INVISIBLE);
        }
    }
}
