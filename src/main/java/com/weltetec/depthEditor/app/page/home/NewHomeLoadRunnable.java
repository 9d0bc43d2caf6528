package com.weltetec.depthEditor.app.page.home;

import app.events.WxLoginManager;

public final class NewHomeLoadRunnable implements Runnable {

    public final NewHomePageContext pageContext;

    public NewHomeLoadRunnable(NewHomePageContext pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public final void run() {
        // The bound state is read once per run, and exactly one of the two callbacks fires.
        boolean isBound = WxLoginManager.isWeixinBound();
        NewHomePageContext context = pageContext;
        if (isBound) {
            context.vipPopupController.boundListener.onBound();
        } else {
            context.vipPopupController.unboundListener.onUnbound();
        }
    }
}
