/*
 * Holds the task page's state: a BelleDorManager of tasks, a LoadingToggle for the loading
 * overlay, three dialog controllers and the current category. It names BelleDorPageActivity as its
 * screen. Entering and starting the page both mark every remote item viewed, and starting also
 * logs an entry event chosen by category. Each resume reloads the tasks at once and posts a
 * delayed dispatch on the main thread. Back navigation pops to the introduce page when it is on
 * the stack, otherwise it finishes this page.
 */
package com.weltetec.depthEditor.app.page.renvovo.taskpage;

import app.context.AppInfo;

import app.base.PageNavigator;

import util.MainThread;

import app.tasks2.DispatchRunnable;

import app.enhance.BelleDorManager;

import app.page.overlay.LoadingToggle;

import app.belledor.BelleDorBottomDeletePageContext;
import app.belledor.BelleDorDeleteConfirmPageContext;
import app.belledor.BelleDorOptionPageContext;


import tracking.EventLogger;
import tracking.SaveSuccessTracker;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext;

public class BelleDorPageContext extends BasePageContext<BelleDorPageActivity> {

    // ============ State ============

    public final LoadingToggle taskSession;

    /**
     * The activity hands this same manager to the task grid, so both read one task list and one
     * selection.
     */
    public final BelleDorManager taskState;

    // ============ Controller ============

    public final BelleDorDeleteConfirmPageContext taskListener;
    public final BelleDorBottomDeletePageContext categoryListener;
    public final BelleDorOptionPageContext deleteListener;

    // ============ Temporary data ============

    // 0: HD enhance, 1: magic enhance
    public int category;

    // ============ Constructor ============

    public BelleDorPageContext(PageNavigator pageNavigator, int category) {
        super(pageNavigator);

        // taskListener and categoryListener get enhanceContext set as well as the constructor
        // argument; deleteListener only gets the argument.
        taskListener = new BelleDorDeleteConfirmPageContext(this);
        taskListener.enhanceContext = this;
        categoryListener = new BelleDorBottomDeletePageContext(this);
        categoryListener.enhanceContext = this;
        deleteListener = new BelleDorOptionPageContext(this);
        taskState = new BelleDorManager(this);
        taskSession = new LoadingToggle(this);
        // 0 is the HD category. Any other value is treated as magic by the activity's tabs and by
        // onStartPage.
        this.category = category;
        if (Build.VERSION.SDK_INT < 28) {
            Context appContext = AppInfo.appContext;
        }
    }

    // ============ PageContext callbacks ============

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return BelleDorPageActivity.class;
    }


    @Override
    public final void onEnterPage() {
        super.onEnterPage();
        // Also repeated in onStartPage, so marking happens on both callbacks.
        app.enhance.remote.BelleDorManager.Holder.INSTANCE.markAllViewed();
    }

    @Override
    public final void onStartPage() {
        super.onStartPage();
        // Category 0 logs through EventLogger. Every other value goes through SaveSuccessTracker.
        if (category == 0) {
            EventLogger.logEvent("超清修复_最近任务页_进入次数");
        } else {
            SaveSuccessTracker.instance.saveFaceSuccess("独立一键出片_最近任务页_进入次数");
        }
        app.enhance.remote.BelleDorManager.Holder.INSTANCE.markAllViewed();
    }

    @Override
    public final void onResumePage() {
        super.onResumePage();
        BelleDorManager taskState = this.taskState;

        // The DispatchRunnable with code 3 runs on the main thread 2000 ms later, while
        // reloadTasks runs right away.
        MainThread.postDelayed(2000L, new DispatchRunnable(taskState, 3));
        taskState.reloadTasks();
    }

    // ============ Public APIs ============

    public void handleBackEvent() {
        PageNavigator navigator = PageNavigator.Holder.instance;
        // popUntil removes the pages above the introduce page. Without one on the stack, only this
        // page closes.
        if (navigator.hasPage(ElvoLiaIntroducePageContext.class)) {
            navigator.popUntil(ElvoLiaIntroducePageContext.class);
        } else {
            finish();
        }
    }

    public final void releaseSession() {
        // Hides the loading overlay that the activity renders from taskSession.
        taskSession.hide();
    }
}
