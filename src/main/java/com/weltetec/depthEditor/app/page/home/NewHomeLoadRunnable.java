package com.weltetec.depthEditor.app.page.home;

import app.events.WxLoginManager;

public final class NewHomeLoadRunnable implements Runnable {

    public final NewHomePageContext pageContext;

    public NewHomeLoadRunnable(NewHomePageContext pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public final void run() {
        // The bound state is read once per run, and exactly one of the two dialogs shows: bound, the
        // one-shot styleHandler; unbound, the record-not-found dialog (colorHandler) with its
        // WeChat login.
        boolean isBound = WxLoginManager.isWeixinBound();
        NewHomePageContext context = pageContext;
        if (isBound) {
            context.vipPopupController.styleHandler.show();
        } else {
            context.vipPopupController.colorHandler.register();
        }
    }
}
