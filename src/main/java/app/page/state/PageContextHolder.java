/*
 * Pairs a page context, fixed at construction, with a mutable pending flag.
 */
package app.page.state;

import com.weltetec.depthEditor.app.page.BasePageContext;

public final class PageContextHolder {

    public final BasePageContext<?> pageContext;

    public boolean pending;

    public PageContextHolder(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }
}
