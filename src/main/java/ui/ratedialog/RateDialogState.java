/*
 * Mutable state read by the rate dialog: the rated flag, the chosen star count (five by default),
 * the analytics variant and the owning page context.
 */
package ui.ratedialog;

import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;

public final class RateDialogState {
    public boolean rated;
    public int starCount = 5;
    public int variant;
    public final BaseNewHomePageContext pageContext;

    public RateDialogState(BaseNewHomePageContext pageContext) {
        this.pageContext = pageContext;
    }
}
