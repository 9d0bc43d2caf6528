/*
 * Calls MainThread.check, then reports an unknown, null result to the edit page preview node of
 * the navigator's settings panel.
 */
package app.editor.tasks;

import app.base.PageNavigator;
import util.MainThread;

public final class EditorStartTask implements Runnable {
    @Override
    public final void run() {
        boolean debug = PageNavigator.isDebug;
        PageNavigator navigator = PageNavigator.Holder.instance;
        MainThread.check();
        navigator.settingsPanel.editPagePreviewNode.notifyUnknownResult(null);
    }
}
