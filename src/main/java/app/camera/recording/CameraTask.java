/*
 * Runnable whose run branches on the id fixed at construction: id 1 sends a page close event
 * through PageNavigator, id 0 only reads a static field of CameraFloatView, and any other id does
 * nothing.
 */
package app.camera.recording;

import app.base.PageNavigator;

import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView;

public final class CameraTask implements Runnable {
    public final int taskId;

    public CameraTask(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                int i = CameraFloatView.initialState;
                break;
            case 1:
                PageNavigator.dispatchCloseEvent();
                break;
            default:
                break;
        }
    }
}
