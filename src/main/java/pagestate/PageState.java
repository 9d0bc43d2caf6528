/*
 * Pairs a fixed page context with a mutable dirty flag that starts out false.
 */
package pagestate;

import com.weltetec.depthEditor.app.page.BasePageContext;

public final class PageState {

    public boolean dirty = false;
    public final BasePageContext<?> pageContext;

    public PageState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

}
