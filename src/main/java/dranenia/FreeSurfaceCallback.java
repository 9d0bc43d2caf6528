package dranenia;

import app.preview.PreviewController;
import player.VideoPlayer;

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
        // initPreviewController may leave previewController null, so every step after it checks
        // for null.
        FreeForALimitedTimeView.initPreviewController(view);
        PreviewController controller = view.previewController;
        if (controller != null) {
            Surface surface = holder.getSurface();
            PageHomeFreeForALimitedTimeBinding binding = view.binding;
            // The surface size comes from the SurfaceView itself, not from the width and height
            // passed to surfaceChanged.
            controller.setSurface(surface, binding.sv.getWidth(), binding.sv.getHeight());
            if (!view.previewController.isPlaying()) {
                VideoPlayer player = view.previewController;
                // Plays the whole clip from the start when not already playing. surfaceChanged
                // repeats this, so a new surface also resumes playback.
                player.play(0L, player.mediaInfo.duration, 0L, 0, 0L, false);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        FreeForALimitedTimeView.initPreviewController(view);
        PreviewController controller = view.previewController;
        if (controller != null) {
            Surface surface = holder.getSurface();
            PageHomeFreeForALimitedTimeBinding binding = view.binding;
            controller.setSurface(surface, binding.sv.getWidth(), binding.sv.getHeight());
            if (!view.previewController.isPlaying()) {
                VideoPlayer player = view.previewController;
                player.play(0L, player.mediaInfo.duration, 0L, 0, 0L, false);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        PreviewController controller = view.previewController;
        if (controller != null) {
            // Detaches the surface before release. The field is then cleared, so the next surface
            // callback goes through initPreviewController again.
            controller.setSurface(null, 1, 1);
        }
        PreviewController current = view.previewController;
        if (current != null) {
            current.release();
            view.previewController = null;
        }
    }
}
