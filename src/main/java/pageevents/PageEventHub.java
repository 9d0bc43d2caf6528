/*
 * Holds state that one page context shares with its flow and presenter objects. The constructor
 * builds eight of them around this hub, plus a BannerData around the page context.
 * hasPendingChanges ORs one flag from each of the eight, and refreshIfIdle finishes the page only
 * when no flag is set and the idle check returns true. Events go to the page context unchanged.
 * Two static helpers open web detail pages through the navigator singleton.
 */
package pageevents;

import app.base.PageNavigator;

import banner.BannerData;

import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext;

import app.agreement.AgreementPresenter;
import app.agreement2.PageEventRouter;
import app.purchase.restore.JalneZoState;
import app.jalnezo.JalneZoFlow;
import app.restore.PurchaseFlowController;
import app.restore2.OneShotEvent;
import loginprompt.LoginFlowController;
import purchase.restore.RestoreFlowController;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import pool.Supplier2;

public final class PageEventHub {
    public final BasePageContext<?> pageContext;
    /**
     * May be null; refreshIfIdle then never finishes the page.
     */
    public final Supplier2<Boolean> idleCheck;

    public final RestoreFlowController alignHandler;
    public final OneShotEvent styleHandler;
    public final LoginFlowController animationHandler;
    public final PageEventRouter colorHandler;
    public final JalneZoState fontHandler;
    public final PurchaseFlowController sizeHandler;
    public final JalneZoFlow spacingHandler;
    public final AgreementPresenter effectHandler;
    public final BannerData shakeHandler;
    /**
     * Constructed with 5; the constructor adds an empty EVENT_SHAKE_TEXT extra to it.
     */
    public final Event shakeEvent = new Event(5);

    public PageEventHub(BasePageContext<?> basePageContext, Supplier2<Boolean> idleCheck) {
        this.pageContext = basePageContext;
        this.idleCheck = idleCheck;

        this.alignHandler = new RestoreFlowController(this);
        this.colorHandler = new PageEventRouter(this);
        this.styleHandler = new OneShotEvent(this);
        this.fontHandler = new JalneZoState(this);
        this.sizeHandler = new PurchaseFlowController(this);
        this.spacingHandler = new JalneZoFlow(this);
        this.effectHandler = new AgreementPresenter(this);
        this.animationHandler = new LoginFlowController(this);
        this.shakeHandler = new BannerData(basePageContext);
        shakeEvent.putExtraInfo("EVENT_SHAKE_TEXT", "");
    }

    /**
     * Example: with all eight flags false and idleCheck returning true, the page is finished; a
     * single true flag, such as sizeHandler.active, keeps the page open.
     */
    public final void refreshIfIdle() {
        if (!hasPendingChanges() && idleCheck != null) {
            Boolean isIdle = idleCheck.get();
            if (isIdle) {
                pageContext.finish();
            }
        }
    }

    public final boolean hasPendingChanges() {
        return alignHandler.restoring || colorHandler.enabled || styleHandler.fired || fontHandler.wxBound || sizeHandler.active || spacingHandler.dismissed || effectHandler.registered || animationHandler.registered;
    }

    public final void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    /**
     * The privacy link: opens the web detail page of type 1 (the privacy policy);
     * disableShakeTrigger opens type 0 (the user agreement), as the other terms links do.
     */
    public static void enableShakeTrigger() {
        PageNavigator navigator = PageNavigator.Holder.instance;
        new WebDetailPageContext(navigator, 1).showThisPage();
    }

    public static void disableShakeTrigger() {
        PageNavigator navigator = PageNavigator.Holder.instance;
        new WebDetailPageContext(navigator, 0).showThisPage();
    }
}
