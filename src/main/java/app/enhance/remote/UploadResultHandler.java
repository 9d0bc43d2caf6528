/*
 * Finishes an upload by deleting the path held in tag when the reply is missing or has no fileUrl,
 * then posts an UploadResultRunnable to the main thread with the failed flag in every case.
 */
package app.enhance.remote;

import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadResponse;

import util.MainThread;
import util2.FileUtils2;

public final class UploadResultHandler implements pool.Consumer {
    public final BelleDorManager2 owner;
    public final String tag;
    public final BelleDor task;

    public UploadResultHandler(BelleDorManager2 owner, String tag, BelleDor task) {
        this.owner = owner;
        this.tag = tag;
        this.task = task;
    }

    @Override
    public void accept(Object obj) {
        UploadResponse response = (UploadResponse) obj;
        // A reply without a fileUrl counts as failed even when parsing succeeded.
        boolean failed = response == null || response.fileUrl == null;
        if (failed) {
            FileUtils2.deletePath(this.tag);
        }
        MainThread.post(new UploadResultRunnable(this, failed, this.task, response));
    }
}
