/*
 * Pairs a new home page context with a flag that records whether something has been shown.
 */
package app.home.loading;

import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;

public final class HomeContextHolder {
    public final BaseNewHomePageContext context;
    public boolean shown;

    public HomeContextHolder(BaseNewHomePageContext context) {
        this.context = context;
    }
}
