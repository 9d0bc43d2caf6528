package app.dialogs;

import app.ui.PageEventToggle;

import com.weltetec.depthEditor.app.page.BasePageContext;

/**
 * Shown flag of the HD enhance privacy dialog, bound to its page context.
 */
public final class RenvoVoPrivacyPresenter extends PageEventToggle {

    public RenvoVoPrivacyPresenter(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    public final void showPrivacyDialog() {
        activate();
    }
}
