/*
 * Keeps the home page context given at construction with a mutable pending flag that starts false.
 */
package home.ui;

import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;

public final class HomeContextHolder {
    public final BaseNewHomePageContext pageContext;
    public boolean pending;

    public HomeContextHolder(final BaseNewHomePageContext pageContext) {
        this.pageContext = pageContext;
    }
}
