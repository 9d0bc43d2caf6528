package app.enhance.actions;

import android.text.TextUtils;

import com.s.EncodeUtil;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;
import com.weltetec.depthEditor.app.serviceManager.network.request.SubmitTaskRequest;

import app.enhance.remote.BelleDorTracker;
import app.enhance.remote.EnhanceApiPaths;
import app.enhance.remote.SubmitTaskCallback;
import app.events.WxLoginManager;
import network.ApiClient;
import pool.Consumer;
import util2.JsonUtils;

/**
 * As a task listener (the page's constructor), every task update goes to the page context. As a
 * token consumer (kind 2, with the submit result's consumer and the task), it submits the task's
 * uploaded image once the token arrives.
 */
public final class BelleDorCallback implements BelleDorTracker.TaskListener, Consumer<Object> {
    public final int mode;
    public final BaseImageEnhancePageContext context;
    public final Consumer callback;
    public final BelleDor task;

    public BelleDorCallback(BaseImageEnhancePageContext context, int mode) {
        this.mode = mode;
        this.context = context;
        this.callback = null;
        this.task = null;
    }

    public BelleDorCallback(int mode, Consumer callback, BelleDor task) {
        this.mode = mode;
        this.context = null;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final void onTaskUpdated(BelleDor task) {
        switch (mode) {
            default:
                BaseImageEnhancePageContext.handleTaskUpdate(context, task);
                return;
        }
    }

    /**
     * Kind 2: with no token the consumer gets null. Otherwise the submit request (the user, whether
     * the task runs as a trial, platform 3, the uploaded image and the mode, 1 HD or 2 portrait as
     * the enhance page numbers them) goes to the submit path, and SubmitTaskCallback answers the
     * consumer.
     */
    @Override
    public final void accept(Object value) {
        String token = (String) value;
        if (TextUtils.isEmpty(token)) {
            callback.accept(null);
            return;
        }
        SubmitTaskRequest request = new SubmitTaskRequest(WxLoginManager.getUserUuid(), task.trail ? 0 : 1, 3,
                task.uploadFileUrl, task.usePortraitMode ? 2 : 1, null, null);
        String body = EncodeUtil.encode(JsonUtils.toJson(request));
        ApiClient.Holder.INSTANCE.postWithToken(EnhanceApiPaths.SUBMIT_PATH, body, EncodeUtil.encode(token),
                new SubmitTaskCallback(callback, task));
    }
}
