/*
 * Marks rendering as started, dispatches SCALE so the page refreshes, then posts a TaggedRunnable
 * to the settingsPanel process context. running is never cleared in this class, so only the first
 * start call does anything.
 */
package app.page.overlay;

import androidx.activity.TaggedRunnable;
import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import app.base.PageNavigator;
import process.BaseProcessContext;
import util.MainThread;

/**
 * 标记开始并通知页面刷新，然后向处理面板投递任务
 */
public final class RenderStartTask {
    @NonNull
    public final BasePageContext<?> pageContext;
    public boolean running;

    public RenderStartTask(@NonNull final BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public final void start() {
        if (running){
            return;
        }
        running = true;

        pageContext.dispatchEvent(Event.EventPresets.SCALE);

        final PageNavigator navigator = PageNavigator.Holder.instance;
        // settingsPanel is read only after the main thread check.
        MainThread.check();
        final BaseProcessContext processPanel = navigator.settingsPanel;
        // Without a panel, running stays true and the page has already been notified, but no task
        // is posted.
        if (processPanel == null) {
            return;
        }
        processPanel.postTask(0, new TaggedRunnable(18, this, processPanel), false);
    }
}
