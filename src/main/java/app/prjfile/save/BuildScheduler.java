/*
 * Pairs a single-thread scheduled executor with the project-file worker taken from the manager,
 * and defines a task that loads a project file for a path. The task's run posts a typed job (kind
 * 7) to the worker together with a latch and blocks until that latch counts down. It then takes
 * its semaphore's permit and posts a dispatcher (kind 15) to the main-thread handler. Interrupted
 * waits are rethrown as RuntimeException, so run never returns quietly after an interrupt.
 */
package app.prjfile.save;

import androidx.media3.exoplayer.TypedTaskRunnable;

import app.camera.recording.NamedThreadFactory;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;

public final class BuildScheduler {

    public interface ListenerTag {
    }

    public final ProjectFileCache worker;
    public final ProjectFileManager manager;

    public PrjFileBuildTask task;
    /**
     * Single worker thread, so scheduled jobs run one after another.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(
            2));
    public ScheduledFuture<?> scheduledTask;

    public BuildScheduler(ProjectFileManager pm) {
        manager = pm;
        worker = pm.prjFileCache;
    }

    public final class PrjFileBuildTask implements Runnable {

        public final BuildScheduler owner = BuildScheduler.this;
        public PrjFileModel model;
        public final String path;
        public final ListenerTag callback;

        public final Object lock = new Object();
        /**
         * One permit: the first acquire in run succeeds at once, and a second run on the same task
         * blocks until a permit is released.
         */
        public final Semaphore sp = new Semaphore(1);

        public PrjFileBuildTask(String path, ListenerTag listener) {
            this.path = path;
            this.callback = listener;
        }

        @Override
        public void run() {
            CountDownLatch latch = new CountDownLatch(1);

            BuildScheduler.this.worker.post(new TypedTaskRunnable(this, 7, path, latch));
            try {
                // Blocks the calling thread until the worker job counts the latch down; if it
                // never does, run never returns.
                latch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

            try {
                // Taken after the worker job has finished and before the main-thread dispatch is
                // posted.
                sp.acquire();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

            util.MainThread.handler.post(new RunnableTaskDispatcher(this, 15));
        }
    }
}
