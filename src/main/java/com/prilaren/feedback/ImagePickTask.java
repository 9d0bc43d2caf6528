/*
 * Copies the image chosen in the system picker into the app's files/feedback/media folder under a
 * timestamped .png name. It then hands the path to AddImageRunnable on the UI thread. It runs on
 * its own thread, started by onActivityResult, so file and stream work stay off the UI thread.
 * Bytes go to a temp file first and are moved onto the target name only after the copy has
 * finished.
 */
package com.prilaren.feedback;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import strutil.StringConcat;
import app.surface.SurfaceRenderer;
import util2.FileUtils2;
import util2.StreamHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class ImagePickTask implements Runnable {
    public final RefundFormActivity activity;
    public final Intent intent;

    public ImagePickTask(RefundFormActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        String mediaDir = this.activity.getFilesDir().getAbsolutePath() + "/feedback/media";
        // Example: a pick at millis 1000 gives <filesDir>/feedback/media/1000.png.
        String targetPath = mediaDir + "/" + System.currentTimeMillis() + ".png";
        String uriStr = this.intent.getData().toString();
        if (uriStr != null && !SurfaceRenderer.fileExists(targetPath)) {
            try {
                FileUtils2.createFile(targetPath);
            } catch (Exception e) {
                // createFile reports its own failures and throws no checked exception.
                e.printStackTrace();
            }

            // The copy goes to a separate temp path, so a failed copy leaves no partial file under
            // targetPath.
            String tempPath = StringConcat.concat(targetPath, "temp");
            if (TextUtils.isEmpty(uriStr) || !uriStr.startsWith("content://")) {
                if (!SurfaceRenderer.fileExists(tempPath)) {
                    if (!FileUtils2.copyFileByPath(uriStr, tempPath)) {
                        new File(tempPath).delete();
                    }
                }
            } else if (!SurfaceRenderer.fileExists(tempPath)) {
                Uri uri = Uri.parse(uriStr);
                String authority = uri.getAuthority();
                if (authority != null) {
                    InputStream inputStream = null;

                    try {
                        File tempFile = new File(tempPath);
                        inputStream = this.activity.getContentResolver().openInputStream(uri);
                        StreamHelper.copyStream(tempFile, inputStream);
                        tempFile.getPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                        new File(tempPath).delete();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // The placeholder created above is removed before the temp copy is renamed onto its
            // name.
            File targetFileObj = new File(targetPath);
            File tempFileObj = new File(tempPath);
            if (targetFileObj.exists()) {
                targetFileObj.delete();
            }

            if (tempFileObj.exists()) {
                tempFileObj.renameTo(targetFileObj);
            }
        }

        // Posted on every path, including when copying was skipped, so the spinner shown by
        // onActivityResult is always hidden.
        this.activity.runOnUiThread(new AddImageRunnable(this, targetPath));
    }
}
