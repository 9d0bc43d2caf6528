package com.weltetec.depthEditor.app.page.edit;

import app.events.WxLoginManager;

public final class EditPageFinishRunnable implements Runnable {
    public final EditPageContext pageContext;

    public EditPageFinishRunnable(EditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public final void run() {
        // Shows the bound view when a Weixin account is bound, otherwise the view for binding one.
        if (WxLoginManager.isWeixinBound()) {
            this.pageContext.uiState.loginMenu.boundView.show();
        } else {
            // Not bound: the page's login prompt, as the depth mode asks for it.
            this.pageContext.layerManager.promotionPopup.activate();
        }
    }
}
