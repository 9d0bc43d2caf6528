/*
 * Turns a boolean answer into the controller's next step for a fixed mode: true starts a
 * subject-save task, false switches depth mode with true as the second argument.
 */
package app.aperture;

import pool.Consumer;

public final class SwitchModeConsumer implements Consumer {
    public final DepthModeController owner;
    public final int mode;

    public SwitchModeConsumer(DepthModeController depthModeController, int i) {
        this.owner = depthModeController;
        this.mode = i;
    }

    @Override
    public final void accept(Object obj) {
        boolean use = (Boolean) obj;
        DepthModeController controller = this.owner;
        int modeConst = this.mode;
        controller.getClass();
        if (use) {
            controller.startSubjectSaveTask(modeConst);
        } else {
            controller.switchDepthMode(modeConst, true);
        }
    }
}
