/*
 * Takes a page context in its constructor and keeps nothing from it.
 */
package dialog;

import com.weltetec.depthEditor.app.page.BasePageContext;

public final class GuideDialogContext {
    public GuideDialogContext(BasePageContext<?> pageContext)
    {

    }
}
