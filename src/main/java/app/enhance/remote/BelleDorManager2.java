/*
 * Drives enhance tasks through numbered process states from one shared instance. dispatchTask
 * validates and locks a task, then picks a step by processState: states 4 and 5 go to the
 * background TaskPollWorker, 6 and 7 go to advanceTask, and 8 and 9 finish here. advanceTask
 * raises processingProgress in steps, then starts the result download under this object's monitor.
 */
package app.enhance.remote;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.melmemex.MelmeMexCallback;
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.CallbackDispatcher;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import app.camera.callback.TaskRunnable;
import app.camera.download.MenuCallbackDispatcher;
import app.callback2.DispatchConsumer;
import app.enhance.actions.BelleDorCallback;
import app.dispatch6.TaggedRunnable;
import app.renvovo.EnhanceMediaPaths;
import app.dalnoza.DalnoZaUtils;
import app.util3.StorageInfo;
import download2.DownloadHelper;
import util.MainThread;

public final class BelleDorManager2 extends BelleDorTracker {
    public static final int DEFAULT_CODE = 0;

    /**
     * The dispatcher wraps this manager as its owner, and TaskPollWorker casts its host back to
     * reach it.
     */
    public final TaskPollWorker pollWorker = new TaskPollWorker(new MenuCallbackDispatcher(this, 7));

    /**
     * Holder idiom: the instance is built on first use of InstanceHolder, and class initialisation
     * makes that happen only once.
     */
    public static final class InstanceHolder {
        public static final BelleDorManager2 instance = new BelleDorManager2();
    }

    public final void cancelTask(BelleDor task) {
        // Set before anything else, so dispatchTask and the poll worker, which both check cancel,
        // stop treating the task as live.
        task.cancel = true;
        BelleDorManager manager = BelleDorManager.Holder.INSTANCE;
        synchronized (manager) {
            manager.removeTasks(Collections.singletonList(task.id));
        }
        // A task with no serverId needs only the local removal above.
        if (TextUtils.isEmpty(task.serverId)) {
            return;
        }
        DispatchConsumer responseHandler = new DispatchConsumer(this, 11);
        String path = EnhanceApiPaths.SUBMIT_PATH;
        if (TextUtils.isEmpty(task.serverId)) {
            responseHandler.accept(null);
        } else {
            TokenManager.fetchServerTime(new CallbackDispatcher(3, responseHandler, task));
        }
    }

    public final void advanceTask(final BelleDor task) {
        float processingProgress = task.processingProgress;
        // Below 0.8 each call adds 0.15 and reschedules after 200 ms. Starting from 0 the value
        // runs 0.15, 0.30, 0.45, 0.60, 0.75, 0.90, and the call that finds 0.90 moves on to the
        // download.
        if (processingProgress < 0.8f) {
            task.processingProgress = Math.min(processingProgress + 0.15f, 1.0f);
            setProcessState(task, task.processState, false);
            MainThread.postDelayed(200L, new TaggedRunnable(17, this, task));
            return;
        }
        task.processingProgress = 1.0f;
        // Checking and setting downloading under this monitor means concurrent calls start at most
        // one download per task; tasks that are cancelled or have a non-network error are skipped.
        synchronized (this) {
            if (!task.downloading && !task.hasErrorNotDueToNetwork() && !task.cancel) {
                task.downloading = true;
                task.downloadProgress = 0.0f;
                setProcessState(task, 7, true);
                final String enhancedFileUrl = task.enhancedFileUrl;
                File savePath = new File(EnhanceMediaPaths.createMediaFilePath());
                // These are passed to DownloadCallback as one-element arrays, so their contents
                // can change after this method returns.
                final long[] downloadedBytes = new long[1];
                final boolean[] completed = new boolean[1];
                DownloadHelper.getInstance().download("", enhancedFileUrl, savePath.getPath(), new DownloadCallback(this, task, completed, enhancedFileUrl, downloadedBytes, savePath));
            }
        }
    }

