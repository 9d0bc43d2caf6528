/*
 * Page context for the start-page screen that opens the named preference store once, at
 * construction, and reports analytics. It sends one event each time the page starts and, on
 * entering, one of two events chosen by the stored start mode.
 */
package com.weltetec.depthEditor.app.page.startPage;

import analytics2.Analytics;

import app.base.PageNavigator;

import util2.KeyValueStore;

import android.app.Activity;
import android.content.SharedPreferences;

import com.weltetec.depthEditor.app.page.BasePageContext;

public class StartPagePageContext extends BasePageContext<StartPageActivity> {
    public final SharedPreferences preferences;

    public StartPagePageContext(PageNavigator pageNavigator) {
        super(pageNavigator);
        this.preferences = KeyValueStore.getInstance().getPreferences("SP_NAME_START_PAGE");
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return StartPageActivity.class;
    }

    @Override
    public final void onEnterPage() {
        super.onEnterPage();
        SharedPreferences settings = this.preferences;
        // A missing store reads as 0. Only 0 selects the first event, so 1 or any other nonzero
        // value logs the second.
        int mode = settings != null ? settings.getInt("SP_KEY_START_PAGE_MODE", 0) : 0;
        if (mode == 0) {
            Analytics.trackEvent("起始设置页_首页");
        } else {
            Analytics.trackEvent("起始设置页_相机");
        }
    }

    @Override
    public final void onStartPage() {
        super.onStartPage();
        Analytics.trackEvent("起始设置页_进入");
    }
}
