/*
 * Seek bar listener for the preview overlay. While the user drags, each progress change seeks the
 * player, stores the position and updates the elapsed-time label. Progress is in milliseconds,
 * since TimeDisplayHelper sets the bar's max to the duration.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public boolean userSeeking;
    public final VipResourcePreviewOverlay owner;

    public SeekBarListener(VipResourcePreviewOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
        // Programmatic progress updates arrive with isFromUser false, and changes outside a drag
        // leave userSeeking false, so both checks are needed.
        if (userSeeking && isFromUser) {
            // 快进
            long millis = progress;
            owner.playbackPosition = millis;
            if (owner.player != null) {
                owner.player.seekTo(millis);
            }

            // current time
            TextView tvTimePlay = owner.binding.tvTimePlay;
            owner.state.getClass();
            // Seconds are passed to the formatter; for example, progress 65000 becomes 65.
            tvTimePlay.setText(DslrColorPanel.formatTime(millis / 1000L));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 开始快进，继续播放
        owner.binding.ivPlay.setSelected(true);
        // Playback is started as the drag begins, before userSeeking is set.
        owner.startPlayback();
        userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        userSeeking = false;
    }
}
