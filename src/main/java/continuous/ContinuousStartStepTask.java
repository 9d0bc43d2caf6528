package continuous;

import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;

/**
 * Start counterpart of ContinuousStepTask: runs the view's next circle step with the same
 * position (the interval) and delay (the start time).
 */
public final class ContinuousStartStepTask implements Runnable {
    public final ContinuousButtonView view;
    public final long delay;
    public final int position;

    public ContinuousStartStepTask(ContinuousButtonView view, int position, long delay) {
        this.view = view;
        this.position = position;
        this.delay = delay;
    }

    @Override
    public final void run() {
        view.animateCircle(position, delay);
    }
}
