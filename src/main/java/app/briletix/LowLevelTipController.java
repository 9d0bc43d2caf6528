/*
 * Concrete controller that only passes its home-page context to BrileTixControllerBase and adds
 * nothing else.
 */
package app.briletix;

import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;

public final class LowLevelTipController
extends BrileTixControllerBase
{
    public LowLevelTipController(BaseNewHomePageContext context) {
        super(context);
    }
}
