package app.dialogs;

import app.ui.PageEventToggle;

import com.weltetec.depthEditor.app.page.BasePageContext;

/**
 * Page toggle bound to a page context.
 */
public final class EnhancePageState extends PageEventToggle {

    public EnhancePageState(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    public EnhancePageState() {
        super(null);
        // This constructor is not meant to be used and always fails.
        throw null;
    }
}
