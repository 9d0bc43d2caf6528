/*
 * Links a ruler control to one of four luminance values on the color grading panel, chosen by the
 * panel's lumMode. On touch start it releases the menu view and opens an edit. Each drag step
 * writes the scaled value and refreshes the banner and the preview. On release it writes the value
 * and applies the pending edit. Every callback does nothing when the menu view has no panel.
 */
package dratetec;

import com.weltetec.adjustfilter.dratetec.bean.ColorEditBean;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

import app.page.panel.PanelState;
import app.tune2.BaseTuneMenu;

public final class LumRulerListener
        implements AccurateOKRuleView.AccurateRuleListener
{
    public final DrateTecMenuView page;

    public LumRulerListener(DrateTecMenuView page)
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
        panel.beginEdit(0x7f120a6a);
        PanelState.refreshPreview();
    }

    @Override
    public final void onValueChanged(AccurateOKRuleView ruleview, int progress)
    {
        DrateTecPanel panel = (DrateTecPanel)page.page;
        if(panel == null)
            return;
        // lumMode is read on every event, so a mode switch during a drag sends later values to the
        // new band.
        int lumMode = panel.lumMode;
        ColorEditBean colorBean = panel.colorBean;
        // Example: with lumMode 1 and progress 40, middle luminance becomes 0.4F. Any mode outside
        // 0 to 3 writes nothing, but the panel is still refreshed.
        if(lumMode == 3)
            colorBean.setGlobalLum(progress * 1.0F / 100F);
        else
        if(lumMode == 0)
            colorBean.setShadowLum(progress * 1.0F / 100F);
        else
        if(lumMode == 1)
            colorBean.setMiddleLum(progress * 1.0F / 100F);
        else
        if(lumMode == 2)
            colorBean.setHighlightLum(progress * 1.0F / 100F);
        panel.refreshPanel();
        PanelState.refreshPreview();
    }

    @Override
    public final void onValueChangeEnd(AccurateOKRuleView ruleview, int progress)
    {
        DrateTecPanel panel = (DrateTecPanel)page.page;
        if(panel == null)
            return;
        int lumMode = panel.lumMode;
        ColorEditBean colorBean = panel.colorBean;
        // The same mapping runs on release so the final value lands in the current band before the
        // edit is applied.
        if(lumMode == 3)
            colorBean.setGlobalLum(progress * 1.0F / 100F);
        else
        if(lumMode == 0)
            colorBean.setShadowLum(progress * 1.0F / 100F);
        else
        if(lumMode == 1)
            colorBean.setMiddleLum(progress * 1.0F / 100F);
        else
        if(lumMode == 2)
            colorBean.setHighlightLum(progress * 1.0F / 100F);
        panel.applyPendingEdit();
        PanelState.refreshPreview();
    }
}
