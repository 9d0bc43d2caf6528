/*
 * When run, hands a ContinuousStartStepTask built from the same view, position and delay to
 * ThreadUtils.post; unlike ContinuousPostTask, it carries no action code.
 */
package continuous;

import analytics.ThreadUtils;

import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;

public final class ContinuousStartTask implements Runnable {
    public final ContinuousButtonView view;
    public final long delay;
    public final int position;

    public ContinuousStartTask(ContinuousButtonView view, int position, long delay) {
        this.view = view;
        this.position = position;
        this.delay = delay;
    }

    @Override
    public final void run() {
        ThreadUtils.post(new ContinuousStartStepTask(view, position, delay));
    }
}
