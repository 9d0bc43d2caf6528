/*
 * Reacts to progress reports for one makeup resource download. It keeps the file name, the path
 * and the bean that the follow-up work needs.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup;

import coroutine.CoroutineLauncher;

import util.MainThread;

import app.beauty.presets.TaskRunnable;

import download2.DownloadHelper;

import download2.DownloadState;

import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean;

public final class MakeupDownloadListener implements DownloadHelper.ProgressListener {

    public final String fileName;
    public final String filePath;
    public final MakeupBean makeup;

    public MakeupDownloadListener(String fileName, String filePath, MakeupBean makeup) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.makeup = makeup;
    }

    @Override
    public final void onProgress(String downloadUrl, long soFarBytes, long totalBytes, DownloadState downloadState) {
        // Only SUCCESS and FAIL trigger work, and intermediate progress reports are ignored. On
        // success, a ResourceUnzipTask built from the stored name, path and bean is launched in
        // MakeupCatalog.scope.
        if (downloadState == DownloadState.SUCCESS) {
            CoroutineLauncher.launch(MakeupCatalog.scope, null, new ResourceUnzipTask(fileName, filePath, makeup), 3);
        } else if (downloadState == DownloadState.FAIL) {
            // On failure no unzip is attempted. Instead, a TaskRunnable for the makeup is posted
            // to the main thread.
            MainThread.post(new TaskRunnable(makeup, 3));
        }
    }
}
