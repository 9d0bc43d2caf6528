/*
 * Saves the image the renderer captures to external storage when the save button is clicked.
 * onClick sets the renderer's captureRequested flag, adds a save task to the renderer's
 * postDrawTasks list and requests a render. The task takes the renderer's capturedBitmap, writes
 * it as a JPEG, recycles it, and asks the media scanner to index the file. It then posts a toast
 * back to the UI thread.
 */
package com.prilaren.hotdl.gleffect.zenbetix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveImageListener implements View.OnClickListener {

    public final ZenbeTixActivity activity;

    public SaveImageListener(ZenbeTixActivity activity) {
        this.activity = activity;
    }

    // Render 线程中执行保存
    @Override
    public final void onClick(View v) {
        // The flag is set and the task is queued before requestRender, so the frame that call
        // triggers sees both.
        activity.renderer.captureRequested = true;

        Runnable saveImageTask = new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = activity.renderer.capturedBitmap;
                // The millisecond timestamp gives each save its own name. The ".jpg" ending makes
                // getCompressFormat return JPEG; for example, "result_1700.jpg" yields the
                // extension "jpg", which falls to the default case.
                final String outImagePath = Environment.getExternalStorageDirectory() + File.separator + "ExampleGleffectApp" + File.separator + "images" + File.separator +
                        "result_" + System.currentTimeMillis() + ".jpg";

                saveResult(outImagePath, bitmap);
                if (bitmap != null) {
                    // The bitmap is recycled whether or not the write succeeded.
                    bitmap.recycle();
                }
                // There is no file when the bitmap was null or a failed write deleted it; in both
                // cases the scan and the toast are skipped.
                if (!new File(outImagePath).exists()) {
                    return;
                }
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outImagePath)));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "导出成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };

        // The task is added while holding the list's own monitor, so other code that locks the
        // same list does not see it mid-change.
        synchronized (activity.renderer.postDrawTasks) {
            activity.renderer.postDrawTasks.add(saveImageTask);
        }
        activity.requestRender();
    }

    /**
     * A null bitmap returns before any file or directory is created. Otherwise missing parent
     * directories are created and the bitmap is compressed at quality 90. PNG ignores that quality
     * value because it is lossless.
     */
    private void saveResult(String outputImagePath, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        final File file = new File(outputImagePath);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(getCompressFormat(outputImagePath), 90, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Deleting the file on failure keeps a partial file from passing the existence check
            // in the save task.
            file.delete();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * Takes the text after the last dot as the extension. For example, "/x/a.png" gives "png" and
     * returns PNG. With no dot, or a dot as the last character, ext stays the whole path and the
     * result is JPEG. Matching is case-sensitive, so "a.PNG" also gives JPEG.
     */
    private Bitmap.CompressFormat getCompressFormat(String filePath) {
        String ext = filePath;
        if (filePath != null && filePath.length() > 0) {
            int i = filePath.lastIndexOf('.');
            if (i > -1 && i < filePath.length() - 1) {
                ext = filePath.substring(i + 1);
            }
        }

        switch (ext) {
            case "png":
                return Bitmap.CompressFormat.PNG;
            case "webp":
                return Bitmap.CompressFormat.WEBP;
            default:
                return Bitmap.CompressFormat.JPEG;
        }
    }
}
