/*
 * Forwards its stored index and timestamp to the view's updateSweep when run. Both values are
 * fixed when the task is constructed.
 */
package app.loading2;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.continuousShootLoadingView.ShootLoadingView;

public final class ShootLoadingTask implements Runnable {
    public final ShootLoadingView view;
    public final int index;
    public final long timestamp;

    public ShootLoadingTask(ShootLoadingView view, int index, long timestamp) {
        this.view = view;
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.view.updateSweep(this.index, this.timestamp);
    }
}
