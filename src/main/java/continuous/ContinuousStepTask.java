/*
 * Final step of the continuous chain: calls view.animateFan with the position, action and delay
 * fixed at construction. ContinuousPostTask creates it and hands it to ThreadUtils.post.
 */
package continuous;

import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonView.ContinuousButtonView;

public final class ContinuousStepTask implements Runnable {
    public final int action;
    public final ContinuousButtonView view;
    public final long delay;
    public final int position;

    public ContinuousStepTask(ContinuousButtonView view, int position, int action, long delay) {
        this.view = view;
        this.position = position;
        this.action = action;
        this.delay = delay;
    }

    @Override
    public final void run() {
        view.animateFan(position, action, delay);
    }
}
