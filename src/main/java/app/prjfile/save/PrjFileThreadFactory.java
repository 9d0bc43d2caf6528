/*
 * Thread factory whose threads are each named "PrjFM_ioWorkerThread"; the threads are created but
 * not started here.
 */
package app.prjfile.save;

import java.util.concurrent.ThreadFactory;

public final class PrjFileThreadFactory implements ThreadFactory {

    public final ProjectFileCache manager;

    public PrjFileThreadFactory(ProjectFileCache worker) {
        this.manager = worker;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("PrjFM_ioWorkerThread");
        return thread;
    }
}
