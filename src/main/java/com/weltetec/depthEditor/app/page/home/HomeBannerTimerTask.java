/*
 * Timer task that, on every tick, wraps itself with the code 17 in a SelneTroTaskRunnable and
 * posts it to the home activity's UI thread, since Timer ticks run off the main thread.
 */
package com.weltetec.depthEditor.app.page.home;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable;

import java.util.TimerTask;

public final class HomeBannerTimerTask extends TimerTask {

    public final BaseNewHomeActivity activity;

    public HomeBannerTimerTask(BaseNewHomeActivity activity) {this.activity = activity;}

    @Override
    public final void run() {
        final SelneTroTaskRunnable slideTask = new SelneTroTaskRunnable(this, 17);
        activity.runOnUiThread(slideTask);
    }
}
