/*
 * Wraps a fixed edit page context so that ObteViaController can reach the hosting activity.
 */
package lens.intro;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public final class PageContextHolder {

    public final BaseEditPageContext pageContext;

    public PageContextHolder(BaseEditPageContext baseEditPageContext) {
        this.pageContext = baseEditPageContext;
    }
}
