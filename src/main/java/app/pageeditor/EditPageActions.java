/*
 * Holds an edit page's action state: a single-thread executor, a pending task with a reset flag, a
 * lock flag and a ConnectInfo array, all tied to the page context given at construction.
 */
package app.pageeditor;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.prilaren.focus.bean.childParams.ConnectInfo;

import executor.factory.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EditPageActions {

    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));

    public final BaseEditPageContext pageContext;

    public Runnable pendingTask;
    public boolean pendingReset;

    /**
     * Runs any pending task, then has the context dispatch SCALE. With pendingReset set, it clears
     * both pending fields and SCALE is dispatched twice. When the flag is false the task is kept,
     * so a later call runs it again.
     */
    public final void flushPending() {
        if (pendingTask != null) {
            pendingTask.run();
        }
        if (pendingReset) {
            pendingReset = false;
            pendingTask = null;
            pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
    public boolean locked;

    public ConnectInfo[] connectInfos;

    public EditPageActions(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

}
