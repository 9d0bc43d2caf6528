/*
 * Receives progress and end-of-render events from the owner's preview player and posts label, seek
 * bar and end-of-clip UI work to the main thread through the owner's playback host. Progress ticks
 * are rate-limited with lastUpdateTime. A render end with no loops left rewinds the stored
 * position to zero and shows the pause icon.
 */
package app.camera.watermark;

import android.os.Handler;
import android.view.View;

import app.context.ThreadUtil;

import app.dispatch7.TaskRunnable;

import app.preview3.PreviewController;

import util.MainThread;

/** Playback delegate: throttled progress ticks and end-of-render handling. */
public final class PlaybackCallback implements PreviewController.ProgressListener {
    /**
     * Wall-clock time of the last progress tick that got through; it is updated only when a tick
     * is posted.
     */
    public long lastUpdateTime;
    public final WatermarkPreviewPresenter owner;

    public PlaybackCallback(WatermarkPreviewPresenter owner) {
        this.owner = owner;
    }

    @Override
    public Handler getHandler() {
        return MainThread.handler;
    }

    @Override
    public void onProgress(long progressMs) {
        long now = System.currentTimeMillis();
        PreviewController player = owner.player;
        // Skip the update while playing unless more than 40 ms have passed.
        if ((player == null || player.isPlaying()) && now - lastUpdateTime <= 40L) return;
        lastUpdateTime = now;
        WatermarkPlaybackHost playbackHost = owner.playbackHost;
        if (playbackHost != null) {
            // Nothing is posted until the owner has a playback host, but the tick still counts as
            // sent for throttling.
            ThreadUtil.postOnMain(new PlaybackTimeUpdate(playbackHost, playbackHost.container, progressMs));
        }
    }

    @Override
    public void onRenderDone() {
        PreviewController player = owner.player;
        // A player with loops remaining is about to replay, so the position and pause icon are
        // left alone.
        if (player == null || player.loopsLeft > 0) return;
        owner.playbackPositionMs = 0L;
        owner.binding.ivPause.setVisibility(View.VISIBLE);
        WatermarkPlaybackHost playbackHost = owner.playbackHost;
        if (playbackHost != null) {
            ThreadUtil.postOnMain(new TaskRunnable(9, playbackHost, playbackHost.container));
        }
    }
}
