/*
 * State shared by the task option popup: the tapped task, the popup's anchor position and a
 * single-thread executor for save work.
 */
package app.belledor;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext;
import app.task.dispatch.NamedThreadFactory;
import app.ui.PageEventToggle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * basePageContext must be an BelleDorPageContext, or the constructor throws ClassCastException.
 */
public final class BelleDorOptionPageContext extends PageEventToggle {

    public final BelleDorPageContext enhanceContext;
    public final int[] anchorLocation;
    public final ExecutorService executor;
    /**
     * Null until a task is chosen; the popup's onUpdate dereferences it.
     */
    public BelleDor selectedTask;


    public BelleDorOptionPageContext(final BasePageContext<?> basePageContext) {
        super(basePageContext);
        // The array reference is final; only its two entries, x then y, can change. Both start at
        // 0.
        this.anchorLocation = new int[2];
        // Each instance creates its own single worker thread here.
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
        this.enhanceContext = (BelleDorPageContext) basePageContext;
    }
}
