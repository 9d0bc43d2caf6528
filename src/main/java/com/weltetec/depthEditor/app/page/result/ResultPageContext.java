/*
 * Page context for the result screen that names ResultActivity as its activity and builds the
 * confirm dialog data that activity shows. Starting the page also logs a tracking action when the
 * project's local tune is not the default.
 */
package com.weltetec.depthEditor.app.page.result;

import app.base.PageNavigator;

import tracking.FlashLightPurchaseTracker;

import android.app.Activity;
import android.view.Gravity;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import dialog2.ConfirmDialogData;

public class ResultPageContext extends BaseResultPageContext {
    public final ConfirmDialogData barConfig;

    public ResultPageContext(PageNavigator navigator, PrjFileModel projectFile) {
        super(navigator, projectFile);
        // The dialog data is set up once here, with title, content and confirm-text resources and
        // start-aligned gravity.
        this.barConfig = new ConfirmDialogData(this);

        barConfig.titleRes = R.string.restoreDialog_title;
        barConfig.contentRes = R.string.restoreDialog_content_editCount;
        barConfig.gravity = Gravity.START;
        barConfig.confirmTextRes = R.string.btn_confirm_mkII;

    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return ResultActivity.class;
    }

    @Override
    public final void onStartPage() {
        super.onStartPage();
        boolean isDef = projectFile.renderModel.getTuneModel().getPrinoNexModel().isDefTune();
        if (!isDef) {
            FlashLightPurchaseTracker.INSTANCE.logActionPrimary("导出资源使用_局部调色");
        }
    }
}
