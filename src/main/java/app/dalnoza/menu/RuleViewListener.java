/*
 * Drives a DalnoZaPanel value from an AccurateOKRuleView drag as one undoable edit. Touch start
 * opens the FlareMenuPage recorder. Each value change forces the panel to parameter 2 and applies
 * the value. The drag end applies the final value, commits the edit and caches the flare state.
 */
package app.dalnoza.menu;

import app.dalnoza.ui.DalnoZaPanel;
import app.page.panel.PanelState;
import app.task.dispatch.TuneFlareModelCache;

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

public final class RuleViewListener implements AccurateOKRuleView.AccurateRuleListener {

    public final TuneFlareSubmenu owner;

    public RuleViewListener(TuneFlareSubmenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchStart(AccurateOKRuleView ruleView) {
        TuneFlareSubmenu outer = owner;
        FlareMenuPage page = outer.getPresenter();
        if (page == null) return;
        // This constant is the op type recorded with the drag, separate from the one getOpType
        // returns for flare switches.
        page.beginEdit(2131888612);
        PanelState.refreshPreview();
    }

    @Override
    public final void onValueChanged(AccurateOKRuleView ruleView, int value) {
        TuneFlareSubmenu outer = owner;
        FlareMenuPage presenter = outer.getPresenter();
        if (presenter == null) return;

        DalnoZaPanel dalnoZaPanel = presenter.pageContext.serviceManager.dalnoZaPanel;
        if (dalnoZaPanel != null) {
            // Parameter 2 is selected first, so the drag always adjusts that parameter whatever
            // was selected before.
            if (dalnoZaPanel.getSelectedParam() != 2) {
                dalnoZaPanel.setSelectedParam(2);
                PanelState.refreshPreview();
            }
            dalnoZaPanel.applyProgress(value);
        }
        PanelState.refreshPreview();
    }

    @Override
    public final void onValueChangeEnd(AccurateOKRuleView ruleView, int value) {
        TuneFlareSubmenu outer = owner;
        FlareMenuPage presenter = outer.getPresenter();
        if (presenter == null) return;

        DalnoZaPanel dalnoZaPanel = presenter.pageContext.serviceManager.dalnoZaPanel;
        if (dalnoZaPanel != null) {
            if (dalnoZaPanel.getSelectedParam() != 2) {
                dalnoZaPanel.setSelectedParam(2);
                PanelState.refreshPreview();
            }
            dalnoZaPanel.applyProgress(value);
        }
        // Committed after the final value is applied, so the redo state includes it.
        presenter.applyPendingEdit();
        // Caching after the commit keeps the tuned values for this flare available to applyFlare.
        TuneFlareModelCache.SingletonHolder.instance.cacheTuneFlare(presenter.renderModel);
        PanelState.refreshPreview();
    }
}