    public final void dispatchTask(BelleDor task) {
        // A locked task with no error is already in progress, so a repeated dispatch is ignored; a
        // locked task that carries an error code can be dispatched again.
        if (task.errorCode == DEFAULT_CODE && task.isLocked()) {
            return;
        }
        // A validation failure sets -2 and a server-bound task with no network sets -4, both
        // before the task is locked.
        if (task.editMedia == null || task.checkInvalid() || task.editMedia.invalid()) {
            setError(task, -2, false);
            return;
        }
        if (task.needServer() && !DalnoZaUtils.isNetworkConnected()) {
            setError(task, -4, false);
            return;
        }
        task.setLocked(true);
        task.cancel = false;
        // A server error clears all three progress values and forces state 3, so the processState
        // read below sends the task to the state 3 branch.
        if (task.isServerError()) {
            task.processingProgress = 0.0f;
            task.downloadProgress = 0.0f;
            task.reprocessProgress = 0.0f;
            setError(task, DEFAULT_CODE, false);
            setProcessState(task, 3, false);
        } else {
            setError(task, DEFAULT_CODE, false);
        }
        int processState = task.processState;
        // States 0 to 2 are normalised to 2, and the work is handed to MainThread.runAsync.
        if (processState == 0 || processState == 1 || processState == 2) {
            if (task.cancel) {
                return;
            }
            setProcessState(task, 2, false);
            MainThread.runAsync(new TaskRunnable(18, this, task));
            return;
        }
        if (processState == 3) {
            if (task.cancel) {
                return;
            }
            setProcessState(task, 3, false);
            MelmeMexCallback handler = new MelmeMexCallback(3, this, task);
            String str = EnhanceApiPaths.SUBMIT_PATH;
            TokenManager.fetchServerTime(new BelleDorCallback(2, handler, task));
            return;
        }
        if (processState == 4 || processState == 5) {
            // States 4 and 5 are among those the poll worker selects, so dispatch only makes sure
            // the worker is running.
            startPolling();
            return;
        }
        // States 6 and 7 fall through to advanceTask at the end, state 10 is unlocked and set
        // again, and states 8 and 9 finish below.
        if (processState != 6 && processState != 7) {
            if (processState != 8 && processState != 9) {
                if (processState == 10) {
                    task.setLocked(false);
                    setProcessState(task, 10, true);
                    return;
                }
                return;
            }
            if (task.cancel) {
                return;
            }
            String downloadFile = task.downloadFile;

            Context context = App.context;
            // Stays -1 when the size cannot be read; -1 / 8 is 0 in integer division, so the
            // storage check then compares against 0.
            long sizeInBits = -1L;
            if (!TextUtils.isEmpty(downloadFile))
                if (TextUtils.isEmpty(downloadFile) || !downloadFile.startsWith("content:") && !downloadFile.startsWith("file:")) {
                    File file = new File(downloadFile);
                    if (file.exists()) {
                        // The size is kept in bits and turned back into bytes below: a 1,000-byte
                        // file gives 8,000 bits, then 1,000 bytes.
                        sizeInBits = file.length() * 8;
                    }
                } else {
                    ParcelFileDescriptor fd = null;
                    try {
                        fd = context.getContentResolver().openFileDescriptor(Uri.parse(downloadFile), "r");
                        sizeInBits = fd.getStatSize() * 8;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fd != null)
                            try {
                                fd.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                    }
                }
            long sizeInBytes = sizeInBits / 8;
            if (StorageInfo.getAvailableBytes() < sizeInBytes) {
                setError(task, -7, true);
                return;
            }
            setProcessState(task, 9, true);
            task.reprocessFile = task.downloadFile;
            task.timestamp = System.currentTimeMillis();
            task.setLocked(false);
            // A bindTaskId of -1 skips BelleDorManager.updateTask.
            if (task.bindTaskId != -1) {
                BelleDorManager.Holder.INSTANCE.updateTask(task);
            }
            setProcessState(task, 10, true);
            BelleDorManager instance = BelleDorManager.Holder.INSTANCE;

            instance.eventBus.post(new EnhanceEvent(1, task));
            return;
        }
        advanceTask(task);
    }

    public final void startPolling() {
        // This check avoids starting a thread for each call while polling is active; run() checks
        // the flag again under the same lock, so a second thread started in a race exits at once.
        TaskPollWorker worker = this.pollWorker;
        synchronized (worker.lock) {
            if (!worker.running) {
                new Thread(worker).start();
            }
        }
    }

}
