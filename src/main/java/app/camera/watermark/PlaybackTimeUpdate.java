/*
 * Runnable carrying one playback position from the progress callback onto the main thread, where
 * it writes the time label and seek bar of the presenter held by its host.
 */
package app.camera.watermark;

import android.view.ViewGroup;
import android.widget.TextView;

import app.helper.UiHelper;

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureWatermarkPreviewViewBinding;

/** Mirrors the active playback position into the time label and seek bar on the main thread. */
public final class PlaybackTimeUpdate implements Runnable {
    public final WatermarkPlaybackHost holder;
    public final ViewGroup container;
    public final long positionMs;

    public PlaybackTimeUpdate(WatermarkPlaybackHost holder, ViewGroup container, long positionMs) {
        this.holder = holder;
        this.container = container;
        this.positionMs = positionMs;
    }

    @Override
    public void run() {
        // Skips the update once the container's context has gone away, because the page may
        // already be torn down when the post runs.
        if (UiHelper.isContextGone(container.getContext())) return;
        WatermarkPreviewPresenter presenter = holder.presenter;
        PageCameraOverlayFeatureWatermarkPreviewViewBinding binding = presenter.binding;
        // The binding can be null by the time the post runs, so the view writes must stop here.
        if (binding == null) return;
        TextView tvTimePlay = binding.tvTimePlay;
        tvTimePlay.setText(WatermarkPreviewPresenter.formatTime(positionMs / 1000L));
        // The seek bar range is in milliseconds, matching how ProgressSeekListener reads its
        // progress back as a position.
        presenter.binding.seekBarProgress.setProgress((int) positionMs);
    }
}
