/*
 * Page context that names FAQActivity as the screen to launch and hands the given PageNavigator to
 * BasePageContext.
 */
package com.weltetec.depthEditor.app.page.faq;

import app.base.PageNavigator;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;

public class FAQPageContext extends BasePageContext<FAQActivity> {

    public FAQPageContext(PageNavigator navigator) {
        super(navigator);
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return FAQActivity.class;
    }
}
