/*
 * Page context for the logo crop page. It names LogoCropActivity as its activity and owns a bottom
 * menu controller bound to itself. It also manages the navigator's shared logo crop context:
 * onStartPage creates and starts one if none exists, and onEnterPage stops and clears it.
 */
package com.weltetec.depthEditor.app.page.cropLogo;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuController;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import app.logocrop.LogoCropContext;
import app.media5.MediaInfo;
import app.base.PageNavigator;
import process.BaseProcessContext;
import util.MainThread;

public class LogoCropPageContext extends BaseCropPageContext<LogoCropActivity> {

    public final BottomMenuController bottomMenu = new BottomMenuController(this);

    public LogoCropPageContext(PageNavigator navigator, MediaInfo mediaInfo, CropModel baseModel) {
        super(navigator, mediaInfo, baseModel);
    }

    @NonNull
    @Override
    public final Class<? extends Activity> getActivityClass() {
        return LogoCropActivity.class;
    }

    @Override
    public final void onStartPage() {
        super.onStartPage();

        final PageNavigator navigator = PageNavigator.Holder.instance;
        MainThread.check();
        // An existing context is kept as it is rather than replaced or restarted.
        if (navigator.overlayView == null) {
            (navigator.overlayView = new LogoCropContext()).start();
        }
    }

    @Override
    public final void onEnterPage() {
        super.onEnterPage();

        final PageNavigator navigator = PageNavigator.Holder.instance;
        MainThread.check();
        final BaseProcessContext logoCropContext = navigator.overlayView;
        if (logoCropContext != null) {
            // Stopped before the field is cleared; afterwards the activity's null check skips the
            // render pipeline.
            logoCropContext.stop();
            navigator.overlayView = null;
        }
    }

}
