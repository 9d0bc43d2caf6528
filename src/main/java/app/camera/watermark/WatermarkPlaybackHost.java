package app.camera.watermark;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Holds the presenter and its preview container for posted UI updates. */
public final class WatermarkPlaybackHost {
    /**
     * The container is kept so posted tasks can check its context before touching the presenter's
     * binding.
     */
    public final WatermarkPreviewPresenter presenter;
    public final ViewGroup container;

    public WatermarkPlaybackHost(WatermarkPreviewPresenter presenter, ConstraintLayout container) {
        this.presenter = presenter;
        this.container = container;
    }
}
