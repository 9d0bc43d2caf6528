/*
 * Bridges media3 player events to a PreviewDisplayView. When playback ends, it restores the pause
 * or cover state and rewinds. When the player is ready, it reports the duration, marks the view
 * ready and starts a live photo once. While the player is playing, it keeps the view's updateTask
 * posted on the view's handler. It reads and writes the view's public fields directly, so media,
 * player, binding, handler and updateTask must be set before the player fires events.
 */
package app.preview4;

import android.view.View;

import androidx.media3.common.Player;


public final class PlayerListener implements Player.Listener {
    public final PreviewDisplayView view;
    public final PreviewDisplayView.PlaybackListener callback;

    public PlayerListener(PreviewDisplayView view, PreviewDisplayView.PlaybackListener callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        PreviewDisplayView.PlaybackListener playbackListener = this.callback;
        PreviewDisplayView view = this.view;
        // 4 is Player.STATE_ENDED, and the end-of-playback handling only runs when a callback was
        // given.
        if (state == 4) {
            if (playbackListener != null) {
                if (view.media.isLivePhoto()) {
                    Runnable tips = view.livePhotoTips;
                    if (tips != null) {
                        tips.run();
                    }

                    view.binding.rlIv.setVisibility(View.VISIBLE);
                    Player player = view.player;
                    if (player != null) {
                        player.pause();
                    }
                } else {
                    view.pausePlayback();
                }

                // The rewind happens in both branches, so the next play starts from zero, and
                // onReset is only sent after it.
                view.player.seekTo(0L);
                playbackListener.onReset();
            }
        } else if (state == 3) {

            // State 3 is Player.STATE_READY, the point at which the duration is reported to the
            // callback.
            if (playbackListener != null) {
                playbackListener.onDurationChanged(view.player.getDuration());
            }

            // startPlayback and playLivePhoto do nothing until this flag is set, and resetViews
            // clears it again after re-preparing the player.
            view.isReady = true;

            // A seek such as the rewind on end can bring the player back to ready, and without
            // livePhotoStarted the live photo would start playing again each time.
            if (view.media.isLivePhoto() && !view.livePhotoStarted) {
                view.livePhotoStarted = true;
                view.playLivePhoto();
            }
        }

    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        PreviewDisplayView previewView = this.view;
        // The view's updateTask stays posted only while playing and is removed as soon as playback
        // stops.
        if (isPlaying) {
            previewView.handler.post(previewView.updateTask);
        } else {
            previewView.handler.removeCallbacks(previewView.updateTask);
        }

    }
}
