/*
 * Drives the watermark preview page for a recorded clip. The view binding, page state,
 * TextureView-backed preview player, Surface and playback position are public fields that the
 * listener and task classes in this package read and write directly. handleClick routes each
 * tapped view to playback toggling or a view-model action. pausePlayback and resumePlayback keep
 * the pause icon and play button in step with the player and remember where playback stopped.
 */
package app.camera.watermark;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import analytics2.Analytics;

import app.media5.MediaInfo;

import app.preview3.PreviewController;

import util.DensityUtils;

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVideoWatermarkPreviewState;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureWatermarkPreviewViewBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Watermark preview page for a recorded video: plays the clip on a TextureView, places the
 * watermark over it and handles the page's clicks.
 */
public final class WatermarkPreviewPresenter {

    /**
     * Generated once per presenter when it is constructed.
     */
    public final int sessionId = DensityUtils.generateSessionId();
    public MediaInfo mediaInfo;
    public CameraViewModel2 viewModel;
    public CameraVideoWatermarkPreviewState pageState;
    public PageCameraOverlayFeatureWatermarkPreviewViewBinding binding;
    public TextureView textureView;
    public preview3.PreviewController player;
    public Surface surface;
    /**
     * Set by ClipReadyListener; until then a tap on the pause icon does nothing.
     */
    public boolean ready;
    public SurfaceTexture surfaceTexture;
    /**
     * Resume point. Seeking and a finished render write it, and pausePlayback copies it from the
     * player.
     */
    public long playbackPositionMs;
    /**
     * Callbacks are handed to each new player that PreviewSurfaceListener builds, so they must be
     * set before the surface becomes available to take effect.
     */
    public PlaybackCallback callback;
    public ClipReadyListener frameCallback;
    public WatermarkPlaybackHost playbackHost;

    /**
     * Dispatches by view identity against the binding. Each branch returns, so the first match
     * wins, and a view-model action is skipped while viewModel is null.
     */
    public static void handleClick(WatermarkPreviewPresenter presenter, View view) {
        PageCameraOverlayFeatureWatermarkPreviewViewBinding binding = presenter.binding;
        if (view == binding.ivPause) {
            if (presenter.ready) {
                presenter.resumePlayback();
                presenter.binding.ivPlay.setSelected(false);
                return;
            }
            return;
        }
        // Back and save-with-watermark both dispatch the same hide action for the page's media.
        // The save path also logs an analytics event first.
        if (view == binding.ivBack) {
            CameraViewModel2 viewModel = presenter.viewModel;
            if (viewModel != null) {
                viewModel.dispatch(new CameraAction3.HideVideoWatermarkPreviewAction(presenter.pageState.cameraMediaBean));
                return;
            }
            return;
        }
        if (view == binding.tvGetPro || view == binding.llPriceLoading) {
            CameraViewModel2 viewModel = presenter.viewModel;
            if (viewModel != null) {
                viewModel.dispatch(CameraAction.ClickGoToPurchase.INSTANCE);
                return;
            }
            return;
        }
        if (view == binding.llSaveWithWatermark) {
            Analytics.trackEvent("\u89c6\u9891\u53bb\u6c34\u5370\u63d0\u793a\u5f39\u7a97_\u5e26\u6c34\u5370\u4fdd\u5b58_\u70b9\u51fb");
            CameraViewModel2 viewModel = presenter.viewModel;
            if (viewModel != null) {
                viewModel.dispatch(new CameraAction3.HideVideoWatermarkPreviewAction(presenter.pageState.cameraMediaBean));
                return;
            }
            return;
        }
        ImageView ivPlay = binding.ivPlay;
        if (view == ivPlay) {
            // The selected state is flipped first and then read back, so a selected button means
            // paused and an unselected one means playing.
            ivPlay.setSelected(!ivPlay.isSelected());
            if (presenter.binding.ivPlay.isSelected()) {
                presenter.pausePlayback();
                return;
            } else {
                presenter.resumePlayback();
                return;
            }
        }
        if (view == binding.ivCameraWatermark) {
            CameraViewModel2 viewModel = presenter.viewModel;
            if (viewModel != null) {
                viewModel.dispatch(CameraAction3.WatermarkClickAction.INSTANCE);
            }
        }
    }

    /**
     * The GMT zone stops the local offset from shifting the result. 75000 ms gives "01:15", and
     * minutes wrap past 59, so 3600000 ms gives "00:00". A new formatter is built on each call, so
     * callers share no formatter state.
     */
    public static String formatTime(long milliseconds) {
        DateFormat formatter = new SimpleDateFormat("mm:ss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return formatter.format(new Date(milliseconds));
    }

    public final void pausePlayback() {
        // The pause icon is shown even when there is no player or it is already paused.
        binding.ivPause.setVisibility(View.VISIBLE);
        if (player != null && player.isPlaying()) {
            player.pause();
            // Position is stored only when a running player was actually paused.
            playbackPositionMs = player.currentTimeUs;
        }
    }

    public final void resumePlayback() {
        binding.ivPause.setVisibility(View.INVISIBLE);
        binding.rlIv.setVisibility(View.INVISIBLE);
        preview3.PreviewController player = this.player;
        // Without a player only the icons change. The stored position waits for a player to exist.
        if (player == null) return;
        player.play(32000L + playbackPositionMs, mediaInfo.durationS, 0L, 0, false);
    }
}
