/*
 * Page context that names ExportSettingActivity as its screen.
 */
package com.weltetec.depthEditor.app.page.exportSetting;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.BasePageContext;

public class ExportSettingPageContext extends BasePageContext<ExportSettingActivity> {
    @Override
    public Class<? extends Activity> getActivityClass() {
        return ExportSettingActivity.class;
    }

    /**
     * Passes null to BasePageContext instead of a navigator, unlike FAQPageContext, which receives
     * one.
     */
    protected ExportSettingPageContext() {
        super(null);
    }
}
