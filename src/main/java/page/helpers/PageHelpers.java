package page.helpers;

import com.weltetec.depthEditor.app.page.BasePageContext;

import app.account.close.CloseAccountState;
import app.closeaccount.CloseAccountEventReceiver;
import app.dravera.JalneZoFlow;

public final class PageHelpers {
    public final CloseAccountState closeAccountState;
    public final CloseAccountEventReceiver closeAccountEventReceiver;
    public final JalneZoFlow jalneZoFlow;
    public final BasePageContext<?> pageContext;

    public PageHelpers(final BasePageContext<?> pageContext) {
        // pageContext is set first. Each helper receives this mid-construction, so
        // CloseAccountEventReceiver sees closeAccountState set but jalneZoFlow still null.
        this.pageContext = pageContext;
        this.closeAccountState = new CloseAccountState(this);
        this.closeAccountEventReceiver = new CloseAccountEventReceiver(this);
        this.jalneZoFlow = new JalneZoFlow(this);
    }
}
