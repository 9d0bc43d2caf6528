/*
 * When run, hands a new ContinuousStepTask, carrying the same view, position, action and delay, to
 * ThreadUtils.post instead of animating inline, so the animation becomes a separate later step.
 */
package continuous;

import analytics.ThreadUtils;

import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;

public final class ContinuousPostTask implements Runnable {
    public final int action;
    public final ContinuousButtonView view;
    public final long delay;
    public final int position;

    public ContinuousPostTask(ContinuousButtonView view, int position, int action, long delay) {
        this.view = view;
        this.position = position;
        this.action = action;
        this.delay = delay;
    }

    @Override
    public final void run() {
        ThreadUtils.post(new ContinuousStepTask(view, position, action, delay));
    }
}
