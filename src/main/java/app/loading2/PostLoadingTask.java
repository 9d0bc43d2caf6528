/*
 * When run, posts a ShootLoadingTask carrying the same view, index and timestamp through
 * ThreadUtils.post. The sweep update is then deferred to wherever that call schedules it, instead
 * of running inline.
 */
package app.loading2;

import analytics.ThreadUtils;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.continuousShootLoadingView.ShootLoadingView;

public final class PostLoadingTask implements Runnable {
    public final ShootLoadingView view;
    public final int index;
    public final long timestamp;

    public PostLoadingTask(ShootLoadingView view, int index, long timestamp) {
        this.view = view;
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final ShootLoadingView view2 = view;
        ThreadUtils.post(new ShootLoadingTask(view2, index, timestamp));
    }
}
