/*
 * Links a ruler control to the balance value of the color grading panel. On touch start it
 * releases the menu view and opens an edit. Each drag step sets the balance, refreshes the
 * purchase banner and the preview. On release it sets the final value and applies the pending
 * edit. Every callback does nothing when the menu view has no panel.
 */
package dratetec;

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

import app.page.panel.PanelState;
import app.tune2.BaseTuneMenu;

public final class BalanceRulerListener
        implements AccurateOKRuleView.AccurateRuleListener
{
    public final DrateTecMenuView page;

    public BalanceRulerListener(DrateTecMenuView page)
    {
        this.page = page;
    }

    @Override
    public final void onTouchStart(AccurateOKRuleView ruleview)
    {
        DrateTecMenuView page = this.page;
        BaseTuneMenu panel = (DrateTecPanel)page.page;
        if(panel == null)
            return;
        page.release();
        panel.beginEdit(0x7f120a67);
        PanelState.refreshPreview();
    }

    @Override
    public final void onValueChanged(AccurateOKRuleView ruleview, int progress)
    {
        DrateTecPanel panel = (DrateTecPanel)page.page;
        if(panel == null)
        {
            return;
        } else
        {
            // The ruler's integer progress is scaled to a fraction; for example 50 becomes 0.5F.
            panel.colorBean.setBalance(progress * 1.0F / 100F);
            panel.refreshPanel();
            PanelState.refreshPreview();
            return;
        }
    }

    @Override
    public final void onValueChangeEnd(AccurateOKRuleView ruleview, int progress)
    {
        DrateTecPanel panel = (DrateTecPanel)page.page;
        if(panel == null)
        {
            return;
        } else
        {
            // The value is written again so the applied edit holds the ruler's final position even
            // if no change event came with it.
            panel.colorBean.setBalance(progress * 1.0F / 100F);
            panel.applyPendingEdit();
            PanelState.refreshPreview();
            return;
        }
    }
}
