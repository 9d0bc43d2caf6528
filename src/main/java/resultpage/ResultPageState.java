package resultpage;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

/**
 * Holds a result page context and a quitting flag that starts false.
 */
public final class ResultPageState {
    public final BaseResultPageContext context;
    public boolean quitting;

    public ResultPageState(BaseResultPageContext context) {
        this.context = context;
    }
}
