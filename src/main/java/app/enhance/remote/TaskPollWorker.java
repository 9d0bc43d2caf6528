/*
 * Runs on its own thread, started by BelleDorManager2.startPolling. Each pass copies
 * BelleDorManager's task list, keeps the pending tasks and sends them for a result query. The
 * running flag and the lock are shared with startPolling so that at most one loop is active, and
 * the same lock also serves as the three-second sleep, which a notify on it would cut short.
 */
package app.enhance.remote;

import com.weltetec.depthEditor.app.page.melmemex.MelmeMexCallback;
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.CallbackDispatcher;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType;

import java.util.ArrayList;
import java.util.List;

import app.camera.download.MenuCallbackDispatcher;
import app.renvovo.UploadDomainCallback;
import app.dalnoza.DalnoZaUtils;
import util.MainThread;

/**
 * Polls the results of pending server-side enhance tasks every three seconds until none are left.
 */
public final class TaskPollWorker implements Runnable {
    public interface PollerHost {
    }

    /**
     * Guarded by lock; true from the start of run() until a pass finds no pending task.
     */
    public boolean running;
    public final Object lock = new Object();
    public final PollerHost host;

    public TaskPollWorker(MenuCallbackDispatcher host) {
        this.host = host;
    }

    @Override
    public void run() {
        synchronized (lock) {
            if (running) {
                return;
            }
            running = true;
        }
        while (true) {
            List<BelleDor> tasks = BelleDorManager.Holder.INSTANCE.copyTasks();
            List<BelleDor> pendingTaskList = new ArrayList<>(tasks.size());
            for (BelleDor belleDor : tasks) {
                // A task is pending if it is type 2, not cancelled, has no error other than a
                // network one, and is in state 4 or 5 or has a network error, so tasks that failed
                // only for lack of network are retried here.
                if (belleDor.type == 2 && !belleDor.cancel && !belleDor.hasErrorNotDueToNetwork() && (belleDor.processState == 4 || belleDor.processState == 5 || belleDor.hasNetWorkError())) {
                    pendingTaskList.add(belleDor);
                }
            }
            // The flag is cleared under the lock before returning, so a later startPolling sees it
            // off and starts a new thread.
            if (pendingTaskList.isEmpty()) {
                synchronized (lock) {
                    running = false;
                }
                return;
            }
            BelleDorManager2 manager = (BelleDorManager2) ((MenuCallbackDispatcher) this.host).owner;
            if (!pendingTaskList.isEmpty()) {
                // When offline, the pending list is handed to the main thread together with the
                // manager instead of being queried.
                if (!DalnoZaUtils.isNetworkConnected()) {
                    MainThread.post(new androidx.camera.camera2.internal.compat.TwoArgTaskRunnable(17, manager, pendingTaskList));
                } else {
                    CallbackDispatcher resultHandler = new CallbackDispatcher(2, manager, pendingTaskList);
                    String path = EnhanceApiPaths.SUBMIT_PATH;
                    if (pendingTaskList.isEmpty()) {
                        resultHandler.accept(null);
                    } else {
                        // Magic-enhance tasks are queried separately from the other tasks.
                        ArrayList<BelleDor> magicTasks = new ArrayList<>();
                        ArrayList<BelleDor> otherTasks = new ArrayList<>();
                        for (int i = 0; i < pendingTaskList.size(); i++) {
                            if (pendingTaskList.get(i).enhanceType == BelleDorType.MAGIC_ENHANCE) {
                                magicTasks.add(pendingTaskList.get(i));
                            } else {
                                otherTasks.add(pendingTaskList.get(i));
                            }
                        }
                        // The two requests share one resultHandler, and an empty group sends
                        // nothing.
                        if (!otherTasks.isEmpty()) {
                            TokenManager.fetchServerTime(new UploadDomainCallback(1, resultHandler, otherTasks));
                        }
                        if (!magicTasks.isEmpty()) {
                            TokenManager.fetchServerTime(new MelmeMexCallback(resultHandler, magicTasks));
                        }
                    }
                }
            }
            synchronized (lock) {
                try {
                    // Waits at most three seconds before the next pass; an interrupt is only
                    // logged, and polling continues.
                    lock.wait(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
