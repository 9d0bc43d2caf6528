package dranenia;

import preview3.PreviewController;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.weltetec.depthEditor.app.page.home.freeForALimitedTime.FreeForALimitedTimeView;
import com.weltetec.depthEditor.databinding.PageHomeFreeForALimitedTimeBinding;

/**
 * Hands the preview surface to the view's preview controller and starts
 * playback; releases the controller when the surface is destroyed.
 */
public final class FreeSurfaceCallback implements SurfaceHolder.Callback {

    public final FreeForALimitedTimeView view;

    public FreeSurfaceCallback(FreeForALimitedTimeView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // initVideoSource may leave videoSource null, so every step after it checks
        // for null.
        FreeForALimitedTimeView.initVideoSource(view);
        PreviewController controller = view.videoSource;
        if (controller != null) {
            Surface surface = holder.getSurface();
            PageHomeFreeForALimitedTimeBinding binding = view.binding;
            // The surface size comes from the SurfaceView itself, not from the width and height
            // passed to surfaceChanged.
            controller.setPreviewSurface(surface, binding.sv.getWidth(), binding.sv.getHeight());
            if (!view.videoSource.isPlaying()) {
                PreviewController player = view.videoSource;
                // Plays the whole clip from the start when not already playing. surfaceChanged
                // repeats this, so a new surface also resumes playback.
                player.play(0L, player.mediaInfo.durationS, 0L, 0, false);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        FreeForALimitedTimeView.initVideoSource(view);
        PreviewController controller = view.videoSource;
        if (controller != null) {
            Surface surface = holder.getSurface();
            PageHomeFreeForALimitedTimeBinding binding = view.binding;
            controller.setPreviewSurface(surface, binding.sv.getWidth(), binding.sv.getHeight());
            if (!view.videoSource.isPlaying()) {
                PreviewController player = view.videoSource;
                player.play(0L, player.mediaInfo.durationS, 0L, 0, false);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        PreviewController controller = view.videoSource;
        if (controller != null) {
            // Detaches the surface before release. The field is then cleared, so the next surface
            // callback goes through initVideoSource again.
            controller.setPreviewSurface(null, 1, 1);
        }
        PreviewController current = view.videoSource;
        if (current != null) {
            current.release();
            view.videoSource = null;
        }
    }
}
