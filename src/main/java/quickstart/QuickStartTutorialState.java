/*
 * Stateless holder whose constructor ignores the edit page context.
 */
package quickstart;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public final class QuickStartTutorialState {

    public QuickStartTutorialState(BaseEditPageContext editPageContext) {
    }
}
