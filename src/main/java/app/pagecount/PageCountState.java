package app.pagecount;

import com.weltetec.depthEditor.app.page.BasePageContext;

/**
 * The page count and the current page index of a preview, owned by one page context.
 */
public final class PageCountState {
    public final BasePageContext<?> context;

    public int count;
    public int index;

    public PageCountState(BasePageContext<?> context) {
        this.context = context;
    }
}
