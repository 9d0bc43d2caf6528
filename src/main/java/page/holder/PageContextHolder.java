/*
 * Keeps a page context given at construction with a mutable pending flag that starts false.
 */
package page.holder;

import com.weltetec.depthEditor.app.page.BasePageContext;

public final class PageContextHolder {
    public final BasePageContext<?> pageContext;
    public boolean pending;

    public PageContextHolder(final BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }
}
