/*
 * Drives a repeating undo/redo cycle on the edit page's operation manager. The static
 * DebugParamView.debugVisible flag is the phase, and every scheduled instance shares it.
 */
package app.blur.settings;

import util.MainThread;
import app.edit.opHistory.OpManager2;

/* Alternates undo and redo on the edit page and reschedules itself every 200 ms. */
public final class PlaybackToggleTask implements Runnable {
    public final DebugParamView panel;

    public PlaybackToggleTask(DebugParamView panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // With the flag false one step is undone, and with it true the redo runs; flipping the
        // flag after each call alternates the two.
        if (!DebugParamView.debugVisible) {
            ((OpManager2) this.panel.editPageContext.prjFileModel.getOpManager()).undo(1);
        } else {
            ((OpManager2) this.panel.editPageContext.prjFileModel.getOpManager()).redo();
        }
        DebugParamView.debugVisible = !DebugParamView.debugVisible;
        // Every run posts a fresh task 200 ms later, so once started the chain repeats without any
        // caller re-posting it.
        MainThread.postDelayed(200L, new PlaybackToggleTask(this.panel));
    }
}
