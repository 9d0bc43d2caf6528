/*
 * Lets the user scrub the preview. Touching the bar pauses playback and sets tracking, progress
 * changes while tracking seek the player and update the time label, and releasing the bar clears
 * the flag.
 */
package app.camera.watermark;

import android.widget.SeekBar;

import app.preview3.PreviewController;

/** Seeks playback while the user drags the seek bar; other progress changes are ignored. */
public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * True only between start and stop of a touch, so progress set in code by PlaybackTimeUpdate
     * never triggers a seek.
     */
    public boolean tracking;
    public final WatermarkPreviewPresenter owner;

    public ProgressSeekListener(WatermarkPreviewPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!tracking) return;
        long position = (long) progress;
        // The stored position is updated even without a player, so a later resume starts from the
        // dragged point.
        owner.playbackPositionMs = position;
        if (owner.player != null) owner.player.seekTo(position);
        owner.binding.tvTimePlay.setText(
                WatermarkPreviewPresenter.formatTime(position / 1000L));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A selected play button means paused, matching the toggle in handleClick.
        owner.binding.ivPlay.setSelected(true);
        owner.pausePlayback();
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
    }
}
