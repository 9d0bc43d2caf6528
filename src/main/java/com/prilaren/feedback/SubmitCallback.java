/*
 * Receives the result of the refund submission made in RefundFormActivity.submit. On error it
 * posts an ErrorRunnable. On success it first deletes the feedback/compress and feedback/media
 * folders under the files dir, then posts a SuccessRunnable. Both posts go through runIfAlive, so
 * nothing is shown once the activity is destroyed or finishing.
 */
package com.prilaren.feedback;

import app.net.HttpClient;
import app.net.HttpException;
import util2.FileUtils2;

import java.io.File;

public final class SubmitCallback implements HttpClient.ResultCallback {
    public final RefundFormActivity activity;

    public SubmitCallback(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(HttpException error, String errorMessage) {
        ErrorRunnable runnable = new ErrorRunnable(this, error);
        this.activity.runIfAlive(runnable);
    }

    @Override
    public final void onSuccess(String response) {
        // The files are removed before the UI is told of success.
        File compressDir = new File(this.activity.getFilesDir().getAbsolutePath() + "/feedback/compress");
        if (compressDir.exists()) {
            FileUtils2.deleteRecursive(compressDir);
        }

        File mediaDir = new File(this.activity.getFilesDir().getAbsolutePath() + "/feedback/media");
        if (mediaDir.exists()) {
            FileUtils2.deleteRecursive(mediaDir);
        }

        this.activity.runIfAlive(new SuccessRunnable(this));
    }
}
