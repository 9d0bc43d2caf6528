/*
 * Holds a fixed reference to an edit page's BaseEditPageContext so overlay code can reach it.
 */
package editor.overlay;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public final class OverlayContext {
    public final BaseEditPageContext pageContext;

    public OverlayContext(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
