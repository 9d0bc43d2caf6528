/*
 * Progress listener for one makeup download. On SUCCESS it launches the unzip step as a coroutine
 * in MakeupConfigManager2's downloadScope, passing along the id, name, bean and shared counter.
 * Every other state is ignored.
 */
package com.weltetec.depthEditor.app.page.camera.manager;

import download2.DownloadHelper;
import download2.DownloadState;
import kotlinx.coroutines.CoroutineScope;
import launcher.CoroutineLauncher;

import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean;

import java.util.concurrent.atomic.AtomicInteger;

public final class MakeupDownloadCallback implements DownloadHelper.ProgressListener {
    public final MakeupBean makeup;
    public final String makeupId;
    public final String makeupName;
    /**
     * Counter that may be shared by several callbacks. This class only passes it on to the unzip
     * step and never changes it.
     */
    public final AtomicInteger pendingCount;

    public MakeupDownloadCallback(String makeupId, String makeupName, MakeupBean makeupBean, AtomicInteger atomicInteger) {
        this.makeupId = makeupId;
        this.makeupName = makeupName;
        this.makeup = makeupBean;
        this.pendingCount = atomicInteger;
    }

    @Override
    public final void onProgress(String key, long current, long total, DownloadState downloadState) {
        if (downloadState == DownloadState.SUCCESS) {
            CoroutineScope scope = MakeupConfigManager2.downloadScope;
            MakeupBean makeupBean = this.makeup;
            AtomicInteger atomicInteger = this.pendingCount;
            String id = this.makeupId;
            String name = this.makeupName;
            // The download itself has finished at this point, and the unzip runs later in the
            // coroutine rather than inside this callback.
            CoroutineLauncher.launch(scope, null, new MakeupUnzipLambda(id, name, makeupBean, atomicInteger), 3);
        }
    }
}
