/*
 * Runs the color grading tune panel. It edits the ColorEditBean taken from the render model,
 * together with four picked color points and a luminance mode. The ruler listeners in this package
 * write into that bean, then call refreshPanel and, on release, applyPendingEdit. A change counts
 * as paid when the camera benefit is active or a valid "vip" record exists. Otherwise it counts as
 * paid only if the bean still equals a fresh default bean or the feature flags are unlocked. When
 * unpaid, refreshPanel shows the purchase banner, and commitRegionOp opens the purchase page
 * instead of saving.
 */
package dratetec;

import android.graphics.PointF;

import androidx.emoji2.text.EmojiCompat;

import analytics2.Analytics;
import app.base.PageNavigator;
import app.edit.opHistory.OpManager2;
import app.entitlement.PayRecordManager;
import app.page.panel.PanelState;
import app.preference.PreferenceStore;
import app.tune2.BaseTuneMenu;
import tracking.PageInfo;

import com.weltetec.adjustfilter.dratetec.bean.ColorEditBean;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

public final class DrateTecPanel extends BaseTuneMenu
{
    /**
     * Replacement coordinates used by resetEmptyPoints; both are 0 until set from outside.
     */
    public float defaultX;
    public float defaultY;
    /**
     * Chooses which luminance LumRulerListener writes: 0 shadow, 1 middle, 2 highlight, 3 global,
     * which is the start value.
     */
    public int lumMode;
    /**
     * Four points built from the bean's selection array, read as x,y pairs.
     */
    public final PointF[] colorPoints;
    public final ColorEditBean colorBean;

    public DrateTecPanel(BaseEditPageContext pageContext)
    {
        super(pageContext);
        this.lumMode = 3;
        this.colorPoints = new PointF[4];
        // The panel holds the bean the tune model returns, so setter calls act on that same
        // object.
        this.colorBean = pageContext.renderModel.getTuneModel().getColorEditBean();
        initColorPoints();
    }

    @Override
    public final void onPageEnter()
    {
        // Refreshes only while the panel is shown.
        if(visible)
            refreshPanel();
    }

    @Override
    public final void onPageLeave()
    {
        if(visible)
            refreshPanel();
    }

    @Override
    public final void commitEdit()
    {
        super.commitEdit();
        pageContext.purchaseHelper.dismiss();
    }

    @Override
    public final void commitRegionOp()
    {
        if(!hasPurchased())
        {
            PageInfo pageInfo = new PageInfo("\u7f16\u8f91\u9875_\u8c03\u8272_\u4e09\u8272\u73af_\u8c03\u6574\u4fdd\u5b58");
            boolean debug = PageNavigator.isDebug;
            PageNavigator navigator = PageNavigator.Holder.instance;
            new PurchasePageContext(navigator, pageInfo).showThisPage();
            return;
        } else
        {
            // When paid, the commit runs first. The event is logged only when the bean differs
            // from a fresh default bean, so untouched grading is not counted.
            super.commitRegionOp();
            ColorEditBean ano = new ColorEditBean();
            if(!colorBean.isTheSameAsAno(ano))
                Analytics.logEvent("\u5e95\u90e8\u680f\u529f\u80fd_\u8c03\u8272_\u989c\u8272\u5206\u7ea7_\u5b8c\u6210");
            pageContext.purchaseHelper.dismiss();
            return;
        }
    }

    public final boolean hasPurchased()
    {
        boolean flag = true;
        NewUserBenefitManager benefitManager = NewUserBenefitManager.INSTANCE;
        // Example: with no benefit, no vip record, a changed bean and locked flags, the result is
        // false; if any one of these differs, it stays true.
        if(!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
        {
            ColorEditBean ano = new ColorEditBean();
            if(!colorBean.isTheSameAsAno(ano) && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked())
                flag = false;
        }
        return flag;
    }

    /**
     * While unpaid, the purchase banner shows for the tone ring (type 0); otherwise it is dismissed.
     * The preview is refreshed in both cases.
     */
    public final void refreshPanel()
    {
        if(!hasPurchased())
        {
            if(!pageContext.purchaseHelper.active)
                EmojiCompat.get();
            pageContext.purchaseHelper.show(0);
        } else
        {
            pageContext.purchaseHelper.dismiss();
        }
        PanelState.refreshPreview();
    }

    public final void initColorPoints()
    {
        float af[];
        // The array must hold at least eight values: point i takes entries 2i and 2i+1.
        af = colorBean.getColorSelectPoints();
        colorPoints[0] = new PointF(af[0], af[1]);
        colorPoints[1] = new PointF(af[2], af[3]);
        colorPoints[2] = new PointF(af[4], af[5]);
        colorPoints[3] = new PointF(af[6], af[7]);
    }

    public final void resetEmptyPoints()
    {
        for(int i = 0; i < colorPoints.length; i++)
        {
            PointF pointf = colorPoints[i];
            // A zero on either axis counts as unset; for example (0, 0.4) is replaced by
            // (defaultX, defaultY).
            if(pointf.x == 0.0F || pointf.y == 0.0F)
            {
                colorPoints[i] = new PointF(defaultX, defaultY);
                ColorEditBean colorbean = colorBean;
                float af[] = colorbean.getColorSelectPoints();
                // Point 2 writes entries 4 and 5 of the bean's array.
                int j = i * 2;
                af[j] = defaultX;
                colorbean.getColorSelectPoints()[j + 1] = defaultY;
            }
        }

    }

    @Override
    public final void onHidden()
    {
        // Runs only once the panel is really hidden, so the op stack is pushed a single time per
        // hide.
        if(visible)
            return;
        super.onHidden();
        ((OpManager2)pageContext.prjFileModel.getOpManager()).pushStack();
    }

    @Override
    public final int getOpType()
    {
        return 0x7f120a66;
    }
}
