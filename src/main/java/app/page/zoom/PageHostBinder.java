/*
 * Pairs a page context with a PageZoomController that is created in the constructor and given this
 * binder.
 */
package app.page.zoom;

import com.weltetec.depthEditor.app.page.BasePageContext;

public final class PageHostBinder {
    public final BasePageContext pageContext;
    public final PageZoomController helper;

    public PageHostBinder(BasePageContext pageContext) {
        this.pageContext = pageContext;
        // pageContext is assigned first, so it is already set if the controller reads it through
        // the binder while it is being built.
        this.helper = new PageZoomController(this);
    }

}
