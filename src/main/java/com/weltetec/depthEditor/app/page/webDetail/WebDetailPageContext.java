package com.weltetec.depthEditor.app.page.webDetail;

import app.base.PageNavigator;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;

/**
 * Page context for the web detail screen, which shows one of the app's documents in
 * WebDetailActivity. The callers pick it by type: 0 terms of use, 1 privacy policy, 4 VIP
 * agreement.
 */
public class WebDetailPageContext extends BasePageContext<WebDetailActivity> {
    public final int type;

    public WebDetailPageContext(PageNavigator navigator, int type) {
        super(navigator);
        this.type = type;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return WebDetailActivity.class;
    }
}
