package feedback.ui;

import com.prilaren.feedback.RefundFormActivity;
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.feedback.FeedbackHelper;
import app.net.HttpException;

/**
 * Runs on its own thread when the refund form is submitted: each picture is compressed and
 * uploaded (at most two at a time, by the form's upload permits), the returned addresses go into
 * the form's picture lists in the order the pictures were added, and the form is then submitted.
 * If any upload fails, nothing is submitted: the compress cache is cleared and the error shown.
 */
public final class UploadImagesRunnable implements Runnable {
    public final RefundFormActivity activity;

    public UploadImagesRunnable(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<String> dealPaths = new ArrayList<>(activity.dealPicPaths.values());
        List<String> otherPaths = new ArrayList<>(activity.otherPicPaths.values());
        String[] dealUrls = new String[dealPaths.size()];
        String[] otherUrls = new String[otherPaths.size()];
        HttpException[] failure = new HttpException[1];
        CountDownLatch done = new CountDownLatch(dealPaths.size() + otherPaths.size());
        for (int i = 0; i < dealPaths.size(); i++) {
            upload(dealPaths.get(i), dealUrls, i, failure, done);
        }
        for (int i = 0; i < otherPaths.size(); i++) {
            upload(otherPaths.get(i), otherUrls, i, failure, done);
        }
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            failure[0] = HttpException.ResponseError;
        }
        if (failure[0] != null) {
            RefundFormActivity.clearCompressCache(activity, failure[0]);
            return;
        }
        activity.dealPics.clear();
        activity.otherPics.clear();
        for (String url : dealUrls) {
            activity.dealPics.add(url);
        }
        for (String url : otherUrls) {
            activity.otherPics.add(url);
        }
        activity.runIfAlive(new Runnable() {
            @Override
            public void run() {
                activity.submit();
            }
        });
    }

    /** Uploads one picture; its address lands in urls[index], a failure in failure[0]. */
    private void upload(String path, final String[] urls, final int index,
                        final HttpException[] failure, final CountDownLatch done) {
        try {
            activity.uploadPermits.acquire();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            failure[0] = HttpException.ResponseError;
            done.countDown();
            return;
        }
        String compressed = FeedbackHelper.compressImage(activity, path);
        FeedbackHelper.uploadFile(new File(compressed), new FeedbackHelper.UploadCallback() {
            @Override
            public void onUploadSuccess(UploadResponse response) {
                // A reply that cannot be read carries no address: the upload counts as failed.
                if (response == null || response.fileUrl == null) {
                    failure[0] = HttpException.ResponseError;
                } else {
                    urls[index] = response.fileUrl;
                }
                activity.uploadPermits.release();
                done.countDown();
            }

            @Override
            public void onFailure(HttpException exception) {
                failure[0] = exception;
                activity.uploadPermits.release();
                done.countDown();
            }
        });
    }
}
