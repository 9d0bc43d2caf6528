package app.branonia;

import com.weltetec.depthEditor.app.page.BasePageContext;

/**
 * Adds nothing to BranoNiaSession and only passes the page context up.
 */
public final class BranoNiaPage extends BranoNiaSession {
    public BranoNiaPage(BasePageContext basePageContext) {
        super(basePageContext);
    }
}
