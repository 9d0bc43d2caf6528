/*
 * Page context for the enhance introduction screen. It builds three helpers on itself, registers
 * with the pro-card fetcher's client in the constructor and unregisters when the page is entered.
 * It starts a background task on page start. On each resume it fetches the pro card and looks for
 * stored tasks with unviewed server errors. For users with neither the camera benefit nor a valid
 * "vip" item, those tasks are marked viewed and saved, and the error handler is activated. A
 * ProCardQueryEvent delivered on the main thread redispatches SCALE to the page.
 */
package com.weltetec.depthEditor.app.page.renvovo.introduce;

import android.app.Activity;

import analytics.ThreadUtils;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.ProCardQueryEvent;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import app.dialogs.EnhancePageState;
import app.page.albumtips.PortraitTipsState;
import app.entitlement.PayRecordManager;
import app.entitlement.ProCardFetcher;
import app.base.PageNavigator;
import app.task.dispatch.DispatchRunnable;
import app.dialogs.RenvoVoPrivacyPresenter;
import app.enhance.remote.BelleDorManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseEnhanceIntroducePageContext extends BasePageContext<EnhanceIntroduceActivity> {
    public final PortraitTipsState dialogHelper;
    public final EnhancePageState errorHandler;
    public final RenvoVoPrivacyPresenter proCardHelper;
    public int pageState = 1;
    public boolean hasPendingCheck = false;
    public final int pageSource;

    /**
     * Built when the class loads, so App.instance must already exist by then.
     */
    public static final String ultraModelPath = App.instance.getFilesDir() + "/hd_enhance/hd_enhance_ultra.mp4";
    public static final String portraitModelPath = App.instance.getFilesDir() + "/hd_enhance/hd_enhance_portrait_ultra.mp4";
    /**
     * Static and shared by every instance; each constructor puts the same extra on it again.
     */
    public final static Event switchVideoEvent = new Event(5);

    public BaseEnhanceIntroducePageContext(PageNavigator navigator, int pageSource) {
        super(navigator);
        this.pageSource = pageSource;
        dialogHelper = new PortraitTipsState(this);
        errorHandler = new EnhancePageState(this);
        proCardHelper = new RenvoVoPrivacyPresenter(this);
        // Checked first so that constructing a second context never registers the same object
        // twice.
        if (!ProCardFetcher.ProCardFetcherHolder.INSTANCE.enhanceClient.isRegistered(this)) {
            ProCardFetcher.ProCardFetcherHolder.INSTANCE.enhanceClient.register(this);
        }
        switchVideoEvent.putExtraInfo("EVENT_SWITCH_VIDEO", "");
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return EnhanceIntroduceActivity.class;
    }

    @Override
    public void onEnterPage() {
        ProCardFetcher.ProCardFetcherHolder.INSTANCE.enhanceClient.unregister(this);
        super.onEnterPage();
    }

    @Override
    public final void onStartPage() {
        super.onStartPage();
        // Copies the two sample videos out of the assets when missing (DispatchRunnable 15).
        ThreadUtils.execute(new DispatchRunnable(this, 15), "");
    }

    @Override
    public final void onResumePage() {
        super.onResumePage();
        ProCardFetcher.ProCardFetcherHolder.INSTANCE.fetchProCard();

        // True when the live task list holds at least one task that passes
        // filterErroredServerTask.
        boolean hasErrorTasks = null != BelleDorManager.Holder.INSTANCE.tasks
                .stream()
                .filter(BaseEnhanceIntroducePageContext::filterErroredServerTask).findFirst().orElse(null);
        if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") && hasErrorTasks) {
            BelleDorManager tm = BelleDorManager.Holder.INSTANCE;
            boolean anyViewed = false;
            // Flags are set on the tasks returned by copyTasks(), and the manager's save() runs
            // only when at least one flag changed.
            List<BelleDor> tasks = tm.copyTasks();
            for (BelleDor task : tasks) {
                if (filterErroredServerTask(task)) {
                    task.errorViewed = true;
                    anyViewed = true;
                }
            }
            if (anyViewed) {
                tm.save();
            }
            // Activated once per resume that meets the conditions above, however many errored
            // tasks were found.
            errorHandler.activate();
        }
    }

    /**
     * Null-safe. A task qualifies only when it has an error, that error is a server error, and it
     * has not been viewed yet.
     */
    private static boolean filterErroredServerTask(BelleDor task) {
        return task != null && task.hasError() && task.isServerError() && !task.errorViewed;
    }

    public void onHide() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ProCardQueryEvent event) {
        dispatchEvent(Event.EventPresets.SCALE);
    }
}
