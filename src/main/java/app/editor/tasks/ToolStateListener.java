/*
 * Listens to load progress for a tune HDR page context and ignores every update that is not
 * terminal. A terminal update that is ready marks the owning context as modified and refreshes its
 * bottom bar. Any terminal update also stops the callback's text cycler if it is running.
 */
package app.editor.tasks;

import app.page.overlay.TextCycler;
import com.weltetec.depthEditor.app.page.Event;
import pool.Consumer;
import task.loader.LoadProgress;

public final class ToolStateListener implements Consumer<LoadProgress> {
    public final TuneHdrPageContext.LoadCallback callback;

    public ToolStateListener(TuneHdrPageContext.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(LoadProgress progress) {
        if (!progress.isTerminal()) {
            return;
        }
        if (progress.isReady()) {
            TuneHdrPageContext context = callback.owner;
            context.modified = true;
            context.updateBottomBar();
        }
        TextCycler cycler = callback.cycler;
        // Clearing running before the dispatch means a later terminal update does not send SCALE a
        // second time.
        if (cycler.running) {
            cycler.running = false;
            cycler.pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
